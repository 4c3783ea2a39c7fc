/*
 * Connects SelecteDoctorActivity to its layout. The constructor finds each bound view by id in
 * source and stores it in the matching target field. It gives five of those views (search icon,
 * search label, area tab, hospital tab and filterView) a click listener that calls
 * target.onViewClicked. unbind reverses this: it nulls every field, detaches the five listeners,
 * drops the target, and throws if called again. The view-numbered fields keep the clickable views
 * only so unbind can reach them.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelecteDoctorActivity_ViewBinding<T extends SelecteDoctorActivity> implements Unbinder {
  protected T target;

  private View view2131296910;

  private View view2131296914;

  private View view2131296545;

  private View view2131296548;

  private View view2131296544;

  /**
   * Must run on the main thread. findRequiredView and findRequiredViewAsType throw if the id is
   * missing from source, and castView throws if the view has another type; the message names the
   * field.
   */
  @UiThread
  public SelecteDoctorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    // A view that has both a field binding and a click method is looked up once. It is then cast
    // into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131296910 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed along so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.filterAreaTv = Utils.findRequiredViewAsType(source, R.id.filter_area_tv, "field 'filterAreaTv'", TextView.class);
    target.filterAreaIv = Utils.findRequiredViewAsType(source, R.id.filter_area_iv, "field 'filterAreaIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_area_Layout, "field 'filterAreaLayout' and method 'onViewClicked'");
    target.filterAreaLayout = Utils.castView(view, R.id.filter_area_Layout, "field 'filterAreaLayout'", RelativeLayout.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.filterHospitalTv = Utils.findRequiredViewAsType(source, R.id.filter_hospital_tv, "field 'filterHospitalTv'", TextView.class);
    target.filterHospitalIv = Utils.findRequiredViewAsType(source, R.id.filter_hospital_iv, "field 'filterHospitalIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_hospital_Layout, "field 'filterHospitalLayout' and method 'onViewClicked'");
    target.filterHospitalLayout = Utils.castView(view, R.id.filter_hospital_Layout, "field 'filterHospitalLayout'", RelativeLayout.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.doctorDescRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_desc_RecyclerView, "field 'doctorDescRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_View, "field 'filterView' and method 'onViewClicked'");
    // filterView is a plain View field, so no cast is needed.
    target.filterView = view;
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.filterItemFragment = Utils.findRequiredViewAsType(source, R.id.filter_item_fragment, "field 'filterItemFragment'", FrameLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.searchIv = null;
    target.searchEditText = null;
    target.searchTv = null;
    target.filterAreaTv = null;
    target.filterAreaIv = null;
    target.filterAreaLayout = null;
    target.filterHospitalTv = null;
    target.filterHospitalIv = null;
    target.filterHospitalLayout = null;
    target.doctorDescRecyclerView = null;
    target.refreshLayout = null;
    target.filterView = null;
    target.filterItemFragment = null;
    target.emptyTv = null;

    // The listeners are detached so the views stop holding references to target through them.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;

    // Clearing target marks this binding as unbound for the check at the top.
    this.target = null;
  }
}
