/*
 * Describes one medication reminder entry: ids, creation and update times, scheduled and actual
 * medicine times, drug name, quantity, packing unit, an int source and a boolean flag. It extends
 * BaseSelectBean and implements Parcelable so it can pass through Android Parcels: writeToParcel
 * flattens the fields in a fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR is the hook Android calls to rebuild instances. Three getters turn a
 * null string into an empty one; the rest return fields as stored.
 */
package com.dalreno.tyhk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalreno.tyhk.entity.base.BaseSelectBean;

public class Remind2Been extends BaseSelectBean implements Parcelable {
    private String id;
    private String updateTime;
    private String createTime;
    private String medicineRemindId;
    private String medicineTime;
    private String drugName;

    private String num;
    private int source;
    private String actualMedicineTime;
    private String packingUnit;
    private boolean us;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMedicineRemindId() {
        return medicineRemindId;
    }

    public void setMedicineRemindId(String medicineRemindId) {
        this.medicineRemindId = medicineRemindId;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }

    public String getDrugName() {
        // Returns an empty string instead of null so callers can show or join the name without a
        // null check; the parcel still carries the raw null.
        if(drugName==null){
            return "";
        }
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getNum() {
        if(num==null){
            return "";
        }
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getActualMedicineTime() {
        return actualMedicineTime;
    }

    public void setActualMedicineTime(String actualMedicineTime) {
        this.actualMedicineTime = actualMedicineTime;
    }

    public String getPackingUnit() {
        if(packingUnit==null){
            return "";
        }
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public boolean isUs() {
        return us;
    }

    public void setUs(boolean us) {
        this.us = us;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.medicineRemindId);
        dest.writeString(this.medicineTime);
        dest.writeString(this.drugName);
        dest.writeString(this.num);
        dest.writeInt(this.source);
        dest.writeString(this.actualMedicineTime);
        dest.writeString(this.packingUnit);
        // The boolean goes in as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.us ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every String null, source 0 and us false; needed alongside the Parcel constructor so
     * instances can be made directly.
     */
    public Remind2Been() {
    }

    protected Remind2Been(Parcel in) {
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.medicineRemindId = in.readString();
        this.medicineTime = in.readString();
        this.drugName = in.readString();
        this.num = in.readString();
        this.source = in.readInt();
        this.actualMedicineTime = in.readString();
        this.packingUnit = in.readString();
        this.us = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel delegates to
     * the Parcel constructor and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<Remind2Been> CREATOR = new Creator<Remind2Been>() {
        @Override
        public Remind2Been createFromParcel(Parcel source) {
            return new Remind2Been(source);
        }

        @Override
        public Remind2Been[] newArray(int size) {
            return new Remind2Been[size];
        }
    };
}
