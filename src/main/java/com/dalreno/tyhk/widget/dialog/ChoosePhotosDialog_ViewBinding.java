/*
 * Binds three text views of a ChoosePhotosDialog target from a source view and sends each one's
 * clicks to the target's onViewClicked. The constructor looks up each required view, casts it to
 * TextView, and stores it on the target and in a private field. It then installs a debouncing
 * click listener on that view. unbind undoes all of this and can run only once per binding.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class ChoosePhotosDialog_ViewBinding<T extends ChoosePhotosDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind runs; a null value marks the binding as already released.
   */
  protected T target;

  private View view2131296369;

  private View view2131296319;

  private View view2131296370;

  @UiThread
  public ChoosePhotosDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.camera_TextView, "field 'cameraTextView' and method 'onViewClicked'");
    target.cameraTextView = Utils.castView(view, R.id.camera_TextView, "field 'cameraTextView'", TextView.class);
    // The view is kept here as well as on the target, so unbind can still reach it to clear the
    // listener after the target field is nulled.
    view2131296369 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_TextView, "field 'albumTextView' and method 'onViewClicked'");
    target.albumTextView = Utils.castView(view, R.id.album_TextView, "field 'albumTextView'", TextView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_TextView, "field 'cancelTextView' and method 'onViewClicked'");
    target.cancelTextView = Utils.castView(view, R.id.cancel_TextView, "field 'cancelTextView'", TextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraTextView = null;
    target.albumTextView = null;
    target.cancelTextView = null;

    // Removing each listener before dropping the reference stops the views from calling back into
    // a released dialog.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    this.target = null;
  }
}
