/*
 * Collects every IChannelListener answer in a thread-safe queue, so a test can wait for answers
 * sent from any thread and read them oldest first; kind strings such as "pay Huawei" are what the
 * tests compare.
 */
package com.tortanix.channel.framework;

import static org.junit.Assert.assertNotNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The game's listener: each answer is queued as {kind, code, data}; next() waits for one. */
public class RecordingListener implements IChannelListener {
    private final BlockingQueue<String[]> answers = new LinkedBlockingQueue<String[]>();

    public void onInitFinished(int code, String data) {
        // The code is turned into text with "" + code so that all three fields fit one String
        // array.
        answers.add(new String[]{"init", "" + code, data});
    }

    public void onPayFinished(String payType, int code, String data) {
        answers.add(new String[]{"pay " + payType, "" + code, data});
    }

    public void onLoginFinished(int code, String data) {
        answers.add(new String[]{"login", "" + code, data});
    }

    public void onGameServiceCallBack(int code, String data) {
        answers.add(new String[]{"service", "" + code, data});
    }

    public String[] next() throws InterruptedException {
        // poll waits up to ten seconds; a null result fails the test with "no answer" instead of
        // blocking.
        String[] answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer", answer);
        return answer;
    }
}
