/*
 * Session profile of the logged-in member, read-only once parsed: identity, token, personal
 * details, the bound doctor, chat ids and three status flags.
 */
package com.dalreno.tyhk.entity;

/**
 * The logged-in member. id is the memberId; gender 0 = male, 1 = female; birthday is
 * "yyyy-MM-dd HH:mm:ss"; accid and tid are the NIM account and team ids.
 */
public class LoginEntity {
    private String id;
    /**
     * Kept as received; nothing here checks or refreshes it.
     */
    private String token;
    private String name;
    private String avatar;
    /**
     * An int, whereas the doctor entities keep gender as a String, so compare it here with 0, not
     * "0".
     */
    private int gender;
    private String birthday;
    private String education;
    private String lifePhoto;
    private String cardImage;
    /**
     * doctorId and doctorName stay null when their keys are absent.
     */
    private String doctorId;
    private String doctorName;
    private String accid;
    private String tid;
    /**
     * The three flags read false when their keys are absent, as unset Java booleans do.
     */
    private boolean hasAuth;
    private boolean onlineDiagnosis;
    private boolean inquiryStatus;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getLifePhoto() {
        return lifePhoto;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getAccid() {
        return accid;
    }

    public String getTid() {
        return tid;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public boolean isOnlineDiagnosis() {
        return onlineDiagnosis;
    }

    public boolean isInquiryStatus() {
        return inquiryStatus;
    }
}
