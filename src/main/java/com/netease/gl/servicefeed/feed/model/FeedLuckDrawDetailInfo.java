/*
 * Models a feed's lucky draw: its id, owning feed, originator, status, times, a Rule and a list of
 * Prize entries. Gson fills it through the @SerializedName keys, and Parcel copies it across
 * processes. The outer writeToParcel nests the Rule with writeParcelable and the prizes with
 * writeList. The Parcel constructor reads them back in the same order, using each nested class's
 * class loader so that Rule and Prize can be rebuilt. Rule and Prize each read their fields in
 * their own write order.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedLuckDrawDetailInfo implements Parcelable, Serializable {

    public static final Parcelable.Creator<FeedLuckDrawDetailInfo> CREATOR = new Parcelable.Creator<FeedLuckDrawDetailInfo>() {
        @Override
        public FeedLuckDrawDetailInfo createFromParcel(Parcel source) {
            return new FeedLuckDrawDetailInfo(source);
        }

        @Override
        public FeedLuckDrawDetailInfo[] newArray(int size) {
            return new FeedLuckDrawDetailInfo[size];
        }
    };
    @SerializedName("luckDrawId")
    public String luckDrawId;
    @SerializedName("feedId")
    public String feedId;
    @SerializedName("originatorUid")
    public String originatorUid;
    @SerializedName("originatorNick")
    public String originatorNick;
    @SerializedName("status")
    public int status;
    @SerializedName("drawTime")
    public long drawTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("rule")
    public Rule rule;
    @SerializedName("prizeList")
    public List<Prize> prizeList;

    public FeedLuckDrawDetailInfo() {
    }

    /**
     * Reads strictly in writeToParcel's order. Adding or moving a field on only one side shifts
     * every later value.
     */
    public FeedLuckDrawDetailInfo(Parcel in) {
        this.luckDrawId = in.readString();
        this.feedId = in.readString();
        this.originatorUid = in.readString();
        this.originatorNick = in.readString();
        this.status = in.readInt();
        this.drawTime = in.readLong();
        this.createTime = in.readLong();
        // Needs Rule's class loader so that the Rule written by writeParcelable can be rebuilt. A
        // rule written as null is read back as null.
        this.rule = in.readParcelable(Rule.class.getClassLoader());
        // No field initializer sets prizeList, so this check always creates a fresh list. readList
        // then fills that list, so prizeList is never null after unparceling.
        if (prizeList == null) {
            prizeList = new ArrayList<>();
        }
        in.readList(this.prizeList, Prize.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.luckDrawId);
        dest.writeString(this.feedId);
        dest.writeString(this.originatorUid);
        dest.writeString(this.originatorNick);
        dest.writeInt(this.status);
        dest.writeLong(this.drawTime);
        dest.writeLong(this.createTime);
        dest.writeParcelable(this.rule, flags);
        // writeList writes each prize as a tagged value. Because Prize is Parcelable, readList can
        // rebuild each entry with Prize's class loader.
        dest.writeList(this.prizeList);
    }

    /**
     * Conditions of the draw, stored inside the detail through writeParcelable and read back
     * through readParcelable.
     */
    public static class Rule implements Parcelable, Serializable {

        public static final Parcelable.Creator<Rule> CREATOR = new Parcelable.Creator<Rule>() {
            @Override
            public Rule createFromParcel(Parcel source) {
                return new Rule(source);
            }

            @Override
            public Rule[] newArray(int size) {
                return new Rule[size];
            }
        };
        @SerializedName("interaction")
        public int interaction;
        @SerializedName("atNumMin")
        public int atNumMin;
        @SerializedName("followMe")
        public boolean followMe;
        @SerializedName("filter")
        public boolean filter;

        public Rule() {
        }

        /**
         * Booleans travel as ints, and only 1 reads back as true, matching the 1 or 0 that
         * writeToParcel writes.
         */
        public Rule(Parcel in) {
            this.interaction = in.readInt();
            this.atNumMin = in.readInt();
            this.followMe = in.readInt() == 1;
            this.filter = in.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.interaction);
            dest.writeInt(this.atNumMin);
            dest.writeInt(this.followMe ? 1 : 0);
            dest.writeInt(this.filter ? 1 : 0);
        }
    }

    /**
     * One entry of prizeList; prizeType and winNumMax are kept as plain ints exactly as Gson reads
     * them.
     */
    public static class Prize implements Parcelable, Serializable {

        public static final Parcelable.Creator<Prize> CREATOR = new Parcelable.Creator<Prize>() {
            @Override
            public Prize createFromParcel(Parcel source) {
                return new Prize(source);
            }

            @Override
            public Prize[] newArray(int size) {
                return new Prize[size];
            }
        };
        @SerializedName("prizeId")
        public String prizeId;
        @SerializedName("prizeName")
        public String prizeName;
        @SerializedName("prizeType")
        public int prizeType;
        @SerializedName("winNumMax")
        public int winNumMax;

        public Prize() {
        }

        /**
         * Reads in the same order as writeToParcel. prizeType and winNumMax are both read with
         * readInt, so swapping them on only one side would produce no error.
         */
        public Prize(Parcel in) {
            this.prizeId = in.readString();
            this.prizeName = in.readString();
            this.prizeType = in.readInt();
            this.winNumMax= in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prizeId);
            dest.writeString(this.prizeName);
            dest.writeInt(this.prizeType);
            dest.writeInt(this.winNumMax);
        }
    }
}
