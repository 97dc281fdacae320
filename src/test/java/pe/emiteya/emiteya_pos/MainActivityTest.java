/*
 * Exercises MainActivity's method-channel handler under Robolectric. Each test gets a fresh
 * activity, sends calls through call(), and checks the reply along with the side effects on shared
 * preferences, started intents, sound playback and the package manager. call() reads the reply
 * synchronously from the reply field, so it only sees answers given before onMethodCall returns.
 * Notification tests post through a real PaymentNotificationListener service instance and read the
 * queued events back with drainYapeEvents.
 */
package pe.emiteya.emiteya_pos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.ToneGenerator;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.ChannelCall;
import unnamed.MethodResultSink;
import unnamed.PaymentNotificationListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private SharedPreferences preferences;
    /**
     * The flattened component name of PaymentNotificationListener, in the form the enabled
     * listener setting stores.
     */
    private String listener;
    /**
     * Holds the last reply seen and is never reset. A call that answers nothing returns the
     * previous value.
     */
    private Object reply;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // File name and mode 0 (private) must match what the handler reads, or the status and
        // queue checks would look at a different store.
        preferences = activity.getSharedPreferences("puntivo_yape", 0);
        listener = new ComponentName(activity, PaymentNotificationListener.class).flattenToString();
    }

    private Object call(String method, String... arguments) throws Exception {
        Map<Object, Object> map = new HashMap<>();
        // Arguments come as key and value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key, and no arguments give an empty map.
        for (int i = 0; i < arguments.length; i += 2) {
            map.put(arguments[i], arguments[i + 1]);
        }
        activity.channelHandler.onMethodCall(new ChannelCall(method, map), new MethodResultSink() {
            @Override
            public void success(Object result) {
                reply = result;
            }

            @Override
            public void notImplemented() {
                reply = "notImplemented";
            }
        });
        return reply;
    }

    private String startedAction() {
        // The shadow's getNextStartedActivity removes the intent it returns, so each check
        // consumes one start.
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void yapeStatus() throws Exception {
        // With default settings nothing is enabled; supported stays false in both checks.
        assertEquals("{supported=false, listenerEnabled=false, captureEnabled=false}", call("yapeStatus").toString());
        // The listener sits last, after seven other colon-separated entries. The check therefore
        // has to look through the whole list, not just the first entry.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                "a/.A:b/.B:c/.C:d/.D:e/.E:f/.F:g/.G:" + listener);
        // captureEnabled follows the stored enabled preference.
        preferences.edit().putBoolean("enabled", true).apply();
        assertEquals("{supported=false, listenerEnabled=true, captureEnabled=true}", call("yapeStatus").toString());
    }

    @Test
    public void setYapeCapture() throws Exception {
        preferences.edit().putBoolean("enabled", true).apply();
        // The call replies null, and the test then expects the stored enabled flag to read false.
        assertNull(call("setYapeCapture", "enabled", "true"));
        assertEquals(false, preferences.getBoolean("enabled", true));
    }

    private void post(String text) {
        Notification notification = new Notification();
        // Only title and text extras are set. The StatusBarNotification's package, id 1 and post
        // time 9 reappear in the drained events.
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, "Yape");
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        Robolectric.buildService(PaymentNotificationListener.class).create().get().onNotificationPosted(
                new StatusBarNotification("yape", null, 1, null, 0, 0, notification, Process.myUserHandle(), null, 9));
    }

    @Test
    public void drainYapeEventsOfTheListener() throws Exception {
        // Posted while capture is off, so nothing is queued.
        post("capture is off");
        assertEquals("[]", call("drainYapeEvents").toString());
        // Seeds the queue with one empty JSON object. It comes back with empty strings and
        // postedAt 0, so missing fields get defaults.
        preferences.edit().putBoolean("enabled", true).putString("queue", "[{}]").apply();
        post("S/ 5");
        // A null text is stored as an empty string.
        post(null);
        assertEquals("[{title=, text=, postedAt=0, package=}, {title=Yape, text=S/ 5, postedAt=9, package=yape}, "
                + "{title=Yape, text=, postedAt=9, package=yape}]", call("drainYapeEvents").toString());
        // Draining leaves the stored queue as "[]".
        assertEquals("[]", preferences.getString("queue", null));
    }

    @Test
    public void readDemoAsset() throws Exception {
        // Compares against the asset file on disk, relative to the module directory. A missing
        // asset replies null.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/demo/receipt.txt")),
                (byte[]) call("readDemoAsset", "name", "receipt.txt"));
        assertNull(call("readDemoAsset", "name", "missing.txt"));
    }

    /** From now on only the screens registered here open. */
    private void onlyOpens(String action, String scheme) throws Exception {
        // With checkActivities(true), starting an intent that no registered activity resolves
        // fails. Only the screens added below can then be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName screen = new ComponentName("settings", action);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents are matched against CATEGORY_DEFAULT, so the filter needs that category
        // to resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            // With a scheme, only intents whose data uses it match, such as package: URIs.
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    @Test
    public void settingsScreens() throws Exception {
        call("openAppSettings");
        Intent appSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // App settings open on the app's own package: URI with only FLAG_ACTIVITY_NEW_TASK set.
        assertEquals("package:pe.emiteya.emiteya_pos", appSettings.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, appSettings.getFlags());
        call("openNotificationAccess");
        // Before onlyOpens, the first start succeeds and carries the listener component as an
        // extra.
        assertEquals(listener, shadowOf(activity).getNextStartedActivity()
                .getStringExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME"));
        onlyOpens("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", null);
        call("openNotificationAccess");
        // Now only the generic listener settings screen resolves, and that is the action started.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", startedAction());
        onlyOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        call("openBatterySettings");
        // Battery settings end on the app details screen when only that screen is registered.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, startedAction());
    }

    @Test
    public void beeps() throws Exception {
        // The first call comes before the sound reports loaded. Playback is checked only after the
        // load is signalled.
        call("beepSuccess");
        shadowOf(activity.soundPool).notifyResourceLoaded(R.raw.success, true);
        call("beepSuccess");
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.success));
        // This generator throws from startTone, and the handler is expected to drop it, leaving
        // the field null.
        activity.toneGenerator = new ToneGenerator(3, 100) {
            @Override
            public boolean startTone(int toneType, int durationMs) {
                throw new IllegalStateException();
            }
        };
        call("beepError");
        assertNull(activity.toneGenerator);
        call("beepError");
        // The override throws before reaching the shadow, so both recorded durations come from
        // playback after that generator was dropped.
        assertEquals("[150, 300]", ShadowToneGenerator.getPlayedTones().stream().map(t -> t.duration().toMillis())
                .toList().toString());
    }

    @Test
    public void openWhatsAppChat() throws Exception {
        // Replies false while no messaging package is installed.
        assertEquals(false, call("openWhatsAppChat", "phone", "+51 9", "text", "Hola & 1"));
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        // Installing only the business package is enough for the chat to open there.
        shadowOf(activity.getPackageManager()).installPackage(business);
        assertEquals(true, call("openWhatsAppChat", "phone", "+51 9", "text", "Hola & 1"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // Phone and text are percent-encoded into a https link aimed at that package, giving + as
        // %2B, spaces as %20 and & as %26.
        assertEquals(Intent.ACTION_VIEW + " com.whatsapp.w4b https://api.whatsapp.com/send?phone=%2B51%209&text=Hola%20%26%201",
                chat.getAction() + " " + chat.getPackage() + " " + chat.getDataString());
    }

    @Test
    public void unknownMethod() throws Exception {
        // An unhandled method ends in notImplemented, which call() turns into that string.
        assertEquals("notImplemented", call("printTicket"));
    }
}
