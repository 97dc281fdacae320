package unnamed;

import android.app.Notification;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentNotificationListener extends NotificationListenerService {
    public static final QueueLock LOCK = new QueueLock();

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        SharedPreferences preferences = getSharedPreferences("puntivo_yape", MODE_PRIVATE);
        if (!preferences.getBoolean("enabled", false)) {
            return;
        }
        Bundle extras = notification.getNotification().extras;
        synchronized (LOCK) {
            try {
                JSONArray queue = new JSONArray(preferences.getString("queue", "[]"));
                queue.put(new JSONObject()
                        .put("title", extras.getCharSequence(Notification.EXTRA_TITLE))
                        .put("text", extras.getCharSequence(Notification.EXTRA_TEXT))
                        .put("postedAt", notification.getPostTime())
                        .put("package", notification.getPackageName()));
                preferences.edit().putString("queue", queue.toString()).apply();
            } catch (JSONException e) {
                Log.e("PaymentNotification", "Unable to queue notification: " + e);
            }
        }
    }
}
