/*
 * Stores and reads the last IM login account and token in the private nim_login SharedPreferences
 * file, reached through the context held by DemoCache.
 */
package com.dalreno.tyhk.netease.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalreno.tyhk.netease.DemoCache;

/**
 * The IM account and token of the last login, read by TyhkApp to log in again on start.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply writes to disk in the background, and a read right after still sees the new value
        // from memory.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        // Null until saveUserAccount has run.
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences getSharedPreferences() {
        // DemoCache.setContext must have run first, or this dereferences a null context.
        return DemoCache.getContext().getSharedPreferences("nim_login", Context.MODE_PRIVATE);
    }
}
