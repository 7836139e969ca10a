/*
 * Follow relation between a user (uid) and a followed target (fid), used in three forms: a Room
 * row in the follows table keyed by uid and fid, a Gson object whose exposed fields map to the
 * JSON keys, and a Parcelable passed between Android components. The id, gid and bits fields are
 * marked @Ignore, so they travel through JSON and parcels but are not stored in the database. The
 * columns ct and ut differ from the JSON names createTime and updateTime.
 */
package com.netease.gl.serviceuser.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Entity(primaryKeys = {"uid", "fid"}, tableName = "follows")
public class FollowEntity implements Parcelable {

    // Type token for parsing a JSON array of follow records into a List, since a plain class
    // literal cannot carry the element type.
    public static final TypeToken<List<FollowEntity>> LIST_TYPE_TOKEN = new TypeToken<List<FollowEntity>>() {
    };

    @Nullable
    @Expose
    @SerializedName("alias")
    @ColumnInfo(name = "alias")
    private String alias;

    // Stored as column ct while JSON uses createTime, so renaming the column needs a database
    // migration and renaming the JSON key breaks parsing.
    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "ct")
    private long createTime;

    @NonNull
    @Expose
    @SerializedName("fid")
    @ColumnInfo(name = "fid")
    private String fid;

    @Expose
    @SerializedName("flag")
    @ColumnInfo(name = "flag")
    private long flag;

    @Ignore
    @Expose
    @SerializedName("id")
    private String id;

    @Nullable
    @Expose
    @SerializedName("source")
    @ColumnInfo(name = "source")
    private String source;

    @Expose
    @NonNull
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    private String uid;

    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    @Expose
    @Ignore
    @SerializedName("gid")
    private long gid;

    @Ignore
    @Expose
    @SerializedName("bits")
    private long bits;

    @Expose
    @SerializedName("eachFollow")
    @ColumnInfo(name = "eachFollow")
    private boolean eachFollow;

    // Sets only the two primary key fields; every other field stays at null, 0 or false.
    public static FollowEntity build(String uid, String fid) {
        FollowEntity followEntity = new FollowEntity();
        followEntity.uid = uid;
        followEntity.fid = fid;
        return followEntity;
    }

    public FollowEntity() {

    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    public long getCreateTime() {
        return createTime;
    }

    @NonNull
    public String getFid() {
        return fid;
    }

    public long getFlag() {
        return flag;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFid(@NonNull String fid) {
        this.fid = fid;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isEachFollow() {
        return eachFollow;
    }

    public void setEachFollow(boolean eachFollow) {
        this.eachFollow = eachFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a parcel holds no
        // field names and inserting a field on one side only shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.fid);
        dest.writeString(this.alias);
        dest.writeLong(this.gid);
        dest.writeString(this.source);
        dest.writeLong(this.flag);
        dest.writeLong(this.bits);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (eachFollow ? 1 : 0));
    }

    public FollowEntity(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.fid = in.readString();
        this.alias = in.readString();
        this.gid = in.readLong();
        this.source = in.readString();
        this.flag = in.readLong();
        this.bits = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // Any nonzero byte reads as true, mirroring the 1 or 0 written above.
        this.eachFollow = in.readByte() != 0;
    }

    public static final Creator<FollowEntity> CREATOR = new Creator<FollowEntity>() {
        @Override
        public FollowEntity createFromParcel(Parcel source) {
            return new FollowEntity(source);
        }

        @Override
        public FollowEntity[] newArray(int size) {
            return new FollowEntity[size];
        }
    };
}
