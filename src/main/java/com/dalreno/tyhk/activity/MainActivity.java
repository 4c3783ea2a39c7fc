/*
 * Home screen with a bottom radio-button bar over one fragment container. The home and personal
 * buttons switch between lazily created fragments that are hidden and shown rather than replaced,
 * while the health and circle buttons open separate activities and snap the bar back to the last
 * fragment tab. Health, circle and personal send a logged-out user to LoginActivity. On start it
 * fetches user info, the image path configuration and the latest version, each on an io thread
 * with results delivered on the main thread; a logout message resets the bar to home, and the back
 * key must be pressed twice within two seconds to finish.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.VersionBean;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.fragment.CircleFragment;
import com.dalreno.tyhk.fragment.HealthFragment;
import com.dalreno.tyhk.fragment.HomeFragment;
import com.dalreno.tyhk.fragment.PersonalFragment;
import com.dalreno.tyhk.helper.VersionHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.TipsDialog;
import com.dalreno.tyhk.widget.dialog.VersionDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_health)
    RadioButton rbHealth;
    @BindView(R.id.rb_circle)
    RadioButton rbCircle;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    private HomeFragment homeFragment;
    private HealthFragment healthFragment;
    private CircleFragment circleFragment;
    private PersonalFragment personalFragment;
    private FragmentManager fragmentManager;
    /**
     * Last fragment tab shown, 0 for home or 3 for personal; the activity-launching buttons use it
     * to decide which button to re-check.
     */
    private int type = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Without the super call outState stays empty, so the support fragment manager saves no
     * fragments and a recreated activity builds its tabs from scratch in initView.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initView() {
        Log.e(TAG, "initView: " + JPushInterface.getRegistrationID(this));

        if (UserManager.getIns().getUser() != null) {
            getInfo();
        }


        fragmentManager = getSupportFragmentManager();
        // The listener is attached before check, so checking home can go through onCheckedChanged;
        // the explicit setTabSelection(0) then shows home either way, since a second call finds
        // homeFragment already created and just shows it.
        rgMain.setOnCheckedChangeListener(this);
        rgMain.check(R.id.rb_home);
        setTabSelection(0);

        getImageConfig();
        checkVersion();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_home) {
            setTabSelection(0);
            // Each return to home re-fetches user info, so the home fragment picks up details that
            // changed while another screen was open.
            getInfo();
            type = 0;
        } else if (checkedId == R.id.rb_health) {
            // A logged-in user gets CaseManageActivity; the button is unchecked and the previous
            // tab re-checked, which fires this listener again and re-shows that tab, so the bar
            // never stays on health. Example: with type 3, rbPersonal is re-checked and
            // setTabSelection(3) runs.
            if (UserManager.getIns().getUser() != null) {
                startActivity(CaseManageActivity.class);
                rbHealth.setChecked(false);
                if (type == 0) {
                    rbHome.setChecked(true);
                } else {
                    rbPersonal.setChecked(true);
                }
            } else {
                // Logged out: the tab is undone, login opens, and home is checked so the bar stays
                // consistent behind the login screen.
                rbHealth.setChecked(false);
                startActivity(LoginActivity.class);
                rgMain.check(R.id.rb_home);
            }
        } else if (checkedId == R.id.rb_circle) {
            // Same pattern as health, opening MsgActivity instead.
            if (UserManager.getIns().getUser() != null) {
                startActivity(MsgActivity.class);
                rbCircle.setChecked(false);
                if (type == 0) {
                    rbHome.setChecked(true);
                } else {
                    rbPersonal.setChecked(true);
                }
            } else {
                rbCircle.setChecked(false);
                startActivity(LoginActivity.class);
                rgMain.check(R.id.rb_home);
            }
        } else if (checkedId == R.id.rb_personal) {
            // Personal is a real fragment tab but still needs a user; a logged-out user goes to
            // login with home checked.
            if (UserManager.getIns().getUser() != null) {
                setTabSelection(3);
                type = 3;

            } else {
                rbPersonal.setChecked(false);
                startActivity(LoginActivity.class);
                rgMain.check(R.id.rb_home);
            }
        }
    }

    /**
     * Shows the fragment for index 0 home, 1 health, 2 circle or 3 personal, creating and adding
     * it on first use after hiding the others, so only the selected one of these four shows. This
     * class passes only 0 and 3, and any other index would commit a transaction that only hides.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有的Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.layout_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (healthFragment == null) {
                    healthFragment = HealthFragment.newInstance();
                    transaction.add(R.id.layout_container, healthFragment);
                } else {
                    transaction.show(healthFragment);
                }
                break;
            case 2:
                if (circleFragment == null) {
                    circleFragment = CircleFragment.newInstance();
                    transaction.add(R.id.layout_container, circleFragment);
                } else {
                    transaction.show(circleFragment);
                }
                break;
            case 3:
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance();
                    transaction.add(R.id.layout_container, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                break;

        }
        // commitAllowingStateLoss does not throw when called after the activity's state has been
        // saved; the change may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; null ones were never added to the container.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (healthFragment != null) {
            transaction.hide(healthFragment);
        }
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    private void getImageConfig() {
        // subscribeOn io runs the request off the UI thread and observeOn main delivers onNext
        // where app state can be updated; the same pairing is used by getInfo and checkVersion.
        NetWorkClient
                .getInstance()
                .getImageConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> s) {
                        super.onNext(s);
                        // A null object leaves any image path already stored in TyhkApp unchanged.
                        if (s.getObject() != null) {
                            TyhkApp.getInstance().setImagePath(s.getObject());
                        }
                    }
                });
    }

    private void getInfo() {
        // The guard sits here as well because onCheckedChanged calls this on every home selection,
        // whatever the login state.
        if (UserManager.getIns().getUser() == null) {
            return;
        }

        NetWorkClient
                .getInstance()
                .getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this.getApplicationContext()) {
                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> entity) {
                        super.onNext(entity);
                        if (entity.getObject() != null) {
                            LoginEntity loginEntity = entity.getObject();
                            // User info and token are both replaced from the response; the home
                            // fragment is refreshed only if it has already been created.
                            UserManager.getIns().saveUserInfo(loginEntity);
                            UserManager.getIns().saveToken(loginEntity.getToken());
                            if (homeFragment != null)
                                homeFragment.refreshView();
                        }
                    }
                });
    }

    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        // On logout the personal tab, which needs a user, is unchecked and home checked, so
        // onCheckedChanged shows the home fragment.
        if (msg.equals("REFRESH_LOGOUT")) {
            rbPersonal.setChecked(false);
            rgMain.check(R.id.rb_home);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: a press at t shows the toast and records t; a press at t+1500 finishes,
            // while one at t+2500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                myExit();
            }
            // Consuming the back key stops the default handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void myExit() {
        super.finish();
    }

    private void checkVersion() {
        NetWorkClient
                .getInstance()
                .checkVersion("android", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<VersionBean>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<VersionBean> entity) {
                        super.onNext(entity);
                        //判断是否有版本更新
                        if (entity.code == 0 && entity.body != null) {
                            // Example: installed version code 12 and server code 13 shows the
                            // update dialog, while server code 12 or lower shows the up-to-date
                            // toast; a nonzero response code or a missing body shows nothing.
                            if (VersionHelper.getVersionCode(MainActivity.this) < entity.body.code) {
                                showUpdateDialog(entity.getObject());
                            } else {
                                MainActivity.this.showToast("当前已是最新版本");
                            }
                        }
                    }
                });
    }

    //版本更新提示框
    private void showUpdateDialog(final VersionBean bean) {
        final TipsDialog tipsDialog = new TipsDialog(this, getWindowManager(), "版本更新", "检测到新版本", "取消", "确定");
        tipsDialog.show();
        tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View v, int clickType) {
                // clickType 1 takes the update path: a bean marked local is handled in-app by
                // VersionDialog, otherwise bean.file is parsed as a URI and opened with
                // ACTION_VIEW. Any other clickType only dismisses the dialog.
                if (clickType == 1) {
                    if (bean.local) {
                        new VersionDialog(MainActivity.this, bean, false).show();
                    } else {
                        Uri uri = Uri.parse(bean.file);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    tipsDialog.dismiss();
                }
            }
        });
    }
}
