/*
 * Admin-side model pairing a FeedEntity with an opType string, filled by Gson from the "feed" and
 * "opType" keys and made Parcelable for Android parcels. LIST_TYPE_TOKEN supplies the generic type
 * Gson needs to parse a JSON array into List<AdminFeed>.
 */
package com.netease.gl.serviceadmin.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.util.List;

public class AdminFeed implements Parcelable {

    @SerializedName("feed")
    @Expose
    private FeedEntity feed;
    @SerializedName("opType")
    @Expose
    private String opType;

    public FeedEntity getFeed() {
        return feed;
    }

    public void setFeed(FeedEntity feed) {
        this.feed = feed;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    /******************************** 繁杂方法不用注意 *************************************/

    public static final TypeToken<List<AdminFeed>> LIST_TYPE_TOKEN = new TypeToken<List<AdminFeed>>(){};

    /**
     * Fields must be read in the order writeToParcel writes them, feed first and then opType;
     * reordering either side would misread the parcel.
     */
    public AdminFeed(Parcel in) {
        feed = in.readParcelable(FeedEntity.class.getClassLoader());
        opType = in.readString();
    }

    /**
     * Parcel calls this to rebuild instances; newArray only allocates, leaving every slot null.
     */
    public static final Creator<AdminFeed> CREATOR = new Creator<AdminFeed>() {
        @Override
        public AdminFeed createFromParcel(Parcel in) {
            return new AdminFeed(in);
        }

        @Override
        public AdminFeed[] newArray(int size) {
            return new AdminFeed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(feed, flags);
        dest.writeString(opType);
    }
}
