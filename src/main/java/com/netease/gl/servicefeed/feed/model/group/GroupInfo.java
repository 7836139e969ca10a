/*
 * Group profile data with public fields, passed between Android components through a Parcel and
 * saved by Room as a JSON string through the static TypeConverters, which use JsonUtil. Parcel
 * reads and writes follow one fixed order of fields, eight strings, then an int, then two longs,
 * and both sides must keep that order.
 */
package com.netease.gl.servicefeed.feed.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class GroupInfo implements Serializable, Parcelable, Cloneable {
    public String id;
    public String squareId;
    public String name;
    public String icon;
    public String background;
    public String fansNick;
    public String rankingShow;
    public String introduce;
    public int deleteTime;
    public long createTime;
    public long updateTime;

    /**
     * The Parcel constructor is the only constructor, so every instance made in code comes from a
     * Parcel; its read order mirrors writeToParcel.
     */
    public GroupInfo(Parcel in) {
        id = in.readString();
        squareId = in.readString();
        name = in.readString();
        icon = in.readString();
        background = in.readString();
        fansNick = in.readString();
        rankingShow = in.readString();
        introduce = in.readString();
        deleteTime = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(squareId);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(background);
        dest.writeString(fansNick);
        dest.writeString(rankingShow);
        dest.writeString(introduce);
        // deleteTime is an int while the other two times are longs, so writeInt here must stay
        // paired with readInt in the constructor.
        dest.writeInt(deleteTime);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
    }

    /**
     * Static converters that turn the whole GroupInfo into a JSON string for one Room column and
     * back; the method named GroupInfo is the object-to-string direction.
     */
    public static class TypeConverters {
        @Nullable
        @androidx.room.TypeConverter
        public static String GroupInfo(GroupInfo list) {
            return JsonUtil.toJsonString(list);
        }

        @Nullable
        @androidx.room.TypeConverter
        public static GroupInfo stringToGroupInfo(String string) {
            return JsonUtil.fromJson(string, GroupInfo.class);
        }
    }
}
