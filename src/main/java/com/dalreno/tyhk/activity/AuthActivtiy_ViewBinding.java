/*
 * Wires the authentication screen's views into an AuthActivtiy instance and sends clicks on twelve
 * of them to its single onViewClicked handler. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on target. For clickable views it also keeps its own
 * reference and installs a debounced listener. unbind undoes all of this exactly once: it clears
 * the target's fields, detaches every listener and drops target, so a second call fails.
 * Construction must happen on the UI thread, after a layout holding every listed id has been
 * inflated.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class AuthActivtiy_ViewBinding<T extends AuthActivtiy> implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind, which treats null as the sign
   * that bindings were already cleared.
   */
  protected T target;
  /**
   * These twelve references duplicate the clickable views so unbind can still reach them to remove
   * listeners after it has nulled the matching fields on target; the back view, for example, is
   * held both here and in target.tvBack.
   */
  private View viewTvBack;
  private View viewLastStepTv;
  private View viewCardImageView;
  private View viewAddLifePicLayout;
  private View viewCardNextTv;
  private View viewLifeImageView;
  private View viewAddCardPicLayout;
  private View viewLifeNextTv;
  private View viewSexLayout;
  private View viewBirthdayLayout;
  private View viewEducationLayout;
  private View viewInfoNextTv;

  /**
   * Every lookup here is required: if source lacks an id or the view has another type, the helper
   * throws IllegalStateException naming the field, so a layout change fails at bind time instead
   * of leaving a null field. Clickable views are found with findRequiredView and then cast,
   * because the uncast view is also stored for unbind; display-only views use
   * findRequiredViewAsType in one step.
   */
  @UiThread
  public AuthActivtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // All clickable views share target.onViewClicked, which must branch on the clicked view's id.
    // DebouncingOnClickListener drops any click that arrives before the previous debounced click
    // has been re-enabled on the main thread, so a rapid double tap across these views runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title text and image get no listener; they are plain fields for the activity to update.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.authTitleIv = Utils.findRequiredViewAsType(source, R.id.auth_title_iv, "field 'authTitleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.last_step_tv, "field 'lastStepTv' and method 'onViewClicked'");
    target.lastStepTv = Utils.castView(view, R.id.last_step_tv, "field 'lastStepTv'", TextView.class);
    viewLastStepTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_ImageView, "field 'cardImageView' and method 'onViewClicked'");
    target.cardImageView = Utils.castView(view, R.id.card_ImageView, "field 'cardImageView'", ImageView.class);
    viewCardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_pic_Layout, "field 'addLifePicLayout' and method 'onViewClicked'");
    target.addLifePicLayout = Utils.castView(view, R.id.add_life_pic_Layout, "field 'addLifePicLayout'", LinearLayout.class);
    viewAddLifePicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cardPicLayout, and lifePicLayout further down, are bound without listeners, while the
    // add-picture layouts and image views next to them are clickable.
    target.cardPicLayout = Utils.findRequiredViewAsType(source, R.id.card_pic_Layout, "field 'cardPicLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.card_next_tv, "field 'cardNextTv' and method 'onViewClicked'");
    target.cardNextTv = Utils.castView(view, R.id.card_next_tv, "field 'cardNextTv'", TextView.class);
    viewCardNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_ImageView, "field 'lifeImageView' and method 'onViewClicked'");
    target.lifeImageView = Utils.castView(view, R.id.life_ImageView, "field 'lifeImageView'", ImageView.class);
    viewLifeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_card_pic_Layout, "field 'addCardPicLayout' and method 'onViewClicked'");
    target.addCardPicLayout = Utils.castView(view, R.id.add_card_pic_Layout, "field 'addCardPicLayout'", LinearLayout.class);
    viewAddCardPicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lifePicLayout = Utils.findRequiredViewAsType(source, R.id.life_pic_Layout, "field 'lifePicLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.life_next_tv, "field 'lifeNextTv' and method 'onViewClicked'");
    target.lifeNextTv = Utils.castView(view, R.id.life_next_tv, "field 'lifeNextTv'", TextView.class);
    viewLifeNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name field is only read, while the sex, birthday and education rows are clickable as
    // whole layouts; their image and text children bound around them carry no listeners of their
    // own.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_EditText, "field 'nameEditText'", EditText.class);
    target.sexImageView = Utils.findRequiredViewAsType(source, R.id.sex_ImageView, "field 'sexImageView'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_Layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_Layout, "field 'sexLayout'", RelativeLayout.class);
    viewSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.birthdayIv = Utils.findRequiredViewAsType(source, R.id.birthday_iv, "field 'birthdayIv'", ImageView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_Layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_Layout, "field 'birthdayLayout'", RelativeLayout.class);
    viewBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    target.educationIv = Utils.findRequiredViewAsType(source, R.id.education_iv, "field 'educationIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.education_Layout, "field 'educationLayout' and method 'onViewClicked'");
    target.educationLayout = Utils.castView(view, R.id.education_Layout, "field 'educationLayout'", RelativeLayout.class);
    viewEducationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_next_tv, "field 'infoNextTv' and method 'onViewClicked'");
    target.infoNextTv = Utils.castView(view, R.id.info_next_tv, "field 'infoNextTv'", TextView.class);
    viewInfoNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // infoLayout and labelRecyclerView end the lookups; no adapter or layout manager is set here,
    // so the activity must supply both before the list can show items.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_Layout, "field 'infoLayout'", RelativeLayout.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_RecyclerView, "field 'labelRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears bindings in a fixed order: check target, null its view fields, detach and drop the
   * stored clickable views, then drop target. A second call throws IllegalStateException because
   * target is already null. Listener removal uses this class's own references, so it works even
   * after the activity's fields are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.authTitleIv = null;
    target.lastStepTv = null;
    target.cardImageView = null;
    target.addLifePicLayout = null;
    target.cardPicLayout = null;
    target.cardNextTv = null;
    target.lifeImageView = null;
    target.addCardPicLayout = null;
    target.lifePicLayout = null;
    target.lifeNextTv = null;
    target.nameEditText = null;
    target.sexImageView = null;
    target.sexTv = null;
    target.sexLayout = null;
    target.birthdayIv = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.educationTv = null;
    target.educationIv = null;
    target.educationLayout = null;
    target.infoNextTv = null;
    target.infoLayout = null;
    target.labelRecyclerView = null;

    // Nulling the listener releases the anonymous listener, which captures target, so the view no
    // longer keeps the activity reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLastStepTv.setOnClickListener(null);
    viewLastStepTv = null;
    viewCardImageView.setOnClickListener(null);
    viewCardImageView = null;
    viewAddLifePicLayout.setOnClickListener(null);
    viewAddLifePicLayout = null;
    viewCardNextTv.setOnClickListener(null);
    viewCardNextTv = null;
    viewLifeImageView.setOnClickListener(null);
    viewLifeImageView = null;
    viewAddCardPicLayout.setOnClickListener(null);
    viewAddCardPicLayout = null;
    viewLifeNextTv.setOnClickListener(null);
    viewLifeNextTv = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
    viewBirthdayLayout.setOnClickListener(null);
    viewBirthdayLayout = null;
    viewEducationLayout.setOnClickListener(null);
    viewEducationLayout = null;
    viewInfoNextTv.setOnClickListener(null);
    viewInfoNextTv = null;

    // Done last, so an exception in any step above leaves target set and the already-cleared check
    // unchanged.
    this.target = null;
  }
}
