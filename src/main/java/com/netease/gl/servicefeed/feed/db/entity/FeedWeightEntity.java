/*
 * Pairs a feed id with an integer weight, which Gson reads from the keys weight and feedId, and
 * lets the pair travel through a Parcel.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedWeightEntity implements Parcelable {
    @SerializedName("weight")
    public int weight;
    @SerializedName("feedId")
    public String feedId;

    /**
     * Reads the int before the string, the same order writeToParcel uses, so the two methods must
     * stay in step.
     */
    public FeedWeightEntity(Parcel parcel){
        weight = parcel.readInt();
        feedId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weight);
        dest.writeString(feedId);
    }

    public static final Parcelable.Creator<FeedWeightEntity> CREATOR = new Parcelable.Creator<FeedWeightEntity>() {
        public FeedWeightEntity createFromParcel(Parcel in) {
            return new FeedWeightEntity(in);
        }

        public FeedWeightEntity[] newArray(int size) {
            return new FeedWeightEntity[size];
        }
    };
}
