/*
 * Read-only reminder slot with an id, two time strings, a voice path and an on/off flag.
 */
package com.dalreno.tyhk.entity;

/**
 * One reminder slot. remindTimes is "HH:mm", remindTime "yyyy-MM-dd HH:mm:ss".
 */
public class RemindBean {
    private String id;
    private String remindTime;
    /**
     * Differs from remindTime by one letter and holds a different format, so keep the two apart.
     */
    private String remindTimes;
    private String voice;
    /**
     * Reads false when absent.
     */
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getRemindTimes() {
        return remindTimes;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
