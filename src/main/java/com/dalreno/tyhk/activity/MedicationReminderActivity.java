/*
 * Drives a screen for four daily medication reminders: morning, midday, night and bedtime, held at
 * indexes 0 to 3 of the server's reminder list. getData loads the current user's reminders.
 * showTime copies the chosen slot's id, time, voice and enabled flag into fields and shows the
 * hour and minute as four digit images. The time picker, the on/off toggle and the ringtone sent
 * over RxBus change only those fields. saveData sends them for the selected slot and reloads on
 * success, so edits to one slot are lost if the user switches tab before saving.
 */
package com.dalreno.tyhk.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.MusicBean;
import com.dalreno.tyhk.entity.RemindBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.TimeUtils;
import com.dalreno.tyhk.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicationReminderActivity extends MyBaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.morning_tv)
    TextView morningTv;
    @BindView(R.id.midday_tv)
    TextView middayTv;
    @BindView(R.id.night_tv)
    TextView nightTv;
    @BindView(R.id.bedtime_tv)
    TextView bedtimeTv;
    @BindView(R.id.iv_reminder)
    ImageView ivReminder;
    @BindView(R.id.time_1_iv)
    ImageView time1Iv;
    @BindView(R.id.time_2_iv)
    ImageView time2Iv;
    @BindView(R.id.time_3_iv)
    ImageView time3Iv;
    @BindView(R.id.time_4_iv)
    ImageView time4Iv;
    @BindView(R.id.time_Layout)
    LinearLayout timeLayout;
    @BindView(R.id.time_setting_TextView)
    TextView timeSettingTextView;
    @BindView(R.id.music_setting_Layout)
    LinearLayout musicSettingLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.switch_ImageView)
    ImageView switchImageView;
    @BindView(R.id.remind_Layout)
    LinearLayout remindLayout;

    /**
     * Built once in initCustomTimePicker and reused for every slot; showTime moves its wheels to
     * the selected reminder's time so the dialog opens there.
     */
    private TimePickerView pvCustomTime;
    /**
     * Mirrors isEnabled as a boolean so the toggle click can flip it; showTime resets both from
     * the loaded reminder.
     */
    private boolean isSwitch = false;
    /**
     * Null until the first successful load; indexed by tag, so it must hold at least tag + 1
     * entries for showTime and the detail screens.
     */
    private List<RemindBean> beanList;
    private TextView curTextView;//当前选中的提醒时间
    /**
     * Kept so onDestroy can stop RxBus delivery to this screen once it is gone.
     */
    private Subscription musicSubscription;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_medication_reminder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the subscription created in initView would keep receiving MusicBean events
        // after the screen is destroyed.
        musicSubscription.unsubscribe();
    }

    @Override
    protected void initView() {
        //时间选择器
        initCustomTimePicker();
        //当前示默认选中的早上的提醒时间
        curTextView = morningTv;
        //接收铃声选择界面选中的返回值
        musicSubscription = RxBus.getInstance().toObservable(MusicBean.class).subscribe(new Observer<MusicBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MusicBean musicBean) {
               // The chosen ringtone only replaces the pending value; it reaches the server with
               // the next save, and showTime overwrites it if the user changes tab or the list
               // reloads first.
               vpice = musicBean.getUrl();
            }
        });
        // Called last because its callback uses pvCustomTime and curTextView, which the lines
        // above set.
        getData();
    }

    //记录选中了时间的第几个 对应beanList
    private int tag = 0;
    /**
     * Pending values for the selected slot, sent by saveData; time holds the server's remindTimes
     * after a load and a zero-padded hour:minute string after a picker choice.
     */
    private String time,vpice;
    /**
     * Sent to the server as the string "1" or "0", not as a boolean.
     */
    private String isEnabled = "1";//记录是否开启或关闭
    /**
     * Stays null until showTime has read a reminder, so a save before the first load sends no id.
     */
    private String remindId;
    @OnClick({R.id.bedtime_tv, R.id.iv_reminder, R.id.midday_tv, R.id.morning_tv, R.id.music_setting_Layout, R.id
            .night_tv, R.id.remind_Layout, R.id.time_Layout, R.id.time_setting_TextView,R.id
            .tv_back,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedtime_tv://点击睡前提醒show 睡前提醒的数据
                showTab(bedtimeTv);
                showTime(3);
                break;
            case R.id.iv_reminder://进入提醒详情页面
                // Before the first successful load there is no id to pass, so the tap does
                // nothing.
                if (beanList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag",tag);
                    bundle.putString("remindId",beanList.get(tag).getId());
                    // The detail screen receives both the slot index and that slot's server id.
                    startActivity(MedicationReminderEditActivity.class,bundle);
                }
                break;
            case R.id.midday_tv://点击中午提醒show 中午提醒的数据
                showTab(middayTv);
                showTime(1);
                break;
            case R.id.morning_tv://点击早上提醒show 早上提醒的数据
                showTab(morningTv);
                showTime(0);
                break;
            case R.id.music_setting_Layout://设置铃声页面
                // Like the reminder details, this waits for the first successful load.
                if (beanList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag",tag);
                    bundle.putString("remindId",beanList.get(tag).getId());
                    startActivity(MusicSettingActivity.class,bundle);
                }
                break;
            case R.id.night_tv://点击晚上提醒show 晚上提醒的数据
                showTab(nightTv);
                showTime(2);
                break;
            case R.id.remind_Layout://点击是否开启时间提醒
                // Flips only local state and the icon; nothing is sent until the save button is
                // pressed.
                isSwitch = !isSwitch;
                if (isSwitch) {
                    switchImageView.setImageResource(R.mipmap.ic_switch_no);
                    isEnabled = "1";
                } else {
                    switchImageView.setImageResource(R.mipmap.ic_switch_off);
                    isEnabled = "0";
                }
                break;
            case R.id.time_Layout:
            case R.id.time_setting_TextView://选择提醒时间
                // Both the time row and its label open the same picker; its result arrives in
                // onTimeSelect.
                pvCustomTime.show();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save://保存时间和是否开启提醒
                saveData();
                break;
        }
    }

    /**
     * Also records the tab as curTextView, so a reload after saving re-highlights the same one.
     */
    private void showTab(TextView curTextView) {
        this.curTextView = curTextView;
        int childCount = mLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mLinearLayout.getChildAt(i);
            if (view instanceof TextView) {
                // Only TextView children are touched, and exactly the one whose id matches becomes
                // selected while the others are cleared.
                view.setSelected(curTextView.getId() == view.getId());
            }
        }
    }

    private void showTime(int tag) {
        this.tag = tag;
        // Any exception, such as a null list before loading or an index past the list's end, is
        // only printed; fields assigned before the failing line keep their new values and the rest
        // keep the previous slot's.
        try {
            RemindBean bean = beanList.get(tag);
            remindId = bean.getId();
            time = bean.getRemindTimes();
            vpice = bean.getVoice();
            // The stored value is a full date-time, but only its hour and minute are shown and
            // given to the picker.
            Long mTime = TimeUtils.str2Long(bean.getRemindTime(), "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            Date d = new Date(mTime);
            calendar.setTime(d);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            // Each ImageView shows one digit through its image level: for 14:07, h / 10 = 1, h %
            // 10 = 4, m / 10 = 0, m % 10 = 7.
            time1Iv.setImageLevel(h / 10);
            time2Iv.setImageLevel(h % 10);
            int m = calendar.get(Calendar.MINUTE);
            time3Iv.setImageLevel(m / 10);
            time4Iv.setImageLevel(m % 10);
            pvCustomTime.setDate(calendar);
            // The toggle state is taken from the server, discarding any unsaved toggle change for
            // the previous slot.
            isEnabled = bean.isEnabled() ? "1" : "0";
            isSwitch = bean.isEnabled();
            switchImageView.setImageResource(bean.isEnabled() ? R.mipmap.ic_switch_no : R
                    .mipmap.ic_switch_off);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //时间选择器
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 and 2 here are the second and third months of the
        // year.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Runs only when returnData is called from the custom confirm button; it updates the digit
        // images the same way as showTime.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int h = calendar.get(Calendar.HOUR_OF_DAY);
                time1Iv.setImageLevel(h / 10);
                time2Iv.setImageLevel(h % 10);

                int m = calendar.get(Calendar.MINUTE);
                time3Iv.setImageLevel(m / 10);
                time4Iv.setImageLevel(m % 10);
                // Zero-padded "HH:mm", as ClockActivity parses it: 9 hours 5 minutes gives "09:05".
                time = String.format("%02d:%02d", h, m);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout
                .dialog_time_filter_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheels' value to onTimeSelect before the dialog
                        // closes; cancel closes without touching time.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
                v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).isDialog(true).setOutSideCancelable(false).setContentTextSize(25).setType(new
                boolean[]{false, false, false, true, true, false}).setLabel("", "", "", "时", "分", "").setLineSpacingMultiplier(0f)
                .setTextXOffset(0, 0, 0, 0, 0, -40).isCenterLabel(false).setDividerColor(getResources()
                .getColor(R.color.color_009771)).setDividerType(WheelView.DividerType.WRAP).build();
    }

    private void getData() {
        // Fetches on the io scheduler and handles the result on the main thread, because the
        // callback updates views.
        NetWorkClient.getInstance().remindList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<RemindBean>>(this) {
            @Override
            public void onNext(BaseListModel<RemindBean> model) {
                super.onNext(model);
                // Code 0 is the only result treated as success; any other leaves the list and
                // screen unchanged.
                if (model != null && model.code == 0) {
                    beanList = model.getList();
                    // Re-applies the slot and tab last selected, so after a save the screen shows
                    // what the server now holds.
                    showTime(tag);
                    showTab(curTextView);
                }
            }
        });
    }

    private void saveData() {
        // Sends all four pending values for the selected slot only, whatever changed.
        NetWorkClient.getInstance().updateRemind(isEnabled,remindId,time,vpice)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(this) {
            @Override
            public void onNext(BaseObjectModel<Boolean> model) {
                super.onNext(model);
                // On a true result the list is reloaded so the pending fields match the stored
                // reminder.
                if (model != null && model.getObject()){
                    showToast("保存成功");
                    getData();
                }
            }

        });
    }

    /**
     * Logs the chosen moment in milliseconds and returns only its year-month-day part, dropping
     * the time of day.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获取当前日期
     */
    private String getNewDate() {
        // Today's date in the same year-month-day pattern as getTime.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }
}
