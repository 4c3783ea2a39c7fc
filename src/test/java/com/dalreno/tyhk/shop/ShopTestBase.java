/*
 * Base for shop screen tests. Before each test it logs in a member, gives them a doctor and grants
 * the runtime permissions the screens ask for. After each test it sets PayTask back to answering
 * unpaid, so a test that set paid does not carry into the next. The API helpers block on each call
 * with toBlocking().first() and build data in order: cart and address before order. The view
 * helpers search only what is shown, and click idles the main looper so a tap's effects are
 * visible on return.
 */
package com.dalreno.tyhk.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.entity.MedicineBeen;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A logged-in member with a doctor (the pharmacy needs one), and small helpers to reach the
 * shop's data through the API and to find and tap views as a user does.
 */
public abstract class ShopTestBase extends ScreenTestBase {
    protected String member;

    @Before
    public void member() {
        member = loggedIn("13800001111").getId();
        server.setDoctor(member, "d1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    /**
     * The body is a JSON array of one item, with num written as a string; for example, cart("m1",
     * 1) sends [{"drugId":"m1","num":"1"}].
     */
    protected void cart(String drugId, int num) {
        api().saveCart(member, RequestBody.create(MediaType.parse("application/json"),
                "[{\"drugId\":\"" + drugId + "\",\"num\":\"" + num + "\"}]")).toBlocking().first();
    }

    /** An address in 成都市武侯区 (freight 8), saved as the member's default. */
    protected AddressEntity address(String name) {
        return api().saveOrUpdateAddress(null, member, name, "13912345678", "人民南路1号", "510107", null, 1)
                .toBlocking().first().getObject();
    }

    /** The member's orders on a tab of the order list (0 all, 2 unpaid ...), newest first. */
    protected List<MedicineBeen> orders(int tab) {
        return api().getUserDrugOrderList(member, tab, 100, 1).toBlocking().first().getList();
    }

    /** An unpaid order of the cart's drugs sent to the address, as a checkout leaves it; its id. */
    protected String order(String drugId, int num, AddressEntity address) {
        cart(drugId, num);
        // The order's id is read back rather than returned. This relies on orders(0) listing
        // newest first, so its first entry is the order just saved.
        api().saveDrugOrder(null, member, 0, "", null, 0, address.getId()).toBlocking().first();
        return orders(0).get(0).getOrderId();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, or the row holding it when the view itself has no listener. */
    protected void click(View view) {
        // Climbs through parents until one is clickable, so a tap on a text inside a row taps the
        // row. If none is, the topmost view gets performClick.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last shown dialog of this class (a request's ProgressDialog may show after it). */
    protected <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from newest to oldest, so the latest dialog of the class wins even when another
        // dialog showed after it. Gives null when none matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** The shown view whose text is exactly this (a list row, a button). */
    protected View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The list row holding this view. */
    protected View row(View inRow) {
        // Stops at the first ancestor whose parent is a RecyclerView. A view outside any list ends
        // in an exception once it climbs past the root or reaches a null parent.
        while (!(inRow.getParent() instanceof RecyclerView)) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    /** The first view of this class under root. */
    protected <T extends View> T find(View root, Class<T> type) {
        // Depth-first in pre-order, so root itself wins, then earlier children before later ones.
        // Gives null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected View withText(View root, String text) {
        // Only shown views count, so text on a hidden tab or GONE row is skipped. The match is
        // exact, including spaces, and the first match depth-first wins.
        if (root instanceof TextView && text.equals(text(root)) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
