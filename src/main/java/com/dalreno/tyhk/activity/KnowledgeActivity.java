/*
 * Shows article categories as tabs, each backed by a KnowledgeFragment page in a ViewPager.
 * initView only starts the category request; on a response with code 0, tabs and fragments are
 * created in the same loop, so tab i and page i always show the same category. The activity
 * listens to both widgets: selecting a page selects its tab, and selecting a tab moves the pager,
 * keeping them in step. Back closes the screen and search opens SearchArticleActivity.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MyViewPagerAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CategoryBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.fragment.KnowledgeFragment;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 知识界面
 */

public class KnowledgeActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    @BindView(R.id.medicine_TabLayout)
    XTabLayout medicineTabLayout;
    @BindView(R.id.medicine_ViewPager)
    ViewPager medicineViewPager;
    private List<Fragment> fragments;
    private MyViewPagerAdapter viewPagerAdapter;

    /**
     * The application context is only used to name the target class; the launch goes through the
     * caller's context.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), KnowledgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_knowledge;
    }

    @Override
    protected void initView() {
        getArticleTitle();
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                startActivity(SearchArticleActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Relies on the tab count matching the page count, which the loop in getArticleTitle
        // ensures.
        medicineTabLayout.getTabAt(i).select();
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

    /**
     * 获取文章分类
     */
    private void getArticleTitle() {
        NetWorkClient.getInstance().getCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<CategoryBean>>(this) {
                    @Override
                    public void onNext(BaseListModel<CategoryBean> listBaseEntity) {
                        super.onNext(listBaseEntity);
                        // A null response is ignored, and a non-zero code leaves the tabs and
                        // pager empty.
                        if (null == listBaseEntity) {
                            return;
                        }

                        if (listBaseEntity.code == 0) {
                            List<CategoryBean> categoryBeans = listBaseEntity.getList();
                            medicineTabLayout.setOnTabSelectedListener(KnowledgeActivity.this);
                            // Clearing old tabs first means a repeated response replaces the
                            // categories rather than adding to them.
                            medicineTabLayout.removeAllTabs();
                            fragments = new ArrayList<>();
                            for (int i = 0; i < categoryBeans.size(); i++) {
                                CategoryBean bean = categoryBeans.get(i);
                                XTabLayout.Tab tab = medicineTabLayout.newTab();
                                tab.setText(bean.getName());
                                medicineTabLayout.addTab(tab);
                                // Each page receives its category id, so the fragment can load
                                // only that category's articles.
                                fragments.add(KnowledgeFragment.newInstance(bean.getId()));
                            }
                            viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
                            medicineViewPager.setAdapter(viewPagerAdapter);
                            medicineViewPager.addOnPageChangeListener(KnowledgeActivity.this);
                            medicineViewPager.setCurrentItem(0);
                            // The offscreen limit equals the page count, so with five categories
                            // all five fragments stay alive and switching tabs doesn't recreate
                            // them.
                            medicineViewPager.setOffscreenPageLimit(fragments.size());
                        }

                    }
                });
    }

}
