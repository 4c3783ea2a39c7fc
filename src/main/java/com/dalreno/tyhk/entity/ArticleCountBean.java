/*
 * Article details together with the current user's flags and counters, exposed through getters
 * only.
 */
package com.dalreno.tyhk.entity;

/**
 * isCollect, isThumbCount and isBuy: 0 = no, anything else = yes.
 */
public class ArticleCountBean {
    private String title;
    private String content;
    private String url;
    private String image;
    private int isCollect;
    /**
     * A 0-or-other flag, unlike thumbCount, which is the count itself.
     */
    private int isThumbCount;
    private int isBuy;
    private int thumbCount;
    private int hitsCount;
    private double price;
    /**
     * A boolean, unlike the int flags above, so it is read as true or false rather than compared
     * with 0.
     */
    private boolean charge;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsThumbCount() {
        return isThumbCount;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getHitsCount() {
        return hitsCount;
    }

    public double getPrice() {
        return price;
    }

    public boolean isCharge() {
        return charge;
    }
}
