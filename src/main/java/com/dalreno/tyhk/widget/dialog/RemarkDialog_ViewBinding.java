/*
 * ButterKnife binding for RemarkDialog. The constructor looks up each annotated view in the
 * inflated source and assigns it to the dialog's fields. It also wires close_iv and tv_post to
 * onViewClicked through debounced click listeners. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind then nulls every bound field and may run only once.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.MRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RemarkDialog_ViewBinding<T extends RemarkDialog> implements Unbinder {
    protected T target;

    private View view2131296397;

    private View view2131297163;

    @UiThread
    public RemarkDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so an id missing from dialog_remark
        // fails when the dialog is created rather than later.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        view2131296397 = view;
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are bound without listeners. findRequiredViewAsType checks both
        // presence and type, so a view of the wrong class fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.starMRatingBar = Utils.findRequiredViewAsType(source, R.id.star_mRatingBar, "field 'starMRatingBar'",
                MRatingBar.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.labelFlowlayout = Utils.findRequiredViewAsType(source, R.id.label_flowlayout, "field 'labelFlowlayout'",
                TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.closeIv = null;
        target.tvTitle = null;
        target.starMRatingBar = null;
        target.tvRating = null;
        target.edtContent = null;
        target.tvPost = null;
        target.labelFlowlayout = null;

        // Removing the listeners drops the references they hold to the dialog through the captured
        // target.
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;

        this.target = null;
    }
}
