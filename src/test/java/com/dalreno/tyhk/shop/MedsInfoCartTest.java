/*
 * Drives the drug detail screen and its cart dialog against the server. The stepper puts m1 in the
 * cart, the dialog changes another drug's count and clears the cart, and an empty cart opens no
 * dialog. Every count change is checked on screen and in the server's cart; the last test checks
 * StepperView on its own.
 */
package com.dalreno.tyhk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.MedsInfoActivity;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.widget.StepperView;
import com.dalreno.tyhk.widget.dialog.ShopCartDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A drug's detail puts it in the cart; the cart dialog changes counts and clears. */
public class MedsInfoCartTest extends ShopTestBase {

    /**
     * Waits for the detail to load, recognised by the drug name; it is only called with m1, whose
     * name begins with 络活喜.
     */
    private MedsInfoActivity open(String drugId) {
        MedsInfoActivity activity = Robolectric.buildActivity(MedsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedsInfoActivity.class).putExtra("drugId", drugId)).setup().get();
        waitFor(() -> text(activity.findViewById(R.id.tv_name)).startsWith("络活喜"));
        return activity;
    }

    private List<DrugOrderListBean> serverCart() {
        return api().getCartDrugList(member).toBlocking().first().getObject().getList();
    }

    @Test
    public void detailShowsTheDrugAndItsStepperFillsTheCart() {
        MedsInfoActivity activity = open("m1");
        // 35.5 is the m1 price ShopTest sums in its cart total, and the pay button stays off while
        // the cart is empty.
        assertEquals("￥35.5", text(activity.findViewById(R.id.price_tv)));
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rv_args)).getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.tv_pay).isEnabled());

        StepperView stepper = activity.findViewById(R.id.stepper_View);
        // Child 2 of the stepper adds one and each click reaches the server's cart, so two clicks
        // give a count of 2 and ￥71.0 = 2 × 35.5.
        click(stepper.getChildAt(2));
        waitFor(() -> "1".equals(text(activity.findViewById(R.id.tv_number))));
        click(stepper.getChildAt(2));
        waitFor(() -> "2".equals(text(activity.findViewById(R.id.tv_number))));
        assertEquals("￥71.0", text(activity.findViewById(R.id.tv_amount)));
        assertEquals(2, serverCart().get(0).getBuySum());
        assertTrue(activity.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void cartDialogChangesCountsWithinTheLimitAndClears() {
        cart("m1", 5);
        cart("m2", 1);
        MedsInfoActivity activity = open("m1");
        // tv_number shows the cart's total count, 5 + 1 = 6. m1 is already at the five-per-drug
        // limit, so adding one more only raises a toast.
        waitFor(() -> "6".equals(text(activity.findViewById(R.id.tv_number))));
        click(((StepperView) activity.findViewById(R.id.stepper_View)).getChildAt(2));
        assertEquals("单次购买数量不能超过5", toast());

        click(activity.findViewById(R.id.iv_box));
        ShopCartDialog dialog = dialog(ShopCartDialog.class);
        // 5 × 35.5 + 1 × 62 = 239.5, where 62 is the m2 price inside ShopTest's order total.
        assertEquals("￥239.5", text(dialog.findViewById(R.id.tv_amount)));
        RecyclerView rows = dialog.findViewById(R.id.rv_meds);
        // The second row is m2; its stepper raises the total to 7 on both screens and m2's count
        // on the server to 2.
        StepperView second = find(rows.getChildAt(1), StepperView.class);
        click(second.getChildAt(2));
        waitFor(() -> "7".equals(text(activity.findViewById(R.id.tv_number))));
        assertEquals("7", text(dialog.findViewById(R.id.tv_number)));
        assertEquals(2, serverCart().get(1).getBuySum());

        click(dialog.findViewById(R.id.tv_clear));
        // the clear reloads the cart and the drug: wait for both answers
        waitFor(() -> !activity.findViewById(R.id.tv_pay).isEnabled()
                && "0".equals(text(((ViewGroup) activity.findViewById(R.id.stepper_View)).getChildAt(1))));
        assertFalse(dialog.isShowing());
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void emptyCartOpensNoDialog() {
        MedsInfoActivity activity = open("m1");
        click(activity.findViewById(R.id.iv_box));
        assertNull(dialog(ShopCartDialog.class));
        assertFalse(activity.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void aStepperSetFromNoneToItsMostCanGoDownAgain() {
        StepperView stepper = new StepperView(RuntimeEnvironment.getApplication());
        stepper.setMaxValue(5);
        // Goes from 0 straight to the maximum of 5; child 0, the step down, must be enabled
        // afterwards.
        stepper.setValue(0);
        stepper.setValue(5);
        assertTrue(stepper.getChildAt(0).isEnabled());
    }
}
