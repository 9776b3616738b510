/*
 * Posts a medication reminder notification when a broadcast carries the set-alarm action and the
 * stored "isOpen" preference equals "enable". The drug name comes from the "Drugs" extra, and the
 * notification id is parsed from the "drugId" extra. On Android O and later, the channel is
 * registered before notify so that the notification can be shown.
 */
package com.fenribex.healthyplatform.BroadReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    private final String TAG="AlarmBroadcastReceiver";
    private static final String  SET_ALARM="com.fenribex.broadcast.setAlarm";
    /**
     * The builder and the channel registered in onReceive share this id. On O and later, a
     * notification whose id matches no registered channel is not shown.
     */
    private static final String CHANNEL_ID="drug_alarm";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "AlarmBroadcastReceiver onReceive");
        // Only broadcasts carrying the set-alarm action build a notification, and only while the
        // reminder switch ("isOpen") is on; anything else is logged and ignored.
        if (SET_ALARM.equals(intent.getAction()) && "enable".equals(PreferencesUtils.getPreferences(context).getString("isOpen"))) {
            Log.d(TAG,"AlarmBroadcastReceiver run");
            PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            // A missing "Drugs" extra gives null, and the concatenation below then shows the text
            // "null".
            String drug = intent.getStringExtra("Drugs");
            String drugId = intent.getStringExtra("drugId");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("呼吸家用药提醒")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentTitle("呼吸家提醒您：")
                    .setContentText(drug+"的用药时间到了。");
            Notification notification=builder.build();
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, so older devices skip registration and rely on the
            // builder's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "用药提醒", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // drugId must be numeric text: a null or non-numeric value throws
            // NumberFormatException. A repeat alarm for the same id replaces the earlier
            // notification instead of adding a second one.
            notificationManager.notify(Integer.valueOf(drugId), notification);

        }

    }
}
