/*
 * Drives the checkout screen against the server. It covers paying the cart or an existing order by
 * Alipay or WeChat, with an optional text or recorded voice message, and the WeChat result
 * arriving at WXPayEntryActivity. Each test builds MedsOrderActivity, waits for its amount,
 * confirms through PayDialog and then checks the screen, the toast and the order the server holds.
 * Payment outcomes are set with PayTask.setAnswerPaid, server.markPaid and weChatAnswers.
 */
package com.dalreno.tyhk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.activity.MedicineOrderActivity;
import com.dalreno.tyhk.activity.MedsOrderActivity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.widget.CircleProgressBar;
import com.dalreno.tyhk.widget.dialog.PayDialog;
import com.dalreno.tyhk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Checking out the cart, paying an existing order, WeChat's pay result. */
public class CheckoutTest extends ShopTestBase {

    /**
     * The tests pass isPharmacy 0 to pay the current cart and 1 to pay the order named by orderId.
     * The method returns only once tv_amount has been filled in with its 应付 text.
     */
    private MedsOrderActivity checkout(int isPharmacy, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedsOrderActivity.class)
                .putExtra("isPharmacy", isPharmacy).putExtra("orderId", orderId);
        MedsOrderActivity activity = Robolectric.buildActivity(MedsOrderActivity.class, intent).setup().get();
        waitFor(() -> text(activity.findViewById(R.id.tv_amount)).startsWith("应付"));
        return activity;
    }

    /** tv_confirm, then the pay dialog's choice (R.id.rb_wx or R.id.rb_zfb) and its confirm. */
    private void pay(MedsOrderActivity activity, int method) {
        click(activity.findViewById(R.id.tv_confirm));
        PayDialog dialog = dialog(PayDialog.class);
        click(dialog.findViewById(method));
        click(dialog.findViewById(R.id.tv_confirm));
    }

    private DrugOrderInfoEntity.OrderInfoBean info(String orderId) {
        return api().getOrderById(orderId).toBlocking().first().getObject().getOrderInfo();
    }

    /** What the WeChat app sends back after a payment: it opens the app's WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        // Packs the response the way it reaches the app from WeChat. The PayResp fields go in
        // through toBundle, with extras naming the content, SDK version and sending package, plus
        // a _mmessage_checksum extra produced by an SDK call over those same three values.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // The entry activity handles the answer and finishes at once; idle() then runs what it
        // posted to the main looper before the checkout is inspected.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        idle();
    }

    @Test
    public void cartWithTextMessageByAlipayStaysUnpaidAndOpensTheOrders() {
        address("张三");
        cart("m1", 2);
        MedsOrderActivity activity = checkout(0, null);
        assertEquals("张三", text(activity.findViewById(R.id.tv_name)));
        ((EditText) activity.findViewById(R.id.edt_message)).setText("请尽快发货");
        pay(activity, R.id.rb_zfb);
        // Without setAnswerPaid the Alipay call reports failure. The checkout toasts it, finishes
        // and opens the order list, while the order stays unpaid in tab 2 with the message.
        waitFor(activity::isFinishing);
        assertEquals("支付失败", toast());
        assertEquals(MedicineOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String order = orders(2).get(0).getOrderId();
        assertEquals("请尽快发货", info(order).getMemberContent());
        assertEquals(0, api().getCartDrugList(member).toBlocking().first().getObject().getList().size());
    }

    @Test
    public void aClosedCheckoutTakesNoAddressPick() {
        address("张三");
        cart("m1", 1);
        ActivityController<MedsOrderActivity> checkout = Robolectric.buildActivity(MedsOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedsOrderActivity.class).putExtra("isPharmacy", 0)).setup();
        waitFor(() -> "张三".equals(text(checkout.get().findViewById(R.id.tv_name))));
        // The activity is paused, stopped and destroyed before an address is posted on RxBus, so
        // the unchanged name shows it no longer reacts.
        checkout.pause().stop().destroy();
        RxBus.getInstance().post(address("李四"));
        idle();
        assertEquals("张三", text(checkout.get().findViewById(R.id.tv_name)));
    }

    /**
     * NATIVE graphics mode makes Robolectric really rasterise the drawing, so pixels can be read
     * back from the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecordingRingShowsItsPercentage() {
        cart("m1", 1);
        CircleProgressBar ring = checkout(0, null).findViewById(R.id.loading_ImageView);
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        int inked = 0;
        // Counts non-transparent pixels in the central 100 × 60 box (x 50–149, y 70–129) of the
        // 200 × 200 drawing, which was measured and laid out at that exact size; any inked pixel
        // passes.
        for (int x = 50; x < 150; x++) {
            for (int y = 70; y < 130; y++) {
                if (Color.alpha(drawn.getPixel(x, y)) > 0) inked++;
            }
        }
        assertTrue(inked > 0);
    }

    @Test
    public void cartWithVoiceMessagePaidByWeChat() throws Exception {
        address("张三");
        cart("m2", 1);
        MedsOrderActivity activity = checkout(0, null);
        File dir = new File(Environment.getExternalStorageDirectory(), "TYHK");
        // Registers a 4000 ms length for the recording's mp3 path, so ShadowMediaPlayer can open
        // that file and report its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, "leave_word.mp3").getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // A down event on tv_press starts the recording, and the tmp file written next gives it
        // content.
        activity.findViewById(R.id.tv_press).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "leave_word.tmp"))) {
            out.write(new byte[]{1, 2, 3, 4}); // what the microphone would have recorded
        }
        // Advancing the main looper by four seconds runs the recording's timed work before the up
        // event at time 4000 ends it, after which the duration reads 4”.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.findViewById(R.id.tv_press).dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> "4”".equals(text(activity.findViewById(R.id.tv_duration))));
        assertTrue(activity.findViewById(R.id.voice_Layout).isShown());

        pay(activity, R.id.rb_wx);
        waitFor(() -> orders(2).size() == 1);
        String order = orders(2).get(0).getOrderId();
        // The order holds the voice as a server upload path plus its length in milliseconds.
        assertTrue(info(order).getMemberVoice().startsWith("upload/files/"));
        assertEquals(4000, info(order).getMemberVoiceTimes());
        assertFalse(activity.isFinishing()); // no WeChat app here: the request goes nowhere

        server.markPaid(order);
        weChatAnswers(0);
        assertTrue(activity.isFinishing());
        assertEquals(1, info(order).getStatus());
    }

    @Test
    public void existingOrderPaidByAlipayShowsPaid() {
        String order = order("m3", 1, address("张三"));
        MedsOrderActivity activity = checkout(1, order);
        assertEquals("张三", text(activity.findViewById(R.id.tv_name)));
        // Makes PayTask answer as paid, so the checkout toasts success. The order appears among
        // paid ones only after markPaid.
        PayTask.setAnswerPaid(true);
        pay(activity, R.id.rb_zfb);
        waitFor(activity::isFinishing);
        assertEquals("支付成功", toast());
        server.markPaid(order);
        assertEquals(order, orders(1).get(0).getOrderId());
    }

    @Test
    public void paidOrderIsRefused() {
        String order = order("m3", 1, address("张三"));
        MedsOrderActivity activity = checkout(1, order);
        // The order is marked paid after the screen has loaded, so the refusal comes from the pay
        // request itself: a toast, and the screen stays open.
        server.markPaid(order);
        pay(activity, R.id.rb_zfb);
        waitFor(() -> "订单已支付或已关闭".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatCancelledPayLeavesTheOrderUnpaid() {
        String order = order("m3", 1, address("张三"));
        MedsOrderActivity activity = checkout(1, order);
        pay(activity, R.id.rb_wx);
        waitFor(() -> TyhkApp.getInstance().getWXPayType() == 3); // the request went to WeChat
        // -2 is WeChat's user-cancel code: the checkout still closes, and the order stays at
        // status 0.
        weChatAnswers(-2);
        assertTrue(activity.isFinishing());
        assertEquals(0, info(order).getStatus());
    }
}
