/*
 * Exercises the doctor profile screen and the full comments list against the test server that
 * `api()` and `server` reach. Each test first seeds data through the API (members, comments, a
 * bound doctor). It then logs a member in, opens the screen with the "status" and "doctorId"
 * extras, and waits for text that loads asynchronously before it asserts. The cases cover the
 * three-comment preview against the full paged list, retrying a page that failed offline, row
 * recycling in the adapter, taps on a profile that never loaded, reporting to a doctor (which
 * finishes an open doctor search), and a doctor who is not taking consultations.
 */
package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.CommentsActivity;
import com.dalreno.tyhk.activity.OnlineActivity;
import com.dalreno.tyhk.activity.SelecteDoctorActivity;
import com.dalreno.tyhk.adapter.CommentAdapter;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.ReportDialog;
import com.dalreno.tyhk.widget.dialog.WzOrderDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class OnlineTest extends DoctorsTestBase {

    /**
     * Opens the profile and blocks until the name field shows the expected doctor, which marks the
     * details as loaded; callers assert on the other fields only after that, so name must match
     * the doctor behind doctorId (or behind the stored user when doctorId is null).
     */
    private OnlineActivity profile(int status, String doctorId, String name) {
        OnlineActivity screen = open(OnlineActivity.class, new Intent().putExtra("status", status).putExtra("doctorId", doctorId));
        waitFor(() -> text(screen, R.id.tv_name).equals(name));
        return screen;
    }

    @Test
    public void aProfileShowsTheDoctorAndItsCommentsAllOfThemOnTheCommentsScreen() {
        // Each comment comes from its own freshly registered member, 13900000020 to 13900000023,
        // kept apart from the member logged in afterwards.
        for (int i = 0; i < 4; i++) {
            String member = register("1390000002" + i).getId();
            api().saveComment(member, "d1", "耐心细致" + i, 5, null, null).toBlocking().first();
        }
        loggedIn("13900000031");
        OnlineActivity screen = profile(1, "d1", "李明华");
        assertEquals("四川大学华西医院", text(screen, R.id.tv_hospital));
        assertEquals("从业25年", text(screen, R.id.tv_work_age));
        assertEquals("复诊报到", text(screen, R.id.tv_rightNow));
        RecyclerView comments = screen.findViewById(R.id.rv_comment);
        // The profile previews three of the four comments, and row 0 holds the last one saved
        // (index 3), so the preview runs newest first.
        assertEquals(3, count(comments));
        assertEquals("耐心细致3", text(row(comments, 0), R.id.tv_talk));

        // The full list must reach all four, and it loads after the screen starts, hence the wait
        // rather than an immediate count.
        tap(screen.findViewById(R.id.tv_more));
        CommentsActivity all = follow(screen, CommentsActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_comment);
        waitFor(() -> count(list) == 4);
    }

    @Test
    public void aCommentsPageThatFailedIsAskedForAgain() {
        // Seventeen comments make two pages: the first load shows 15 and the next page adds the
        // remaining 2.
        for (int i = 0; i < 17; i++) {
            api().saveComment(register(String.valueOf(13900000100L + i)).getId(), "d1", "好评" + i, 5, null, null).toBlocking().first();
        }
        loggedIn("13900000035");
        CommentsActivity all = open(CommentsActivity.class, new Intent().putExtra("doctorId", "d1"));
        RecyclerView list = all.findViewById(R.id.rv_comment);
        waitFor(() -> count(list) == 15);
        // The scroll that asks for page two happens offline, so that request fails; waiting for
        // RefreshState.None shows the load-more state ended, and the second scroll must ask for
        // the same page again to reach 17.
        offline(() -> scrollToEnd(list));
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None);
        scrollToEnd(list);
        waitFor(() -> count(list) == 17);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecycledCommentRowShowsNoEarlierAuthor() {
        // The second entry has no memberName, so that field is absent after parsing.
        List<CommentsEntity> comments = new Gson().fromJson("[{\"memberName\":\"张三丰\",\"content\":\"好\",\"score\":5},"
                + "{\"content\":\"不错\",\"score\":4}]", new TypeToken<List<CommentsEntity>>() { }.getType());
        RecyclerView.Adapter rows = new CommentAdapter(RuntimeEnvironment.getApplication(), comments);
        // One holder is created and bound twice, the way RecyclerView reuses a row for another
        // position.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rows.onBindViewHolder(row, 0);
        // The middle of the name is masked with four asterisks while the first and last characters
        // stay.
        assertEquals("张****丰", text(row.itemView, R.id.tv_nick));
        rows.onBindViewHolder(row, 1);
        // Binding the nameless comment into the same holder must clear the nickname to an empty
        // string instead of leaving "张****丰" from the earlier bind.
        assertEquals("", text(row.itemView, R.id.tv_nick));
    }

    @Test
    public void aProfileThatDidNotLoadOpensNothing() {
        loggedIn("13900000036");
        // Opened while offline, the profile never gets its doctor, so the two taps below must
        // start no activity and show no ReportDialog.
        OnlineActivity screen = offline(() -> open(OnlineActivity.class, new Intent().putExtra("status", 1).putExtra("doctorId", "d1")));
        tap(screen.findViewById(R.id.tv_rightNow));
        tap(screen.findViewById(R.id.tv_more));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The shown-dialogs list covers every dialog shown so far, so no ReportDialog may have
        // appeared at any point.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ReportDialog);
        }
    }

    @Test
    public void reportingToADoctorBindsItAndClosesTheSearch() {
        LoginEntity user = loggedIn("13900000032");
        // A doctor search is left open beneath the profile so that finishing it can be checked
        // after the report is confirmed.
        SelecteDoctorActivity search = open(SelecteDoctorActivity.class, null);
        OnlineActivity screen = profile(1, "d2", "王秀英");
        // d2 has no comments, so the "more" link is hidden and the preview is empty.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_more).getVisibility());
        assertEquals(0, count(screen.findViewById(R.id.rv_comment)));

        tap(screen.findViewById(R.id.tv_rightNow));
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals(ReportDialog.class, report.getClass());
        assertEquals("王秀英", text(report.getWindow().getDecorView(), R.id.name_tv));
        // Confirming binds the member to d2 both on the server and in the locally stored user,
        // finishes the search screen, and turns the button into the consultation offer with its
        // price.
        tap(report.findViewById(R.id.sure_TextView));
        waitFor(search::isFinishing);
        assertEquals("d2", api().getInfo(user.getId()).toBlocking().first().getObject().getDoctorId());
        assertEquals("d2", UserManager.getIns().getUser().getDoctorId());
        assertEquals("立即问诊（￥25.0）", text(screen, R.id.tv_rightNow));
    }

    @Test
    public void aDoctorWhoIsNotTakingConsultationsOpensNoOrder() {
        LoginEntity user = loggedIn("13900000033");
        // The member is bound to d4 on the server and the refreshed info is stored locally, so the
        // profile opened with status 0 and no doctorId shows that bound doctor, 陈丽.
        server.setDoctor(user.getId(), "d4");
        UserManager.getIns().saveUserInfo(api().getInfo(user.getId()).toBlocking().first().getObject());
        OnlineActivity screen = profile(0, null, "陈丽");
        // Because this doctor has stopped consulting, the button reads 医生停诊中, and tapping it must
        // show no WzOrderDialog.
        assertEquals("医生停诊中", text(screen, R.id.tv_rightNow));
        tap(screen.findViewById(R.id.tv_rightNow));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof WzOrderDialog);
        }
    }
}
