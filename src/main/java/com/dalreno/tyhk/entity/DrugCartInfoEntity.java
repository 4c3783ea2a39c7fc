/*
 * Carries one drug line for a cart: a drug id and a quantity, plus optional dosing data made of
 * total days, four Integer fields and a usage memo. It implements Serializable, so instances can
 * be written with Java object serialization.
 */
package com.dalreno.tyhk.entity;

import java.io.Serializable;

public class DrugCartInfoEntity implements Serializable {

    /**
     * 药品id
     */
    private String drugId;
    /**
     * 数量
     */
    private String num;

    /**
     * Boxed Integer, so these stay null rather than 0 when the two-argument constructor is used.
     */
    private Integer qd;
    private Integer zw;
    /**
     * 总服药天数
     */
    private Integer drugDays;

    private Integer ws;
    /**
     * 用法说明
     */
    private String memo;
    private Integer hs;


    /**
     * Arguments run drugDays, qd, zw, ws, hs, which differs from the field declaration order, so
     * callers must pass drugDays third.
     */
    public DrugCartInfoEntity(String drugId, String num, Integer drugDays, Integer qd, Integer zw, Integer ws, Integer hs, String memo) {
        this.drugId = drugId;
        this.num = num;
        this.drugDays = drugDays;
        this.qd = qd;
        this.zw = zw;
        this.ws = ws;
        this.hs = hs;
        this.memo = memo;

    }

    public DrugCartInfoEntity(String drugId, String num) {
        this.drugId = drugId;
        this.num = num;
    }

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    /**
     * The quantity is kept as a String; nothing here checks that it is numeric.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Integer getDrugDays() {
        return drugDays;
    }

    public void setDrugDays(Integer drugDays) {
        this.drugDays = drugDays;
    }

    public Integer getQd() {
        return qd;
    }

    public void setQd(Integer qd) {
        this.qd = qd;
    }

    public Integer getZw() {
        return zw;
    }

    public void setZw(Integer zw) {
        this.zw = zw;
    }

    public Integer getWs() {
        return ws;
    }

    public void setWs(Integer ws) {
        this.ws = ws;
    }

    public Integer getHs() {
        return hs;
    }

    public void setHs(Integer hs) {
        this.hs = hs;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
