/*
 * Read-only alarm setting that pairs a reminder time with its sound; both fields stay null until
 * filled from outside the class.
 */
package com.dalreno.tyhk.entity;

/**
 * remindTimes is "HH:mm"; voice is a path for PathHelper.judgePath.
 */
public class ClockBean {
    private String remindTimes;
    private String voice;

    public String getRemindTimes() {
        return remindTimes;
    }

    public String getVoice() {
        return voice;
    }
}
