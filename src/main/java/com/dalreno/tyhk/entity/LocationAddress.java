package com.dalreno.tyhk.entity;

public class LocationAddress {
    public String address;
    /**
     * Coordinates are primitive doubles, so unset ones read 0.0 rather than null.
     */
    public double latitude,longitude;//经纬度
    public String province,city,district;//省 市 区
}
