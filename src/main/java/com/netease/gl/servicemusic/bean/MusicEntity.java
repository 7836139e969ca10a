/*
 * Describes one music track as a single record with three uses: a Room row in the music_history
 * table keyed by id, a Gson-mapped object whose JSON keys come from @SerializedName, and a
 * Parcelable and Serializable value passed between components. Identity rests on id alone, because
 * equals, hashCode and isSame compare only that field, while isLocal, isDownloaded and isPlaying
 * read the file path and the status code. Most methods first pass their arguments to
 * PatchProxy.proxy and return its result when it reports the call as supported; otherwise they run
 * the body below. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.netease.gl.servicemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.db.convert.StringListConverter;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Entity(tableName = MusicEntity.TABLE_NAME)
public class MusicEntity implements Cloneable, Serializable, Parcelable {

    static public final int TYPE_MUSIC = 0;
    static public final int TYPE_MUSIC_REPO = 1;

    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Primary key of the music_history row; equals, hashCode and isSame compare nothing else, so
     * two entities with the same id count as the same track whatever their other fields hold.
     */
    @Expose
    @SerializedName("id")
    @NonNull
    @PrimaryKey
    public String id;

    @Expose
    @SerializedName("cover")
    @Nullable
    public String cover;

    @Expose
    @SerializedName("duration")
    @Nullable
    public String duration;

    @Expose
    @SerializedName("singer")
    @Nullable
    public String singer;

    @Expose
    @SerializedName("name")
    @Nullable
    public String name;

    @Expose
    @SerializedName("url")
    @Nullable
    public String url;

    @Expose
    @SerializedName("deleteTime")
    public long deleteTime;
    @Expose
    @SerializedName("createTime")
    public long createTime;

    @Expose
    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("insertSqlTime")
    public long insertSqlTime;

    @SerializedName("md5")
    @Nullable
    public String md5;

    /**
     * Path read by isLocal, which checks on each call whether a file exists there.
     */
    @SerializedName("filePath")
    @Nullable
    public String filePath;

    // 本地音乐描述
    @SerializedName("desc")
    @Nullable
    public String desc;

    // 音乐播放状态，5：未选中 1：选中 2：下载中 3：已下载 4：正在播放
    public int status;

    @Expose
    @SerializedName("content")
    @Nullable
    public String content;

    @Expose
    @SerializedName("usageTimes")
    @Nullable
    public String usageTimes;

    /**
     * Room stores the list as one column through StringListConverter; the Parcel carries it with
     * writeStringList and createStringArrayList.
     */
    @Expose
    @SerializedName("categories")
    @Nullable
    @TypeConverters({StringListConverter.class})
    public ArrayList<String> categories;

    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    public boolean videoEditMusic;

    @Ignore
    public int type = TYPE_MUSIC;

    public static final String TABLE_NAME = "music_history";

    @Ignore
    public MusicEntity(int type) {
        this.type = type;
    }

    /**
     * Sets status to UNSELECT, which the int constructor does not; id stays null until assigned.
     */
    public MusicEntity(String filePath, String cover, String name, String desc) {
        this.filePath = filePath;
        this.cover = cover;
        this.name = name;
        this.desc = desc;
        this.status = Status.UNSELECT;
    }

    /**
     * Allowed status codes, used as an annotation on setStatus; isDownloaded and isPlaying compare
     * status against DOWNLOADED and PLAYING.
     */
    public @interface Status {
        // 未选中
        int UNSELECT = 5;
        // 选中
        int SELECT = 1;
        // 正在下载
        int DOWNLOADING = 2;
        // 已经下载
        int DOWNLOADED = 3;
        // 正在播放
        int PLAYING = 4;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read.
     */
    public MusicEntity(Parcel in) {
        id = in.readString();
        cover = in.readString();
        duration = in.readString();
        singer = in.readString();
        name = in.readString();
        url = in.readString();
        deleteTime = in.readLong();
        createTime = in.readLong();
        updateTime = in.readLong();
        insertSqlTime = in.readLong();
        md5 = in.readString();
        filePath = in.readString();
        desc = in.readString();
        status = in.readInt();
        type = in.readInt();
        content = in.readString();
        usageTimes = in.readString();
        categories = in.createStringArrayList();
        videoEditMusic = in.readByte() != 0;
    }

    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MusicEntity createFromParcel(Parcel in) {
            // When PatchProxy does not handle the call, the Parcel constructor rebuilds the
            // entity.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 116711, new Class[]{Parcel.class}, MusicEntity.class);
            if (result.isSupported) {
                return (MusicEntity) result.result;
            }
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    /**
     * Builds a placeholder with every text field null and status UNSELECT; two such placeholders
     * are equal and isSame, since TextUtils.equals(null, null) is true.
     */
    public static MusicEntity createNoneEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116709, new Class[0], MusicEntity.class);
        if (result.isSupported) {
            return (MusicEntity) result.result;
        }
        return new MusicEntity(null, null, null, null);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116706, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Object.clone copies fields shallowly, so the clone shares the categories list with the
        // original.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for a null argument, otherwise true when the ids match under TextUtils.equals.
     */
    public boolean isSame(MusicEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 116704, new Class[]{MusicEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return entity != null && TextUtils.equals(id, entity.id);
    }

    /**
     * Carries the generic List<MusicEntity> type to Gson, which cannot recover the element type
     * from a raw List class at runtime.
     */
    public static final TypeToken<List<MusicEntity>> LIST_TYPE_TOKEN =
            new TypeToken<List<MusicEntity>>() {
            };

    /**
     * Returns false when filePath is null or when the File check throws; otherwise the result
     * reflects the disk at call time, not any stored flag.
     */
    public boolean isLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116705, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (filePath == null) {
            return false;
        } else {
            try {
                return new File(filePath).exists();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    public boolean isDownloaded() {
        return status == Status.DOWNLOADED;
    }

    public boolean isPlaying() {
        return status == Status.PLAYING;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 116707, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof MusicEntity)) {
                return false;
            }
            MusicEntity that = (MusicEntity) o;
            // Only id decides equality, so entities that differ in status, path or timestamps but
            // share an id are equal.
            return TextUtils.equals(this.id, that.id);
        }

    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116708, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hashes the id alone, matching equals; a null or empty id is hashed through a substitute
        // from Util.d instead.
        return Objects.hash(TextUtils.isEmpty(id) ? Util.d("") : id);
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy handles the call, nothing is written here; otherwise the order below must
        // mirror the Parcel constructor.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 116710, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(id);
        dest.writeString(cover);
        dest.writeString(duration);
        dest.writeString(singer);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeLong(deleteTime);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(insertSqlTime);
        dest.writeString(md5);
        dest.writeString(filePath);
        dest.writeString(desc);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(usageTimes);
        dest.writeStringList(categories);
        dest.writeByte((byte) (videoEditMusic ? 1 : 0));
    }
}
