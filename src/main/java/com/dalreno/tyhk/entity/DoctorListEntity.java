/*
 * One row of a doctor list. It has the same id, avatar, name, title, years, hospital and
 * department fields as DoctorDetailEntity, but no gender, score, description, price or reviews.
 */
package com.dalreno.tyhk.entity;

/**
 * avatar is relative to the image path.
 */
public class DoctorListEntity {
    private String doctorId;
    private String avatar;
    private String name;
    private String title;
    private int practiceYear;
    private String hospitalName;
    private String departmentName;
    /**
     * bdnum and fuTime are ints and read 0 when their keys are absent.
     */
    private int bdnum;
    private int fuTime;

    public String getDoctorId() {
        return doctorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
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

    public int getBdnum() {
        return bdnum;
    }

    public int getFuTime() {
        return fuTime;
    }
}
