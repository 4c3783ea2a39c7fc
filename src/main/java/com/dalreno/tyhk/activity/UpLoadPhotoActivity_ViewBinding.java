/*
 * Connects UpLoadPhotoActivity's photo, send, hint and title views and sends clicks on three of
 * them to one method. The photo and send views are both fields and click targets, so each is
 * looked up once, cast into the field and kept for unbind. Back is only a click target. unbind
 * reverses all of this and throws if run twice.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

/**
 * Binds the photo, the send button, the hint and the title; back, the photo and send go to
 * onClick.
 */
public class UpLoadPhotoActivity_ViewBinding<T extends UpLoadPhotoActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the listeners set on these views.
     */
    private View mImageViewView;
    private View tvSendView;
    private View tvBackView;

    @UiThread
    public UpLoadPhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both uses; the description names the field and the method, so a
        // missing view's error says which binding failed.
        view = Utils.findRequiredView(source, R.id.mImageView, "field 'mImageView' and method 'onClick'");
        // castView throws if the found view is not an ImageView.
        target.mImageView = Utils.castView(view, R.id.mImageView, "field 'mImageView'", ImageView.class);
        mImageViewView = view;
        // Debounced, so a quick double tap on the photo reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first, then listeners removed, so neither side keeps a view reference
        // afterwards.
        target.mImageView = null;
        target.tvSend = null;
        target.tvHint = null;
        target.tvTitle = null;

        mImageViewView.setOnClickListener(null);
        mImageViewView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        this.target = null;
    }
}
