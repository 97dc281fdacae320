/*
 * Drives MainActivity's method-channel handler by hand under Robolectric. Five calls are sent in a
 * fixed order and each reply is printed, with byte replies decoded as UTF-8.
 */
package pe.emiteya.emiteya_pos;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelCall;
import unnamed.MethodResultSink;

/**
 * The README's start (not a test): launches MainActivity as the launcher would, then plays the
 * Dart side on the channel handler it made and prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws JSONException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("pe.emiteya.emiteya_pos", MainActivity.class.getName());
        // setup() runs the activity through create, start and resume, so channelHandler exists
        // before the first send.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        send(activity, "yapeStatus", null);
        send(activity, "readDemoAsset", "receipt.txt");
        send(activity, "readDemoAsset", "missing.txt");
        send(activity, "drainYapeEvents", null);
        // printTicket is expected to end in notImplemented, as MainActivityTest also asserts.
        send(activity, "printTicket", null);
    }

    private static void send(MainActivity activity, String method, String name) throws JSONException {
        Map<Object, Object> arguments = new HashMap<>();
        // The name key is always present and holds null when no name is given.
        arguments.put("name", name);
        activity.channelHandler.onMethodCall(new ChannelCall(method, arguments), new MethodResultSink() {
            @Override
            public void success(Object result) {
                // readDemoAsset answers with raw bytes, so they are turned into text for printing;
                // other replies print through string concatenation.
                Object shown = result instanceof byte[] ? new String((byte[]) result, StandardCharsets.UTF_8) : result;
                // A name appears in parentheses only when one was given, for example
                // readDemoAsset(receipt.txt) -> followed by the file text.
                System.out.println(method + (name == null ? "" : "(" + name + ")") + " -> " + shown);
            }

            @Override
            public void notImplemented() {
                System.out.println(method + " -> notImplemented");
            }
        });
    }
}
