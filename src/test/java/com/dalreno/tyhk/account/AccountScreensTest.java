/*
 * Drives the login, registration, password-recovery, web-page and push-notice screens with
 * Robolectric against the test `server` from ScreenTestBase. Every phone screen follows one path.
 * Typing the number and tapping tv_ok starts VerifyCodeActivity. `enter` builds that screen from
 * the started intent, polls the server for the code it sent, types it and taps tv_ok.
 * `assertLoggedIn` then checks that UserManager, NimUIKit and Preferences all agree with the
 * member the server holds for that phone. Tests that log in call `register(PHONE)` first so the
 * member exists, while `registerANewMember` starts without one.
 */
package com.dalreno.tyhk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.activity.AboutActivity;
import com.dalreno.tyhk.activity.FindPwdActivity;
import com.dalreno.tyhk.activity.LoginActivity;
import com.dalreno.tyhk.activity.MainActivity;
import com.dalreno.tyhk.activity.RegisterActivity;
import com.dalreno.tyhk.activity.VerifyCodeActivity;
import com.dalreno.tyhk.activity.WebActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.netease.config.Preferences;
import com.dalreno.tyhk.utils.UserManager;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cn.jpush.android.api.JPushInterface;

public class AccountScreensTest extends ScreenTestBase {
    /**
     * One number shared by all tests. `enter` and `assertLoggedIn` both look the code and the
     * member id up on the server under it.
     */
    private static final String PHONE = "13800000002";

    /**
     * Returns the intent the click started, or null if it started nothing. The shadow hands each
     * started intent out once, so a second call after the same click sees null.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the phone on a phone screen and taps its button: the code screen it opens. */
    private Intent askCode(Activity screen) {
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(PHONE);
        return click(screen, R.id.tv_ok);
    }

    /** Opens the code screen, waits for the SMS the server printed and enters the code. */
    private VerifyCodeActivity enter(Intent intent, boolean right) {
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // The code reaches the server only after the code screen is running, so the test polls
        // until one is recorded rather than reading it at once.
        waitFor(() -> server.lastCode(PHONE) != null);
        String code = server.lastCode(PHONE);
        ((EditText) verify.findViewById(R.id.edt_code)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.tv_ok).performClick();
        return verify;
    }

    /**
     * At least one activity must be passed, because the last one is the one waited on. Callers put
     * the login screen last, since it closes last.
     */
    private void assertLoggedIn(Activity... closed) {
        waitFor(() -> closed[closed.length - 1].isFinishing());
        LoginEntity user = UserManager.getIns().getUser();
        // The stored user must be the server's member for PHONE, and its accid must have reached
        // both the IM account and the saved preference.
        assertEquals(server.memberId(PHONE), user.getId());
        assertEquals(user.getAccid(), NimUIKit.getAccount());
        assertEquals(user.getAccid(), Preferences.getUserAccount());
        for (Activity a : closed) {
            // The class name in the message tells which screen stayed open.
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void logInWithTheCodeTheServerSent() {
        register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = askCode(login);
        // The login path starts the code screen with type 0. The default of -1 makes a missing
        // extra fail.
        assertEquals(0, intent.getIntExtra("type", -1));
        VerifyCodeActivity verify = enter(intent, true);
        assertLoggedIn(verify, login);
    }

    @Test
    public void aWrongCodeKeepsTheUserLoggedOut() {
        register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerifyCodeActivity verify = enter(askCode(login), false);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getIns().getUser());
        assertNull(NimUIKit.getAccount());
        // After a wrong code, neither the code screen nor the login screen may close.
        assertFalse(verify.isFinishing() || login.isFinishing());
    }

    @Test
    public void registerANewMember() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_click on the login screen starts the register screen, which is built from that
        // started intent.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, click(login, R.id.tv_click)).setup().get();
        VerifyCodeActivity verify = enter(askCode(register), true);
        // A successful registration closes all three screens, with login last.
        assertLoggedIn(verify, register, login);
    }

    @Test
    public void aForgottenPasswordLogsInByCode() {
        register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_find on the login screen leads to the recovery screen, which ends in the same code
        // login.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, click(login, R.id.tv_find)).setup().get();
        VerifyCodeActivity verify = enter(askCode(find), true);
        assertLoggedIn(verify, find, login);
    }

    @Test
    public void theAgreementAndAboutPagesShowTheirUrls() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, click(login, R.id.agreement_tv)).setup().get();
        assertEquals("用户使用协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Both pages load html/setting.html from the server's base URL: type=4 for the agreement
        // and type=1 for the about page.
        assertEquals(server.url() + "html/setting.html?type=4", shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(server.url() + "html/setting.html?type=1", shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void aPushMessageReachesItsReader() {
        loggedIn(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_personal).performClick();
        // tv_notice exists only once the personal tab's view has been created, so the test waits
        // for it before reading its visibility.
        waitFor(() -> main.findViewById(R.id.tv_notice) != null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_notice).getVisibility());
        // The broadcast is limited to the app's package and category. Its JSON extra with type 2
        // is the message that must turn the notice on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.dalreno.tyhk").setPackage("com.dalreno.tyhk")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2}"));
        waitFor(() -> main.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
    }
}
