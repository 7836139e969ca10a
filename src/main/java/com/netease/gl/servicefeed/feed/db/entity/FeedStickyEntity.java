/*
 * Describes one sticky entry that Gson reads from value, type, startTime, endTime, createTime and
 * desc, and that can also be passed through a Parcel. Callers that read the value through getValue
 * get an empty string instead of null.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FeedStickyEntity implements Parcelable {
    /**
     * Lets an entry be created empty and filled later through its public fields or setValue.
     */
    public FeedStickyEntity(){

    }

    @SerializedName("value")
    public String value;
    @SerializedName( "type")
    public String type;
    @SerializedName( "startTime")
    public long startTime;
    @SerializedName( "endTime")
    public long endTime;
    @SerializedName( "createTime")
    public long createTime;
    @SerializedName( "desc")
    public String desc;

    /**
     * The field order here, with strings and longs interleaved, must match writeToParcel exactly,
     * or values land in the wrong fields.
     */
    public FeedStickyEntity(Parcel parcel) {
        value = parcel.readString();
        type = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        createTime = parcel.readLong();
        desc = parcel.readString();
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the result is never null; FeedStickyData.key
     * relies on this when it appends values.
     */
    public String getValue(){
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setValue(String value){
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(type);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(createTime);
        dest.writeString(desc);
    }

    public static final Creator<FeedStickyEntity> CREATOR = new Creator<FeedStickyEntity>() {
        @Override
        public FeedStickyEntity createFromParcel(Parcel in) {
            return new FeedStickyEntity(in);
        }

        @Override
        public FeedStickyEntity[] newArray(int size) {
            return new FeedStickyEntity[size];
        }
    };
}
