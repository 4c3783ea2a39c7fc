/*
 * Shared helpers for the main-area screen tests: clicking a view and then waiting, asserting which
 * screen a tap started, and feeding an album photo to a screen. started reads Robolectric's record
 * of started activities, and pickPhoto drives the app's photo dialog. It answers the album request
 * with a real JPEG written to a temp file and then waits until the compress-and-upload work has
 * closed its dialog.
 */
package com.dalreno.tyhk.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.ScreenTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Opens screens (destroyed after the test so they stop reading the bus), taps, picks album photos. */
abstract class MainTestBase extends ScreenTestBase {
    protected void click(View view) {
        // The listener runs directly through performClick, and the wait that follows comes before
        // the caller's next step.
        view.performClick();
        waitFor(() -> true);
    }

    protected void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The screen the last tap started (from the activity or, for startThis, the application). */
    protected Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the application is checked second to catch starts made through the application context.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // If nothing was started, the expected name is compared with null, so the assertion fails
        // and names the expected screen instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** 相册 in the photo dialog, then the album returns one 1600x1200 photo (request 100, "select_result"). */
    protected void pickPhoto(Activity screen) throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_TextView));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // A real 1600x1200 JPEG at quality 90 is written, so the screen's compression and upload
        // work on an actual image.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result is delivered the way the album would answer, with the chosen path in a
        // one-element list under "select_result".
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // compressed at once; the upload is done when the last progress dialog has closed
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
