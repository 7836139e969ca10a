/*
 * Represents one official comic entry, both as read from JSON and as passed between Android
 * components in a Parcel. Gson maps the names in the SerializedName annotations onto the public
 * fields, with the JSON id landing in verticalComicId, and LIST_TYPE_TOKEN lets a parser read a
 * whole array at once. writeToParcel and the Parcel constructor mirror each other field by field.
 * The nested group goes through its own Parcelable code, so ComicGroupEntity's parcel layout is
 * embedded here.
 */
package com.netease.gl.servicefeed.feed.proto.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OfficialComicEntity implements Parcelable {

    public static final TypeToken<List<OfficialComicEntity>> LIST_TYPE_TOKEN = new TypeToken<List<OfficialComicEntity>>() {};

    /**
     * The annotation, not the field name, decides the JSON key, so this field can be renamed
     * without changing what is parsed.
     */
    @SerializedName("id")
    public String verticalComicId;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("uid")
    public String uid;

    @SerializedName("weight")
    public int weight; // 权重，默认0

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("url")
    public String url; // 链接地址

    @SerializedName("iconUrl")
    public String iconUrl; // 图标地址

    @SerializedName("recommend")
    public boolean recommend;

    @SerializedName("tags")
    public String[] tags; //标签列表

    @SerializedName("parentId")
    public String parentId; // 父动促ID

    @SerializedName("groupId")
    public String groupId; // 分组id

    @SerializedName("deleteTime")
    public long deleteTime; // 删除标记，0则没有被删除

    @SerializedName("verticalComicGroup")
    public ComicGroupEntity verticalComicGroup; // 分组信息



    public OfficialComicEntity() { }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order differs from the field declarations (deleteTime before createTime, tags near the
     * end) but only has to match the Parcel constructor. A new field must take the same slot in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.verticalComicId);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.uid);
        dest.writeString(this.url);
        dest.writeString(this.iconUrl);
        dest.writeLong(this.deleteTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // recommend is sent as a single byte, and the reader treats any non-zero value as true.
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.weight);
        dest.writeString(this.parentId);
        dest.writeString(this.groupId);
        dest.writeStringArray(this.tags);
        // writeParcelable records the class name before the group's own data; a null group is
        // written as a marker and read back as null.
        dest.writeParcelable(this.verticalComicGroup, flags);
    }

    public OfficialComicEntity(Parcel in) {
        this.verticalComicId = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.uid = in.readString();
        this.url = in.readString();
        this.iconUrl = in.readString();
        this.deleteTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.recommend = in.readByte() != 0;
        this.weight = in.readInt();
        this.parentId = in.readString();
        this.groupId = in.readString();
        this.tags = in.createStringArray();
        // The class loader from ComicGroupEntity is used to resolve the class name recorded by
        // writeParcelable when rebuilding the nested group.
        this.verticalComicGroup = in.readParcelable(ComicGroupEntity.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when unmarshalling; newArray supports reading
     * typed arrays of entries.
     */
    public static final Creator<OfficialComicEntity> CREATOR = new Creator<OfficialComicEntity>() {
        @Override
        public OfficialComicEntity createFromParcel(Parcel source) {
            return new OfficialComicEntity(source);
        }

        @Override
        public OfficialComicEntity[] newArray(int size) {
            return new OfficialComicEntity[size];
        }
    };
}
