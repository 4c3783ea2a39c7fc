/*
 * Stores nine form values so that a rejected identity check can be shown again. All of them are
 * set once in the constructor and only read afterwards.
 */
package com.dalreno.tyhk.entity;

/**
 * The last refused identity check, kept by UserManager as JSON to refill AuthActivtiy.
 */
public class AuthHistoryEntity {
    private String name;
    /**
     * Integer, not int, so an unset gender can stay null instead of becoming 0.
     */
    private Integer gender;
    private String birthday;
    private String education;
    private String tagName;
    private String leftPhoto;
    private String fullLeftPhoto;
    private String imageUrl;
    private String fullImageUrl;

    /**
     * Seven of the arguments are Strings in a fixed order; swapping two of them still compiles, so
     * callers must follow the field order.
     */
    public AuthHistoryEntity(String name, Integer gender, String birthday, String education, String tagName, String leftPhoto, String fullLeftPhoto, String imageUrl, String fullImageUrl) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.education = education;
        this.tagName = tagName;
        this.leftPhoto = leftPhoto;
        this.fullLeftPhoto = fullLeftPhoto;
        this.imageUrl = imageUrl;
        this.fullImageUrl = fullImageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getTagName() {
        return tagName;
    }

    public String getLeftPhoto() {
        return leftPhoto;
    }

    public String getFullLeftPhoto() {
        return fullLeftPhoto;
    }
}
