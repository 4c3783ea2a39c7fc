/*
 * Connects IllnessDescDetailActivity's bound fields to views in its layout and routes clicks on
 * the confirm, back and delete views to onViewClicked. Each lookup is required and fails with an
 * error naming the field when the id is absent. unbind reverses it: it clears the fields and
 * listeners and then the target, so the binding can be used only once.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class IllnessDescDetailActivity_ViewBinding<T extends IllnessDescDetailActivity > implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131296988;

  private View view2131297100;

  private View view2131297117;

  @UiThread
  public IllnessDescDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.descEditText = Utils.findRequiredViewAsType(source, R.id.desc_EditText, "field 'descEditText'", EditText.class);
    target.addImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_Image_RecyclerView, "field 'addImageRecyclerView'", RecyclerView.class);
    // The view is looked up once, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.sure_TextView, "field 'sureTextView' and method 'onViewClicked'");
    target.sureTextView = Utils.castView(view, R.id.sure_TextView, "field 'sureTextView'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descEditText = null;
    target.addImageRecyclerView = null;
    target.sureTextView = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvDelete = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;

    this.target = null;
  }
}
