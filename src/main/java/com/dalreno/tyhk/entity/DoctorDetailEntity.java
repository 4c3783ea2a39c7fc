/*
 * Full profile of one doctor for a detail view: identity, workplace, years of practice, rating,
 * price, description and the list of member reviews.
 */
package com.dalreno.tyhk.entity;

import java.util.List;

/**
 * avatar is relative to the image path; gender "0" = male.
 */
public class DoctorDetailEntity {
    private String doctorId;
    private String avatar;
    private String name;
    /**
     * A String, so compare it with equals("0"); LoginEntity keeps gender as an int instead.
     */
    private String gender;
    private String title;
    private int practiceYear;
    private String hospitalName;
    private String departmentName;
    /**
     * A double, while each CommentsEntity score is an int; nothing here derives one from the
     * others.
     */
    private double score;
    private int fuTime;
    private int bdnum;
    private String description;
    private double onlinePrice;
    /**
     * Null if the key is missing, so check it before iterating.
     */
    private List<CommentsEntity> comments;

    public String getDoctorId() {
        return doctorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    public int getPracticeYear() {
        return practiceYear;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public double getScore() {
        return score;
    }

    public int getFuTime() {
        return fuTime;
    }

    public int getBdnum() {
        return bdnum;
    }

    public String getDescription() {
        return description;
    }

    public double getOnlinePrice() {
        return onlinePrice;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }
}
