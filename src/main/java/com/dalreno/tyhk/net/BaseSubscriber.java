/*
 * Each request runs onStart, then onNext, then ends in onCompleted or onError. Both endings, and
 * an unsubscribe before either, call dismiss, which can run more than once without effect.
 * Subclasses that override onError or onCompleted must call super, or the dialog stays up and no
 * toast appears.
 */
package com.dalreno.tyhk.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalreno.tyhk.utils.ToastUtils;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * 请求回调基类：在 Activity 上显示加载框，失败时提示。
 * A server refusal (code != 0) arrives in onError as a {@link NetWorkClient.ApiException} whose
 * message is the server's msg. The quiet form (show = false) shows neither dialog nor toast.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private final boolean show;
    private ProgressDialog dialog;

    public BaseSubscriber(Context context) {
        this(true, context);
    }

    public BaseSubscriber(boolean show, Context context) {
        this.show = show;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an Activity that is not finishing can host the dialog; an application Context or a
        // closing screen gets none.
        if (show && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
            // a request dropped before it answers takes its dialog with it
            add(Subscriptions.create(this::dismiss));
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // dismiss runs first, so the dialog closes even when no toast follows.
        if (!show || context == null) {
            return;
        }
        // Other failures, such as timeouts or parse errors, get a fixed text instead of the
        // exception message.
        String msg = e instanceof NetWorkClient.ApiException ? e.getMessage() : "网络连接失败，请稍后重试";
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.init(context).show(msg);
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulling the field makes a second call do nothing.
        dialog = null;
    }
}
