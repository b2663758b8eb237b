/*
 * Base class for channel implementations. Only pay has to be written; every other method has a
 * default. Subclasses set the protected flags m_Init and m_IsLogin, and checkInit reports m_Init
 * through ChannelManager. The callFunction methods reach subclass methods by name through
 * ChannelWrapper.callFunctionObject, so callers can use channel-specific features without new
 * methods here.
 */
package com.tortanix.channel.framework;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.tortanix.core.Utils;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ChannelProtocol {

	protected Activity m_Activity;
    protected boolean m_Init = false;
    protected boolean m_IsLogin = false;

    /**
     * Uses the sub-channel name, and falls back to the channel name when it is null or empty.
     */
    public String getChannelName(){
    	String name = ChannelWrapper.getChannelInfo().getSubChannelName();
    	if(TextUtils.isEmpty(name))
    		name = ChannelWrapper.getChannelInfo().getChannelName();
    	return name;
    }
    
    public abstract void pay(PayType type, Map<String, String> data);
    
    /**
     * 初始化方法
     * @param activity Activity上下文
     */
    public void init(Activity activity){
    	m_Activity = activity;
    }
    
    /**
     * 是否初始化
     */
    public void checkInit(){
    	// Reports the flag through an init callback instead of returning it. m_Init stays false
    	// until a subclass sets it.
    	if(m_Init)
    		ChannelManager.getInstance().onInitFinish
    		(ChannelResult.INIT_SUCCESS, new BuilderData().setMsg("init success"));
    	else 
    		ChannelManager.getInstance().onInitFinish
    		(ChannelResult.INIT_FAIL, new BuilderData().setMsg("init fail"));
    }
    
    
    public boolean isSupportFunction(String functionName) {
    	// getMethods lists only public methods, including those inherited from Object such as
    	// "toString". ChannelWrapper's lookup instead uses declared methods, stops before Object
    	// and needs an exact signature, so a true here does not promise that callFunction will
    	// find the method.
    	for(Method method : getClass().getMethods()){
    		if(method.getName().equals(functionName)){
    			return true;
    		}
    	}
    	return false;
    }
    
    public void callFunction(String functionName) {
    	ChannelWrapper.callFunctionObject(this, functionName, null, null);
    }
    
    /**
     * 通过map调用函数
     * @param functionName
     * @param dataJson
     */
    public void callFunctionMap(String functionName, String dataJson){
    	callFunctionMap(functionName, Utils.jsonStrToMap(dataJson));
    }
    
    public void callFunctionMap(String functionName, Map<String, String> map){
    	// The target has to declare a method whose only parameter is of type Map.
    	ChannelWrapper.callFunctionObject(this, functionName, Map.class, map);
    }
    
    public Object callFunctionReturn(String functionName){
    	return ChannelWrapper.callFunctionObject(this, functionName, null, null);
    }

    public boolean isLogin(){
        return m_IsLogin;
    }

    
    public void logout(){
        // Only clears the local flag; no channel call is made here.
        m_IsLogin = false;
    }
    

    public void enterMain() {
    	
    }

	public void initApplication(Application application) {}


}
