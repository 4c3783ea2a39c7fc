/*
 * Connects the views of a PersonalFragment's layout to that fragment's fields and sends clicks on
 * thirteen of them to its single onViewClicked method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view in one of its own private fields and attaches a debouncing listener.
 * unbind clears the seventeen target fields, removes the thirteen listeners through the private
 * fields and drops the target. Because of that last step, unbind succeeds only once per binding.
 */
package com.dalreno.tyhk.fragment;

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

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment being filled in. It is null after unbind, and unbind checks for null to detect a
   * second call.
   */
  protected T target;

  /**
   * Each of these thirteen fields holds one clickable view so that unbind can still reach it after
   * the matching target field has been set to null. Each field must be paired with exactly one
   * listener set in the constructor and one removal in unbind.
   */
  private View view2131296626;

  private View view2131296639;

  private View view2131297108;

  private View view2131297120;

  private View view2131297102;

  private View view2131297137;

  private View view2131297159;

  private View view2131297132;

  private View view2131297135;

  private View view2131297127;

  private View view2131297106;

  private View view2131297152;

  private View view2131297179;

  /**
   * Must run on the UI thread. The views are bound in a fixed order, and lookup stops at the first
   * required id that is missing from source.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view serves as both.
    // ButterKnife uses the text only in the error it raises when the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131296626 = view;
    // All thirteen listeners call the same onViewClicked. The fragment must therefore branch on
    // the id of clickedView. The debouncing base class drops a click that arrives right after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not stored here, so
    // unbind only needs to clear their target fields.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_message, "field 'layoutMessage' and method 'onViewClicked'");
    target.layoutMessage = Utils.castView(view, R.id.layout_message, "field 'layoutMessage'", RelativeLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout must declare this view as a CircleImageView or its subclass; otherwise the cast
    // fails and binding stops here.
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult_order, "field 'tvConsultOrder' and method 'onViewClicked'");
    target.tvConsultOrder = Utils.castView(view, R.id.tv_consult_order, "field 'tvConsultOrder'", TextView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drug_order, "field 'tvDrugOrder' and method 'onViewClicked'");
    target.tvDrugOrder = Utils.castView(view, R.id.tv_drug_order, "field 'tvDrugOrder'", TextView.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_manage, "field 'tvCaseManage' and method 'onViewClicked'");
    target.tvCaseManage = Utils.castView(view, R.id.tv_case_manage, "field 'tvCaseManage'", TextView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_remind, "field 'tvMedicineRemind' and method 'onViewClicked'");
    target.tvMedicineRemind = Utils.castView(view, R.id.tv_medicine_remind, "field 'tvMedicineRemind'", TextView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kinsfolk, "field 'tvKinsfolk' and method 'onViewClicked'");
    target.tvKinsfolk = Utils.castView(view, R.id.tv_kinsfolk, "field 'tvKinsfolk'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter, "field 'tvLetter' and method 'onViewClicked'");
    target.tvLetter = Utils.castView(view, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last clickable view. Its listener is removed last in unbind, at the end of the
    // same ordered sequence.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is for display only, so it gets a field but no listener.
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personNameTv'", TextView.class);
  }

  /**
   * Subclasses that override this method must call it, because it alone clears the fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after target was cleared, fails here instead of calling
    // methods on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these to null stops the fragment from keeping a reference to the old view tree after
    // unbinding.
    target.ivQrCode = null;
    target.ivMessage = null;
    target.tvNotice = null;
    target.layoutMessage = null;
    target.ivMineAvatar = null;
    target.tvConsultOrder = null;
    target.tvDrugOrder = null;
    target.tvCaseManage = null;
    target.tvMedicineRemind = null;
    target.tvPerson = null;
    target.tvKinsfolk = null;
    target.tvLetter = null;
    target.tvGift = null;
    target.tvCollect = null;
    target.tvOrder = null;
    target.tvSetting = null;
    target.personNameTv = null;

    // Listeners are removed through this class's own fields because the target fields were cleared
    // above. Each listener is removed first, and then the reference to its view is dropped.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;

    // Clearing target last makes any later unbind call fail the null check.
    this.target = null;
  }
}
