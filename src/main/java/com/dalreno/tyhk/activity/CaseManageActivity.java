/*
 * Shows a two-page case screen: a tab strip whose tabs each carry an image and a title, kept in
 * step with a ViewPager holding an illness-description page and a discharge-diagnosis page.
 * initView builds the fragment list, one custom tab per fragment and the pager adapter, then
 * registers this activity as listener on both widgets. Picking a tab moves the pager and recolours
 * the titles, and swiping selects the matching tab, so either control drives the other. A click on
 * the navigation bar closes the screen.
 */
package com.dalreno.tyhk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MyViewPagerAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.fragment.DischargeDiagnosisFragment;
import com.dalreno.tyhk.fragment.IllnessDescFragment;
import com.dalreno.tyhk.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例管理
 */

public class CaseManageActivity extends MyBaseActivity implements XTabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.tl_case)
    XTabLayout tlCase;
    @BindView(R.id.vp_case)
    ViewPager vpCase;
    private List<Fragment> fragments;
    private MyViewPagerAdapter viewPagerAdapter;

    private ImageView topImage;
    private TextView topText;
    /**
     * Both arrays are read by fragment position in initView, so each needs one entry per fragment;
     * a third fragment without a third image and title would throw ArrayIndexOutOfBoundsException.
     */
    private int[] images = {R.drawable.case_top_1, R.drawable.case_top_2};
    private String[] titles = {"病情描述", "出院诊断"};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_case_manage;
    }

    @Override
    protected void initView() {
        tlCase.setOnTabSelectedListener(this);
        tlCase.removeAllTabs();
        fragments = new ArrayList<>();
        fragments.add(IllnessDescFragment.newInstance());//病情描述
        fragments.add(DischargeDiagnosisFragment.newInstance());//出院诊断
        for (int i = 0; i < fragments.size(); i++) {
            XTabLayout.Tab tab = tlCase.newTab();
            // Each tab gets its own inflated view, and onTabSelected later finds the title inside
            // that view by its id.
            View view = LayoutInflater.from(this).inflate(R.layout.case_top_layout, null);
            topImage = view.findViewById(R.id.iv_case_top);
            topText = view.findViewById(R.id.tv_case_top);
            topImage.setImageResource(images[i]);
            topText.setText(titles[i]);
            tab.setCustomView(view);
            tlCase.addTab(tab);
        }
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpCase.setAdapter(viewPagerAdapter);
        vpCase.addOnPageChangeListener(this);
        // ViewPager reports onPageSelected only when the current item changes, so moving to page 1
        // and back to 0 makes it fire for page 0, which selects the first tab and gives its title
        // the highlight colour.
        vpCase.setCurrentItem(1);
        vpCase.setCurrentItem(0);


        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip on the swiped page. The tab and pager listeners call each other, and
        // the chain ends because the pager does not report a page that is already current.
        tlCase.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        vpCase.setCurrentItem(tab.getPosition());
        View tabView = tab.getCustomView();
        ImageView imageView = tabView.findViewById(R.id.iv_case_top);
        imageView.setFocusable(true);
        // Recolours every title on each pick: the chosen tab's in color_1DC69B and every other in
        // color L, so exactly one title stands out.
        for (int i = 0; i < tlCase.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                TextView textView = tlCase.getTabAt(i).getCustomView().findViewById(R.id.tv_case_top);
                textView.setTextColor(getResources().getColor(R.color.color_1DC69B));
            } else {
                TextView textView = tlCase.getTabAt(i).getCustomView().findViewById(R.id.tv_case_top);
                textView.setTextColor(getResources().getColor(R.color.L));
            }
        }
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
