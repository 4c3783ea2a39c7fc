/*
 * Immutable report of a failed location fix; the constructor sets the code, message and detail
 * once, and nothing changes them later.
 */
package com.dalreno.tyhk.entity;

/**
 * A failed location fix, as LocationUtils reports it.
 */
public class LocationErrorInfo {
    private int errorCode;
    private String errorInfo;
    private String locationDetail;

    public LocationErrorInfo(int errorCode, String errorInfo, String locationDetail) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
