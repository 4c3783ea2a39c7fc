/*
 * Drives the home screen. initView draws the greeting and today's reminders, then starts a
 * location request whose success sets the city and fetches its weather. Login state is read afresh
 * from UserManager on each refresh, so both refreshLogin and the REFRESH_LOGOUT message rerun
 * refreshView. Weather and reminders load quietly on the io scheduler and are drawn on the main
 * thread. Each callback first checks that a bound view is not null, since it can arrive after the
 * binding has cleared the fields. Reminder data arrives untyped and is reshaped through Gson into
 * DayRemind items, and showReminds then builds one row per time slot.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.EvaluationActivity;
import com.dalreno.tyhk.activity.KnowledgeActivity;
import com.dalreno.tyhk.activity.LoginActivity;
import com.dalreno.tyhk.activity.PharmacyActivity;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.LocationAddress;
import com.dalreno.tyhk.entity.LocationErrorInfo;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.RemindBean;
import com.dalreno.tyhk.entity.WeatherEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.LocationUtils;
import com.dalreno.tyhk.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页：问候、所在城市的天气、药房/健康知识/健康评估入口、今日服药提醒
 */
public class HomeFragment extends MyBaseFragment {

    @BindView(R.id.tv_greeting)
    TextView tvGreeting;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_weather_tips)
    TextView tvWeatherTips;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_remind_empty)
    TextView tvRemindEmpty;
    /**
     * Created in initView and released in onDestroy; stays null if initView never ran.
     */
    private LocationUtils locationUtils;

    /**
     * Passes an empty argument Bundle; this fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Greeting and reminders depend only on the login state, so they are drawn before location
        // starts.
        refreshView();
        locationUtils = new LocationUtils(getActivity());
        locationUtils.initLocationClient();
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                tvCity.setText(locationAddress.city);
                // Weather is requested only after a successful location; on failure the weather
                // texts keep what the layout gives them.
                getWeather(locationAddress.city);
            }

            @Override
            public void onLocationFailure(LocationErrorInfo errorInfo) {
                tvCity.setText("定位失败");
            }
        });
        locationUtils.startLocation();
    }

    @OnClick({R.id.tv_pharmacy, R.id.tv_knowledge, R.id.tv_evaluation})
    public void onViewClicked(View view) {
        // 三个入口都要求已登录
        if (UserManager.getIns().getUser() == null) {
            startActivity(LoginActivity.class);
            return;
        }
        // No default branch is needed: these three ids are the only views bound to this method.
        switch (view.getId()) {
            case R.id.tv_pharmacy:
                startActivity(PharmacyActivity.class);
                break;
            case R.id.tv_knowledge:
                KnowledgeActivity.startThis(getActivity());
                break;
            case R.id.tv_evaluation:
                EvaluationActivity.startThis(getActivity());
                break;
        }
    }

    /**
     * 用户信息变化后刷新问候语和今日提醒
     */
    public void refreshView() {
        // tvGreeting is null before binding and after unbind, so a refreshLogin or message
        // arriving then is ignored. All bound views are set and cleared together, so this check
        // also covers llRemind and tvRemindEmpty in getRemindSchedule.
        if (tvGreeting == null) {
            return;
        }
        LoginEntity user = UserManager.getIns().getUser();
        tvGreeting.setText(user == null ? "您好，请先登录" : "您好，" + user.getName());
        // Passes the same user object that was just read, so the reminder section always matches
        // the greeting.
        getRemindSchedule(user);
    }

    @Override
    protected void refreshLogin() {
        super.refreshLogin();
        refreshView();
    }

    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        // Only a logout needs handling here; login changes arrive through refreshLogin.
        if (msg.equals("REFRESH_LOGOUT")) {
            refreshView();
        }
    }

    private void getWeather(String cityName) {
        // The request runs on io, and onNext runs on the main thread, where the TextViews may be
        // changed.
        NetWorkClient.getInstance().getWeather(cityName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<WeatherEntity>>(false, getActivity()) {
                    @Override
                    public void onNext(BaseObjectModel<WeatherEntity> model) {
                        super.onNext(model);
                        WeatherEntity weather = model.getObject();
                        // tvWeather is null once unbind has run; tvWeatherTips is cleared at the
                        // same moment, so one check covers both.
                        if (weather != null && tvWeather != null) {
                            tvWeather.setText(weather.getWeather() + "  " + weather.getTemperature());
                            tvWeatherTips.setText(weather.getWind() + "  空气" + weather.getAirQuality() + "\n" + weather.getTips());
                        }
                    }
                });
    }

    private void getRemindSchedule(LoginEntity user) {
        // Old rows are dropped at once, so neither a logged-out user nor a pending request still
        // shows the previous rows.
        llRemind.removeAllViews();
        if (user == null) {
            tvRemindEmpty.setText("登录后查看今日服药提醒");
            tvRemindEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // Quiet request: on failure the rows stay empty and tvRemindEmpty keeps its previous text
        // and visibility.
        NetWorkClient.getInstance().getRemindSchedule(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(false, getActivity()) {
                    @Override
                    public void onNext(BaseObjectModel model) {
                        super.onNext(model);
                        // The binding may have been cleared while the request was pending.
                        if (llRemind == null) {
                            return;
                        }
                        // 接口未声明类型，按提醒时段及其药品解析
                        Gson gson = new Gson();
                        // getObject has no declared type, so it is turned back into a JSON tree
                        // and read again as a List of DayRemind; a null result is replaced by an
                        // empty list below.
                        List<DayRemind> list = gson.fromJson(gson.toJsonTree(model.getObject()),
                                new TypeToken<List<DayRemind>>() {
                                }.getType());
                        showReminds(list == null ? new ArrayList<DayRemind>() : list);
                    }
                });
    }

    private void showReminds(List<DayRemind> list) {
        // Cleared again because two reminder requests can overlap, and each response must replace
        // the rows rather than add to them.
        llRemind.removeAllViews();
        tvRemindEmpty.setText("今日暂无服药提醒");
        // For example, zero slots show 今日暂无服药提醒, and two slots hide that text and add two rows.
        tvRemindEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        for (DayRemind remind : list) {
            // Inflated with llRemind as the parent but not attached, so its layout params apply;
            // addView attaches it afterwards.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_remind, llRemind, false);
            ((TextView) item.findViewById(R.id.tv_time)).setText(remind.getRemindTimes());
            List<String> drugs = new ArrayList<>();
            // drugList may be absent from the JSON; a slot without drugs then shows 未添加药品.
            if (remind.drugList != null) {
                for (Remind2Been drug : remind.drugList) {
                    // For example, name A, num 2 and unit 片 give "A 2片"; a null unit adds nothing
                    // after the number.
                    drugs.add(drug.getDrugName() + " " + drug.getNum() + (drug.getPackingUnit() == null ? "" : drug.getPackingUnit()));
                }
            }
            ((TextView) item.findViewById(R.id.tv_drugs)).setText(drugs.isEmpty() ? "未添加药品" : TextUtils.join("、", drugs));
            llRemind.addView(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed without initView having run.
        if (locationUtils != null) {
            locationUtils.destroyLocation();
        }
    }

    /**
     * 今日提醒：一个时段及其药品
     */
    private static class DayRemind extends RemindBean {
        /**
         * Set only by Gson reflection, so the field name must match the JSON key; the other fields
         * come from RemindBean.
         */
        private List<Remind2Been> drugList;
    }
}
