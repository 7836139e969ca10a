/*
 * Holds one weighted task entry as a Parcelable bean, with LIST_TYPE_TOKEN letting Gson parse a
 * JSON array into a typed list. Values enter and leave a Parcel only through writeToParcel and the
 * Parcel constructor, which must handle the eight fields in the same order, and CREATOR rebuilds
 * instances through that constructor. writeToParcel and createFromParcel first ask PatchProxy and
 * skip their own body when it reports isSupported. The only declared constructor takes a Parcel,
 * so Java code cannot create an instance with new without one.
 */
package com.netease.gl.service.base.model.voiceAndGameCard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 任务项
 * 数据对象：
 * id：id
 * taskIcon：任务icon
 * taskName：任务名称
 * weight： 对应权重值
 * createTime：创建时间
 * updateTime：更新时间
 * deleteTime：删除时间
 */
public class MatchTaskEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous subclass keeps the generic type List<MatchTaskEntity> at runtime, so Gson
     * builds entities rather than generic maps.
     */
    public static final TypeToken<List<MatchTaskEntity>> LIST_TYPE_TOKEN = new TypeToken<List<MatchTaskEntity>>() {
    };

    private String id;

    private String socialPlayId;

    private String taskIcon;

    private String taskName;

    private int weight;

    private long createTime;

    private long updateTime;

    private long deleteTime;

    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDeleteTime() {
        return this.deleteTime;
    }

    public String getId() {
        return this.id;
    }

    public String getSocialPlayId() {
        return this.socialPlayId;
    }

    public String getTaskIcon() {
        return this.taskIcon;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSocialPlayId(String socialPlayId) {
        this.socialPlayId = socialPlayId;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call supported, nothing is written to the parcel here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 88780, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.socialPlayId);
        dest.writeString(this.taskIcon);
        dest.writeString(this.taskName);
        // weight is the only int, written between the four strings and the three longs; the
        // constructor must read it at that same position.
        dest.writeInt(this.weight);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.deleteTime);
    }
    /**
     * Mirrors writeToParcel field by field; because parcel reads are positional, a reordered or
     * missing read misassigns every value after it.
     */
    public MatchTaskEntity(Parcel parcel){
        this.id = parcel.readString();
        this.socialPlayId = parcel.readString();
        this.taskIcon = parcel.readString();
        this.taskName = parcel.readString();
        this.weight = parcel.readInt();
        this.createTime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.deleteTime = parcel.readLong();
    }

    /**
     * Android locates this public static field by name when unparcelling; it holds its own
     * redirect field, separate from the outer class's.
     */
    public static final Parcelable.Creator<MatchTaskEntity> CREATOR = new Parcelable.Creator<MatchTaskEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MatchTaskEntity createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 88781, new Class[]{Parcel.class}, MatchTaskEntity.class);
            return proxyResult.isSupported ? (MatchTaskEntity) proxyResult.result : new MatchTaskEntity(source);
        }

        // Allocates an array of the requested size with all slots null; it has no PatchProxy
        // check.
        public MatchTaskEntity[] newArray(int size) {
            return new MatchTaskEntity[size];
        }
    };
}
