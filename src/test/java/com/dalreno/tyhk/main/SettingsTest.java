/*
 * Tests the settings screen and the phone-number change. Settings shows the version, offers the
 * support phone through a confirm dialog, opens the about page, checks for updates, and opens the
 * phone and feedback screens. Logging out must clear the member locally, in Preferences and on the
 * server, and return the main screen to its home tab. The phone-change tests run a code round-trip
 * through the test server, once with the code it sent and once with a wrong one.
 */
package com.dalreno.tyhk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.FeedbackActivity;
import com.dalreno.tyhk.activity.MainActivity;
import com.dalreno.tyhk.activity.ModifyPhoneActivity;
import com.dalreno.tyhk.activity.SettingActivity;
import com.dalreno.tyhk.activity.WebActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.netease.config.Preferences;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and changing the phone number. */
public class SettingsTest extends MainTestBase {

    private TipsDialog tips() {
        // Waits until the newest dialog is a TipsDialog that is actually showing, then returns it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing());
        return (TipsDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsShowTheVersionTheContactPhoneAndTheAboutPage() {
        loggedIn("13800000501");
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("当前版本：1.0.0", ((TextView) settings.findViewById(R.id.version_name_tv)).getText().toString());

        click(settings, R.id.link_Layout);
        TipsDialog call = tips();
        assertEquals("拨打客服电话 028-85550123", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        // Confirming starts ACTION_DIAL with the number as a tel: URI; the shadow only records
        // that start.
        click(call.findViewById(R.id.tv_ok));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-85550123", dial.getDataString());

        click(settings, R.id.about_us_Layout);
        Intent about = started(settings, WebActivity.class);
        assertEquals(server.url() + "html/setting.html?type=1", about.getStringExtra("url"));
        click(settings, R.id.upload_Layout);
        // The update check answers with a toast that the app is already up to date.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        click(settings, R.id.phone_Layout);
        started(settings, ModifyPhoneActivity.class);
        click(settings, R.id.feedback_Layout);
        started(settings, FeedbackActivity.class);
    }

    @Test
    public void loggingOutClearsTheMemberAndReturnsHome() {
        LoginEntity user = loggedIn("13800000502");
        // The account and token are stored in Preferences first, so that logout clearing them can
        // be asserted.
        Preferences.saveUserAccount(user.getAccid());
        Preferences.saveUserToken(user.getToken());
        // The main screen is left on the personal tab beneath settings, so the return to the home
        // tab and the logged-out greeting can be seen after logout.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_personal);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.logout_Layout);
        TipsDialog confirm = tips();
        assertEquals("你确定要退出登录？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        waitFor(settings::isFinishing);
        assertNull(UserManager.getIns().getUser());
        assertEquals("", UserManager.getIns().getToken());
        assertEquals("", Preferences.getUserToken());
        // Logout also clears the member's token on the server.
        assertNull(api().getInfo(user.getId()).toBlocking().first().getObject().getToken());
        waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals("您好，请先登录", ((TextView) main.findViewById(R.id.tv_greeting)).getText().toString());
    }

    @Test
    public void thePhoneNumberIsChangedWithACode() {
        LoginEntity user = loggedIn("13800000503");
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class, null);
        ((EditText) modify.findViewById(R.id.edt_phone)).setText("13900000503");
        click(modify, R.id.tv_get_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) modify.findViewById(R.id.edt_code)).setText(server.lastCode("13900000503"));
        click(modify, R.id.tv_submit);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The member keeps its id under the new number, and the old number no longer maps to any
        // member.
        assertEquals(user.getId(), server.memberId("13900000503"));
        assertNull(server.memberId("13800000503"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        loggedIn("13800000504");
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class, null);
        ((EditText) modify.findViewById(R.id.edt_phone)).setText("13900000504");
        ((EditText) modify.findViewById(R.id.edt_code)).setText("000000");
        click(modify, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertNull(server.memberId("13900000504"));
    }
}
