/*
 * Drives the order screens under Robolectric against the test server that ShopTestBase's helpers
 * reach. Each test seeds orders through the API (cart, then saveDrugOrder) and moves them on with
 * the server's status calls. It then opens an activity and checks what its views show, and what
 * the API reports after taps. Views are read only after waitFor or idle has let pending
 * main-looper work run, since the screens fill asynchronously. The tests share no state beyond the
 * logged-in member set up before each one.
 */
package com.dalreno.tyhk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.activity.BillActivity;
import com.dalreno.tyhk.activity.CheckLogisticsActivity;
import com.dalreno.tyhk.activity.MedicineOrderActivity;
import com.dalreno.tyhk.activity.MedicineOrderDetailActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The order tabs, an order's detail and logistics, the bill. */
public class OrdersTest extends ShopTestBase {

    /**
     * Takes the fragment at this index in the fragment manager, so tab is a fragment position: 0
     * is the all tab and 2 the unpaid one, as the tests use them. The fragment's view must already
     * exist, else getView() gives null.
     */
    private RecyclerView list(MedicineOrderActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.medicine_order_RecyclerView);
    }

    @Test
    public void tabsPageDeleteAndConfirmReceipt() {
        AddressEntity address = address("张三");
        List<String> ids = new ArrayList<>();
        // Eleven orders are made because the list's first load shows ten, so the eleventh only
        // appears once scrolling to the end loads the next page.
        for (int i = 0; i < 11; i++) {
            ids.add(order("m6", 1, address));
        }
        // Orders come newest first, so ids.get(10) (status 8) sits at position 0 and shows 已发货.
        // The other changed order, ids.get(9), sits at position 1 and is the one deleted below.
        server.setOrderStatus(ids.get(9), 10);
        server.setOrderStatus(ids.get(10), 8);

        MedicineOrderActivity activity = Robolectric.setupActivity(MedicineOrderActivity.class);
        RecyclerView all = list(activity, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers the next page. Scrolling back and idling lays row 0
        // out again, so getChildAt(0) is the newest order.
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        all.scrollToPosition(0);
        idle();
        assertEquals("已发货", text(all.getChildAt(0).findViewById(R.id.status_tv)));

        // On the shipped row, status2_tv confirms receipt. Afterwards the API's tab 4 list has
        // this order first.
        click(all.getChildAt(0).findViewById(R.id.status2_tv));
        waitFor(() -> "已签收".equals(text(all.getChildAt(0).findViewById(R.id.status_tv))));
        assertEquals(ids.get(10), orders(4).get(0).getOrderId());

        // Row 1 is ids.get(9). Deleting asks in a TipsDialog, and only its ok button sends the
        // delete, leaving ten orders both in the list and in the API's all tab.
        click(all.getChildAt(1).findViewById(R.id.delete_ImageView));
        click(dialog(TipsDialog.class).findViewById(R.id.tv_ok));
        waitFor(() -> "删除成功".equals(toast()) && all.getAdapter().getItemCount() == 10);
        assertEquals(10, orders(0).size());

        // Tab 2 holds the nine orders never moved on (ids 0 to 8), shown as 未支付. Tapping one
        // starts an activity whose isPharmacy extra is 1; the -1 default would show if the extra
        // were missing.
        click(withText(activity, "待付款"));
        waitFor(() -> list(activity, 2).getAdapter().getItemCount() == 9);
        assertEquals("未支付", text(list(activity, 2).getChildAt(0).findViewById(R.id.status_tv)));
        click(list(activity, 2).getChildAt(0));
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("isPharmacy", -1));
    }

    @Test
    public void detailPlaysTheVoiceShowsLogisticsAndConfirmsReceipt() {
        // With the image base set to the server url, the voice path resolves to server.url() +
        // upload/files/v.mp3. That is the data source registered with ShadowMediaPlayer as 4000 ms
        // long, so the player can prepare it.
        TyhkApp.getInstance().setImagePath(server.url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "upload/files/v.mp3"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        AddressEntity address = address("张三");
        cart("m1", 1);
        // The order carries the remark 慢点送 and a voice of 4000 ms, which the detail shows as 4”.
        // Being the newest order, it is orders(0).get(0).
        api().saveDrugOrder(null, member, 0, "慢点送", "upload/files/v.mp3", 4000, address.getId()).toBlocking().first();
        String order = orders(0).get(0).getOrderId();
        server.setOrderStatus(order, 8);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineOrderDetailActivity.class).putExtra("orderId", order);
        MedicineOrderDetailActivity detail = Robolectric.buildActivity(MedicineOrderDetailActivity.class, intent).setup().get();
        // Waiting on the voice length ensures the detail has loaded before the other fields are
        // read.
        waitFor(() -> "4”".equals(text(detail.findViewById(R.id.voice_time_tv))));
        assertEquals("已发货", text(detail.findViewById(R.id.status_tv)));
        assertEquals("张三", text(detail.findViewById(R.id.name_tv)));
        assertEquals("13912345678", text(detail.findViewById(R.id.tv_phone)));
        assertEquals("慢点送", text(detail.findViewById(R.id.member_content_tv)));
        click(detail.findViewById(R.id.voice_ll));
        assertFalse(detail.findViewById(R.id.voice_ll).isEnabled());

        // Robolectric only records the intent to start CheckLogisticsActivity, so the test builds
        // that activity from it itself.
        click(detail.findViewById(R.id.status_function_tv));
        Intent logistics = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        CheckLogisticsActivity steps = Robolectric.buildActivity(CheckLogisticsActivity.class, logistics).setup().get();
        RecyclerView rows = steps.findViewById(R.id.mRecyclerView);
        idle();
        assertEquals("顺丰速运", text(rows.getChildAt(0).findViewById(R.id.name_tv)));
        assertTrue(text(rows.getChildAt(1).findViewById(R.id.content_tv)).contains("派送中"));
        // The copy button puts row 0's number_tv text on the clipboard and toasts 复制成功！, which is
        // checked against the clipboard's content.
        String code = text(rows.getChildAt(0).findViewById(R.id.number_tv));
        click(rows.getChildAt(0).findViewById(R.id.copy_tv));
        assertEquals("复制成功！", toast());
        ClipboardManager clipboard = (ClipboardManager) steps.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());

        // Back on the still-open detail, status_function_tv2 confirms receipt. Once the status
        // shows 已签收, that button is GONE.
        click(detail.findViewById(R.id.status_function_tv2));
        waitFor(() -> "已签收".equals(text(detail.findViewById(R.id.status_tv))));
        assertEquals(View.GONE, detail.findViewById(R.id.status_function_tv2).getVisibility());
    }

    @Test
    public void aDetailClosedWithItsVoiceUnplayedFreesThePlayer() {
        TyhkApp.getInstance().setImagePath(server.url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "upload/files/v.mp3"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        cart("m1", 1);
        api().saveDrugOrder(null, member, 0, "", "upload/files/v.mp3", 4000, address("张三").getId()).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineOrderDetailActivity.class)
                .putExtra("orderId", orders(0).get(0).getOrderId());
        ActivityController<MedicineOrderDetailActivity> detail = Robolectric.buildActivity(MedicineOrderDetailActivity.class, intent).setup();
        waitFor(() -> "4”".equals(text(detail.get().findViewById(R.id.voice_time_tv))));
        // The player is read from the private mMediaPlayer field. After pause, stop and destroy
        // with the voice never tapped, its shadow must be in END, the state release() leaves.
        MediaPlayer voice = ReflectionHelpers.getField(detail.get(), "mMediaPlayer");
        detail.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
    }

    @Test
    public void billListsWhatWasPaid() {
        // With no paid orders, a first BillActivity shows its empty text. After markPaid, a new
        // BillActivity lists the one order as 药品订单 with the payment price that the API's tab 1
        // list gives.
        BillActivity empty = Robolectric.setupActivity(BillActivity.class);
        waitFor(() -> empty.findViewById(R.id.empty_TextView).isShown());

        String order = order("m1", 1, address("张三"));
        server.markPaid(order);
        BillActivity bill = Robolectric.setupActivity(BillActivity.class);
        RecyclerView rows = bill.findViewById(R.id.bill_RecyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("药品订单", text(rows.getChildAt(0).findViewById(R.id.title_tv)));
        assertEquals("￥" + orders(1).get(0).getPaymentPrice(), text(rows.getChildAt(0).findViewById(R.id.money_tv)));
        assertFalse(bill.findViewById(R.id.empty_TextView).isShown());
    }
}
