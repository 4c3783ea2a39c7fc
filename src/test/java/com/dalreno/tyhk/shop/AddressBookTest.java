/*
 * Drives the address screens through Robolectric against the server, using ShopTestBase's member,
 * cart and order helpers. One test picks an address from checkout and follows the picked name back
 * to the checkout and onto the created order. The other adds an address through the three-level
 * area selector, makes another the default and deletes one, checking the server's list after each
 * step.
 */
package com.dalreno.tyhk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.AddressActivity;
import com.dalreno.tyhk.activity.AddressInfoActivity;
import com.dalreno.tyhk.activity.MedsOrderActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.widget.dialog.BottomAddressDialog;
import com.dalreno.tyhk.widget.dialog.PayDialog;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The address book picks an order's address; addresses are added, edited, made default, deleted. */
public class AddressBookTest extends ShopTestBase {

    private List<AddressEntity> book() {
        return api().addressList(member).toBlocking().first().getList();
    }

    /**
     * Saves another address through the API with a last argument of 0, so with an address already
     * saved it does not become the default.
     */
    private AddressEntity other(String name) {
        return api().saveOrUpdateAddress(null, member, name, "13700000000", "天府大道2号", "510104", null, 0)
                .toBlocking().first().getObject();
    }

    /** Builds the activity the last one started, as Android would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is built only once; the class check fails the test if the click opened a different
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private AddressActivity book(int isOrder) {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("isOrder", isOrder)).setup().get();
        // The list loads asynchronously and ends in either the content or the empty layout, so
        // waiting for either covers a full and an empty book.
        waitFor(() -> activity.findViewById(R.id.content_Layout).isShown() || activity.findViewById(R.id.empty_address_Layout).isShown());
        return activity;
    }

    private void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pick(View root, String name) {
        // Rows and selector entries appear only after their data loads, so it waits for the text
        // before clicking it.
        waitFor(() -> withText(root, name) != null);
        click(withText(root, name));
    }

    @Test
    public void pickedAddressGoesOnTheOrder() {
        address("张三");
        other("李四");
        cart("m1", 1);
        MedsOrderActivity checkout = Robolectric.buildActivity(MedsOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedsOrderActivity.class).putExtra("isPharmacy", 0)).setup().get();
        // Checkout starts on the default address, not on the one saved afterwards with 0.
        waitFor(() -> "张三".equals(text(checkout.findViewById(R.id.tv_name))));
        click(checkout.findViewById(R.id.layout_address));
        AddressActivity book = next(checkout, AddressActivity.class);
        pick(book.getWindow().getDecorView(), "李四");
        // Picking a row in order mode finishes the book; idle() then lets the checkout take the
        // returned address before its name is read.
        assertTrue(book.isFinishing());
        idle();
        assertEquals("李四", text(checkout.findViewById(R.id.tv_name)));

        click(checkout.findViewById(R.id.tv_confirm));
        click(dialog(PayDialog.class).findViewById(R.id.tv_confirm));
        // Confirming the pay dialog without choosing a method still creates the order, which waits
        // unpaid in tab 2 carrying the picked name.
        waitFor(() -> orders(2).size() == 1);
        assertEquals("李四", api().getOrderById(orders(2).get(0).getOrderId()).toBlocking().first().getObject().getOrderInfo().getName());
    }

    @Test
    public void addThroughTheAreaSelectorThenEditMakeDefaultAndDelete() {
        AddressActivity book = book(0);
        assertTrue(book.findViewById(R.id.empty_address_Layout).isShown());
        click(book.findViewById(R.id.tv_add_View));
        AddressInfoActivity add = next(book, AddressInfoActivity.class);
        click(add.findViewById(R.id.tv_area));
        View selector = dialog(BottomAddressDialog.class).getWindow().getDecorView();
        pick(selector, "四川省");
        pick(selector, "成都市");
        pick(selector, "武侯区");
        assertEquals("四川省成都市武侯区", text(add.findViewById(R.id.tv_area)));
        fill(add, R.id.edt_info, "人民南路1号");
        fill(add, R.id.edt_name, "张三");
        // Ten digits are rejected with a toast; eleven pass and the screen finishes.
        fill(add, R.id.edt_phone, "1391234567");
        click(add.findViewById(R.id.tv_ok));
        assertEquals("请输入正确的手机号码", toast());
        fill(add, R.id.edt_phone, "13912345678");
        click(add.findViewById(R.id.tv_ok));
        waitFor(add::isFinishing);
        // The area picked by name is stored as id 510107, the id AddressTest resolves back to the
        // same full area name.
        assertEquals("510107", book().get(0).getAreaId());
        waitFor(() -> withText(book, "张三") != null);

        other("李四");
        AddressActivity list = book(0);
        waitFor(() -> withText(list, "李四") != null);
        click(row(withText(list, "李四")).findViewById(R.id.iv_modify));
        AddressInfoActivity edit = next(list, AddressInfoActivity.class);
        // The second address was saved with 0, so the edit screen opens with the default box
        // clear; ticking it moves the default over to that address.
        assertFalse(((CheckBox) edit.findViewById(R.id.cb_default)).isChecked());
        fill(edit, R.id.edt_name, "李四娘");
        click(edit.findViewById(R.id.cb_default));
        click(edit.findViewById(R.id.tv_ok));
        waitFor(edit::isFinishing);
        assertEquals("李四娘", book().get(1).getName());
        assertTrue(book().get(1).isDefaultX());
        assertFalse(book().get(0).isDefaultX());

        // Opening the edit screen directly with an addressEntity extra reaches its delete action
        // without going through a list row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressInfoActivity.class).putExtra("addressEntity", book().get(0));
        AddressInfoActivity delete = Robolectric.buildActivity(AddressInfoActivity.class, intent).setup().get();
        click(withText(delete, "删除"));
        click(dialog(TipsDialog.class).findViewById(R.id.tv_ok));
        waitFor(delete::isFinishing);
        assertEquals(1, book().size());
        waitFor(() -> withText(list, "张三") == null);
    }
}
