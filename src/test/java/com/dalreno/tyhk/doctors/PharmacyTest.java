/*
 * Drives the pharmacy screen against the test server: a member bound to a doctor sees six drugs,
 * and every stepper tap updates both the cart bar and the cart stored on the server. Most tests
 * bind a doctor with `server.setDoctor` before opening the screen, because the drug list depends
 * on that binding. Other cases cover a stepper tapped during a reload, a destroyed screen that
 * must ignore SearchKey events on RxBus, and where the empty-state button leads a member with no
 * doctor (identity check, doctor search or login). The last case restores the cart of the previous
 * order.
 */
package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.AuthActivtiy;
import com.dalreno.tyhk.activity.LoginActivity;
import com.dalreno.tyhk.activity.MedsOrderActivity;
import com.dalreno.tyhk.activity.PharmacyActivity;
import com.dalreno.tyhk.activity.SelecteDoctorActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.SearchKey;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.StepperView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PharmacyTest extends DoctorsTestBase {

    /** Taps the stepper of a row: child 0 is minus, 2 is plus. */
    private void step(RecyclerView list, int row, int button) {
        // The row is looked up anew on every call rather than kept, since rows can be rebound
        // between taps.
        ViewGroup stepper = row(list, row).findViewById(R.id.stepper_View);
        tap(stepper.getChildAt(button));
    }

    @Test
    public void aMemberWithADoctorSeesTheDrugsAndTheCartBarFollowsTheSteppers() {
        LoginEntity user = loggedIn("13900000001");
        server.setDoctor(user.getId(), "d1");
        PharmacyActivity pharmacy = open(PharmacyActivity.class, null);
        RecyclerView list = pharmacy.findViewById(R.id.rv_meds);
        waitFor(() -> count(list) == 6);
        View pay = pharmacy.findViewById(R.id.tv_pay);
        // Pay stays disabled while the cart is empty.
        assertFalse(pay.isEnabled());

        // Worked totals: plus on row 0 gives 1 item at ￥35.5; plus on row 3 gives 2 items at
        // ￥54.0, so row 3 costs 18.5; minus on row 0 then leaves 1 item at 54.0 - 35.5 = ￥18.5.
        step(list, 0, 2);
        waitFor(() -> text(pharmacy, R.id.tv_number).equals("1"));
        assertEquals("￥35.5", text(pharmacy, R.id.tv_amount));
        step(list, 3, 2);
        waitFor(() -> text(pharmacy, R.id.tv_number).equals("2"));
        assertEquals("￥54.0", text(pharmacy, R.id.tv_amount));
        step(list, 0, 0);
        waitFor(() -> text(pharmacy, R.id.tv_number).equals("1"));
        assertEquals("￥18.5", text(pharmacy, R.id.tv_amount));
        // After that minus, the server cart holds only row 3's drug, m4.
        assertEquals("m4", api().getCartDrugList(user.getId()).toBlocking().first().getObject().getList().get(0).getId());

        assertTrue(pay.isEnabled());
        tap(pay);
        // -1 is only the fallback for a missing extra, so this checks that the order screen is
        // told isPharmacy 0.
        assertEquals(0, started(pharmacy, MedsOrderActivity.class).getIntExtra("isPharmacy", -1));
    }

    @Test
    public void aStepperTappedWhileTheListReloadsAddsTheRowItShows() {
        LoginEntity user = loggedIn("13900000003");
        server.setDoctor(user.getId(), "d1");
        PharmacyActivity pharmacy = open(PharmacyActivity.class, null);
        RecyclerView list = pharmacy.findViewById(R.id.rv_meds);
        waitFor(() -> count(list) == 6);
        ViewGroup stepper = row(list, 3).findViewById(R.id.stepper_View);
        // autoRefresh returns true when it started a reload; the stepper captured before it is
        // clicked while that reload is still running.
        assertTrue(((SmartRefreshLayout) pharmacy.findViewById(R.id.refreshLayout)).autoRefresh());
        // The click lands on the row as it was shown before the reload and must still add that
        // row's drug, m4.
        stepper.getChildAt(2).performClick();
        waitFor(() -> text(pharmacy, R.id.tv_number).equals("1"));
        assertEquals("m4", api().getCartDrugList(user.getId()).toBlocking().first().getObject().getList().get(0).getId());
    }

    @Test
    public void aClosedPharmacyTakesNoSearchKey() {
        LoginEntity user = loggedIn("13900000004");
        server.setDoctor(user.getId(), "d1");
        // Built directly with Robolectric so that the test itself drives pause, stop and destroy
        // below.
        ActivityController<PharmacyActivity> pharmacy = Robolectric.buildActivity(PharmacyActivity.class).setup();
        RecyclerView list = pharmacy.get().findViewById(R.id.rv_meds);
        waitFor(() -> count(list) == 6);
        pharmacy.pause().stop().destroy();
        // Posted after destroy, this key must not reach the screen, so the list keeps its six
        // rows.
        RxBus.getInstance().post(new SearchKey("zzz"));
        waitFor(() -> true);
        assertEquals(6, count(list));
    }

    @Test
    public void aMemberWithoutADoctorIsLedToTheIdentityCheckThenToFindingOne() {
        LoginEntity user = loggedIn("13900000002");
        PharmacyActivity pharmacy = open(PharmacyActivity.class, null);
        // With no bound doctor the screen shows its empty layout instead of drugs.
        waitFor(() -> pharmacy.findViewById(R.id.empty_Layout).getVisibility() == View.VISIBLE);
        View consult = pharmacy.findViewById(R.id.empty_consult_tv);
        tap(consult);
        // The first tap leads to the identity check, because the member has not submitted it yet.
        started(pharmacy, AuthActivtiy.class);

        // After the identity data is submitted and the refreshed member is stored locally, the
        // same button leads to the doctor search.
        api().memeberAuth(user.getId(), "upload/images/card.jpg", "高血压", "upload/images/life.jpg", "高中", "张三", "1980-01-02", 0)
                .toBlocking().first();
        UserManager.getIns().saveUserInfo(api().getInfo(user.getId()).toBlocking().first().getObject());
        tap(consult);
        started(pharmacy, SelecteDoctorActivity.class);

        // With the local user cleared, the button leads to login.
        UserManager.getIns().clearUserInfo();
        tap(consult);
        started(pharmacy, LoginActivity.class);
    }

    @Test
    public void afterAnOrderTheLastCartIsOfferedAndRestored() {
        LoginEntity user = loggedIn("13900000003");
        server.setDoctor(user.getId(), "d1");
        // A drug order needs an address, so one is created first, and the cart holds two of m2
        // when the order is placed.
        String address = api().saveOrUpdateAddress(null, user.getId(), "张三", "13900000003", "人民南路一段1号", "510107", null, 1)
                .toBlocking().first().getObject().getId();
        api().saveCart(user.getId(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "[{\"drugId\":\"m2\",\"num\":\"2\"}]")).toBlocking().first();
        api().saveDrugOrder(null, user.getId(), 1, null, null, 0, address).toBlocking().first();

        PharmacyActivity pharmacy = open(PharmacyActivity.class, null);
        // The opened screen offers to restore the cart of that order; confirming brings back 2
        // items, with row 1's stepper at 2.
        waitFor(() -> shown("恢复") != null);
        tap(shown("恢复").findViewById(R.id.sure_TextView));
        waitFor(() -> text(pharmacy, R.id.tv_number).equals("2"));
        RecyclerView list = pharmacy.findViewById(R.id.rv_meds);
        waitFor(() -> count(list) == 6);
        assertEquals(2, ((StepperView) row(list, 1).findViewById(R.id.stepper_View)).getValue());
    }
}
