/*
 * State of one online consultation order: id, status, price, times and isComment, all read-only.
 */
package com.dalreno.tyhk.entity;

/**
 * nowTime and endTime are "yyyy-MM-dd HH:mm:ss"; nowTime stays null until the consultation starts.
 */
public class OnlineOrderStateEntity {
    private String orderId;
    /**
     * A plain int; nothing here limits its values, and it reads 0 if absent.
     */
    private int orderStatus;
    private double onlinePrice;
    private String nowTime;
    private String endTime;
    /**
     * An int, not a boolean, like isComment in the other order classes.
     */
    private int isComment;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getOnlinePrice() {
        return onlinePrice;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsComment() {
        return isComment;
    }
}
