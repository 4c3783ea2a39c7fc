package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.CommentsActivity;
import com.dalreno.tyhk.activity.OnlineActivity;
import com.dalreno.tyhk.activity.SelecteDoctorActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.ReportDialog;
import com.dalreno.tyhk.widget.dialog.WzOrderDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OnlineTest extends DoctorsTestBase {

    private OnlineActivity profile(int status, String doctorId, String name) {
        OnlineActivity screen = open(OnlineActivity.class, new Intent().putExtra("status", status).putExtra("doctorId", doctorId));
        waitFor(() -> text(screen, R.id.tv_name).equals(name));
        return screen;
    }

    @Test
    public void aProfileShowsTheDoctorAndItsCommentsAllOfThemOnTheCommentsScreen() {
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
        assertEquals(3, count(comments));
        assertEquals("耐心细致3", text(row(comments, 0), R.id.tv_talk));

        tap(screen.findViewById(R.id.tv_more));
        CommentsActivity all = follow(screen, CommentsActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_comment);
        waitFor(() -> count(list) == 4);
    }

    @Test
    public void reportingToADoctorBindsItAndClosesTheSearch() {
        LoginEntity user = loggedIn("13900000032");
        SelecteDoctorActivity search = open(SelecteDoctorActivity.class, null);
        OnlineActivity screen = profile(1, "d2", "王秀英");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_more).getVisibility());
        assertEquals(0, count(screen.findViewById(R.id.rv_comment)));

        tap(screen.findViewById(R.id.tv_rightNow));
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals(ReportDialog.class, report.getClass());
        assertEquals("王秀英", text(report.getWindow().getDecorView(), R.id.name_tv));
        tap(report.findViewById(R.id.sure_TextView));
        waitFor(search::isFinishing);
        assertEquals("d2", api().getInfo(user.getId()).toBlocking().first().getObject().getDoctorId());
        assertEquals("d2", UserManager.getIns().getUser().getDoctorId());
        assertEquals("立即问诊（￥25.0）", text(screen, R.id.tv_rightNow));
    }

    @Test
    public void aDoctorWhoIsNotTakingConsultationsOpensNoOrder() {
        LoginEntity user = loggedIn("13900000033");
        server.setDoctor(user.getId(), "d4");
        UserManager.getIns().saveUserInfo(api().getInfo(user.getId()).toBlocking().first().getObject());
        OnlineActivity screen = profile(0, null, "陈丽");
        assertEquals("医生停诊中", text(screen, R.id.tv_rightNow));
        tap(screen.findViewById(R.id.tv_rightNow));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof WzOrderDialog);
        }
    }
}
