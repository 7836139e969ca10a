package com.netease.gl.servicefeed.feed.proto.column.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条专栏收藏：收藏记录的 id、被收藏的专栏、专栏类型和收藏时间（分页的时间游标）
 */
public class ColumnFav implements Parcelable {
    private String id;
    private String columnId;
    public String columnType;
    public long updateTime;

    public ColumnFav() {
    }

    protected ColumnFav(Parcel in) {
        id = in.readString();
        columnId = in.readString();
        columnType = in.readString();
        updateTime = in.readLong();
    }

    public static final Creator<ColumnFav> CREATOR = new Creator<ColumnFav>() {
        @Override
        public ColumnFav createFromParcel(Parcel in) {
            return new ColumnFav(in);
        }

        @Override
        public ColumnFav[] newArray(int size) {
            return new ColumnFav[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 被收藏的专栏；批量取消收藏时只按专栏 id 建出收藏（setId），此时即为该 id
     */
    public String getColumnId() {
        return columnId != null ? columnId : id;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(columnId);
        dest.writeString(columnType);
        dest.writeLong(updateTime);
    }
}
