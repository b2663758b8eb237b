/*
 * Tests LogTool's file log at zen_log.txt in external storage and its share flow. Each write
 * appends a newline, the tag and the message, and the file's creation time is kept in MMKV under
 * zen_log_create_date. A write 23 minutes after that time still appends, while one 25 minutes
 * after restarts the file. Sharing needs the file to exist.
 */
package com.velsavan.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogToolTest {
    private final File file = new File(Environment.getExternalStorageDirectory(), "zen_log.txt");

    private String read() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void writeAppendsAndRestartsAfter24Minutes() throws Exception {
        LogTool.e("T", "to logcat");
        assertEquals("to logcat", ShadowLog.getLogsForTag("T").get(0).msg);
        LogTool.writeToFile("T", "one");
        LogTool.writeToFile("T", "two");
        // A null tag drops the write, so the file keeps only "one" and "two".
        LogTool.writeToFile(null, "dropped");
        assertEquals("\nTone\nTtwo", read());
        // After the first write, the store named ZEN_LOCAL_SETTING is expected as a shared_prefs
        // XML file holding zen_log_create_date.
        File store = new File(RuntimeEnvironment.getApplication().getDataDir(),
                "shared_prefs/" + LogTool.ZEN_LOCAL_SETTING + ".xml");
        assertTrue(new String(Files.readAllBytes(store.toPath()), "UTF-8").contains("zen_log_create_date"));
        // Moving the creation time 23 minutes back keeps the file, and moving it 25 minutes back
        // makes the next write replace the whole content.
        MMKV.mmkvWithID(LogTool.ZEN_LOCAL_SETTING).putLong("zen_log_create_date", System.currentTimeMillis() - 23 * 60000);
        LogTool.writeToFile("T", "three");
        assertEquals("\nTone\nTtwo\nTthree", read());
        MMKV.mmkvWithID(LogTool.ZEN_LOCAL_SETTING).putLong("zen_log_create_date", System.currentTimeMillis() - 25 * 60000);
        LogTool.writeToFile("T", "four");
        assertEquals("\nTfour", read());
    }

    @Test
    public void shareLogNeedsTheFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the file, shareLog only shows a toast and starts nothing.
        file.delete();
        LogTool.shareLog(activity);
        assertEquals("Log file does not exists.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        LogTool.writeToFile("T", "one");
        LogTool.shareLog(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
