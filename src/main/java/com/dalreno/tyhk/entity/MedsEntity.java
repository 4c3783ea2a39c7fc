/*
 * Read-only drug summary with names, packing, images text, price and two counts.
 */
package com.dalreno.tyhk.entity;

/**
 * num is the count of this drug already in the cart.
 */
public class MedsEntity {
    private String id;
    private String name;
    private String generalName;
    private String packingName;
    private String images;
    private double price;
    /**
     * num and maxNum are independent ints; nothing here checks that num stays within maxNum, and
     * both read 0 when absent.
     */
    private int num;
    private int maxNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGeneralName() {
        return generalName;
    }

    public String getPackingName() {
        return packingName;
    }

    public String getImages() {
        return images;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getMaxNum() {
        return maxNum;
    }
}
