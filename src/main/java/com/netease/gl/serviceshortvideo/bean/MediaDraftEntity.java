/*
 * Represents a saved video draft for one user: a row id, the clip list, music, stickers,
 * transitions, face effect settings, mosaic paths, aspect ratio and background type. Gson maps it
 * by the SerializedName keys. The Parcelable code copies clips, stickers and transitions as typed
 * lists through their own CREATORs, and copies music and effects as Parcelables. writeToParcel and
 * the Parcel constructor share one field order, and both defer to PatchProxy first, like the other
 * draft entities.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.bean.MusicItem;

import java.io.Serializable;
import java.util.List;

import me.kareluo.imaging.core.IMGPath;

public class MediaDraftEntity implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("rowId")
    private long rowId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("clips")
    private List<ClipsEntity> clips;
    @SerializedName("music")
    private MusicItem music;
    @SerializedName("stickers")
    private List<StickerEntity> stickers;
    @SerializedName("transition")
    private List<TransitionEntity> transition;
    @SerializedName("videoEffect")
    private MediaDraftEffectEntity videoEffect;
    /**
     * writeToParcel does not include this list, so a draft rebuilt from a Parcel has mosaics null,
     * while Gson still reads and writes it under the mosaics key.
     */
    @SerializedName("mosaics")
    private List<IMGPath> mosaics;
    /**
     * 视频画面长宽比
     */
    @SerializedName("aspectRatio")
    private float aspectRatio = 0f;
    /**
     * 视频背景样式
     */
    @SerializedName("backgroundType")
    private int backgroundType = 0;

    /**
     * Leaves references null and aspectRatio and backgroundType at 0, for callers that fill the
     * draft through setters.
     */
    public MediaDraftEntity() {
    }

    /**
     * createTypedArrayList returns null for a list that writeTypedList wrote as null, so null
     * lists stay null rather than becoming empty. Reads must follow writeToParcel's order exactly,
     * since a typed list read out of place would take its count from the wrong bytes.
     */
    public MediaDraftEntity(Parcel in) {
        rowId = in.readLong();
        uid = in.readString();
        clips = in.createTypedArrayList(ClipsEntity.CREATOR);
        music = in.readParcelable(MusicItem.class.getClassLoader());
        stickers = in.createTypedArrayList(StickerEntity.CREATOR);
        transition = in.createTypedArrayList(TransitionEntity.CREATOR);
        videoEffect = in.readParcelable(MediaDraftEffectEntity.class.getClassLoader());
        aspectRatio = in.readFloat();
        backgroundType = in.readInt();
    }

    public static final Creator<MediaDraftEntity> CREATOR = new Creator<MediaDraftEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MediaDraftEntity createFromParcel(Parcel in) {
            // A supported patch result replaces the normal read of the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 120221, new Class[]{Parcel.class}, MediaDraftEntity.class);
            if (result.isSupported) {
                return (MediaDraftEntity) result.result;
            }
            return new MediaDraftEntity(in);
        }

        @Override
        public MediaDraftEntity[] newArray(int size) {
            return new MediaDraftEntity[size];
        }
    };

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public List<ClipsEntity> getClips() {
        return this.clips;
    }

    public MusicItem getMusic() {
        return this.music;
    }

    public long getRowId() {
        return this.rowId;
    }

    public List<StickerEntity> getStickers() {
        return this.stickers;
    }

    public List<TransitionEntity> getTransition() {
        return this.transition;
    }

    public String getUid() {
        return uid;
    }

    public MediaDraftEffectEntity getVideoEffect() {
        return this.videoEffect;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setClips(List<ClipsEntity> clips) {
        this.clips = clips;
    }

    public void setMusic(MusicItem music) {
        this.music = music;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setStickers(List<StickerEntity> stickers) {
        this.stickers = stickers;
    }

    public void setTransition(List<TransitionEntity> transition) {
        this.transition = transition;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoEffect(MediaDraftEffectEntity videoEffect) {
        this.videoEffect = videoEffect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120220, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nine values go out in the order the Parcel constructor reads them; a field added to one
        // side must be added to the other at the same position.
        dest.writeLong(rowId);
        dest.writeString(uid);
        dest.writeTypedList(clips);
        dest.writeParcelable(music, flags);
        dest.writeTypedList(stickers);
        dest.writeTypedList(transition);
        dest.writeParcelable(videoEffect, flags);
        dest.writeFloat(aspectRatio);
        dest.writeInt(backgroundType);
    }
}
