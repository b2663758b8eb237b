/*
 * Replacement for Umeng share's share action (com.umeng.socialize is not served): it hands the
 * text and the image to the platform's app with ACTION_SEND, or reports that the app is missing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {
    private final Activity activity;
    private String subject;
    private String text;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (!UMShareAPI.isInstalled(activity, platform)) {
            listener.onError(platform, new IllegalStateException("app not installed: " + UMShareAPI.appOf(platform)));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setPackage(UMShareAPI.appOf(platform));
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        try {
            Bitmap bitmap = image == null ? null : image.getBitmap();
            if (bitmap != null) {
                File file = new File(activity.getCacheDir(), "share_image.png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            activity.startActivity(send);
        } catch (IOException | RuntimeException e) {
            listener.onError(platform, e);
            return;
        }
        // In this stub, success is reported as soon as the platform's app starts, whatever the
        // user then does there, and onCancel is never called, unlike Umeng, which reports onResult
        // or onCancel once the platform's app answers.
        listener.onResult(platform);
    }
}
