/*
 * Full-screen medicine reminder: for the intent's reminder id it loads the reminder, closes unless
 * the reminder time is within ten minutes of now, shows the time and loops the reminder's voice.
 * Three buttons end it: taken stops TimeService and closes, snooze sets a five-minute alarm and
 * closes, and check opens CheckMedicineActivity, whose confirm posts "finish_medicine", the event
 * handleMessage answers by stopping playback and closing. getData, stopPly, onBackPressed and
 * onDestroy share the media player; stopPly releases and nulls it, so later callers skip it.
 */
package com.dalreno.tyhk.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.ClockBean;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.receiver.AlarmReceiver;
import com.dalreno.tyhk.receiver.TimeService;
import com.dalreno.tyhk.utils.TimeUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockActivity extends MyBaseActivity {

    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.already_tv)
    TextView alreadyTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.check_tv)
    TextView checkTv;
    /**
     * Reminder id from the launching intent; it is used for the server lookup, the service intent,
     * the snooze alarm and the drug list screen.
     */
    private String id;
    private MediaPlayer mMediaPlayer;
    /**
     * Built once in initView; stopService identifies the service by this intent's component, so
     * the taken button stops the same TimeService.
     */
    private Intent serviceIntent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clock;
    }

    @Override
    protected void handleMessage(String event) {
        super.handleMessage(event);
        // The string switch checks the hash first and then confirms with equals, since different
        // strings can share a hash; eventIndex stays -1 for every other event, and those events do
        // nothing here.
        int eventIndex = -1;
        switch (event.hashCode()) {
            case 97874022:
                if (event.equals("finish_medicine")) {
                    eventIndex = 0;
                    break;
                }
                break;
        }
        switch (eventIndex) {
            case 0:
                stopPly();
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        mMediaPlayer = new MediaPlayer();
        // 时间监听器Service
        serviceIntent = new Intent(this, TimeService.class);

        // Without an id no request is made, so nothing is shown or played until the screen is
        // left.
        if (id != null && !TextUtils.isEmpty(id)) {
            serviceIntent.putExtra("id", id);
            getData();
        }
    }

    @OnClick({R.id.already_tv, R.id.hint_tv, R.id.check_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.already_tv:
                // Only this button stops TimeService; snooze and back leave it running.
                stopService(serviceIntent);
                stopPly();
                finish();
                break;
            case R.id.hint_tv:
                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Snooze: 5 * 60 * 1000 = 300000 ms, five minutes from now on the since-boot
                // clock. ELAPSED_REALTIME_WAKEUP wakes the device to deliver it, and AlarmReceiver
                // gets the same id. Each reminder has its own request code, so one snooze neither
                // replaces another's nor takes its id.
                long triggerAtTime = SystemClock.elapsedRealtime() + 5 * 60 * 1000;
                Intent i = new Intent(this, AlarmReceiver.class);
                i.putExtra("id", id);
                PendingIntent pi = PendingIntent.getBroadcast(this, Objects.hashCode(id), i, 0);
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

                stopPly();
                finish();
                break;
            case R.id.check_tv:
                // Leaves the sound playing and this screen open; playback ends when the drug
                // screen's confirm sends "finish_medicine".
                CheckMedicineActivity.startThis(this,id);
                break;

            default:
                break;
        }
    }

    /**
     * 获取药物信息
     */
    private void getData() {
        NetWorkClient.getInstance().getRemindById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<ClockBean>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<ClockBean> model) {
                        super.onNext(model);
                        if (model != null && model.code == 0) {
                            ClockBean clockBean = model.getObject();

                            Long remindTime = TimeUtils.str2Long(clockBean.getRemindTimes(), "HH:mm");

                            Calendar mCalendar = Calendar.getInstance();
                            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//小时
                            int minute = mCalendar.get(Calendar.MINUTE);//分钟

                            // The current time is rebuilt as hour:minute and parsed through the
                            // same call and pattern as the reminder time, so seconds are dropped
                            // and the two values can be compared directly.
                            Long nowTime = TimeUtils.str2Long(String.valueOf(hour) + ":" + String.valueOf(minute), "HH:mm");


                            // Closes if the times are more than 10 * 60 * 1000 = 600000 ms apart.
                            // For example, a reminder at 08:00 checked at 08:12 gives 720000 and
                            // closes. The distance wraps at midnight: 23:58 against 00:03 counts
                            // as 5 min apart.
                            long apart = Math.abs(remindTime - nowTime);
                            if (Math.min(apart, 24 * 60 * 60 * 1000 - apart) > 10 * 60 * 1000) {
                                finish();
                                return;
                            }

                            timeTv.setText(clockBean.getRemindTimes());
                            try {
                                // prepareAsync returns at once, and playback starts in onPrepared;
                                // setLooping makes the voice repeat until stopPly or onDestroy
                                // releases the player.
                                mMediaPlayer.setDataSource(PathHelper.judgePath(clockBean.getVoice()));
                                mMediaPlayer.prepareAsync();
                                mMediaPlayer.setLooping(true);//循环播放
                                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        mMediaPlayer.start();
                                    }
                                });
                            } catch (IOException e) {
                                // If the voice cannot be set, the error is printed and the screen
                                // stays up, silent, with the time shown.
                                e.printStackTrace();
                            }
                        } else {
                            // A null model or a non-zero code closes the screen without sound.
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the default back handling closes the screen.
        stopPly();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed without a button, or before the voice loaded, still frees its player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    // 停止播放
    private void stopPly() {
        // After release the player cannot be used again, so the field is cleared and a later call,
        // or onDestroy, leaves it alone.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
