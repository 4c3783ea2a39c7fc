/*
 * Read-only summary of one knowledge item: title, time, cover image, whether it is charged, and
 * its price. charge defaults to false and price to 0 when their keys are absent.
 */
package com.dalreno.tyhk.entity;

public class KnowledgeBean {
    private String id;
    private String title;
    private String createTime;
    private String coverImage;
    private boolean charge;
    private double price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean isCharge() {
        return charge;
    }

    public double getPrice() {
        return price;
    }
}
