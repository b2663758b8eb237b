/*
 * A process-wide singleton that stands between the caller and one ChannelProtocol. That protocol
 * is created by reflection, from the class name in ChannelWrapper's channel info, when
 * loadProtocolsApplication or init first runs, so ChannelWrapper.analysisChannelInfo has to run
 * before either of them. Pay and named-function calls are forwarded to the protocol, and fixed
 * fallbacks (a failure callback, false, "", -1) are used while it is null. Protocols report back
 * through the on...Finish methods, and each of these calls the registered IChannelListener on a
 * new thread with the result's int code and the BuilderData string.
 */
package com.tortanix.channel.framework;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.tortanix.core.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ChannelManager {
    private ChannelProtocol m_Protocol = null;
    private IChannelListener m_ChannelListener;
    private static ChannelManager m_Instance;
    /**
     * Lazily creates the single instance on first use, without any locking.
     */
    public static ChannelManager getInstance(){
        if(m_Instance == null)
            m_Instance = new ChannelManager();
        return m_Instance;
    }

    /**
     * Whichever of this and init runs first creates the protocol; the other one reuses it.
     */
    public void loadProtocolsApplication(Application application){
        if(m_Protocol == null){
            m_Protocol = createProtocol();
        }
        m_Protocol.initApplication(application);
    }
    
    public void init(Activity activity){
        if(m_Protocol == null){
            m_Protocol = createProtocol();
        }
        m_Protocol.init(activity);
    }
    
    /**
     * Even with no protocol the caller gets an answer: a PAY_FAIL callback whose msg is "unknown
     * store". dataJson is turned into a map by Utils.jsonStrToMap before the protocol sees it.
     */
    public void pay(final PayType type, String dataJson){
    	if(m_Protocol != null){
    		m_Protocol.pay(type, Utils.jsonStrToMap(dataJson));
    	}else{
    		onPayFinish(type, ChannelResult.PAY_FAIL, 
    				new BuilderData().setMsg("unknown store"));
    	}
    }
    
    /**
     * The result is dropped if no listener is set. The listener runs on a fresh thread, not on the
     * caller's thread. type.getName() passes the display name, for example "Huawei" for
     * PayType.HuaWei.
     */
    public void onPayFinish(final PayType type,final ChannelResult result,final BuilderData data) {
    	if(m_ChannelListener != null){
    		new Thread(new Runnable() {
				@Override
				public void run() {
					m_ChannelListener.onPayFinished(type.getName(), result.getValue(), data.toString());
				}
			}).start();
    	}
    }

    public void onInitFinish(final ChannelResult result, final BuilderData data) {
    	if(m_ChannelListener != null){
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				m_ChannelListener.onInitFinished(result.getValue(), data.toString());
    			}
    		}).start();
    	}
    }
    
    public void onLoginFinished(final ChannelResult result, final BuilderData data) {
    	if(m_ChannelListener != null){
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				m_ChannelListener.onLoginFinished(result.getValue(), data.toString());
    			}
    		}).start();
    	}
    }
    
    
    /**
     * Unlike the other callbacks, data is passed through as given instead of being built from a
     * BuilderData.
     */
    public void onGameServiceCallBack(final ChannelResult result, final String data) {
    	if(m_ChannelListener != null){
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				m_ChannelListener.onGameServiceCallBack(result.getValue(), data);
    			}
    		}).start();
    	}
    }
    
    /**
     * 通过反射获取协议实例对象
     * @return
     */
    private ChannelProtocol createProtocol(){
        // The class name comes from ChannelInfo.getProtocolName, and the class needs a no-argument
        // constructor. Null is returned if the new object is not a ChannelProtocol or if any
        // reflection step throws; in the second case the stack trace is printed.
        ChannelInfo info = ChannelWrapper.getChannelInfo();
        try {
            Class<?> protocolClass = Class.forName(info.getProtocolName());
            Object object = protocolClass.getDeclaredConstructor().newInstance();
            if(object instanceof ChannelProtocol){
                return (ChannelProtocol)object;
            }else{
                return null;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The name is matched case-sensitively against the PayType display names: "Alipay" gives
     * AliPay, and any name that matches none of them gives null.
     */
    public void pay(String type, String dataJson){
    	pay(PayType.forName(type), dataJson);
    }
    
    /**
     * 判断protocol中是否支持这个函数
     * @param functionName
     * @return
     */
    public boolean isSupportFunction(String functionName){
    	// True if any public method of the protocol has this name, whatever its parameters.
    	if(m_Protocol != null){
    		return m_Protocol.isSupportFunction(functionName);
    	}
    	return false;
    }
    
    /**
     * 无参数的调用
     * @param functionName
     */
    public void callFunction(String functionName){
    	if(m_Protocol != null){
    		m_Protocol.callFunction(functionName);
    	}
    }
    
    /**
     * 调用 获取返回Boolean
     * @return
     */
    public boolean callFunctionReturnBoolean(String functionName){
    	if(m_Protocol != null){
    		// The protocol method reached by name has to return a Boolean for this cast to
    		// succeed.
    		return (Boolean) m_Protocol.callFunctionReturn(functionName);
    	}
    	return false;
    }
    
    /**
     * 调用 获取返回String
     * @param functionName
     * @return
     */
    public String callFunctionReturnString(String functionName){
    	if(m_Protocol != null){
    		return (String) m_Protocol.callFunctionReturn(functionName);
    	}
    	return "";
    }
    
    /**
     * 调用 获取返回int
     * @param functionName
     * @return
     */
    public int callFunctionReturnInt(String functionName){
    	if(m_Protocol != null){
    		return (Integer) m_Protocol.callFunctionReturn(functionName);
    	}
    	return -1;
    }
    
    
    /**
     * 带map参数的调用
     * @param functionName
     * @param paramsJson
     */
    public void callFunctionMap(String functionName, String paramsJson){
    	if(m_Protocol != null){
    		// The protocol converts paramsJson to a map and calls a method that takes a single Map
    		// parameter.
    		m_Protocol.callFunctionMap(functionName, paramsJson);
    	}
    }
    
    public void checkInit(){
    	if(m_Protocol != null)
    		m_Protocol.checkInit();
    }
    
    public void enterMain() {
    	if(m_Protocol != null)
    		m_Protocol.enterMain();
    }

    public String getPackageId() {
    	return ChannelWrapper.getContext().getPackageName();
    }
    
    public String getPackageCodes() {
    	// The channel's own codes are kept unless they are non-empty and the current env has a
    	// non-empty override. For example, channel "A" with env Beta and betaPackageCodes "B"
    	// gives "B". If the channel codes are empty they stay empty, even when overrides are set.
    	String alphaPackageCodes = ChannelWrapper.getChannelInfo().getParam("alphaPackageCodes");
    	String betaPackageCodes = ChannelWrapper.getChannelInfo().getParam("betaPackageCodes");
    	String channelPackageCodes = ChannelWrapper.getChannelInfo().getPackageCodes();
        if (!TextUtils.isEmpty(channelPackageCodes)) {
            if (ChannelWrapper.getEnvType() == EnvType.Alpha && !TextUtils.isEmpty(alphaPackageCodes)) {
                channelPackageCodes = alphaPackageCodes;
            } else if (ChannelWrapper.getEnvType() == EnvType.Beta && !TextUtils.isEmpty(betaPackageCodes)) {
                channelPackageCodes = betaPackageCodes;
            }
        }
    	return channelPackageCodes;
    }
    public String ChannelName() {
    	if(m_Protocol != null)
    		return m_Protocol.getChannelName();
    	else
    		return "";
    }
    
    /**
     * Returns "" instead of an encoded empty map when the channel info has no params.
     */
    public String getChannelParams() {
    	Map<String, String> params = ChannelWrapper.getChannelInfo().getParams();
    	if(params != null) {
    		return Utils.mapToJsonStr(params);
    	}else {
    		return "";
    	}
    }
    
    
    
    public ChannelProtocol getProtocol(){
    	return this.m_Protocol;
    }
    
    public void setChannelListener(IChannelListener listener) {
    	this.m_ChannelListener = listener;
    }
    
}
