/*
 * Connects the views of an inflated layout to the fields of an EditRemingActivity and sends clicks
 * on three of them to its onClick. The constructor looks up each view by id, casts it to its
 * field's type and assigns it to the target. It also keeps the three clickable views in its own
 * fields so unbind can detach their listeners later. Unbind clears the target's fields, removes
 * those listeners and nulls the target, so a second unbind throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class EditRemingActivity_ViewBinding<T extends EditRemingActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View unitLlView;

  private View sumbitTvView;

  @UiThread
  public EditRemingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method for that error. The raw View is kept so the same object gets the listener and is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // posted reset, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.specEdt = Utils.findRequiredViewAsType(source, R.id.spec_edt, "field 'specEdt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_ll, "field 'unitLl' and method 'onClick'");
    target.unitLl = Utils.castView(view, R.id.unit_ll, "field 'unitLl'", LinearLayout.class);
    unitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit_tv, "field 'sumbitTv' and method 'onClick'");
    target.sumbitTv = Utils.castView(view, R.id.sumbit_tv, "field 'sumbitTv'", TextView.class);
    sumbitTvView = view;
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
    // A null target means unbind already ran, which is why a repeated call throws instead of doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.nameEdt = null;
    target.specEdt = null;
    target.mRecyclerView = null;
    target.unitTv = null;
    target.unitLl = null;
    target.sumbitTv = null;

    // Removing each listener drops the anonymous class, which holds the activity, from views that
    // may outlive this binding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    unitLlView.setOnClickListener(null);
    unitLlView = null;
    sumbitTvView.setOnClickListener(null);
    sumbitTvView = null;

    this.target = null;
  }
}
