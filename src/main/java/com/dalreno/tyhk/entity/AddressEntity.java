/*
 * Holds one delivery address as received, exposing it through read-only getters with no setters.
 */
package com.dalreno.tyhk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable: AddressAdapter passes it to AddressInfoActivity as the "addressEntity" extra.
 * price is the freight to this address.
 */
public class AddressEntity implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String areaId;
    private String areaName;
    private String address;
    private double price;
    /**
     * The JSON key is "default", a Java keyword, so the field needs another name; true marks the
     * default address.
     */
    @SerializedName("default")
    private boolean defaultX;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public double getPrice() {
        return price;
    }

    public boolean isDefaultX() {
        return defaultX;
    }
}
