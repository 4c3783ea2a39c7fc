/*
 * Tests the rating screen for an ended consultation. rate makes a member with a paid, started and
 * ended order and opens the screen with the doctor and order ids. It ticks the two tags shown at
 * the opening rating, sets the stars, ticks one tag of the new set when one is given, types the
 * text and posts. The tests then check the toast, the score and tags the server kept, and the
 * order's comment flag, or they check that refused text leaves the screen open with no tags saved.
 */
package com.dalreno.tyhk.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.EvaluateActivity;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.widget.MRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating an ended consultation with stars, tags and words; tags ticked at the opening 5 stars go with a star change. */
public class EvaluateTest extends ConsultTestBase {

    /**
     * Set by rate, so each test can ask the server for the tags kept for this order.
     */
    private String order;

    private EvaluateActivity rate(String phone, int stars, String tag, String words) {
        member(phone);
        order = consult(true);
        server.startConsult(order);
        api().endOnlineOrder(order).toBlocking().first();
        EvaluateActivity screen = open(EvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("docterId", "d1").putExtra("dataId", order));
        // The tags come from the server; waiting for the second opening tag means both can be
        // tapped.
        waitFor(() -> withText(screen.findViewById(R.id.label_flowlayout), "耐心细致") != null);
        for (String opening : new String[]{"非常专业", "耐心细致"}) {
            // Each tag is tapped through the parent of its text view rather than the text view
            // itself.
            tap((View) withText(screen.findViewById(R.id.label_flowlayout), opening).getParent());
        }
        star(screen.findViewById(R.id.star_mRatingBar), stars);
        // A star change replaces the tag set; waiting for the first opening tag to vanish makes
        // sure the new set is shown before a tag is picked.
        waitFor(() -> withText(screen.findViewById(R.id.label_flowlayout), "非常专业") == null);
        if (tag != null) {
            tap((View) withText(screen.findViewById(R.id.label_flowlayout), tag).getParent());
        }
        ((EditText) screen.findViewById(R.id.edt_content)).setText(words);
        tap(screen.findViewById(R.id.tv_post));
        return screen;
    }

    @Test
    public void ratingWithStarsAndTagsIsSaved() {
        EvaluateActivity screen = rate("13800000351", 3, "还算耐心", "回答清楚");
        waitFor(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The label for three stars is still readable after the screen starts finishing.
        assertEquals("满意", text(screen, R.id.tv_rating));
        CommentsEntity comment = api().findCommentByDoctorId("d1", 1, 15).toBlocking().first().getList().get(0);
        assertEquals("回答清楚", comment.getContent());
        assertEquals(3, comment.getScore());
        // Only the tag picked after the star change is saved, and the server holds it as t4.
        assertEquals("t4", server.commentTags(order));
        // A saved rating sets the order's comment flag to 1.
        assertEquals(1, orders().get(0).getIsComment());
    }

    @Test
    public void tagsTickedBeforeAStarChangeAreNotSaved() {
        EvaluateActivity screen = rate("13800000353", 2, null, "回复有点慢");
        waitFor(screen::isFinishing);
        assertEquals(2, api().findCommentByDoctorId("d1", 1, 15).toBlocking().first().getList().get(0).getScore());
        // No tag was picked after the change, and the two opening tags ticked before it are not
        // sent, so the server holds none.
        assertNull(server.commentTags(order));
    }

    @Test
    public void sensitiveWordsAreRefused() {
        EvaluateActivity screen = rate("13800000352", 1, "回复太慢", "这是骗子");
        // The refusal shows as a toast naming the word, so the test waits for the toast instead of
        // for the screen to finish.
        waitFor(() -> "内容包含敏感词：骗子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(server.commentTags(order));
    }
}
