/*
 * Sets up the Umeng share SDK and its social platforms from a JSON asset, then shares text with an
 * image and checks whether platforms are installed and supported, all through one shared instance.
 * init must run first: it stores the activity that every other method depends on. It then reads
 * the asset through loadConfigText and readConfigFile and passes the parsed object to initSdks and
 * then initPlatforms. Share and check calls made before init fail or return false. Share outcomes
 * come back through shareCallback, which forwards success and errors to the optional
 * SocialShareListener.
 */
package com.velsavan.social.cn;

import android.Manifest;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velsavan.core.LogTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialManager {

    /**
     * Eagerly created single instance; the private constructor keeps callers on getInstance.
     */
    private static final SocialManager INSTANCE = new SocialManager();
    /**
     * Asset read by readConfigFile: a JSON object holding an sdks object and a platforms array.
     */
    private static final String CONFIG_FILE_NAME = "social_config.json";

    private SocialShareListener shareListener;
    /**
     * When false, initSdks turns Umeng logging on.
     */
    private boolean release = false;
    /**
     * Set only by init; while it is null, share, install and support calls return early.
     */
    private Activity activity;
    public static SocialManager getInstance() {
        return INSTANCE;
    }

    private SocialManager() {

    }

    /**
     * Init SDK
     * @param activity activity used by the share SDK
     * @param release true disables the SDK log
     */
    public void init(Activity activity, boolean release){
        // A null activity leaves earlier state untouched, so a previous init stays in effect.
        if(activity == null)
        {
            return;
        }

        this.activity = activity;
        this.release = release;

        String content = loadConfigText();
        // An unreadable asset reaches here as an empty string from readConfigFile or
        // loadConfigText, so nothing is initialized.
        if(null == content || content.isEmpty())
        {
            LogTool.e("ZSOCIAL:", "Load social config error;");
        }else{
            try{
                JSONObject jsonObject = new JSONObject(content);
                // initSdks runs before initPlatforms; each catches its own errors, so a failure in
                // one does not stop the other.
                initSdks(jsonObject);
                initPlatforms(jsonObject);
            }catch (JSONException e){
                LogTool.e("ZSOCIAL:", "Parse ad config json failed.");
            }
        }
    }

    private void initSdks(JSONObject jsonObject)
    {
        try {
            if (null == jsonObject || !jsonObject.has("sdks")) {
                LogTool.e("ZSOCIAL:", "Parse ad config json failed initSdks.");
                return ;
            }

            // Umeng is only configured when sdks holds an umeng object with an appKey; that appKey
            // is checked for presence but its value is not passed to the init call.
            if (jsonObject.getJSONObject("sdks").has("umeng")) {
                if (!jsonObject.getJSONObject("sdks").getJSONObject("umeng").has("appKey")) {
                    LogTool.e("ZSOCIAL:", "Parse ad config json failed, umeng appKey is not set.");
                    return ;
                }
                UMConfigure.setLogEnabled(!this.release);
                UMConfigure.init(activity, UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogTool.e("ZSOCIAL:", "Parse social json failed : "+ e.getLocalizedMessage());
        }
    }

    /**
     * Init social platforms
     * @param jsonObject parsed social config
     */
    private void initPlatforms(JSONObject jsonObject)
    {
        try {
            if (null == jsonObject || !jsonObject.has("platforms")) {
                LogTool.e("ZSOCIAL:", "Parse ad config json failed initPlatforms.");
                return ;
            }

            JSONArray jsonArray = jsonObject.getJSONArray("platforms");

            // Every entry needs name, type, appKey, appSecret and redirectURL; a missing key
            // throws, and because the catch sits outside the loop, all later entries are skipped
            // too.
            for (int i = 0 ; i < jsonArray.length(); i++)
            {
                JSONObject platform = jsonArray.getJSONObject(i);
                String name = platform.getString("name");
                int type = platform.getInt("type");
                String appKey = platform.getString("appKey");
                String appSecret = platform.getString("appSecret");
                String redirectUrl = platform.getString("redirectURL");

                // Type codes: 0 sets Sina Weibo keys with the redirect URL, 1 sets WeChat keys, 4
                // sets QQ Zone keys; other types are only logged.
                if(type == 0) {
                    PlatformConfig.setSinaWeibo(appKey,appSecret,redirectUrl);
                }else if(type == 1) {
                    PlatformConfig.setWeixin(appKey, appSecret);
                }else if(type == 4) {
                    PlatformConfig.setQQZone(appKey, appSecret);
                }
                LogTool.e("ZSOCIAL:", "Init social platform... " + name);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogTool.e("ZSOCIAL:", "Parse rewardedVideo json failed : "+ e.getLocalizedMessage());
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Opens the MMKV store named zen_social_setting, which is separate from the store LogTool
     * uses.
     */
    public MMKV getSocialMMKV() {
        return MMKV.mmkvWithID("zen_social_setting");
    }

    /**
     * The stored listener receives callbacks from shareCallback and from the early failure paths
     * in shareToPlatform; null disables them.
     */
    public void setShareListener(SocialShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Share text or image to social platform
     * @param platform platform type
     * @param content text to share
     * @param localImage path of the image to share
     */
    public void shareToPlatform(int platform, String content, String localImage)
    {
        // Without init there is no activity to share from, so the listener is told of failure
        // immediately.
        if(null == this.activity)
        {
            if(null != shareListener) {
                shareListener.shareFailedCallback();
            }
            LogTool.e("ZSOCIAL:", "Share failed, init social manager first");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };
            // The request is asynchronous: sharing continues below without waiting for the user's
            // answer, and request code 20001 goes to the activity's permission result handler.
            ActivityCompat.requestPermissions(activity, permissions, 20001);
        }

        // decodeFile returns null when the path cannot be decoded; the image is built for every
        // platform code, including unsupported ones.
        UMImage image = new UMImage(activity, BitmapFactory.decodeFile(localImage));

        // Codes: 0 Sina, 1 WeChat chat, 2 WeChat Moments, 4 QQ, with content used as both subject
        // and text. Code 3 is accepted by isInstall and isSupport but falls to the failure branch
        // here.
        if(platform == 0){
            new ShareAction(activity).withSubject(content).withText(content)
                    .withMedia(image).setPlatform(SHARE_MEDIA.SINA).setCallback(shareCallback).share();
        }else if(platform == 1){
            new ShareAction(activity).withSubject(content).withText(content)
                    .withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareCallback).share();
        }else if (platform == 2){
            new ShareAction(activity).withSubject(content).withText(content)
                    .withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareCallback).share();
        }else if(platform == 4){
            new ShareAction(activity).withSubject(content).withText(content)
                    .withMedia(image).setPlatform(SHARE_MEDIA.QQ).setCallback(shareCallback).share();
        }else{
            if(null != shareListener) {
                shareListener.shareFailedCallback();
            }

            LogTool.e("ZSOCIAL:", "Share failed, not support platform.");
        }
    }

    /**
     * Any exception while reading becomes an empty string, which init treats as a missing config.
     */
    private String loadConfigText(){
        try{
            return readConfigFile();
        }catch (Exception e){
            LogTool.e("ZSOCIAL:", "load social config failed with error: " + e.getMessage());
            return "";
        }
    }

    public boolean isInstall(int platform) {
        if(null == this.activity)
        {
            return false;
        }

        boolean isInstall = false;
        // Codes 1, 2 and 3 all map to WEIXIN; unknown codes leave the result false.
        if (platform == 0){
            isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA);
        }else if (platform == 1 || platform == 2 || platform == 3) {
            isInstall = UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN);
        }else if (platform == 4){
            isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
        }

        if(isInstall)
            LogTool.e("ZSOCIAL:", platform +" was installed.");
        else
            LogTool.e("ZSOCIAL:", platform +" was not installed.");

        return isInstall;
    }

    public boolean isSupport(int platform) {
        if(null == this.activity)
        {
            return false;
        }

        boolean isSupport = false;
        // Uses the same code mapping as isInstall; unknown codes stay false.
        if (platform == 0){
            isSupport = UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.SINA);
        }else if (platform == 1 || platform == 2 || platform == 3) {
            isSupport = UMShareAPI.get(activity).isSupport(activity,SHARE_MEDIA.WEIXIN);
        }else if (platform == 4){
            isSupport = UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.QQ);
        }

        if(isSupport)
            LogTool.e("ZSOCIAL:", platform +" was supported.");
        else
            LogTool.e("ZSOCIAL:", platform +" was not supported.");

        return isSupport;
    }


    private String readConfigFile()
    {
        // Reading needs the activity's AssetManager, so there is nothing to read before init.
        if(null == this.activity)
        {
            return null;
        }

        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();

        try{
            //Create a buffered reader for the assets file 'social_config.json'
            AssetManager assetManager = getActivity().getAssets();

            reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(CONFIG_FILE_NAME), "UTF-8"));

            //read a row of data, when it's not null
            String line;
            // Lines are concatenated without newlines; JSON needs no line breaks between tokens,
            // so parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        }catch (IOException e){
            // Whatever was read before the error is still returned, possibly empty, and init then
            // parses or rejects it.
            e.printStackTrace();
            LogTool.e("ZSOCIAL:", "Read social config file failed.");
        }finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogTool.e("ZSOCIAL:", "Read social config file close stream failed.");
                }
            }
        }
        return  result.toString();
    }

    /**
     * Passed to every ShareAction; onResult and onError forward to shareListener, while onStart
     * only logs and onCancel does nothing, so a cancelled share gives the listener no callback.
     */
    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogTool.e("ZSOCIAL:", "Start share to : " + platform);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogTool.e("ZSOCIAL:", "Share finish to : " + platform);
            if(null != shareListener) {
                shareListener.shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogTool.e("ZSOCIAL:", "Share error to : "+ platform + t.getLocalizedMessage());
            if(null != shareListener) {
                shareListener.shareFailedCallback();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
