/*
 * Connects the HMS agent SDK to the channel framework as a ChannelProtocol. initApplication starts
 * the agent and destroys it when the application terminates. init hooks activity lifecycle events,
 * connects the agent, and runs an update check. pay and queryOrder send payment and order-detail
 * requests, then turn the SDK's integer result codes into ChannelResult values reported through
 * ChannelManager.onPayFinish. login sends its result to ChannelManager.onLoginFinished. Every SDK
 * result comes back later, inside a handler callback.
 */
package com.tortanix.channel.protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.tortanix.channel.framework.BuilderData;
import com.tortanix.channel.framework.ChannelManager;
import com.tortanix.channel.framework.ChannelProtocol;
import com.tortanix.channel.framework.ChannelResult;
import com.tortanix.channel.framework.ChannelWrapper;
import com.tortanix.channel.framework.IActivityCallback;
import com.tortanix.channel.framework.IApplicationCallBack;
import com.tortanix.channel.framework.PayType;

import java.util.Map;

import org.json.JSONObject;

public class HuaWeiProtocol extends ChannelProtocol {

    final String TAG = "HuaWeiProtocol";

    public HuaWeiProtocol() {
    }

    /**
     * Every onPayFinish call in this class tags its result with this value, so the framework can
     * tell which channel produced it.
     */
    private PayType getPayType() {
        return PayType.HuaWei;
    }

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        // The agent is set up once per application, and the terminate callback registered next is
        // the only place that tears it down.
        HMSAgent.init(application);
        ChannelWrapper.setApplicationCallback(new IApplicationCallBack() {
            @Override
            public void onTerminate() {
                HMSAgent.destroy();
            }
        });
    }


    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Only onPause and onResume do any work here: they hide the SDK float window while the
        // activity is paused and show it again on resume, using the inherited m_Activity field.
        ChannelWrapper.setActivityCallback(new IActivityCallback() {
            @Override
            public void onRestart() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onPause() {
                HMSAgent.Game.hideFloatWindow(m_Activity);
            }

            @Override
            public void onResume() {
                HMSAgent.Game.showFloatWindow(m_Activity);
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onNewIntent(Intent intent) {
            }

        });
        // Connecting is asynchronous, and the update check runs only when the connect callback
        // reports 0; any other code is just logged.
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.d(TAG, "huawei connect：" + rst);
                if (rst == 0) {
                    HMSAgent.checkUpdate(m_Activity, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rst) {
                            Log.d(TAG, "huawei checkUpdate：" + rst);
                        }
                    });
                }
            }
        });
        // This flag is set right after the connect request is issued, not in its callback, so it
        // is true even if the connection later fails.
        m_Init = true;

    }

    @Override
    public void pay(PayType payType, final Map<String, String> extendMap) {
        try {
            PayReq payReq = new PayReq();
            String signData = extendMap.get("signData");
            JSONObject orderJson = new JSONObject(signData);
            // Held in a final local so the asynchronous callback can attach it to whichever result
            // it reports.
            final String orderId = orderJson.getString("requestId");
            payReq.amount = orderJson.getString("amount");
            payReq.applicationID = orderJson.getString("applicationID");
            payReq.productName = orderJson.getString("productName");
            payReq.extReserved = orderJson.getString("extReserved");
            payReq.merchantId = orderJson.getString("merchantId");
            payReq.productDesc = orderJson.getString("productDesc");
            payReq.requestId = orderId;
            // sdkChannel is stored as a string in the JSON, so a non-numeric value throws
            // NumberFormatException and ends as PAY_FAIL.
            payReq.sdkChannel = Integer.parseInt(orderJson.getString("sdkChannel"));
            payReq.serviceCatalog = orderJson.getString("serviceCatalog");
            payReq.url = orderJson.getString("url");
            payReq.sign = orderJson.getString("sign");
            // merchantName comes straight from the map rather than from signData, so a missing key
            // leaves it null instead of throwing.
            payReq.merchantName = extendMap.get("merchantName");
            HMSAgent.Pay.pay(payReq, new PayHandler() {
                @Override
                public void onResult(int rst, PayResultInfo payInfo) {
                    Log.d(TAG, "pay: rst=" + rst);
                    BuilderData paramsBuilder = new BuilderData();
                    paramsBuilder.setOrderId(orderId);
                    paramsBuilder.setErrorCode("" + rst);
                    // 30000 maps to PAY_CANCEL, the listed codes map to PAY_VERIFY, and every
                    // other code maps to PAY_FAIL. For example, rst 30005 with a non-null payInfo
                    // reports PAY_VERIFY with the order id, payInfo's order id as transaction id,
                    // and its error message.
                    if (rst == 30000) {
                        ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_CANCEL, paramsBuilder);
                    } else if (rst == 0 || rst == 30002 || rst == 30005 || rst == 30006 || rst == 30012 || rst == 30013 || rst == -1005) {
                        if (payInfo != null) {
                            paramsBuilder.setTransactionId(payInfo.getOrderID());
                            paramsBuilder.setMsg(payInfo.getErrMsg());
                        }
                        ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_VERIFY, paramsBuilder);
                    } else {
                        ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_FAIL, paramsBuilder);
                    }
                }
            });
        } catch (Exception ex) {
            // This path carries only the exception message, with no order id, because parsing may
            // have failed before requestId was read.
            ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_FAIL, new BuilderData().setMsg(ex.getMessage()));
        }
    }

    public void queryOrder(Map<String, String> extendMap) {
        // The request is declared outside the try so the catch can still report its requestId,
        // which is null if nothing was read yet.
        final OrderRequest request = new OrderRequest();
        try {
            request.merchantId = extendMap.get("merchantId");
            request.requestId = extendMap.get("requestId");
            request.keyType = extendMap.get("keyType");
            request.time = extendMap.get("time");
            request.sign = extendMap.get("sign");
            HMSAgent.Pay.getOrderDetail(request, new GetOrderHandler() {
                @Override
                public void onResult(int rst, OrderResult orderResult) {
                    Log.d(TAG, "checkPay: requId=" + request.requestId + "  retCode=" + rst);
                    BuilderData paramsBuilder = new BuilderData();
                    paramsBuilder.setOrderId(request.requestId);
                    // Codes are acted on only when a result came back and its return code matches
                    // rst. Otherwise the order is left as PAY_VERIFY with no error code. For
                    // example, a matching 30012 reports PAY_VERIFY, a matching 30000 reports
                    // PAY_CANCEL, and a null orderResult reports PAY_VERIFY.
                    if (null != orderResult && orderResult.getReturnCode() == rst) {
                        paramsBuilder.setMsg(orderResult.getReturnDesc());
                        paramsBuilder.setErrorCode("" + rst);
                        if (rst == 0 || rst == 30012 || rst == 30013 || rst == 30002 || rst == 30005 || rst == 30006) {
                            ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_VERIFY, paramsBuilder);
                        } else {
                            ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_CANCEL, paramsBuilder);
                        }
                    } else {
                        ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_VERIFY, paramsBuilder);
                    }
                }
            });
        } catch (Exception ex) {
            // Unlike pay, a failure while building or sending the query reports PAY_VERIFY rather
            // than PAY_FAIL.
            ChannelManager.getInstance().onPayFinish(getPayType(), ChannelResult.PAY_VERIFY, new BuilderData().setMsg(ex.getMessage()).setOrderId(request.requestId));
        }
    }

    public void login(){
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onResult(int rst, GameUserData gameUserData) {
                // Every callback is reported as LOGIN_SUCCESS, with the raw rst as the error code
                // string. gameUserData is not passed on.
                ChannelManager.getInstance().onLoginFinished(ChannelResult.LOGIN_SUCCESS, new BuilderData().setErrorCode(""+rst));
            }
            @Override
            public void onChange() {
            }
        }, 1);
    }
}
