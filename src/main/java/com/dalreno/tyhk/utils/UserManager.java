/*
 * Persists the logged-in user, its token, its identity-check history and a few flags in
 * SharedPreferences through one lazily created shared instance. Each value has its own preferences
 * file, and a get method must use the same file name and key as its save method. The two entity
 * types go through JsonParser to JSON and then to Base64 before being stored, and are read back by
 * reversing those steps. Every method is synchronized on the instance, so calls from different
 * threads run one at a time.
 */
package com.dalreno.tyhk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.entity.AuthHistoryEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.widget.JsonParser;

public class UserManager {

    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees the
     * fully constructed object.
     */
    private static volatile UserManager mUserManager = null;

    public static UserManager getIns() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer one from each creating an
        // instance.
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager();
                }
            }
        }
        return mUserManager;
    }

    //获取登陆用户信息
    public synchronized LoginEntity getUser() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("LoginEntity", Context
                .MODE_PRIVATE);
        // A missing value and the "" written by clearUserInfo both decode to an empty string,
        // which deserializeByJson turns into null, so callers must handle a null user.
        String encode = sp.getString("_user", "");
        // getBytes and new String use the platform default charset both here and in saveUserInfo,
        // so the round trip matches on one device.
        byte[] decoded = Base64.decode(encode.getBytes(), Base64.DEFAULT);
        return JsonParser.deserializeByJson(new String(decoded), LoginEntity.class);
    }

    //保存登陆用户信息
    public synchronized void saveUserInfo(LoginEntity user) {
        // A null user is ignored rather than clearing the stored one; clearUserInfo does that.
        if (user == null) return;
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("LoginEntity", Context
                .MODE_PRIVATE);
        String jsonStr = JsonParser.serializeToJson(user);
        //转换byte
        byte[] bytes = jsonStr.getBytes();
        //Base64编码
        String encode = new String(Base64.encode(bytes, Base64.DEFAULT));
        sp.edit().putString("_user", encode).commit();
    }

    //清除登陆用户信息
    public synchronized void clearUserInfo() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("LoginEntity", Context
                .MODE_PRIVATE);
        // Writes an empty string instead of removing the key; getUser treats that the same as no
        // saved user and returns null.
        sp.edit().putString("_user", "").commit();
    }


    // 存储搜索历史
    public synchronized void saveDrugSearchHistory(String drugSearchHistory) {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("DrugSearchHistory", Context
                .MODE_PRIVATE);
        sp.edit().putString("DrugSearchHistory", drugSearchHistory).commit();
    }

    // 获取搜索历史
    public synchronized String getDrugSearchHistory() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("DrugSearchHistory", Context
                .MODE_PRIVATE);
        return sp.getString("DrugSearchHistory", "");
    }

    // 存储token
    public synchronized void saveToken(String token) {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_token", Context
                .MODE_PRIVATE);
        // Passing null removes the key, per the SharedPreferences editor contract, after which
        // getToken returns "".
        sp.edit().putString("user_token", token).commit();
    }

    // 获取token
    public synchronized String getToken() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_token", Context
                .MODE_PRIVATE);
        return sp.getString("user_token", "");
    }

    // 存储身份认证失败提示
    public synchronized void saveFailedMsg(String failedMsg) {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_failedMsg", Context
                .MODE_PRIVATE);
        sp.edit().putString("user_failedMsg", failedMsg).commit();
    }

    // 获取身份认证失败提示
    public synchronized String getFailedMsg() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_failedMsg", Context
                .MODE_PRIVATE);
        return sp.getString("user_failedMsg", "");
    }

    // 存储点击登录按钮之前，是否是第一次登录
    public synchronized void setFirst(Boolean first) {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_isFirst", Context
                .MODE_PRIVATE);
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        sp.edit().putBoolean("user_isFirst", first).commit();
    }

    // 点击登录按钮之前是否是第一次登录
    public synchronized Boolean isFirst() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("user_isFirst", Context
                .MODE_PRIVATE);
        // Defaults to false when setFirst was never called.
        return sp.getBoolean("user_isFirst", false);
    }

    //********************************* 认证状态 *************************************************
    //获取认证记录
    public synchronized AuthHistoryEntity getAuthHistory() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("AuthHistoryEntity", Context
                .MODE_PRIVATE);
        // Same decoding as getUser: a missing or cleared record yields null.
        String encode = sp.getString("_userAuth", "");
        byte[] decoded = Base64.decode(encode.getBytes(), Base64.DEFAULT);
        return JsonParser.deserializeByJson(new String(decoded), AuthHistoryEntity.class);
    }

    //保存认证记录
    public synchronized void saveAuthHistory(AuthHistoryEntity history) {
        if (history == null) return;
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("AuthHistoryEntity", Context
                .MODE_PRIVATE);
        String jsonStr = JsonParser.serializeToJson(history);
        //转换byte
        byte[] bytes = jsonStr.getBytes();
        //Base64编码
        String encode = new String(Base64.encode(bytes, Base64.DEFAULT));
        sp.edit().putString("_userAuth", encode).commit();
    }

    //清除认证记录
    public synchronized void clearAuthHistory() {
        SharedPreferences sp = TyhkApp.getInstance().getSharedPreferences("AuthHistoryEntity", Context
                .MODE_PRIVATE);
        sp.edit().putString("_userAuth", "").commit();
    }
}
