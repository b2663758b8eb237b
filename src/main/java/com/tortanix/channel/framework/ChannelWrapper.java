/*
 * Static holder of app-wide channel state: the application context, a main-thread Handler, the env
 * type and the ChannelInfo parsed from assets. init has to run before runOnMainThread can post
 * through the handler. analysisChannelInfo has to run before ChannelManager creates its protocol,
 * because that reads getChannelInfo. The class also provides the reflection helper that
 * ChannelProtocol uses to call methods by name and a routine that ends the process. It keeps lists
 * of activity and application callbacks, and the lifecycle methods fan each event out to them in
 * the order they were registered.
 */
package com.tortanix.channel.framework;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ChannelWrapper {

	protected static Handler sMainThreadHandler;
	
	static Context sContext;

	private static final String CHANNEL_CONFIG = "channel.json";
	/**
	 * Vectors, so add and get are synchronized. Callbacks can only be added, and one registered
	 * twice is called twice.
	 */
	private static Vector<IActivityCallback> m_ActivityCallback = new Vector<IActivityCallback>();
	private static Vector<IApplicationCallBack> m_ApplicationCallBack = new Vector<IApplicationCallBack>();

	
	public static Context getContext() {
		return sContext;
	}

	private static EnvType m_EnvType = null;

	private static ChannelInfo m_ChannelInfo = null;
	
	public static ChannelInfo getChannelInfo() {
		return m_ChannelInfo;
	}
	
	public static EnvType getEnvType() {
		return m_EnvType;
	}

	public static void init(Context context) {
		ChannelWrapper.sContext = context;
        // The handler is created once and kept across later init calls; only the context is
        // replaced.
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
	}
	
	public static void runOnMainThread(Runnable runnable) {
        // Falls back to the Activity's runOnUiThread only when init never created the handler. If
        // neither is available, the runnable is not run.
        if (sMainThreadHandler != null) {
        	sMainThreadHandler.post(runnable);

        } else if (sContext instanceof Activity) {
            ((Activity) sContext).runOnUiThread(runnable);
        }
    }
	
	/**
	 * The env comes from the manifest meta-data key "com.tortanix.channel.env", and the channel
	 * config from the asset channel.json. If the package lookup fails, the error is only logged
	 * and the env keeps its previous value.
	 */
	public static void analysisChannelInfo(Context context) throws Exception{
        try {
             ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
             String env = appInfo.metaData.getString("com.tortanix.channel.env");
             // The meta-data string is mapped to an EnvType by EnvType.forName.
             m_EnvType = EnvType.forName(env);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		 // Reads the whole channel.json asset as one string, which ChannelInfo.parseData then
		 // parses.
		 String result = getAssetFileStr(context, CHANNEL_CONFIG);
		 if(result == null) {
		 	throw new Exception("analysisChannelInfo parse error");
		 }
		 
		 m_ChannelInfo = new ChannelInfo();
		 m_ChannelInfo.parseData(result);
	}

	public static String getAssetFileStr(Context context, String fileName){
	    StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined without separators, so line breaks are lost. If an IOException
            // occurs, whatever was read up to that point, possibly "", is returned.
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
	}
	
	/**
     * 方法用于关闭整个进程
     */
    public static void exitGameProcess(Context context) {
        // Collects the pids of running processes whose name equals the package name exactly, so a
        // process named "pkg:remote" is not included. It then finishes the Activity, kills each
        // pid and calls System.exit. Any exception is swallowed.
        try{
            ArrayList<Integer> pids = new ArrayList<Integer>();

            Iterator<ActivityManager.RunningAppProcessInfo> iterator = getRunningAppProcessInfoIterator(context);
            if (iterator != null) {
                String gamePackageName = context.getPackageName();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo pi = iterator.next();
                    if (pi.processName.equals(gamePackageName)) {
                        pids.add(pi.pid);
                    }
                }
            }
            if (context instanceof Activity) {
                Activity primary = (Activity) context;
                if (!primary.isFinishing())
                    primary.finish();
            }
            for (int pid : pids) {
                // A pid of 0 is skipped.
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }
            System.exit(0);
        }catch (Exception e){

        }
    }

    /**
     * 获取正在运行的进程信息的迭代器，如果为空则为null
     *
     * @return
     */
    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfoIterator(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Returns null instead of an empty iterator when the list is null or empty.
        if (list != null && !list.isEmpty()) {
            return list.iterator();
        }
        return null;
    }
    
    /**
     * Supports methods with zero or one argument. The call is made with no arguments whenever
     * parameter is null, even if parameterTypes is set. Returns what the method returned, or null
     * when object is null, when no method is found or when invoking it throws; in the last two
     * cases the stack trace is printed.
     */
    public static Object callFunctionObject(Object object, String methodName,  
            Class<?> parameterTypes, Object parameter){
        if(object == null)
            return null;

        Object ret = null;
        try {
        	  
            Method m = getDeclaredMethod(object, methodName,parameterTypes);
            if(m == null )
            	throw new NoSuchMethodException(methodName);
            if(parameter!=null){
            	ret = m.invoke(object, parameter); 
            } else
            	ret = m.invoke(object); 
                
        } catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}  
		return ret;  
    }

    /**
     * 得到Method
     * @param object
     * @param methodName
     * @param parameterTypes
     * @return
     */
    private static Method getDeclaredMethod(Object object, String methodName, Class<?> parameterTypes){
        // Searches the object's class and then its superclasses, stopping before Object, so
        // non-public methods are found as well. The first match wins, so a subclass method is
        // found before the base class version.
        for(Class<?> clazz = object.getClass() ; clazz != null && clazz != Object.class ; clazz = clazz.getSuperclass()) {
          try {
        	  if(parameterTypes!= null)
        		   return clazz.getDeclaredMethod(methodName, parameterTypes);
        	  // Any exception here, such as NoSuchMethodException, moves the search on to the
        	  // superclass.
        	  return clazz.getDeclaredMethod(methodName);
          } catch (Exception e) {
          }
        }
        return null;
    }

    /****************************** 生命周期 ***************************************/
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every lifecycle method calls each registered callback in registration order, on the
		// caller's thread.
		for (int i = 0; i < m_ActivityCallback.size(); i++) {
			m_ActivityCallback.get(i).onActivityResult(requestCode, resultCode, data);
		}
	}


	public static void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults){
		for (int i = 0; i < m_ActivityCallback.size(); i++) {
			m_ActivityCallback.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
    }
    
    public static void onPause() {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onPause();
        }
    }
    
    public static void onResume() {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onResume();
        }
    }
    
    public static void onNewIntent(Intent intent) {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onNewIntent(intent);
        }
    }

    public static void onStop() {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onStop();
        }
    }

    public static void onDestroy() {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onDestroy();
        }
    }

    public static void onRestart() {
        for (int i = 0; i < m_ActivityCallback.size(); i++) {
            m_ActivityCallback.get(i).onRestart();
        }
    }

	public static void setActivityCallback(IActivityCallback callBack) {
		// There is no duplicate check and no way to remove a callback.
		m_ActivityCallback.add(callBack);
	}

	public static void onTerminate(){
		for (int i = 0; i < m_ApplicationCallBack.size(); i++) {
			m_ApplicationCallBack.get(i).onTerminate();
		}
	}

	public static void setApplicationCallback(IApplicationCallBack callBack) {
		m_ApplicationCallBack.add(callBack);
	}
}
