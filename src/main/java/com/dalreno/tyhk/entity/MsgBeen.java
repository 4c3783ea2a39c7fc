/*
 * Read-only message with a title, content and creation time that can be put into an Intent or
 * Bundle as a Parcelable.
 */
package com.dalreno.tyhk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgBeen implements Parcelable {
    private String title;
    private String content;
    private String createTime;

    /**
     * Kept beside the Parcel constructor so the object can be created without a Parcel.
     */
    public MsgBeen() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
    }

    protected MsgBeen(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<MsgBeen> CREATOR = new Creator<MsgBeen>() {
        @Override
        public MsgBeen createFromParcel(Parcel source) {
            return new MsgBeen(source);
        }

        @Override
        public MsgBeen[] newArray(int size) {
            return new MsgBeen[size];
        }
    };
}
