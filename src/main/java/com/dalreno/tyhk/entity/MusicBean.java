/*
 * Read-only ringtone entry with a name, a length, a selection marker and a URL.
 */
package com.dalreno.tyhk.entity;

/**
 * times is the length in seconds; select is "1" for the ringtone in use.
 */
public class MusicBean {
    private String name;
    private int times;
    /**
     * A String, so test it with equals("1"), not ==.
     */
    private String select;
    private String url;

    public String getName() {
        return name;
    }

    public int getTimes() {
        return times;
    }

    public String getSelect() {
        return select;
    }

    public String getUrl() {
        return url;
    }
}
