/*
 * Writes tagged lines to a text log file in the external storage root, and lets an activity hand
 * that file to the system share chooser. The file is started afresh when its creation time, kept
 * in an MMKV store, is more than 24 minutes old. writeToFile and shareLog build the same file
 * path, so shareLog only finds a file once writeToFile has created it. e only forwards to the
 * Android log.
 */
package com.velsavan.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class LogTool {

    /**
     * Name of the log file, resolved against the external storage root in both writeToFile and
     * shareLog.
     */
    private static final String fileName = "zen_log.txt";
    public static final String ZEN_LOCAL_SETTING = "zen_local_setting";

    /**
     * Logs an error message when both tag and content are set.
     * @param tag in.
     * @param content in.
     */
    public static void e(String tag, String content){
        if (tag != null && content != null) {
            Log.e(tag, content);
        }
    }

    /**
     * Opens the MMKV store named by ZEN_LOCAL_SETTING, where writeToFile keeps the file's creation
     * time under zen_log_create_date.
     */
    private static MMKV getMMKV() {
        return MMKV.mmkvWithID(ZEN_LOCAL_SETTING);
    }

    /**
     * writeToFile.
     * @param tag in.
     * @param content in.
     */
    public static void writeToFile(String tag, String content){
        // A null tag or null content makes the call a no-op: nothing is written and no file is
        // created.
        if (tag != null && content != null) {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            //文件是否过期
            try {
                MMKV mmkv = getMMKV();
                if (!file.exists()) {
                    file.createNewFile();
                    //新建文件缓存记录创建时间
                    mmkv.putLong("zen_log_create_date", file.lastModified());
                }else{
                    // A missing record reads as 0, so the age check below is always exceeded and
                    // an existing file without a record is recreated.
                    long createDate = mmkv.getLong("zen_log_create_date", 0);
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    //超过1440000毫秒（24分钟）则重新创建一个文件
                    if(currentTime - createDate > 1000 * 60 * 24){
                        file.delete();
                        file.createNewFile();
                        mmkv.putLong("zen_log_create_date", file.lastModified());
                    }
                }
            }catch (Exception e){
                // Creation failures are only logged; the existence check below decides whether
                // anything is written.
                Log.e(tag, "Create zen_log.txt file failed.");
            }

            if (file.exists()) {
                FileWriter writer = null;
                try {
                    // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
                    writer = new FileWriter(file.getAbsolutePath(), true);
                    // Each entry starts with a newline and joins tag and content with no separator
                    // between them.
                    writer.write("\n" + tag + content);
                    // The finally block still runs after this return, so the writer is closed on
                    // success too.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Installs a VM policy built from a new builder, replacing the current one, before a file Uri
     * is handed to another app in shareLog; it runs only on API 18 and above.
     */
    private static void checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 分享日志.
     * @param activity in..
     */
    public static void shareLog(Activity activity){
        if (activity == null) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) {
            Toast.makeText(activity, "Log file does not exists.", Toast.LENGTH_LONG).show();
            return;
        }

        checkFileUriExposure();

        Intent send = new Intent( Intent.ACTION_SEND);
        send.setType("*/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        send.putExtra(Intent.EXTRA_SUBJECT, "shareLog");
        //以非Activity的方式启动系统分享，把FLAG_ACTIVITY_NEW_TASK告诉android
        send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser wraps the send intent; the flags set above apply to that inner intent.
        activity.startActivity(Intent.createChooser(send, "shareLog"));
    }

}
