/*
 * Detail of one consultation order: its status and isComment ints, start, end and current time
 * strings, and a nested DoctorBean.
 */
package com.dalreno.tyhk.entity;

public class PerOrderDetailsBeen {
    private int status;
    private int isComment;
    private String startTime;
    private String endTime;
    /**
     * All three times are Strings as received; nothing here parses them, so comparing them needs
     * parsing first.
     */
    private String nowTime;
    /**
     * Null if the key is absent, so check it before reading the doctor fields.
     */
    private DoctorBean doctor;

    public int getStatus() {
        return status;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    /**
     * gender "0" = male.
     */
    public static class DoctorBean {
        /**
         * Holds the doctor fields of DoctorDetailEntity except score, fuTime, bdnum, description
         * and comments; gender stays a String there too.
         */
        private String doctorId;
        private String avatar;
        private String name;
        private String gender;
        private String title;
        private int practiceYear;
        private String hospitalName;
        private String departmentName;
        /**
         * A double that reads 0.0 when absent.
         */
        private double onlinePrice;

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

        public double getOnlinePrice() {
            return onlinePrice;
        }
    }
}
