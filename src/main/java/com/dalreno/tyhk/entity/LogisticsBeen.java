/*
 * Holds one logistics tracking entry as two Strings, a station text and a time, each read and
 * written through a plain getter and setter.
 */
package com.dalreno.tyhk.entity;

public class LogisticsBeen {

    private String AcceptStation;
    private String AcceptTime;


    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String AcceptStation) {
        this.AcceptStation = AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

}
