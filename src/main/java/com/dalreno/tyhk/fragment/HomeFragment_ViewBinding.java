/*
 * Connects HomeFragment to its inflated layout. The constructor assigns six view fields and sends
 * clicks on three entry views to onViewClicked, and unbind reverses all of it. Fields and
 * listeners are set and cleared together, which the fragment's null checks on its views rely on.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

/**
 * Binds the greeting, the weather texts and the reminder list; the three entries go to
 * onViewClicked.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners; the fragment holds no fields for these
     * three views.
     */
    private View tvPharmacyView;
    private View tvKnowledgeView;
    private View tvEvaluationView;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused in turn for each of the three clickable views.
        View view;
        target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tv_greeting, "field 'tvGreeting'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvWeatherTips = Utils.findRequiredViewAsType(source, R.id.tv_weather_tips, "field 'tvWeatherTips'", TextView.class);
        target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
        target.tvRemindEmpty = Utils.findRequiredViewAsType(source, R.id.tv_remind_empty, "field 'tvRemindEmpty'", TextView.class);
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_pharmacy, "method 'onViewClicked'");
        tvPharmacyView = view;
        // DebouncingOnClickListener drops a repeated click that arrives in the same frame, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_knowledge, "method 'onViewClicked'");
        tvKnowledgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_evaluation, "method 'onViewClicked'");
        tvEvaluationView = view;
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
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGreeting = null;
        target.tvCity = null;
        target.tvWeather = null;
        target.tvWeatherTips = null;
        target.llRemind = null;
        target.tvRemindEmpty = null;

        // Listeners are removed so that the views no longer reach the fragment after unbinding.
        tvPharmacyView.setOnClickListener(null);
        tvPharmacyView = null;
        tvKnowledgeView.setOnClickListener(null);
        tvKnowledgeView = null;
        tvEvaluationView.setOnClickListener(null);
        tvEvaluationView = null;

        this.target = null;
    }
}
