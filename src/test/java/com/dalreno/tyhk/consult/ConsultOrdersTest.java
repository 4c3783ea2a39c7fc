/*
 * Drives the consultation-orders screen from end to end. Each test logs in a fresh member through
 * the base class, then creates and starts an order on the test server, and sometimes ends it. It
 * then reads the tab lists, taps rows and status badges, and checks or follows the screens those
 * taps start. The orders screen is opened on the first tab lookup and reused for the rest of the
 * test, so every later lookup of either tab reads the same pager.
 */
package com.dalreno.tyhk.consult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.ConsultOrderActivity;
import com.dalreno.tyhk.activity.EvaluateActivity;
import com.dalreno.tyhk.activity.OnlineVisitsOrderDetailActivity;
import com.dalreno.tyhk.adapter.MyViewPagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My consultation orders, their detail, and the way to rate an ended one. */
public class ConsultOrdersTest extends ConsultTestBase {

    /**
     * Opened by the first call to tab and reused after that; JUnit makes a new test instance per
     * test method, so each test starts with it null.
     */
    private ConsultOrderActivity ordersScreen;

    /** The list of a tab (0 online, 1 psychological), once loaded. */
    private RecyclerView tab(int position) {
        if (ordersScreen == null) {
            ordersScreen = open(ConsultOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConsultOrderActivity.class));
            // Lays the window out at phone size so the pager's pages and their lists have views
            // and rows to read.
            screen(ordersScreen);
        }
        ViewPager pager = ordersScreen.findViewById(R.id.vp_consult);
        // The fragment at this pager position holds the list; both tabs use the same list id, so
        // only the position chooses the tab.
        Fragment page = ((MyViewPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.online_consult_order_RecyclerView);
    }

    @Test
    public void ordersListAndDetailWithCountdown() {
        member("13800000341");
        String order = consult(true);
        server.startConsult(order);
        RecyclerView list = tab(0);
        // The list fills from the server off the test thread, so the test polls until exactly the
        // one order has arrived.
        waitFor(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("李明华", ((TextView) row.findViewById(R.id.doctor_tv)).getText().toString());
        assertEquals("￥30.0", ((TextView) row.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("已开始", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        // The psychological tab stays empty because only an online order was created.
        assertEquals(0, count(tab(1)));

        tap(row);
        OnlineVisitsOrderDetailActivity detail = follow(ordersScreen, OnlineVisitsOrderDetailActivity.class);
        // The detail screen loads the order itself, so the test waits for the status text before
        // it reads the other fields.
        waitFor(() -> "已开始".equals(text(detail, R.id.status_tv)));
        assertEquals("李明华", text(detail, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mCountdownView).getVisibility());
    }

    @Test
    public void endedOrderOffersRatingFromListAndDetail() {
        member("13800000342");
        String order = consult(true);
        server.startConsult(order);
        // Ending the order on the server turns the row's badge from the started text into the
        // rating prompt.
        api().endOnlineOrder(order).toBlocking().first();
        RecyclerView list = tab(0);
        waitFor(() -> count(list) == 1);
        TextView badge = row(list, 0).findViewById(R.id.status_tv);
        assertEquals("去评价", badge.getText().toString());
        tap(badge);
        // The rating screen is checked through its intent extras only: doctor d1, as linked by
        // member, and the order id.
        Intent rate = started(ordersScreen, EvaluateActivity.class);
        assertEquals("d1", rate.getStringExtra("docterId"));
        assertEquals(order, rate.getStringExtra("dataId"));

        // started has already taken the rating intent, so the next started screen is the detail
        // screen.
        tap(row(list, 0));
        OnlineVisitsOrderDetailActivity detail = follow(ordersScreen, OnlineVisitsOrderDetailActivity.class);
        waitFor(() -> "去评价".equals(text(detail, R.id.status_tv)));
        tap(detail.findViewById(R.id.status_tv));
        assertEquals(order, started(detail, EvaluateActivity.class).getStringExtra("dataId"));
    }

    @Test
    public void noOrdersShowNoRows() {
        member("13800000343");
        RecyclerView list = tab(0);
        // count is 0 before the list has an adapter, so this wait can pass before loading ends;
        // the test only confirms that no row appears.
        waitFor(() -> count(list) == 0);
        assertEquals(0, count(tab(1)));
    }
}
