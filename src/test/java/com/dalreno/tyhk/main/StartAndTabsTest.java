/*
 * Drives MainActivity under Robolectric against the test server held by MainTestBase. Start-up
 * makes two asynchronous requests: one loads the image base path and one checks the version. The
 * version the server is set to decides which dialog follows that check. The bottom tabs either
 * send a logged-out user to login or, for a member, open their screens. Each test opens the
 * activity through the base class's open and polls with waitFor until the background work has
 * landed.
 */
package com.dalreno.tyhk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.activity.CaseManageActivity;
import com.dalreno.tyhk.activity.LoginActivity;
import com.dalreno.tyhk.activity.MainActivity;
import com.dalreno.tyhk.activity.MsgActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.widget.dialog.TipsDialog;
import com.dalreno.tyhk.widget.dialog.VersionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the tabs. */
public class StartAndTabsTest extends MainTestBase {

    @Test
    public void startsOnTheHomeTabWithTheImageBaseLoadedAndTheVersionChecked() {
        MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Both conditions are awaited together because the version toast and the image path arrive
        // from separate requests, and either one alone could still be pending when the assertions
        // run.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()) && TyhkApp.getInstance().getImagePath() != null);
        // The image base becomes the server's root URL, so relative image paths used later resolve
        // against the test server.
        assertEquals(server.url(), TyhkApp.getInstance().getImagePath());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals("您好，请先登录", ((TextView) main.findViewById(R.id.tv_greeting)).getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerOpensItsDownloadLink() {
        // The last flag is false here. Confirming the tip then leads to a browser intent, whereas
        // in the next test the true flag leads to the in-app VersionDialog.
        server.setVersion("1.1", 2, false);
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        click(tips.findViewById(R.id.tv_ok));
        // The link leaves the app as a started activity, so it is read from the activity's queue
        // rather than from a dialog.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.url() + "static/tyhk-1.0.apk", link.getDataString());
    }

    @Test
    public void aNewerLocalVersionShowsTheUpdateDialog() {
        server.setVersion("1.1", 2, true);
        open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The tip's OK replaces it as the latest dialog; the cast fails if anything other than a
        // VersionDialog is showing.
        VersionDialog update = (VersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本：1.1", ((TextView) update.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("首个版本", ((TextView) update.findViewById(R.id.message_tv)).getText().toString());
        click(update.findViewById(R.id.cancel_tv));
        assertFalse(update.isShowing());
    }

    @Test
    public void theGatedTabsOpenLoginWhenNobodyIsLoggedIn() {
        MainActivity main = open(MainActivity.class, null);
        // Each gated tab starts LoginActivity while home stays checked, so the selection never
        // moves to a tab whose content is not shown.
        for (int tab : new int[]{R.id.rb_health, R.id.rb_circle, R.id.rb_personal}) {
            click(main, tab);
            started(main, LoginActivity.class);
            assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        }
    }

    @Test
    public void theTabsOpenTheirScreensForAMember() {
        LoginEntity user = loggedIn("13800000201");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_health);
        started(main, CaseManageActivity.class);
        click(main, R.id.rb_circle);
        started(main, MsgActivity.class);
        // Health and circle start separate activities and leave home checked; only personal
        // switches content inside MainActivity, which its name view shows.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        click(main, R.id.rb_personal);
        TextView name = main.findViewById(R.id.person_name_tv);
        assertTrue(name.isShown());
        assertEquals(user.getName(), name.getText().toString());
    }
}
