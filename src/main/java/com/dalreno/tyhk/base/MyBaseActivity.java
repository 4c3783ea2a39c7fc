/*
 * Base class for activities: it makes the status bar transparent and light, locks portrait,
 * inflates the subclass layout, binds ButterKnife views, then calls the subclass hooks in a fixed
 * order. For the activity's lifetime it subscribes to string messages on RxBus, routing the
 * login-refresh message to refreshLogin and all others to handleMessage. It also offers helpers
 * for navigation, toasts, ending SmartRefreshLayout refresh or load-more, and the soft keyboard.
 */
package com.dalreno.tyhk.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.dalreno.tyhk.mvp.view.IBaseView;
import com.dalreno.tyhk.utils.MyWindowUtil;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.StatusBarUtil;
import com.dalreno.tyhk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * activity父类
 */
public abstract class MyBaseActivity extends AppCompatActivity implements IBaseView {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout ID of 0 or less skips setContentView; ButterKnife then binds against whatever
        // content exists at that point.
        if (getLayoutID() > 0) {
            setContentView(getLayoutID());
        }
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this), true);
        ButterKnife.bind(this);//绑定黄油刀
        // Views are bound before initView uses them, the bus subscription exists before init runs,
        // and init runs last with the saved state.
        initView();
        registerRxBus();
        init(savedInstanceState);
    }

    @Override
    public void showLoading(@NotNull String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(@NotNull String msg) {
        if (TextUtils.isEmpty(msg)) {//如果msg为空
            return;
        }
        ToastUtils.init(MyBaseActivity.this).show(msg);
    }

    @NotNull
    @Override
    public Context context() {
        return this;
    }


    /**
     * 设置布局layout
     *
     * @return layout的ID
     */
    protected abstract int getLayoutID();

    private void setTranslucentStatus() {
        MyWindowUtil.TransparentStatusBar(this);
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * Optional hook, called last in onCreate; savedInstanceState is null on a first start.
     */
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void setParams() {

    }

    /**
     * 消息事件
     */
    private Subscription rxSubscription;

    private void registerRxBus() {
        rxSubscription = RxBus.getInstance()
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Delivered on the main thread through observeOn, so overrides of
                    // handleMessage and refreshLogin may touch views.
                    @Override
                    public void onNext(String msg) {
                        // Exact, case-sensitive match, so senders must post this same spelling to
                        // trigger refreshLogin.
                        if (msg.equals("refresh_logiin")) {//判断未登陆刷新页
                            refreshLogin();
                        } else {//处理其它不带参消息
                            handleMessage(msg);
                        }
                    }
                });
    }

    protected void handleMessage(String msg) {

    }

    protected void refreshLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so messages stop reaching a destroyed activity;
        // unRegisterRxBus skips a subscription that has already ended, so a repeat call does
        // nothing.
        unRegisterRxBus();
    }

    /**
     * 解除注册
     */
    private void unRegisterRxBus() {
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * 停止刷新和加载更多
     *
     * @param smartRefreshLayout 布局
     * @param hasRefreshData     是否有刷新的数据
     * @param isLoadMore         是否加载更多
     */
    protected void stopRefresh(SmartRefreshLayout smartRefreshLayout, boolean hasRefreshData, boolean isLoadMore) {
        if (smartRefreshLayout == null) {
            return;
        }
        //关闭下拉刷新
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            // finishRefresh is called only while a pull-to-refresh is running, with hasRefreshData
            // passed as its success flag.
            smartRefreshLayout.finishRefresh(hasRefreshData);
        }
        //关闭加载更多
        if (isLoadMore) {
            smartRefreshLayout.finishLoadMore().setNoMoreData(false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * 显示输入法
     **/
    public void showSoftInput(View view) {
        // A null manager is skipped; 0 passes no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 关闭输入法
     */
    public void closeKeyBord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
