/*
 * Discharge record in two forms. The outer class carries display data: the leaving time plus full
 * image URLs. The nested SimpleDischargeDiagnosisBean carries the same record in the form the edit
 * screen takes back. Only the nested class is Parcelable, so it alone can be put into an Intent or
 * Bundle.
 */
package com.dalreno.tyhk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * leaveTime is "yyyy-MM-dd HH:mm:ss"; diagnosisImageList holds full image URLs.
 */
public class DischargeDiagnosisBean {
    private String leaveTime;
    private List<String> diagnosisImageList;
    private SimpleDischargeDiagnosisBean simpleDischargeDiagnosisBean;

    public String getLeaveTime() {
        return leaveTime;
    }

    public List<String> getDiagnosisImageList() {
        return diagnosisImageList;
    }

    public SimpleDischargeDiagnosisBean getSimpleDischargeDiagnosisBean() {
        return simpleDischargeDiagnosisBean;
    }

    /**
     * What the edit screen needs: leaveTime is "yyyy-MM-dd HH:mm:ss", diagnosisImages the
     * relative image paths joined by ",".
     */
    public static class SimpleDischargeDiagnosisBean implements Parcelable {
        private String id;
        private String leaveTime;
        private String diagnosisImages;

        /**
         * Kept beside the Parcel constructor so the bean can still be created without a Parcel.
         */
        public SimpleDischargeDiagnosisBean() {
        }

        public String getId() {
            return id;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getDiagnosisImages() {
            return diagnosisImages;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.leaveTime);
            dest.writeString(this.diagnosisImages);
        }

        protected SimpleDischargeDiagnosisBean(Parcel in) {
            this.id = in.readString();
            this.leaveTime = in.readString();
            this.diagnosisImages = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild the bean from a Parcel;
         * without it, unparcelling fails.
         */
        public static final Creator<SimpleDischargeDiagnosisBean> CREATOR = new Creator<SimpleDischargeDiagnosisBean>() {
            @Override
            public SimpleDischargeDiagnosisBean createFromParcel(Parcel source) {
                return new SimpleDischargeDiagnosisBean(source);
            }

            @Override
            public SimpleDischargeDiagnosisBean[] newArray(int size) {
                return new SimpleDischargeDiagnosisBean[size];
            }
        };
    }
}
