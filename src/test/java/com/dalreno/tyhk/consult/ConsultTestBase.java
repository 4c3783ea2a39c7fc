/*
 * Sets up a logged-in member for the consultation tests. member links the login from the inherited
 * helpers to doctor d1 on the test server, saves the fetched profile to UserManager, logs in to
 * the NetEase IM and grants the permissions the chat uses. consult and orders create and list the
 * member's online orders through the API, chat opens the consultation screen and waits until it
 * holds the order state, and screen, find and star lay out, search and touch views. member must
 * run first, because every other helper reads the user field it sets.
 */
package com.dalreno.tyhk.consult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.activity.OnlineConsultActivity;
import com.dalreno.tyhk.doctors.DoctorsTestBase;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.PerOrderOnlineBeen;
import com.dalreno.tyhk.netease.session.SessionHelper;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.MRatingBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A member of doctor d1 (the server makes their consultation team with the doctor's IM account
 * "doctor_d1"), logged in to the app and the IM as the login screen leaves them.
 */
public abstract class ConsultTestBase extends DoctorsTestBase {
    protected static final String DOCTOR = "doctor_d1";
    protected LoginEntity user;

    @After
    public void unpaid() {
        // Sets PayTask's answer back to unpaid after each test, so one test's paid answer cannot
        // carry into the next.
        PayTask.setAnswerPaid(false);
    }

    protected LoginEntity member(String phone) {
        server.setDoctor(loggedIn(phone).getId(), "d1");
        // The profile is fetched after the doctor link is made, so the saved user reflects that
        // link when chatIntent reads it.
        user = api().getInfo(server.memberId(phone)).toBlocking().first().getObject();
        UserManager.getIns().saveUserInfo(user);
        // The null callback means the IM login result is never awaited here.
        NimUIKit.login(new LoginInfo(user.getAccid(), user.getToken()), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return user;
    }

    /** The member's consultation order (Alipay), paid when the pay provider says so. */
    protected String consult(boolean paid) {
        api().createOnlineOrder(user.getId(), 0).toBlocking().first();
        // Takes the first listed order as the one just made; this holds because each test uses a
        // fresh phone with no earlier orders.
        String id = orders().get(0).getOrderId();
        if (paid) {
            // Payment is marked on the server directly, not through the app's pay flow; when paid
            // is false the order stays as created.
            server.markPaid(id);
        }
        return id;
    }

    protected List<PerOrderOnlineBeen> orders() {
        return api().getUserOnlineOrderList(user.getId()).toBlocking().first().getList();
    }

    /** The chat as the pharmacy opens it, once it has the order's state. */
    protected OnlineConsultActivity chat() {
        return chat(chatIntent());
    }

    protected Intent chatIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), OnlineConsultActivity.class).putExtra("account", user.getTid())
                .putExtra("customization", SessionHelper.getTeamCustomization()).putExtra("online_title", user.getDoctorName());
    }

    protected OnlineConsultActivity chat(Intent intent) {
        OnlineConsultActivity chat = open(OnlineConsultActivity.class, intent);
        // The screen fills its order state off the test thread, and the field is private, so
        // reflection polls it until it is non-null.
        waitFor(() -> {
            Field state = OnlineConsultActivity.class.getDeclaredField("onlineOrderStateEntity");
            state.setAccessible(true);
            return state.get(chat) != null;
        });
        return chat;
    }

    /** The screen's views laid out on a phone-sized window (lists fill their rows). */
    protected View screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs of 1080 by 1920 force this size whatever the window reports, and layout
        // then places every child so lists bind their visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Depth-first search that returns the first view of the type, the root itself included; it
     * returns null when nothing matches or when root is null.
     */
    protected <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the n-th star. */
    protected void star(MRatingBar bar, int n) {
        // Steps 30 per star from an offset of 12, scaled from dp to pixels by density. For
        // example, at density 2, star 3 is at padding + ((3-1)*30+12)*2 = padding + 144 px.
        float x = bar.getPaddingLeft() + ((n - 1) * 30 + 12) * bar.getResources().getDisplayMetrics().density;
        // Only an ACTION_DOWN at y 1 is dispatched, with no up event after it.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
    }
}
