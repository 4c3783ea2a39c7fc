/*
 * Tests the consultation chat on NimServer, the IM side of the tests. `started` registers a
 * member, buys a paid consultation, opens the chat, starts it on the server and has the doctor
 * send a first text. The countdown showing is the sign that the consultation is running. Posting
 * "Over_Inquiry" on RxBus ends the consultation and brings up the rating dialog, which `rating`
 * fills in with stars and tags. The order's status tracks the flow: 0 while unpaid, 1 once paid, 2
 * and then 3 after a rating is posted. `closedChat` opens a chat and destroys it once it has
 * loaded the order state, to show that a closed chat reacts to nothing.
 */
package com.dalreno.tyhk.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.IllnessDescDetailActivity;
import com.dalreno.tyhk.activity.MedicineOrderDetailActivity;
import com.dalreno.tyhk.activity.MedsOrderActivity;
import com.dalreno.tyhk.activity.OnlineConsultActivity;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.netease.session.extension.DiagnosisAttachment;
import com.dalreno.tyhk.utils.RxBus;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The consultation chat on the IM stand-in. */
public class ConsultChatTest extends ConsultTestBase {

    /** A paid consultation whose doctor has answered: its time runs. */
    private OnlineConsultActivity started(String phone) {
        member(phone);
        String order = consult(true);
        OnlineConsultActivity chat = chat();
        server.startConsult(order);
        NimServer.deliverText(user.getTid(), DOCTOR, "您好，请描述一下病情");
        // The countdown appears only after both the server start and the doctor's first message.
        waitFor(() -> chat.findViewById(R.id.count_down_Layout).getVisibility() == View.VISIBLE);
        return chat;
    }

    @Test
    public void chatCountsDownSendsReceivesEndsAndAsksForARating() {
        OnlineConsultActivity chat = started("13800000331");
        // The clock must read between 00:29:00 and 00:30:59, allowing for the time passed since
        // the start.
        assertTrue(text(chat, R.id.count_down_tv).matches("00:(29|30):\\d\\d"));
        View screen = screen(chat);
        assertTrue(withText(screen, "您好，请描述一下病情") != null);

        find(screen, EditText.class).setText("头晕三天了");
        tap(withText(screen, "发送"));
        // The last message in the team's history must be the typed text, sent from the member's
        // accid.
        List<IMMessage> sent = NimServer.messages(user.getTid());
        assertEquals("头晕三天了", sent.get(sent.size() - 1).getContent());
        assertEquals(user.getAccid(), sent.get(sent.size() - 1).getFromAccount());

        String order = orders().get(0).getOrderId();
        Dialog rating = rating(4, "非常专业", "回复及时");
        ((EditText) rating.findViewById(R.id.edt_content)).setText("医生很耐心");
        tap(rating.findViewById(R.id.tv_post));
        waitFor(chat::isFinishing);
        CommentsEntity comment = api().findCommentByDoctorId("d1", 1, 15).toBlocking().first().getList().get(0);
        assertEquals("医生很耐心", comment.getContent());
        assertEquals(4, comment.getScore());
        // The two tags ticked at 4 stars are stored as "t5,t7", and the rated order moves to
        // status 3.
        assertEquals("t5,t7", server.commentTags(order));
        assertEquals(3, orders().get(0).getStatus());
    }

    /** Ends the consultation and ticks the tags at the given stars in the rating dialog. */
    private Dialog rating(int stars, String... tags) {
        // Posting this string is what ends the consultation and opens the rating dialog.
        RxBus.getInstance().post("Over_Inquiry");
        waitFor(() -> shown("评价医生") != null);
        Dialog rating = shown("评价医生");
        star(rating.findViewById(R.id.star_mRatingBar), stars);
        for (String tag : tags) {
            // The tags load after the stars are set, so each label is awaited. The tap goes to its
            // parent view.
            waitFor(() -> withText(rating.getWindow().getDecorView(), tag) != null);
            tap((View) withText(rating.getWindow().getDecorView(), tag).getParent());
        }
        return rating;
    }

    @Test
    public void aStarChangeDropsTheTickedTags() {
        OnlineConsultActivity chat = started("13800000335");
        String order = orders().get(0).getOrderId();
        Dialog rating = rating(4, "非常专业", "回复及时");
        // Moving from 4 to 3 stars swaps in that rating's tags and drops the ticked ones. The
        // comment is stored with score 3 and no tags, which shows as null.
        star(rating.findViewById(R.id.star_mRatingBar), 3);
        waitFor(() -> withText(rating.getWindow().getDecorView(), "解答一般") != null);
        ((EditText) rating.findViewById(R.id.edt_content)).setText("还可以");
        tap(rating.findViewById(R.id.tv_post));
        waitFor(chat::isFinishing);
        assertEquals(3, api().findCommentByDoctorId("d1", 1, 15).toBlocking().first().getList().get(0).getScore());
        assertNull(server.commentTags(order));
    }

    /** The chat, opened and closed again once it has the order's state. */
    private OnlineConsultActivity closedChat() {
        ActivityController<OnlineConsultActivity> chat = Robolectric.buildActivity(OnlineConsultActivity.class, chatIntent()).setup();
        // Waits through reflection until the private onlineOrderStateEntity is loaded, so the chat
        // is closed only after it knows the order.
        waitFor(() -> ReflectionHelpers.getField(chat.get(), "onlineOrderStateEntity") != null);
        // The screen is taken through pause, stop and destroy, as when the user leaves it.
        chat.pause().stop().destroy();
        return chat.get();
    }

    @Test
    public void aClosedChatHearsNoMessageAndEndsNoConsultation() {
        member("13800000336");
        String order = consult(true);
        OnlineConsultActivity waiting = closedChat();
        server.startConsult(order);
        NimServer.deliverText(user.getTid(), DOCTOR, "您好，请描述一下病情");
        waitFor(() -> true);
        // The message arrived after the chat was destroyed, so its countdown must stay hidden.
        assertEquals(View.GONE, waiting.findViewById(R.id.count_down_Layout).getVisibility());

        // A second chat is opened and closed before the end event is posted, so only closed chats
        // are present when it arrives.
        closedChat();
        RxBus.getInstance().post("Over_Inquiry");
        waitFor(() -> true);
        // With only closed chats present, the order must still read status 2 after "Over_Inquiry".
        assertEquals(2, orders().get(0).getStatus());
    }

    @Test
    public void unpaidChatOffersToPayAndStaysClosed() {
        member("13800000332");
        consult(false);
        OnlineConsultActivity chat = chat();
        // The unpaid chat shows the pay button with the price and hides the text input.
        assertEquals("继续咨询￥30.0", text(chat, R.id.continue_pay));
        assertFalse(find(screen(chat), EditText.class).isShown());
        tap(chat.findViewById(R.id.continue_pay_Layout));
        tap(shown("问诊费用：￥30.0").findViewById(R.id.tv_confirm));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders().get(0).getStatus());
    }

    @Test
    public void prescriptionMessageOpensTheOrderToPay() {
        OnlineConsultActivity chat = started("13800000333");
        // The server creates a prescription order for 2 of m1 with the given instruction and
        // returns its id, which the attachment JSON carries.
        String drugOrder = server.prescribe(user.getId(), Collections.singletonMap("m1", 2), "饭后服用");
        NimServer.deliverAttachment(user.getTid(), DOCTOR, "医生给您开了处方，点击查看",
                new DiagnosisAttachment("{\"orderId\":\"" + drugOrder + "\"}"));
        tap((View) withText(screen(chat), "医生给您开了处方，点击查看").getParent());
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // While the prescription is unpaid, the message opens MedsOrderActivity with isPharmacy 2
        // and the message itself, whose attachment carries the order id.
        Intent pay = started(chat, MedsOrderActivity.class);
        assertEquals(2, pay.getIntExtra("isPharmacy", -1));
        assertEquals(drugOrder, ((DiagnosisAttachment) ((IMMessage) pay.getSerializableExtra("message")).getAttachment()).getOrderId());

        // Once the order is paid, the same message opens MedicineOrderDetailActivity for that
        // order instead.
        server.markPaid(drugOrder);
        tap((View) withText(screen(chat), "医生给您开了处方，点击查看").getParent());
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(drugOrder, started(chat, MedicineOrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void caseActionOpensANewIllnessDescription() {
        OnlineConsultActivity chat = started("13800000334");
        tap(withText(screen(chat), "病例"));
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // The case button starts IllnessDescDetailActivity with caseType 2.
        assertEquals(2, started(chat, IllnessDescDetailActivity.class).getIntExtra("caseType", -1));
    }
}
