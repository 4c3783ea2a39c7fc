/*
 * One illness record in two forms. The outer class carries what a list or detail view shows:
 * times, hospital, doctor, descriptions, full image URLs and prescribed drugs.
 * IllnessDescDetailBean carries the id, the text and the joined relative image paths that an edit
 * screen takes. Only the detail bean is Parcelable, so it alone can be put into an Intent or
 * Bundle.
 */
package com.dalreno.tyhk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * addType 0 = added by the member (no hospital/doctor block). sickImageList holds full image
 * URLs.
 */
public class IllnessDescEntity {
    private String id;
    private String createTime;
    private String hospitalName;
    private String doctorName;
    private String description;
    private String revisitTime;
    private String illnessDescription;
    private int addType;
    /**
     * Defaults to false when the key is absent, as every unset Java boolean does.
     */
    private boolean edit;
    private List<String> sickImageList;
    /**
     * Null if absent; each entry is a name and content pair.
     */
    private List<DrugListBean> drugList;
    private IllnessDescDetailBean illnessDescDetailBean;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDescription() {
        return description;
    }

    public String getRevisitTime() {
        return revisitTime;
    }

    public String getIllnessDescription() {
        return illnessDescription;
    }

    public int getAddType() {
        return addType;
    }

    public boolean isEdit() {
        return edit;
    }

    public List<String> getSickImageList() {
        return sickImageList;
    }

    public List<DrugListBean> getDrugList() {
        return drugList;
    }

    public IllnessDescDetailBean getIllnessDescDetailBean() {
        return illnessDescDetailBean;
    }

    public static class DrugListBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * What the edit screen needs: sickImage is the relative image paths joined by ",".
     */
    public static class IllnessDescDetailBean implements Parcelable {
        private String id;
        private String illnessDescription;
        /**
         * Several paths in one String; for example, images p/1.jpg and p/2.jpg appear as
         * "p/1.jpg,p/2.jpg", and split(",") gives them back.
         */
        private String sickImage;

        /**
         * Kept beside the Parcel constructor so the bean can be created without a Parcel.
         */
        public IllnessDescDetailBean() {
        }

        public String getId() {
            return id;
        }

        public String getIllnessDescription() {
            return illnessDescription;
        }

        public String getSickImage() {
            return sickImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.illnessDescription);
            dest.writeString(this.sickImage);
        }

        protected IllnessDescDetailBean(Parcel in) {
            this.id = in.readString();
            this.illnessDescription = in.readString();
            this.sickImage = in.readString();
        }

        /**
         * Android needs this static CREATOR field to rebuild the bean from a Parcel.
         */
        public static final Creator<IllnessDescDetailBean> CREATOR = new Creator<IllnessDescDetailBean>() {
            @Override
            public IllnessDescDetailBean createFromParcel(Parcel source) {
                return new IllnessDescDetailBean(source);
            }

            @Override
            public IllnessDescDetailBean[] newArray(int size) {
                return new IllnessDescDetailBean[size];
            }
        };
    }
}
