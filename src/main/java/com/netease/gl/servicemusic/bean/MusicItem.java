/*
 * Pairs a MusicEntity with a trim window, the music file's duration and two volumes, one for the
 * music and one for the original sound. Setters clamp the trim start at 0 and the trim end at the
 * current duration, so the duration should be set before the end time. equals and hashCode compare
 * the entity's file path, the trim start and both volumes, not the entity's id. Like MusicEntity,
 * it is Parcelable and Serializable, and several methods defer to PatchProxy before running their
 * own body.
 */
package com.netease.gl.servicemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Objects;

public class MusicItem implements Serializable, Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference: the copy constructor and setMusicEntity store the given instance, so
     * changes to it show through every MusicItem holding it.
     */
    @SerializedName("musicEntity")
    private MusicEntity musicEntity;

    // 音乐裁剪开始时间
    @SerializedName("musicStartTimeMs")
    private int musicStartTimeMs;

    // 音乐裁剪结束时间
    @SerializedName("musicEndTimeMs")
    private int musicEndTimeMs;

    // 音乐文件时长
    @SerializedName("musicDuration")
    private int musicDuration = Integer.MAX_VALUE;

    // 音乐音量
    @SerializedName("musicVolume")
    private float musicVolume = 1.0f;

    // 原音音量
    @SerializedName("originVolume")
    private float originVolume = 1.0f;

    /**
     * Starts with no entity, a trim of 0 to 0, duration Integer.MAX_VALUE and both volumes at 1.0.
     */
    public MusicItem() {

    }

    /**
     * Copies every field, but the entity is not cloned, so both items point at one MusicEntity;
     * source must not be null.
     */
    public MusicItem(MusicItem source) {
        musicEntity = source.musicEntity;
        musicStartTimeMs = source.musicStartTimeMs;
        musicEndTimeMs = source.musicEndTimeMs;
        musicDuration = source.musicDuration;
        musicVolume = source.musicVolume;
        originVolume = source.originVolume;
    }

    /**
     * Reads in the order writeToParcel writes; the nested entity is rebuilt with MusicEntity's
     * class loader.
     */
    public MusicItem(Parcel in) {
        musicEntity = in.readParcelable(MusicEntity.class.getClassLoader());
        musicStartTimeMs = in.readInt();
        musicEndTimeMs = in.readInt();
        musicDuration = in.readInt();
        musicVolume = in.readFloat();
        originVolume = in.readFloat();
    }

    public static final Creator<MusicItem> CREATOR = new Creator<MusicItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MusicItem createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 116719, new Class[]{Parcel.class}, MusicItem.class);
            if (result.isSupported) {
                return (MusicItem) result.result;
            }
            return new MusicItem(in);
        }

        @Override
        public MusicItem[] newArray(int size) {
            return new MusicItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 116718, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity is written as a null marker, which readParcelable in the Parcel
        // constructor turns back into null.
        dest.writeParcelable(musicEntity, flags);
        dest.writeInt(musicStartTimeMs);
        dest.writeInt(musicEndTimeMs);
        dest.writeInt(musicDuration);
        dest.writeFloat(musicVolume);
        dest.writeFloat(originVolume);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 116714, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof MusicItem)) {
                return false;
            }
            MusicItem that = (MusicItem) o;
            // A missing entity counts as an empty path, and getMusicPath on the other item does
            // the same; trim end and duration are ignored, so items that differ only there are
            // equal.
            String path = musicEntity != null ? musicEntity.filePath : "";
            return musicStartTimeMs == that.musicStartTimeMs && Float.compare(that.musicVolume, musicVolume) == 0 && Float.compare(that.originVolume, originVolume) == 0 && TextUtils.equals(path, that.getMusicPath());
        }

    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116715, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Only the fields compared in equals, so equal items hash alike
        return Objects.hash(musicEntity != null ? musicEntity.filePath : "", musicStartTimeMs, musicVolume, originVolume);
    }

    public String getName() {
        // Returns an empty string without an entity, but returns null when the entity exists and
        // its name is null.
        return musicEntity != null ? musicEntity.name : "";
    }

    public String getId() {
        return musicEntity != null ? musicEntity.id : "";
    }

    public int getMusicStartTimeMs() {
        return musicStartTimeMs;
    }

    public int getMusicEndTimeMs() {
        return musicEndTimeMs;
    }

    /**
     * Widens the int field; it stays Integer.MAX_VALUE until setMusicDuration is called.
     */
    public long getMusicDuration() {
        return musicDuration;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public float getOriginVolume() {
        return originVolume;
    }

    public void setMusicStartTimeMs(int musicStartTimeMs) {
        // Negative starts become 0, so -500 gives 0; the start is not checked against the end
        // time.
        if (musicStartTimeMs < 0) {
            this.musicStartTimeMs = 0;
        } else {
            this.musicStartTimeMs = musicStartTimeMs;
        }
    }

    public void setMusicEndTimeMs(int musicEndTimeMs) {
        // Clamps to the duration held at call time: with duration 30000, an end of 45000 becomes
        // 30000 and 20000 stays 20000. With the default Integer.MAX_VALUE nothing is clamped, and
        // a later setMusicDuration does not re-clamp a stored end.
        if (musicEndTimeMs >= musicDuration) {
            this.musicEndTimeMs = musicDuration;
        } else {
            this.musicEndTimeMs = musicEndTimeMs;
        }
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setOriginVolume(float originVolume) {
        this.originVolume = originVolume;
    }

    public void setMusicEntity(MusicEntity musicEntity) {
        this.musicEntity = musicEntity;
    }

    public String getMusicName() {
        return musicEntity == null ? "" : musicEntity.name;
    }

    public String getMusicPath() {
        return musicEntity == null ? "" : musicEntity.filePath;
    }

    public MusicEntity getMusicEntity() {
        return musicEntity;
    }

    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116716, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (musicEntity == null) {
            return true;
        } else {
            return getMusicPath() == null || getMusicPath().isEmpty();
        }

    }

    public boolean isModify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116717, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(getMusicPath()) && originVolume == 1.0f) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Resets both volumes and drops the entity, after which isEmpty is true and isModify is false;
     * trim times and duration keep their values.
     */
    public void clear() {
        originVolume = 1f;
        musicVolume = 1f;
        musicEntity = null;
    }

}
