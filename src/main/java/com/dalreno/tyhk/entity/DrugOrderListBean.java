/*
 * Read-only drug line with names, packing, price, counts, images text and memos; it keeps no total
 * or derived value of its own.
 */
package com.dalreno.tyhk.entity;

/**
 * One drug line of a cart or an order; id is the drug id.
 */
public class DrugOrderListBean {
    private String id;
    private String name;
    private String generalName;
    private String packingName;
    private double price;
    /**
     * buySum, maxNum and expectNum are separate ints; nothing here checks buySum against maxNum,
     * and each reads 0 when absent.
     */
    private int buySum;
    private int maxNum;
    private int expectNum;
    /**
     * A single String, unlike the imageList of MedsInfoEntity.
     */
    private String images;
    private String wholeUnit;
    private String remindMemo;
    private String memo;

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

    public double getPrice() {
        return price;
    }

    public int getBuySum() {
        return buySum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getExpectNum() {
        return expectNum;
    }

    public String getImages() {
        return images;
    }

    public String getWholeUnit() {
        return wholeUnit;
    }

    public String getRemindMemo() {
        return remindMemo;
    }

    public String getMemo() {
        return memo;
    }
}
