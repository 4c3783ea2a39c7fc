/*
 * Order management screen with five status tabs; each tab index i is backed by
 * MedicineOrderFragment.newInstance(i) in a ViewPager. The tabs and pages stay in step through two
 * listeners. onPageSelected selects the matching tab, and onTabSelected moves the pager to the
 * tab's index. The first page comes from the "position" intent extra, which defaults to 0.
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MyViewPagerAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.fragment.MedicineOrderFragment;
import com.dalreno.tyhk.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品中心 => 订单管理
 */
public class MedicineOrderActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.medicine_TabLayout)
    XTabLayout medicineTabLayout;
    @BindView(R.id.medicine_ViewPager)
    ViewPager medicineViewPager;


    private List<Fragment> fragments;
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Array order fixes both the tab order and the index each fragment receives, so the five
     * entries map to fragments 0 to 4.
     */
    private String[] titles = new String[]{"全部", "审核中", "待付款", "待收货", "已完成"};
    private int position = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_medicine_order;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);

        medicineTabLayout.setOnTabSelectedListener(this);
        // The tab layout is emptied before the loop, so it ends up with exactly one tab per title.
        medicineTabLayout.removeAllTabs();
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            XTabLayout.Tab tab = medicineTabLayout.newTab();
            tab.setText(titles[i]);
            medicineTabLayout.addTab(tab);
            fragments.add(MedicineOrderFragment.newInstance(i));
        }

        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        medicineViewPager.setAdapter(viewPagerAdapter);

        medicineViewPager.addOnPageChangeListener(this);
        // The page listener is added just before this call, so opening at position 2 also selects
        // tab 2 through onPageSelected.
        medicineViewPager.setCurrentItem(position);
        // The limit equals the fragment count, 5, so every page stays alive while the user
        // switches tabs.
        medicineViewPager.setOffscreenPageLimit(fragments.size());

        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onPageSelected(int position) {
        // Selecting the tab calls onTabSelected, which sets the pager to the index it already
        // shows, so the cycle goes no further.
        medicineTabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        medicineViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

}
