/*
 * Walks the three-step identity-check wizard. stepOne fills the personal details and a disease
 * tag, photo picks a picture through the album picker and waits for it to upload, and
 * allThreeSteps chains these up to the card photo. The tests then either submit and check what the
 * server saved and the success screen, reuse photos the member already has, or stop the server so
 * the check fails and follow the failure screen back to the wizard. Each test logs in its own
 * phone first, because the wizard saves to that member.
 */
package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.AuthActivtiy;
import com.dalreno.tyhk.activity.AuthFailedActivity;
import com.dalreno.tyhk.activity.AuthSuccessActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.utils.UserManager;

import org.junit.Test;
import me.picker.ImagePickerActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class AuthTest extends DoctorsTestBase {

    /**
     * Finds the showing dialog by a text inside it and taps its confirm button, which keeps the
     * picker's current value.
     */
    private void confirm(String text) {
        Dialog picker = shown(text);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
    }

    /** Step 1: name, sex, birthday, education and a disease tag, then 下一步. */
    private AuthActivtiy stepOne() {
        AuthActivtiy auth = open(AuthActivtiy.class, null);
        RecyclerView tags = auth.findViewById(R.id.label_RecyclerView);
        // The six tags come from the server; tapping row 0 before they arrive would find no row.
        waitFor(() -> count(tags) == 6);
        ((EditText) auth.findViewById(R.id.name_EditText)).setText("张三");
        tap(auth.findViewById(R.id.sex_Layout));
        // The sex is chosen in the dialog the layout tap opened, which is the latest one shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.male_tv));
        tap(auth.findViewById(R.id.birthday_Layout));
        // The birthday picker is found by the year label among its texts and confirmed with its
        // preset date.
        confirm("年");
        // The education options may not be ready at the first tap, so the tap repeats until a
        // dialog with a confirm button shows.
        waitFor(() -> {
            tap(auth.findViewById(R.id.education_Layout));
            return shown("确定") != null;
        });
        confirm("确定");
        tap(row(tags, 0));
        View next = auth.findViewById(R.id.info_next_tv);
        // Asserting that the next button is enabled catches a field left unset before the test
        // moves on.
        assertTrue(next.isEnabled());
        tap(next);
        // The life-photo section now shows in the same activity; all three steps are sections of
        // one screen.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.life_pic_Layout).getVisibility());
        return auth;
    }

    /** Picks a photo from the album and waits until it is uploaded and the step's button is enabled. */
    private void photo(AuthActivtiy auth, int add, int next) {
        tap(auth.findViewById(add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_TextView));
        // The album is opened for a result with request code 100, and its intent is kept so the
        // test can answer it.
        ShadowActivity.IntentForResult album = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(100, album.requestCode);
        started(auth, ImagePickerActivity.class);
        // A PNG from the app's resources is returned as the picked photo, by absolute path under
        // the select_result extra.
        String png = new File("src/main/res/mipmap-xhdpi/ic_default_pic.png").getAbsolutePath();
        shadowOf(auth).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png))));
        // The photo uploads to the server; the step's button turning enabled marks that the upload
        // is done.
        waitFor(() -> auth.findViewById(next).isEnabled());
    }

    private AuthActivtiy allThreeSteps() {
        AuthActivtiy auth = stepOne();
        // The card step follows the life step; its button is left untapped so each test can choose
        // to submit or to fail.
        photo(auth, R.id.add_life_pic_Layout, R.id.life_next_tv);
        tap(auth.findViewById(R.id.life_next_tv));
        photo(auth, R.id.add_card_pic_Layout, R.id.card_next_tv);
        return auth;
    }

    @Test
    public void theThreeStepsAreSubmittedAndTheSuccessScreenShows() {
        LoginEntity user = loggedIn("13900000041");
        AuthActivtiy auth = allThreeSteps();
        tap(auth.findViewById(R.id.card_next_tv));
        // Submitting finishes the wizard, and the success screen is then opened from the intent
        // the wizard started.
        waitFor(auth::isFinishing);
        AuthSuccessActivity success = follow(auth, AuthSuccessActivity.class);

        LoginEntity saved = api().getInfo(user.getId()).toBlocking().first().getObject();
        assertTrue(saved.isHasAuth());
        assertTrue(UserManager.getIns().getUser().isHasAuth());
        assertEquals("张三", saved.getName());
        // A PNG was picked, yet the saved photo names end in .jpg.
        assertTrue(saved.getLifePhoto(), saved.getLifePhoto().endsWith(".jpg"));
        assertTrue(saved.getCardImage(), saved.getCardImage().endsWith(".jpg"));
        tap(success.findViewById(R.id.done_tv));
        assertTrue(success.isFinishing());
    }

    @Test
    public void photosTheMemberAlreadyHasAreTakenThroughTheSteps() {
        LoginEntity user = loggedIn("13900000043");
        api().updateMemberInfo(user.getId(), "upload/images/life.jpg", "upload/images/card.jpg").toBlocking().first();
        UserManager.getIns().saveUserInfo(api().getInfo(user.getId()).toBlocking().first().getObject());
        AuthActivtiy auth = stepOne();
        // With stored photos, both photo steps are enabled without picking anything, and the
        // submitted card image keeps the stored path.
        assertTrue(auth.findViewById(R.id.life_next_tv).isEnabled());
        tap(auth.findViewById(R.id.life_next_tv));
        assertTrue(auth.findViewById(R.id.card_next_tv).isEnabled());
        tap(auth.findViewById(R.id.card_next_tv));
        waitFor(auth::isFinishing);
        LoginEntity saved = api().getInfo(user.getId()).toBlocking().first().getObject();
        assertTrue(saved.isHasAuth());
        assertTrue(saved.getCardImage(), saved.getCardImage().endsWith("upload/images/card.jpg"));
    }

    @Test
    public void aFailedCheckShowsWhyAndItsButtonsReturnToTheWizard() throws Exception {
        loggedIn("13900000042");
        AuthActivtiy auth = allThreeSteps();
        // With the server stopped, the submit fails and the failure screen starts instead of the
        // success screen.
        server.stop();
        tap(auth.findViewById(R.id.card_next_tv));
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        AuthFailedActivity failed = follow(auth, AuthFailedActivity.class);
        String why = text(failed, R.id.msg_tv);
        assertFalse(why.isEmpty());
        // The failed attempt's details are kept in UserManager's auth history.
        assertEquals("张三", UserManager.getIns().getAuthHistory().getName());

        // Reset closes the failure screen and returns the wizard to the card step with its button
        // disabled until a new photo is picked.
        tap(failed.findViewById(R.id.reset_tv));
        assertTrue(failed.isFinishing());
        waitFor(() -> !auth.findViewById(R.id.card_next_tv).isEnabled());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.add_card_pic_Layout).getVisibility());

        // Opened again with an empty intent, the failure screen shows the same reason, so the
        // reason is not read from intent extras.
        AuthFailedActivity again = open(AuthFailedActivity.class, new Intent());
        assertEquals(why, text(again, R.id.msg_tv));
        tap(again.findViewById(R.id.ok_tv));
        // The OK button on the failure screen finishes the wizard as well.
        waitFor(auth::isFinishing);
    }
}
