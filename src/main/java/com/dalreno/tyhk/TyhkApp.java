/*
 * Application subclass that sets global refresh header and footer defaults once when the class
 * loads, and stores itself in a static field so any code can reach it. In onCreate it starts the
 * Mob SDK and push, then the NIM messaging SDK, passing any saved account and token so the SDK can
 * log in on its own. Pinyin, UIKit, notification and status-observer setup run only in the main
 * process. When the SDK reports a status it will not recover from, the status observer clears the
 * saved token. The class also carries a few mutable values that screens share through getInstance.
 */
package com.dalreno.tyhk;

import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.netease.DemoCache;
import com.dalreno.tyhk.netease.NIMInitManager;
import com.dalreno.tyhk.netease.NimSDKOptionConfig;
import com.dalreno.tyhk.netease.chatroom.ChatRoomSessionHelper;
import com.dalreno.tyhk.netease.config.Preferences;
import com.dalreno.tyhk.netease.config.UserPreferences;
import com.dalreno.tyhk.netease.event.DemoOnlineStateContentProvider;
import com.dalreno.tyhk.netease.session.SessionHelper;
import com.dalreno.tyhk.utils.DynamicTimeFormat;
import com.mob.MobSDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class TyhkApp extends MultiDexApplication {

    /**
     * Set in the constructor, so it is non-null once the framework has created the Application;
     * getInstance just returns it.
     */
    public static TyhkApp INSTANCE;
    // 注册监听用于处理用户状态的变化
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            Log.e("onEvent", "onEvent: " + code);
            // A status that will not auto-login again, such as a kick or a password error, leads
            // to kickOut; every other status is only logged.
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                } else if (code == StatusCode.UNLOGIN) {
                } else if (code == StatusCode.CONNECTING) {
                } else if (code == StatusCode.LOGINING) {
                } else {
                }
            }
        }
    };
    /**
     * Receives the list of other clients online on the same account; a null or empty list returns
     * early, and only the first entry's type is read.
     */
    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (onlineClients == null || onlineClients.size() == 0) {
                return;
            }
            OnlineClient client = onlineClients.get(0);
            Log.e("clientsObserver", "onEvent: " + onlineClients.get(0).getClientType());
            switch (client.getClientType()) {
                case 4:
                    break;
                case 16:
                    break;
                case 64:
                    break;
                default:
            }
        }
    };
    static {
        //设置 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        //设置 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        // Lets vector drawables referenced from resources load through AppCompat; it runs in the
        // static block, so it takes effect before any activity inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //设置 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.W, R.color.H);
            return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
        });
    }

    /**
     * Assigning here rather than in onCreate makes INSTANCE available as soon as the object
     * exists.
     */
    public TyhkApp() {
        INSTANCE = this;
    }

    public static TyhkApp getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        // Debug mode is set before init, so push logging is verbose from the start.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //云信start
        DemoCache.setContext(this);
        // init sdk
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // 针对主进程才需要的操作
        if (NIMUtil.isMainProcess(this)) {
            // init pinyin
            PinYin.init(this);
            // NIMClient.init above runs in every process, while this block runs only in the main
            // process, because UIKit, pinyin and the observers serve the UI.
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);
        }
        //云信end

    }

    /**
     * Returns a LoginInfo only when both the saved account and token are non-empty; otherwise
     * null, and the SDK starts without auto-login. The account is cached in lowercase, but
     * LoginInfo keeps the original case.
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * UIKit is initialised first, then the session helpers and the online-state provider that
     * depend on it; the status observers are registered last.
     */
    private void initUIKit() {
        // 初始化UIKit
        NimUIKit.init(this, buildUIKitOptions());

        SessionHelper.init();
        ChatRoomSessionHelper.init();
        // 设置在线状态
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
        registerObservers(true);
    }

    /**
     * Puts UIKit's image, audio and log cache under the SDK cache directory plus "/app".
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }

    /**
     * The same flag adds or removes both observers; this class only calls it with true.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Overwriting the token means getLoginInfo sees an empty token at the next start, returns
     * null, and no automatic login is attempted.
     */
    private void kickOut(StatusCode code) {
        Preferences.saveUserToken("");
        // 清除保存的登录令牌并记录原因
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
    }

    /**
     * This and the fields below are public and unsynchronized; other screens pass values to each
     * other by setting and reading them through getInstance.
     */
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    //病情描述
    public String illnessDesc;

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }


    //微信支付
    public int WXPayType;

    public int getWXPayType() {
        return WXPayType;
    }

    public void setWXPayType(int WXPayType) {
        this.WXPayType = WXPayType;
    }

}
