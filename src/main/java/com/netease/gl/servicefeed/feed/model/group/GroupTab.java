/*
 * One tab setting of a group, made of four strings, passed between Android components as a Parcel;
 * the four constants name tab types. writeToParcel and the Parcel constructor must read and write
 * type, alias, customId and show in the same order.
 */
package com.netease.gl.servicefeed.feed.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GroupTab implements Parcelable {

    public static final String HANDPICKED = "HANDPICKED";
    public static final String LAST_FEED = "LAST_FEED";
    public static final String LAST_COMMENT = "LAST_COMMENT";
    public static final String GAME_GUIDE = "GAME_GUIDE";

    public String type;
    public String alias;
    public String customId;
    public String show;

    public GroupTab(Parcel in) {
        type = in.readString();
        alias = in.readString();
        customId = in.readString();
        show = in.readString();
    }

    public static final Creator<GroupTab> CREATOR = new Creator<GroupTab>() {
        @Override
        public GroupTab createFromParcel(Parcel in) {
            return new GroupTab(in);
        }

        @Override
        public GroupTab[] newArray(int size) {
            return new GroupTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(alias);
        dest.writeString(customId);
        dest.writeString(show);
    }
}
