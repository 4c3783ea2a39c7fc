/*
 * Sets up a screen with two tabs, each backed by one fragment in a ViewPager, and keeps the
 * selected tab and the shown page in step. Tabs and fragments are added in the same order, so a
 * tab's index equals its page's index. A tab click moves the pager through onTabSelected, and a
 * swipe selects the matching tab through onPageSelected.
 */
package com.dalreno.tyhk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MyViewPagerAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.fragment.OnlineVisitsFragment;
import com.dalreno.tyhk.fragment.PsycCounselingOrderFragment;
import com.dalreno.tyhk.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊咨询订单
 */
public class ConsultOrderActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.tl_consult)
    XTabLayout tlConsult;//tab
    @BindView(R.id.vp_consult)
    ViewPager vpConsult;//viewpager
    private List<Fragment> fragments;
    private MyViewPagerAdapter viewPagerAdapter;


    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        tlConsult.setOnTabSelectedListener(this);//设置tab点击监听
        tlConsult.removeAllTabs();
        fragments = new ArrayList<>();
        XTabLayout.Tab tab_online = tlConsult.newTab();
        tab_online.setText("在线问诊");
        tlConsult.addTab(tab_online);
        fragments.add(OnlineVisitsFragment.newInstance());//添加tab对应布局
        XTabLayout.Tab tab_psyc = tlConsult.newTab();
        tab_psyc.setText("心理咨询");
        tlConsult.addTab(tab_psyc);
        fragments.add(PsycCounselingOrderFragment.newInstance());//添加tab对应布局
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpConsult.setAdapter(viewPagerAdapter);
        // The page listener is registered before setCurrentItem, so the two switches below also
        // select the matching tabs.
        vpConsult.addOnPageChangeListener(this);
        //先切到第二个界面
        vpConsult.setCurrentItem(1);
        //切到第一个界面
        vpConsult.setCurrentItem(0);
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_consult_order;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Relies on a tab existing at every page position, which holds because two tabs and two
        // fragments are added together.
        tlConsult.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // A tab click sets the pager, and the resulting onPageSelected selects that same tab
        // again.
        vpConsult.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
