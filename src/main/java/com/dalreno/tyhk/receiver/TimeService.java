/*
 * A Service with no binding interface: onBind returns null, so it is started, not bound.
 */
package com.dalreno.tyhk.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 时间监听器Service：服药后由 ClockActivity 停止
 */
public class TimeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
