/*
 * Holds one record of three timestamps plus the server, appKey and roleId strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel holds no field names. CREATOR is
 * what Android calls to rebuild single instances and arrays, and LIST_TYPE_TOKEN gives Gson the
 * full generic type needed to parse a JSON array into a list of these records.
 */
package com.netease.gl.serviceim.business.game.gamegroup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GameBangFeedbackMemEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<GameBangFeedbackMemEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameBangFeedbackMemEntity>>() {
    };

    public long createTime;
    public long updateTime;
    public long deleteTime;
    public String server;
    public String appKey;
    public String roleId;

    /**
     * Reads in exactly the order writeToParcel writes; swapping two readLong calls would silently
     * swap timestamps, and reading a string before the longs would misread the whole stream.
     */
    public GameBangFeedbackMemEntity(Parcel in) {
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.deleteTime = in.readLong();
        this.server = in.readString();
        this.appKey = in.readString();
        this.roleId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // With a registered redirect the body is skipped and the patch decides what goes into the
        // parcel.
        if (!PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 113570, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            parcel.writeLong(this.createTime);
            parcel.writeLong(this.updateTime);
            parcel.writeLong(this.deleteTime);
            parcel.writeString(this.server);
            parcel.writeString(this.appKey);
            parcel.writeString(this.roleId);
        }
    }

    public static final Parcelable.Creator<GameBangFeedbackMemEntity> CREATOR = new Parcelable.Creator<GameBangFeedbackMemEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GameBangFeedbackMemEntity createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 113571, new Class[]{Parcel.class}, GameBangFeedbackMemEntity.class)) {
                return (GameBangFeedbackMemEntity) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 113571, new Class[]{Parcel.class}, GameBangFeedbackMemEntity.class);
            } else {
                // Delegates to the Parcel constructor, so any change to the field order belongs
                // there and in writeToParcel together.
                return new GameBangFeedbackMemEntity(parcel);
            }
        }

        @Override
        public GameBangFeedbackMemEntity[] newArray(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 113572, new Class[]{Integer.TYPE}, GameBangFeedbackMemEntity[].class)) {
                return (GameBangFeedbackMemEntity[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 113572, new Class[]{Integer.TYPE}, GameBangFeedbackMemEntity[].class);
            } else {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new GameBangFeedbackMemEntity[size];
            }
        }
    };
}
