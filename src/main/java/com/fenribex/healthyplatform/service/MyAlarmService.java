/*
 * Schedules one daily repeating wake-up alarm for each medication plan passed in the start
 * intent's "drugList" extra, then stops itself. onStartCommand walks the list and asks nextTime
 * for the next upcoming occurrence of each plan's hour and minute. Each plan becomes a broadcast
 * to AlarmBroadcastReceiver carrying the drug name and drug id. A plan whose note time fails to
 * parse gets no alarm, and the rest are still scheduled.
 */
package com.fenribex.healthyplatform.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenribex.healthyplatform.BroadReceiver.AlarmBroadcastReceiver;
import com.fenribex.healthyplatform.bean.DrugAlertBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用药提醒：TreatmentActivity 每次加载用药计划后把计划列表（"drugList"）交给本服务，本服务为每个计划
 * 在它的提醒时间排一个每天重复的闹钟；闹钟到时由 AlarmBroadcastReceiver 发出通知。
 */
public class MyAlarmService extends Service {

    /**
     * Action set on every alarm intent, so the receiver gets it back when the alarm fires.
     */
    private static final String SET_ALARM = "com.fenribex.broadcast.setAlarm";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can deliver a null intent, so this is guarded; with no list nothing is
        // scheduled, but the service still stops.
        List<DrugAlertBean> drugList = intent == null ? null : (List<DrugAlertBean>) intent.getSerializableExtra("drugList");
        if (drugList != null) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            for (DrugAlertBean drug : drugList) {
                // A null here means the note time did not parse; that plan is skipped rather than
                // aborting the loop.
                Calendar time = nextTime(drug.getNoteTime());
                if (time == null) {
                    continue;
                }
                Intent alarm = new Intent(this, AlarmBroadcastReceiver.class).setAction(SET_ALARM);
                alarm.putExtra("Drugs", drug.getDrugName());
                alarm.putExtra("drugId", drug.getDrugID());
                // 每个计划一个闹钟：以计划 id 区分，修改后的计划替换原来的闹钟
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, Integer.valueOf(drug.getId()), alarm,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP counts in wall-clock time and wakes the device; INTERVAL_DAY repeats
                // every 24 hours from the first trigger.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived, so a
        // list delivered meanwhile is not cut off.
        stopSelf(startId);
        // If the process is killed, the service is not recreated; alarms already handed to
        // AlarmManager stay scheduled.
        return START_NOT_STICKY;
    }

    /**
     * 提醒时间（"yyyy-MM-dd HH:mm:ss"）的时、分下一次到来的时刻：今天还没到就是今天，否则是明天。
     */
    private static Calendar nextTime(String noteTime) {
        Calendar note = Calendar.getInstance();
        try {
            // The full date-time pattern must match, but only the hour and minute are used
            // afterwards; the date part is ignored.
            note.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(noteTime));
        } catch (ParseException e) {
            return null;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis());
        time.set(Calendar.HOUR_OF_DAY, note.get(Calendar.HOUR_OF_DAY));
        time.set(Calendar.MINUTE, note.get(Calendar.MINUTE));
        // Seconds and milliseconds are zeroed so the alarm lands exactly on the minute.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Example: at 14:30, a note time of 08:00 gives today at 08:00, which has passed, so the
        // result is tomorrow at 08:00. A note time of exactly 14:30 also counts as passed (<=) and
        // moves to tomorrow, so the first trigger is never in the past.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        return time;
    }
}
