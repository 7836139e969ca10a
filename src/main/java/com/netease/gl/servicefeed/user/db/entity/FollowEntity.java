/*
 * Holds one follow relation between a uid and a fid and moves it through three channels: Room
 * keeps it in the follows table keyed by that pair, Gson maps it by the SerializedName keys, and
 * Parcel carries it between Android components. The channels differ: id, gid and bits are @Ignore,
 * so they travel only in JSON and parcels and never reach the table. build makes a bare relation
 * with just the two ids, and the getters and setters let Room reach the private columns.
 */
package com.netease.gl.servicefeed.user.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Entity(tableName = "follows",
        primaryKeys = {"uid", "fid"})
public class FollowEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Type token for parsing a JSON array into List<FollowEntity>, since a plain class literal
    // cannot carry the element type.
    public static final TypeToken<List<FollowEntity>> LIST_TYPE_TOKEN = new TypeToken<List<FollowEntity>>() {
    };
    // Rebuilds entities by calling the Parcel constructor; like the other methods, each call first
    // defers to PatchProxy.
    public static final Parcelable.Creator<FollowEntity> CREATOR = new Creator<FollowEntity>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FollowEntity createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 94406, new Class[]{Parcel.class}, FollowEntity.class);
            if (result.isSupported) {
                return (FollowEntity) result.result;
            }
            return new FollowEntity(source);
        }

        @Override
        public FollowEntity[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 94407, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (FollowEntity[]) result.result;
            }
            return new FollowEntity[size];
        }
    };

    // uid and fid together form the composite primary key, so one uid can follow many fids but
    // each pair is stored once; both must be non-null before insert.
    @SerializedName(value = "uid")
    @Expose
    @ColumnInfo(name = "uid")
    @NonNull
    private String uid;

    @SerializedName(value = "fid")
    @Expose
    @ColumnInfo(name = "fid")
    @NonNull
    private String fid;

    @Expose
    @SerializedName("alias")
    @ColumnInfo(name = "alias")
    private String alias;

    @Expose
    @SerializedName(value = "source")
    @ColumnInfo(name = "source")
    private String source;

    // Room neither stores nor restores id, gid and bits, so an entity read back from the table has
    // a null id and zero gid and bits.
    @Ignore
    @Expose
    @SerializedName(value = "id")
    private String id;

    @Ignore
    @Expose
    @SerializedName(value = "gid")
    private long gid;

    @Expose
    @SerializedName(value = "flag")
    @ColumnInfo(name = "flag")
    private long flag;

    @Ignore
    @Expose
    @SerializedName(value = "bits")
    private long bits;

    // The JSON key createTime maps to column ct, and updateTime below maps to ut, so the JSON name
    // and the column name are each changed in their own annotation.
    @Expose
    @SerializedName(value = "createTime")
    @ColumnInfo(name = "ct")
    private long createTime;

    @Expose
    @SerializedName(value = "updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    @Expose
    @SerializedName(value = "eachFollow")
    @ColumnInfo(name = "eachFollow")
    private boolean eachFollow;


    public FollowEntity() {
    }

    // Reads in exactly the order writeToParcel writes: id, uid, fid, alias, gid, source, flag,
    // bits, createTime, updateTime, then eachFollow as a byte. A change to either order must be
    // made in both, or every later field reads shifted values.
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
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        this.eachFollow = in.readByte() != 0;
    }

    // Sets only uid from senderId and fid from receiverId; alias, source and the numbers stay null
    // or zero. For example, build("a", "b") gives uid a, fid b, flag 0 and eachFollow false.
    public static FollowEntity build(String senderId, String receiverId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{senderId, receiverId}, null, changeQuickRedirect, true, 94404, new Class[]{String.class, String.class}, FollowEntity.class);
        if (result.isSupported) {
            return (FollowEntity) result.result;
        }
        FollowEntity followEntity = new FollowEntity();
        followEntity.uid = senderId;
        followEntity.fid = receiverId;
        return followEntity;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFid() {
        return fid;
    }

    public long getFlag() {
        return flag;
    }

    public String getSource() {
        return source;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isEachFollow() {
        return eachFollow;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEachFollow(boolean eachFollow) {
        this.eachFollow = eachFollow;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call it replaces the whole write, while the Parcel constructor
        // still expects the field sequence below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 94405, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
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
        dest.writeByte(this.eachFollow ? (byte) 1 : (byte) 0);
    }

}
