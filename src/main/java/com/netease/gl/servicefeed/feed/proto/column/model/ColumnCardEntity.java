/*
 * Holds one column card that Gson parses from the JSON keys named in @SerializedName and that
 * Android passes between components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order, and CREATOR routes unparceling through that constructor. The getters
 * turn the nullable nested column and record objects into display values, falling back to 0, an
 * empty string or null when the nested object is absent. Follow state is a string that is checked
 * and set through values returned by Util.d.
 */
package com.netease.gl.servicefeed.feed.proto.column.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.xcrash.Util;

import java.util.List;

public class ColumnCardEntity implements Parcelable {

    /**
     * Gson type token for parsing a JSON array straight into a list of cards, because a class
     * literal cannot carry the generic element type.
     */
    public static final TypeToken<List<ColumnCardEntity>> LIST_TYPE_TOKEN =
        new TypeToken<List<ColumnCardEntity>>() {
        };
    @SerializedName("column")
    public ColumnInfo column;
    @SerializedName("followstate")
    public String followstate;

    @SerializedName("record")
    public ColumnRecord record;

    @SerializedName("columnFollow")
    @Nullable
    public ColumnFollow columnFollow;

    @SerializedName("columnFav")
    @Nullable
    public ColumnFav columnFav;

    @SerializedName("comicFollow")
    @Nullable
    public ComicFollow comicFollow;

    @SerializedName("comicFollowing")
    public boolean comicFollowing;

    @SerializedName("columnId")
    public String columnId;

    @SerializedName("fav")
    public boolean fav;

    /**
     * Has no setter here, so in this class only Gson reflection fills it.
     */
    @Nullable
    @SerializedName("readHistory")
    private ComicReadHistory readHistory;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any nonzero byte counts as
     * true. Each nested object is read with its own class's loader so that Parcel can find its
     * CREATOR.
     */
    public ColumnCardEntity(Parcel in) {
        column = in.readParcelable(ColumnInfo.class.getClassLoader());
        followstate = in.readString();
        record = in.readParcelable(ColumnRecord.class.getClassLoader());
        columnFollow = in.readParcelable(ColumnFollow.class.getClassLoader());
        columnFav = in.readParcelable(ColumnFav.class.getClassLoader());
        comicFollow = in.readParcelable(ComicFollow.class.getClassLoader());
        comicFollowing = in.readByte() != 0;
        columnId = in.readString();
    }

    public static final Creator<ColumnCardEntity> CREATOR = new Creator<ColumnCardEntity>() {
        @Override
        public ColumnCardEntity createFromParcel(Parcel in) {
            return new ColumnCardEntity(in);
        }

        @Override
        public ColumnCardEntity[] newArray(int size) {
            return new ColumnCardEntity[size];
        }
    };

    public int getColumnFeedCount() {
        // A missing record counts as zero feeds, and feedCount is narrowed to int by the cast.
        return record == null ? 0 : (int) record.feedCount;
    }

    public String getColumnName() {
        // Returns an empty string, never null, when the column is missing or its name is null or
        // empty.
        return column != null && !(TextUtils.isEmpty(column.columnName)) ? column.columnName : "";
    }

    public int getColumnShowIndex() {
        return 0;
    }

    @Nullable
    public String getColumnState() {
        return column == null ? null : column.state;
    }

    @Nullable
    public String getColumnType() {
        return column == null ? null : column.columnType;
    }

    /**
     * Picks the text source in order. A column in finished state wins, then the record's
     * timestamps. With neither, the result stays empty. For example, a record whose
     * lastFeedUpdateTime is 0 has its createTime formatted instead.
     */
    public String getColumnUpdateTimeText() {
        String timeStr = "";
        if (column != null && column.isFinishState()) {
            timeStr = Util.d("");
        } else if (record != null) {
            long time = record.lastFeedUpdateTime;
            timeStr = Util.d("");
            // A zero update time falls back to the record's createTime.
            if (time != 0) {
                // The template from Util.d is passed to String.format, which fills it with the
                // relative time text built in notification and feed list style.
                timeStr = String.format(timeStr, TimeUtil.getTimeShowString(time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST));
            } else {
                timeStr = String.format(timeStr, TimeUtil.getTimeShowString(record.createTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST));
            }
        }
        return timeStr;
    }

    public ComicReadHistory getReadHistory() {
        return readHistory;
    }

    public boolean isAnimType() {
        // Goes through getColumnType, so a missing column yields null and the comparison is false
        // unless the other value is null too.
        return TextUtils.equals(getColumnType(), Util.d(""));
    }

    public boolean isComicFollowing() {
        // True when either a comicFollow object came with the data or the plain comicFollowing
        // flag is set.
        return comicFollow != null || comicFollowing;
    }

    public boolean isComicType() {
        return TextUtils.equals(getColumnType(), Util.d(""));
    }

    public boolean isFollow() {
        return TextUtils.equals(followstate, Util.d(""));
    }

    /**
     * Stores one of two Util.d results, so isFollow later compares followstate against the same
     * kind of value.
     */
    public void setFollowstate(boolean isFollow) {
        if (isFollow) {
            followstate = Util.d("");
        } else {
            followstate = Util.d("");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(column, flags);
        dest.writeString(followstate);
        dest.writeParcelable(record, flags);
        dest.writeParcelable(columnFollow, flags);
        dest.writeParcelable(columnFav, flags);
        dest.writeParcelable(comicFollow, flags);
        // Writes the boolean as one byte, 1 or 0, which matches the readByte check in the Parcel
        // constructor.
        dest.writeByte((byte) (comicFollowing ? 1 : 0));
        dest.writeString(columnId);
    }

    /**
     * StringDef that limits annotated strings to these two follow constants under lint checks.
     */
    @StringDef({Type.FOLLOW, Type.UN_FOLLOW})
    public @interface Type {
        String FOLLOW = "FOLLOW";
        String UN_FOLLOW = "UN_FOLLOW";
    }
}
