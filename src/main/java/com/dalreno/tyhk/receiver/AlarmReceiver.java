/*
 * Reopens the medication reminder screen when the snooze alarm fires, passing on the reminder id.
 */
package com.dalreno.tyhk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalreno.tyhk.activity.ClockActivity;

/**
 * 服药提醒闹钟：ClockActivity 的"5分钟后提醒"到时，再打开提醒界面
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent clock = new Intent(context, ClockActivity.class);
        // A missing id is passed on as null.
        clock.putExtra("id", intent.getStringExtra("id"));
        // Needed because a receiver context has no task to start an activity into.
        clock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(clock);
    }
}
