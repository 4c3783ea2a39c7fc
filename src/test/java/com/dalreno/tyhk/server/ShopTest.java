/*
 * Exercises the pharmacy, cart and order endpoints. The first test shows drugs are listed only
 * once the member has a doctor, and that the cart keeps counts, totals and a five-per-drug limit.
 * The second walks one order through statuses 0, 1, 8 and 9, using server hooks for payment and
 * shipping. It also checks which calls are refused in each state.
 */
package com.dalreno.tyhk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.MedicineBeen;
import com.dalreno.tyhk.entity.MedsEntity;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopTest extends ServerTestBase {

    /**
     * Wraps a JSON array of drugId and num pairs as the JSON request body saveCart takes.
     */
    private RequestBody cart(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Looks for the order on the first page of up to ten orders in the given tab and returns its
     * status. It returns -1 when the order isn't there, which the last assertion uses to show a
     * deleted order is gone.
     */
    private int status(String member, int tab, String orderId) {
        for (MedicineBeen b : api().getUserDrugOrderList(member, tab, 10, 1).toBlocking().first().getList()) {
            if (b.getOrderId().equals(orderId)) return b.getStatus();
        }
        return -1;
    }

    @Test
    public void thePharmacyListsDrugsOnlyWithADoctorAndTheCartSumsCountsAndPrices() {
        String member = register("13800000002").getId();
        assertEquals(0, api().getDrugList(null, member).toBlocking().first().getSize());
        server.setDoctor(member, "d1");
        List<MedsEntity> drugs = api().getDrugList(null, member).toBlocking().first().getList();
        assertEquals(6, drugs.size());
        assertEquals("m1", api().getDrugList("lhx", member).toBlocking().first().getList().get(0).getId());

        api().saveCart(member, cart("[{\"drugId\":\"m1\",\"num\":\"2\"},{\"drugId\":\"m4\",\"num\":\"3\"}]")).toBlocking().first();
        CartDrugListEntity c = api().getCartDrugList(member).toBlocking().first().getObject();
        assertEquals(2, c.getList().size());
        // Two of m1 at 35.5 plus three of m4 at 18.5: 71 + 55.5 = 126.5.
        assertEquals(35.5 * 2 + 18.5 * 3, c.getCart().getTotalAmount(), 0.001);
        assertEquals(3, c.getList().get(1).getBuySum());
        assertEquals("该药品每次最多购买5盒", refusal(api().saveCart(member, cart("[{\"drugId\":\"m1\",\"num\":\"6\"}]"))));

        // A count of 0 drops m1, leaving 3 × 18.5 = 55.5, and the drug list's fourth entry reports
        // the three in the cart.
        api().saveCart(member, cart("[{\"drugId\":\"m1\",\"num\":\"0\"}]")).toBlocking().first();
        assertEquals(55.5, api().getCartDrugList(member).toBlocking().first().getObject().getCart().getTotalAmount(), 0.001);
        assertEquals(3, api().getDrugList(null, member).toBlocking().first().getList().get(3).getNum());
        api().clearCart(c.getCart().getId()).toBlocking().first();
        assertEquals(0, api().getCartDrugList(member).toBlocking().first().getObject().getList().size());
    }

    @Test
    public void anOrderMovesFromUnpaidThroughPaidAndShippedToReceivedAndIsDeleted() {
        String member = register("13800000003").getId();
        server.setDoctor(member, "d1");
        String address = api().saveOrUpdateAddress(null, member, "张三", "13800000003", "人民南路一段1号", "510107", null, 1)
                .toBlocking().first().getObject().getId();
        api().saveCart(member, cart("[{\"drugId\":\"m2\",\"num\":\"1\"}]")).toBlocking().first();
        CreateOnlineOrderEntity pay = api().saveDrugOrder(null, member, 1, "请尽快发货", null, 0, address).toBlocking().first().getObject();
        assertEquals("Sign=WXPay", pay.getWxSign().getPackageX());
        assertTrue(pay.getSign().contains("alipay"));
        assertEquals(0, api().getCartDrugList(member).toBlocking().first().getObject().getList().size());
        assertTrue(api().getCartStatus(member).toBlocking().first().getObject());

        String order = api().getUserDrugOrderList(member, 2, 10, 1).toBlocking().first().getList().get(0).getOrderId();
        assertEquals(0, status(member, 2, order));
        // 62.0 + 10.0 + 8.0 = 80.0; the 8.0 matches the price AddressTest reads for area 510107,
        // the area of this address.
        assertEquals(62.0 + 10.0 + 8.0, api().getOrderById(order).toBlocking().first().getObject().getOrderInfo().getPaymentPrice(), 0.001);
        assertEquals("该订单不能删除", refusal(api().deleteUserDrugOrder(order)));

        // markPaid moves the order to status 1 in tab 1, where confirming receipt is still refused
        // because it has not shipped.
        server.markPaid(order);
        assertEquals(1, status(member, 1, order));
        assertEquals("订单未发货，不能确认收货", refusal(api().updateDrugOrderStatus(order)));
        // Status 8 puts the order in tab 3 with a logistics record. Confirming receipt then takes
        // it to status 9 in tab 4, where deletion, refused while unpaid, succeeds.
        server.setOrderStatus(order, 8);
        assertEquals(8, status(member, 3, order));
        assertEquals("顺丰速运", api().getOrderById(order).toBlocking().first().getObject().getOrderInfo().getLogicticsBeen().getExpressName());
        api().updateDrugOrderStatus(order).toBlocking().first();
        assertEquals(9, status(member, 4, order));
        api().deleteUserDrugOrder(order).toBlocking().first();
        assertEquals(-1, status(member, 0, order));
    }
}
