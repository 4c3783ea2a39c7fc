/*
 * Base class for fragments: as the fragment view is created, it inflates the subclass layout,
 * binds ButterKnife views, calls initView and subscribes to string messages on RxBus. Bus messages
 * are subscribed on an IO thread and delivered on the main thread; the login-refresh message goes
 * to refreshLogin and all others to handleMessage. The subscription ends in onDestroy. Helpers
 * cover toasts, navigation from the host activity and ending SmartRefreshLayout refresh or
 * load-more.
 */
package com.dalreno.tyhk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalreno.tyhk.mvp.view.IBaseView;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MyBaseFragment extends Fragment implements IBaseView {
    protected final String TAG = getClass().getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), null, false);
        // Binding comes before initView so bound fields are set when it runs; registerRxBus runs
        // on every view creation, not once per fragment.
        ButterKnife.bind(this, view);
        initView(view);
        registerRxBus();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    @Override
    public void showLoading(@NotNull String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @NotNull
    @Override
    public Context context() {
        // Returns the host activity, which is attached only between onAttach and onDetach.
        return getActivity();
    }

    @Override
    public void showToast(@NotNull String msg) {
        // TextUtils.isEmpty also covers null, so a null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {//如果msg为空
            return;
        }
        ToastUtils.init(getActivity()).show(msg);
    }

    private Subscription subscription;

    private void registerRxBus() {
        // A view made again (back from the back stack) replaces the subscription of the last one.
        unRegisterRxBus();
        subscription = RxBus.getInstance()
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String message) {
                        // Matches the same string as MyBaseActivity, so one message string drives
                        // login refresh in both base classes.
                        if (message.equals("refresh_logiin")) {//判断未登陆刷新页
                            refreshLogin();
                        } else {//处理其它不带参消息
                            handleMessage(message);
                        }
                    }
                });
    }

    protected void handleMessage(String msg) {

    }

    protected void refreshLogin() {

    }

    /**
     * 解除订阅
     */
    private void unRegisterRxBus() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription ends only when the fragment itself is destroyed, not when only its view
        // is torn down.
        unRegisterRxBus();
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
            // Ends pull-to-refresh only while one is running, passing hasRefreshData as the
            // success flag.
            smartRefreshLayout.finishRefresh(hasRefreshData);
        }
        //关闭加载更多
        if (isLoadMore) {
            smartRefreshLayout.finishLoadMore().setNoMoreData(false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();

        }
    }
}
