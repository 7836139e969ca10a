/*
 * Holds one recommendation reason that Gson reads from the keys text, highlight, type, key and
 * query, and passes it between Android components as a Parcelable. The query string stays raw
 * until getQueryEntity parses it into a FeedRecommendQuery on first use and then caches the
 * result.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.JsonUtil;

public class FeedRecommendReason implements Parcelable {
    public static final String COLUMN_TOPIC = "column_topic";
    public static final String TOPIC = "topic";
    public static final String USER = "user";
    public static final String SQUARE = "square";
    public static final String TOP = "top";
    public static final String TRENDING = "trending";

    /**
     * Cache for the parsed query. It is not written to the parcel, so an unparcelled copy parses
     * queryString again on its first getQueryEntity call.
     */
    private FeedRecommendQuery queryEntity;

    @SerializedName("text")
    public String text;
    @SerializedName("highlight")
    public String highlight;
    @SerializedName("type")
    public String type;
    @SerializedName("key")
    public String key;
    @SerializedName("query")
    public String queryString;

    public FeedRecommendQuery getQueryEntity() {
        // If parsing returns null, the cache stays empty and each later call parses the same
        // string again.
        if(queryEntity == null) {
            queryEntity = JsonUtil.fromJson(queryString, FeedRecommendQuery.class);
        }
        return queryEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public FeedRecommendReason(Parcel parcel){
        text = parcel.readString();
        highlight = parcel.readString();
        type = parcel.readString();
        key = parcel.readString();
        queryString = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(highlight);
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(queryString);
    }

    public static final Creator<FeedRecommendReason> CREATOR = new Creator<FeedRecommendReason>() {
        @Override
        public FeedRecommendReason createFromParcel(Parcel in) {
            return new FeedRecommendReason(in);
        }

        @Override
        public FeedRecommendReason[] newArray(int size) {
            return new FeedRecommendReason[size];
        }
    };
}
