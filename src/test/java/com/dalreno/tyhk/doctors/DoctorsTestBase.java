/*
 * Screen helpers shared by the doctor and consultation tests. They open the screen a tap started,
 * tap views with the main looper idled around the click, lay lists out so rows can be read, read
 * texts, and find views and dialogs by their text. The image base is pointed at the test server
 * before each test, so image paths the app completes load from it.
 */
package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.TyhkApp;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Screens opened here are destroyed after each test, so none stays subscribed to the RxBus.
 */
public abstract class DoctorsTestBase extends ScreenTestBase {

    @Before
    public void imageBase() {
        // MainActivity sets it from common/imageConfig/get at the start.
        TyhkApp.getInstance().setImagePath(server.url());
    }

    /** The screen the last tap on this one started, opened. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        // started takes the intent off the shadow's list of started screens, so a second call for
        // the same tap fails with nothing started.
        return open(screen, started(from, screen));
    }

    protected Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Only the target class name is compared; the caller checks the extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps as a user does: ButterKnife drops a tap until the main looper has run once. */
    protected void tap(View view) {
        // Idling before the click runs pending main-thread work first, and idling after runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected View row(RecyclerView list, int position) {
        // A phone-sized layout makes the list create holders for the rows that fit; a position
        // past those has no holder and fails the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays the list out 400 high and scrolls it up a little, then to its end: the next page loads. */
    protected Void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, -200);
        // 100000 px is far past any content the tests load, so this scroll stops at the list's
        // end.
        list.scrollBy(0, 100000);
        return null;
    }

    protected int count(RecyclerView list) {
        // A list with no adapter counts as empty, so a wait for 0 can pass before loading starts.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The showing dialog that has a view with this text, or null. */
    protected Dialog shown(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards, so the newest showing dialog wins when
        // several contain the text; dialogs that are no longer showing are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && withText(dialogs.get(i).getWindow().getDecorView(), text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    protected View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text; partial matches never count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
