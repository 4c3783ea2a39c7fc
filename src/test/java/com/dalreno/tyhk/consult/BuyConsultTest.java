/*
 * Buys a consultation from the doctor's page. `buy` registers a member, opens OnlineActivity with
 * status 0, waits for the priced button and taps it. It then finds the pay dialog by its title,
 * checks that Alipay is preselected and confirms. With PayTask left unpaid, nothing is started and
 * the one order keeps status 0. With PayTask answering paid, the chat screen is started; the order
 * is marked paid on the server before that chat is built, so the chat opens as paid.
 */
package com.dalreno.tyhk.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.OnlineActivity;
import com.dalreno.tyhk.activity.OnlineConsultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying a consultation from the doctor's page asks how to pay; only a paid one opens the chat. */
public class BuyConsultTest extends ConsultTestBase {

    private OnlineActivity buy(String phone) {
        member(phone);
        OnlineActivity page = open(OnlineActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnlineActivity.class).putExtra("status", 0));
        // The price on the button appears only once the doctor's data has loaded, so it is used as
        // the ready signal.
        waitFor(() -> "立即问诊（￥30.0）".equals(text(page, R.id.tv_rightNow)));
        tap(page.findViewById(R.id.tv_rightNow));
        Dialog dialog = shown("问诊费用：￥30.0");
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_zfb)).isChecked());
        tap(dialog.findViewById(R.id.tv_confirm));
        return page;
    }

    @Test
    public void unpaidOrderOpensNothing() {
        OnlineActivity page = buy("13800000321");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment must not start any screen.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(1, orders().size());
        assertEquals(0, orders().get(0).getStatus());
    }

    @Test
    public void paidOrderOpensTheChat() {
        PayTask.setAnswerPaid(true);
        OnlineActivity page = buy("13800000322");
        // The array lets the lambda keep the intent it took, because getNextStartedActivity hands
        // it out only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(OnlineConsultActivity.class.getName(), next[0].getComponent().getClassName());
        // The order is marked paid between the chat being started and built, so the chat reads
        // status 1 and hides continue_pay_Layout.
        server.markPaid(orders().get(0).getOrderId());
        OnlineConsultActivity chat = chat(next[0]);
        assertEquals("李明华", text(chat, R.id.tv_title));
        assertEquals(View.GONE, chat.findViewById(R.id.continue_pay_Layout).getVisibility());
        assertEquals(1, orders().get(0).getStatus());
    }
}
