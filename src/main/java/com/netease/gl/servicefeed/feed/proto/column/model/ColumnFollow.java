/*
 * Records one follow relation on a column: the column id, uid, push and follow state strings, and
 * create, update and delete timestamps. Gson fills the private fields from the JSON keys named in
 * @SerializedName. The Parcel constructor, writeToParcel and CREATOR let Android pass the object
 * between components. The constructor must read fields in the same order and with the same types
 * that writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.proto.column.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ColumnFollow implements Parcelable {
    @SerializedName("columnId")
    private String columnId;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("deleteTime")
    private long deleteTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("pushState")
    private String pushState;
    @SerializedName("state")
    private String state;
    @SerializedName("uid")
    private String uid;

    /**
     * No-argument constructor for building an instance and filling it through setters, and Gson
     * can instantiate through it too.
     */
    public ColumnFollow(){

    }

    /**
     * The read order is columnId, the three long timestamps, then pushState, state and uid. Any
     * mismatch with writeToParcel shifts every later value.
     */
    public ColumnFollow(Parcel in) {
        columnId = in.readString();
        createTime = in.readLong();
        deleteTime = in.readLong();
        updateTime = in.readLong();
        pushState = in.readString();
        state = in.readString();
        uid = in.readString();
    }

    public String getColumnId() {
        return columnId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public String getPushState() {
        return pushState;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(columnId);
        dest.writeLong(createTime);
        dest.writeLong(deleteTime);
        dest.writeLong(updateTime);
        dest.writeString(pushState);
        dest.writeString(state);
        dest.writeString(uid);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ColumnFollow> CREATOR = new Creator<ColumnFollow>() {
        @Override
        public ColumnFollow createFromParcel(Parcel in) {
            return new ColumnFollow(in);
        }

        @Override
        public ColumnFollow[] newArray(int size) {
            return new ColumnFollow[size];
        }
    };
}
