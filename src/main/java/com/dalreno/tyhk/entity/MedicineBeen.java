/*
 * Read-only summary of one medicine order: orderId, sn, the status and isFreight ints,
 * paymentPrice and a list of image strings. Absent ints read 0 and the list stays null.
 */
package com.dalreno.tyhk.entity;

import java.util.List;

public class MedicineBeen {
    private String orderId;
    private String sn;
    private int status;
    private int isFreight;
    private double paymentPrice;
    private List<String> images;

    public String getOrderId() {
        return orderId;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getIsFreight() {
        return isFreight;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public List<String> getImages() {
        return images;
    }
}
