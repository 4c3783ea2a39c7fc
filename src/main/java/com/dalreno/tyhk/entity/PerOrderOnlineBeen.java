/*
 * One row of an online order list: orderId, time, doctor name, amount, status and isComment. The
 * ints read 0 and the amount 0.0 when their keys are absent.
 */
package com.dalreno.tyhk.entity;

public class PerOrderOnlineBeen {
    private String orderId;
    private String time;
    private String doctorName;
    private double amount;
    private int status;
    private int isComment;

    public String getOrderId() {
        return orderId;
    }

    public String getTime() {
        return time;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public int getIsComment() {
        return isComment;
    }
}
