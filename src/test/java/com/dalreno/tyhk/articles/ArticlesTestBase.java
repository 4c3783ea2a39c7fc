/*
 * Shared setup and helpers for the article, message and evaluation screen tests. Before each test
 * a member is logged in and kept in `user`, which subclasses pass to server queries. `follow`
 * checks the class of the screen a tap started and opens it, and `tap` lets the main looper run
 * for a moment before clicking. `row` lays a RecyclerView out so its holders exist, and `count`
 * reads its adapter size so that `waitFor` can poll it.
 */
package com.dalreno.tyhk.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.entity.LoginEntity;

import org.junit.Before;

import java.time.Duration;

/**
 * A logged-in member; screens opened here are closed after each test, so none is left on the
 * RxBus for the next one.
 */
public abstract class ArticlesTestBase extends ScreenTestBase {
    /**
     * Set fresh in `logIn` before every test.
     */
    protected LoginEntity user;

    @Before
    public void logIn() throws Exception {
        user = loggedIn("13800000066");
    }

    /** Opens the screen that the last tap on this one started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns. When nothing was started, the test
        // fails with "nothing started".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Class names are compared, so a tap that opened a different screen fails here instead of
        // inside `open`.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /**
     * Taps as a user would. ButterKnife drops taps until the main looper has run the view.post
     * of the last one; a window just shown attaches its views once a frame has passed.
     */
    protected void tap(View view) {
        // 50 ms of looper time clears the pending post that ButterKnife waits for and lets a newly
        // shown window attach before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.performClick();
    }

    /** The row at this position, laid out. */
    protected View row(RecyclerView list, int position) {
        // The list is measured and laid out at exactly 1080 by 1920 px so that the holders for
        // visible positions are created. A position beyond that height has no holder, and the
        // assert below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected int count(RecyclerView list) {
        // A list with no adapter yet counts as 0 rows, so polling can start before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
