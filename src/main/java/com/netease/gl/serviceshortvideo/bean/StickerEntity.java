/*
 * Describes one sticker on a video: its local file path, an action id, a start-to-end time window,
 * a placement transform (translation, scale, rotation), a display mode, and optional IMGText and
 * IMGBitmap content. SerializedName fixes the JSON keys used by Gson. The Parcel constructor and
 * writeToParcel move the same eleven fields in the same order, with the two image-library objects
 * written as nested Parcelables.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.kareluo.imaging.core.IMGBitmap;
import me.kareluo.imaging.core.IMGText;

public class StickerEntity implements Parcelable {
    /**
     * Rebuilds a sticker by delegating to the Parcel constructor; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<StickerEntity> CREATOR = new Creator<StickerEntity>() {
        @Override
        public StickerEntity createFromParcel(Parcel source) {
            return new StickerEntity(source);
        }

        @Override
        public StickerEntity[] newArray(int size) {
            return new StickerEntity[size];
        }
    };
    /**
     * Passed to PatchProxy in writeToParcel; when the proxy reports the call as supported, the
     * field writes are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("path")
    private String path;                 // 素材对应本地路径
    @SerializedName("actionId")
    private long actionId;               // 素材id
    @SerializedName("startTime")
    private long startTime;              // 开始时间
    @SerializedName("endTime")
    private long endTime;                // 结束时间
    /**
     * The JSON keys translate_x and translate_y differ from the field names. Renaming a field
     * keeps the stored key, but editing the annotation stops existing JSON from filling the field.
     */
    @SerializedName("translate_x")
    private float translateX;            // 实例化的数据
    @SerializedName("translate_y")
    private float translateY;
    @SerializedName("scale")
    private float scale;
    @SerializedName("rotate")
    private float rotate;
    @SerializedName("stickerMode")
    private int stickerMode;             // 显示模式
    /**
     * imgText and imgBitmap are nested Parcelables. Android writeParcelable records a null marker
     * for a missing one, and readParcelable then returns null, so both may be absent.
     */
    @SerializedName("imgText")
    private IMGText imgText;
    @SerializedName("imgBitmap")
    private IMGBitmap imgBitmap;

    /**
     * Leaves the numeric fields at zero and the references at null; callers fill them through
     * setters, or Gson fills them from JSON.
     */
    public StickerEntity() {
    }

    /**
     * Read order must match writeToParcel: one string, three longs, four floats, one int, then the
     * two Parcelables.
     */
    public StickerEntity(Parcel in) {
        this.path = in.readString();
        this.actionId = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.translateX = in.readFloat();
        this.translateY = in.readFloat();
        this.scale = in.readFloat();
        this.rotate = in.readFloat();
        this.stickerMode = in.readInt();
        // Passing each type's own class loader lets the platform find the concrete class while
        // unparceling; a mismatched loader can make reading fail.
        this.imgText = in.readParcelable(IMGText.class.getClassLoader());
        this.imgBitmap = in.readParcelable(IMGBitmap.class.getClassLoader());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public int getStickerMode() {
        return stickerMode;
    }

    public void setStickerMode(int stickerMode) {
        this.stickerMode = stickerMode;
    }

    public IMGText getImgText() {
        return imgText;
    }

    public void setImgText(IMGText imgText) {
        this.imgText = imgText;
    }

    public IMGBitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(IMGBitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120232, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.path);
            dest.writeLong(this.actionId);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeFloat(this.translateX);
            dest.writeFloat(this.translateY);
            dest.writeFloat(this.scale);
            dest.writeFloat(this.rotate);
            dest.writeInt(this.stickerMode);
            // The caller's flags are forwarded so the nested objects are written under the same
            // parceling mode.
            dest.writeParcelable(this.imgText, flags);
            dest.writeParcelable(this.imgBitmap, flags);
        }
    }
}
