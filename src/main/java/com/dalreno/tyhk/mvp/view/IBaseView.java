/*
 * Lets code outside a screen show and dismiss loading, show a toast and reach a Context through
 * one interface.
 */
package com.dalreno.tyhk.mvp.view;

import android.content.Context;

/**
 * 页面的基础能力：加载提示、toast 和上下文
 */
public interface IBaseView {
    void showLoading(String msg);

    void dismissLoading();

    void showToast(String msg);

    Context context();
}
