/*
 * Tests the message list and message detail, refreshing while offline, and sending feedback and
 * letters as the logged-in member. `send` types into content_et and taps submit_tv, the shape both
 * the feedback and letter screens share. Sent texts are read back from `server.feedback`, which
 * stores letters and feedback alike under the member's id.
 */
package com.dalreno.tyhk.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.FeedbackActivity;
import com.dalreno.tyhk.activity.MsgActivity;
import com.dalreno.tyhk.activity.MsgDetailsActivity;
import com.dalreno.tyhk.activity.WriteLetterActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class MessagesAndLettersTest extends ArticlesTestBase {

    private void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.content_et)).setText(text);
        tap(screen.findViewById(R.id.submit_tv));
    }

    @Test
    public void messagesAreListedAndOneOpens() {
        MsgActivity screen = open(MsgActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.online_consult_order_RecyclerView);
        waitFor(() -> count(list) == 2);
        assertEquals("用药提醒功能上线", ((TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());
        // The details button of the second row opens that message. Its content and time must show
        // on the detail screen.
        row(list, 1).findViewById(R.id.details_tv).performClick();
        MsgDetailsActivity details = follow(screen, MsgDetailsActivity.class);
        assertEquals("完成实名认证并报到医生后，即可在线复诊购药。", ((TextView) details.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("2019-06-01 08:00:00", ((TextView) details.findViewById(R.id.time_tv)).getText().toString());
    }

    @Test
    public void aRefreshThatNothingAnswersEnds() {
        MsgActivity screen = open(MsgActivity.class, null);
        waitFor(() -> count(screen.findViewById(R.id.online_consult_order_RecyclerView)) == 2);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The refresh is started through `offline`, whose result must be true. The layout must
        // then leave the Refreshing state rather than stay in it.
        assertTrue(offline(refresh::autoRefresh));
        waitFor(() -> refresh.getState() != RefreshState.Refreshing);
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        send(screen, "希望增加夜间模式");
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one entry may be stored, so a double submit would fail.
        assertEquals(Collections.singletonList("希望增加夜间模式"), server.feedback(user.getId()));
    }

    @Test
    public void aLetterIsSent() {
        WriteLetterActivity screen = open(WriteLetterActivity.class, null);
        send(screen, "感谢张医生的耐心解答");
        waitFor(screen::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A letter goes to the same feedback store as feedback.
        assertEquals(Collections.singletonList("感谢张医生的耐心解答"), server.feedback(user.getId()));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        // Text of only spaces is refused: a prompt is shown, the screen stays open and nothing
        // reaches the server.
        send(screen, "  ");
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(server.feedback(user.getId()).isEmpty());
    }
}
