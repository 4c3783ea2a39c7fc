/*
 * Wires PersonalActivity's views and click handler to its layout, then releases them. The
 * constructor resolves each id in the source view, casts it into the matching field of the
 * activity, and attaches a debouncing listener that forwards clicks to onViewClicked. The eight
 * click views are also held here so that unbind can detach them. unbind clears the fields,
 * listeners and target in that order and throws if called again, so it must run once, after the
 * constructor.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets any subclass of PersonalActivity reuse this binding.
 */
public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These click views are kept so that unbind can detach their listeners; life, card and tv_save_2
   * have no field on the activity and are reachable only through these.
   */
  private View tvBackView;

  private View tvSaveView;

  private View birthdayLayoutView;

  private View addressLayoutView;

  private View avatarLayoutView;

  private View lifeLayoutView;

  private View cardLayoutView;

  private View tvSave2View;

  @UiThread
  public PersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only names the field
    // and method in that error. castView then throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debouncing drops rapid repeated clicks, so a double tap forwards a single call to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_TextView, "field 'nameTextView'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_Layout, "field 'nameLayout'", RelativeLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_Layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_Layout, "field 'birthdayLayout'", RelativeLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_Layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_Layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_Layout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_Layout, "field 'avatarLayout'", RelativeLayout.class);
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    // Bound for its click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.life_Layout, "method 'onViewClicked'");
    lifeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_Layout, "method 'onViewClicked'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_2, "method 'onViewClicked'");
    tvSave2View = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views once they are no longer needed.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.nextIv = null;
    target.ivAvatar = null;
    target.nameTextView = null;
    target.nameLayout = null;
    target.sexTv = null;
    target.sexIv = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.addressLayout = null;
    target.avatarLayout = null;
    target.educationTv = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    lifeLayoutView.setOnClickListener(null);
    lifeLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    tvSave2View.setOnClickListener(null);
    tvSave2View = null;

    // Cleared last so that any later call trips the guard above.
    this.target = null;
  }
}
