/*
 * Dialog in R.style.Dialog that runs ButterKnife binding on itself each time a layout id is set.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.dalreno.tyhk.R;

/**
 * Floating dialog without a title whose layout's views are bound as soon as the content is set,
 * so a subclass may use its @BindView fields and @OnClick methods right after setContentView.
 */
public class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super, once the views exist; the View-taking setContentView
        // overloads are not overridden and do not bind.
        ButterKnife.bind(this);
    }
}
