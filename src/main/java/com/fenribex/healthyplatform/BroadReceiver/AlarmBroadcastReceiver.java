package com.fenribex.healthyplatform.BroadReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenribex.healthyplatform.R;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    private final String TAG="AlarmBroadcastReceiver";
    private static final String  SET_ALARM="com.fenribex.broadcast.setAlarm";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "AlarmBroadcastReceiver onReceive");
        // Only broadcasts carrying the set-alarm action build a notification; any other action is
        // logged and ignored.
        if (SET_ALARM.equals(intent.getAction())) {
            Log.d(TAG,"AlarmBroadcastReceiver run");
            PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            String drug = intent.getStringExtra("Drugs");
            String drugId = intent.getStringExtra("drugId");
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("呼吸家用药提醒")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentTitle("呼吸家提醒您：")
                    .setContentText(drug+"的用药时间到了。");
            Notification notification=builder.build();
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id comes from the drugId extra, so each drug keeps one notification
            // slot and a repeat alarm replaces it. A missing or non-numeric drugId throws
            // NumberFormatException here.
            notificationManager.notify(Integer.valueOf(drugId), notification);

        }

    }
}
