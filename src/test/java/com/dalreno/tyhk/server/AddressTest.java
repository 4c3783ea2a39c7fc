/*
 * Checks the address rules end to end. The first address becomes default even when saved with a
 * last argument of 0, and a later one saved with 1 takes the default over. The list keeps the
 * order addresses were saved in, and deleting the default address hands the default to the one
 * left.
 */
package com.dalreno.tyhk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalreno.tyhk.entity.AddressEntity;

import org.junit.Test;

import java.util.List;

public class AddressTest extends ServerTestBase {

    @Test
    public void addressesAreSavedListedMadeDefaultAndDeletedKeepingOneDefault() {
        String member = register("13800000004").getId();
        AddressEntity home = api().saveOrUpdateAddress(null, member, "张三", "13800000004", "人民南路一段1号", "510107", null, 0)
                .toBlocking().first().getObject();
        assertTrue(home.isDefaultX());
        assertEquals("四川省成都市武侯区", home.getAreaName());
        // Area 510107 resolves to its full area name and a price of 8.0; ShopTest's expected order
        // total includes the same 8.0 for an address in this area.
        assertEquals(8.0, home.getPrice(), 0.001);
        AddressEntity work = api().saveOrUpdateAddress(null, member, "李四", "13900000000", "天河路2号", "440106", null, 1)
                .toBlocking().first().getObject();

        List<AddressEntity> list = api().addressList(member).toBlocking().first().getList();
        assertEquals(2, list.size());
        assertFalse(list.get(0).isDefaultX());
        assertTrue(list.get(1).isDefaultX());
        // The pay info offers the current default, here the second address.
        assertEquals(work.getId(), api().getPayInfo(member).toBlocking().first().getObject().getAddress().getId());

        // Passing the existing id updates the address in place rather than adding one, and its 1
        // moves the default back to it.
        api().saveOrUpdateAddress(home.getId(), member, "张三", "13800000004", "人民南路一段9号", "510107", null, 1).toBlocking().first();
        list = api().addressList(member).toBlocking().first().getList();
        assertTrue(list.get(0).isDefaultX());
        assertEquals("人民南路一段9号", list.get(0).getAddress());
        assertFalse(list.get(1).isDefaultX());

        api().deleteAddress(home.getId()).toBlocking().first();
        list = api().addressList(member).toBlocking().first().getList();
        assertEquals(1, list.size());
        assertTrue(list.get(0).isDefaultX());
    }
}
