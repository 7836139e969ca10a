package com.netease.gl.serviceuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parcelable carrier for a uid and its option value, also read from JSON lists through
 * LIST_TYPE_TOKEN.
 */
public class UserOptionEntity implements Parcelable {
    public static final TypeToken<List<UserOptionEntity>> LIST_TYPE_TOKEN = new TypeToken<List<UserOptionEntity>>() {
    };

    /**
     * Expected values of option; the setter accepts any string.
     */
    public static final String OPTION_ON = "ON";
    public static final String OPTION_OFF = "OFF";

    private String uid;
    private String option;

    public String getOption() {
        return option;
    }

    public String getUid() {
        return uid;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as option then uid; the parcel constructor must read in this same order or the
        // two fields swap.
        dest.writeString(option);
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    /**
     * This field is needed for Android to be able to
     * create new objects, individually or as arrays.
     */
    public static final Parcelable.Creator<UserOptionEntity> CREATOR
            = new Parcelable.Creator<UserOptionEntity>() {
        public UserOptionEntity createFromParcel(Parcel in) {
            return new UserOptionEntity(in);
        }

        public UserOptionEntity[] newArray(int size) {
            return new UserOptionEntity[size];
        }
    };

    /**
     * Constructor to use when re-constructing the object
     * from a parcel
     *
     * @param in a parcel from which to read this object
     */
    public UserOptionEntity(Parcel in) {
        this.option = in.readString();
        this.uid = in.readString();
    }
}
