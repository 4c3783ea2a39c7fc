/*
 * Pairs a cart's id and total amount with its list of drug order lines.
 */
package com.dalreno.tyhk.entity;

import java.util.List;

public class CartDrugListEntity {
    private CartBean cart;
    private List<DrugOrderListBean> list;

    public CartBean getCart() {
        return cart;
    }

    public List<DrugOrderListBean> getList() {
        return list;
    }

    /**
     * Static nested class, so a CartBean can exist on its own.
     */
    public static class CartBean {
        private String id;
        private double totalAmount;

        public String getId() {
            return id;
        }

        public double getTotalAmount() {
            return totalAmount;
        }
    }
}
