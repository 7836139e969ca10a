/*
 * Holds one source media clip of a draft: file path, trim start and end, type, rotation, playback
 * speed and frame size. It is carried in two forms: Gson reads and writes the fields under their
 * SerializedName keys, and Android's Parcelable protocol copies them through a Parcel.
 * writeToParcel and the Parcel constructor must list the eight fields in the same order.
 * writeToParcel and createFromParcel each offer the call to PatchProxy first and return early when
 * a patch answers it.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ClipsEntity implements Parcelable {
    /**
     * Static and not assigned in this class; whatever it holds is passed to PatchProxy.proxy in
     * writeToParcel, while the CREATOR has its own separate field of the same name for
     * createFromParcel.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 原始文件本地存储路径
     */
    @SerializedName("path")
    private String path;
    /**
     * TRIM, Clip的开始时间
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     * TRIM, Clip的结束时间
     */
    @SerializedName("endTime")
    private long endTime;
    /**
     * 文件类型
     */
    @SerializedName("type")
    private String type;
    /**
     * 播放时旋转角度
     */
    @SerializedName("rotate")
    private int rotate;
    /**
     * SPEED, Clip的播放速度
     */
    @SerializedName("speed")
    private float speed;
    /**
     * 画面宽度
     */
    @SerializedName("width")
    private int width;
    /**
     * 画面高度
     */
    @SerializedName("height")
    private int height;

    /**
     * Stores the values as given with no checks, so a start after the end or a zero speed passes
     * through unchanged.
     */
    public ClipsEntity(String path, long startTime, long endTime, String type, int rotate, float speed, int width, int height) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.rotate = rotate;
        this.speed = speed;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads in exactly the order writeToParcel writes: a string, two longs, a string, an int, a
     * float and two ints. Swapping two reads, say type before endTime, would make the string read
     * consume the bytes of the long and shift every field after it.
     */
    public ClipsEntity(Parcel in) {
        path = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        type = in.readString();
        rotate = in.readInt();
        speed = in.readFloat();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<ClipsEntity> CREATOR = new Creator<ClipsEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ClipsEntity createFromParcel(Parcel in) {
            // If a patch reports isSupported, its result is cast and returned as the new clip, and
            // the Parcel is not read here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 120206, new Class[]{Parcel.class}, ClipsEntity.class);
            if (result.isSupported) {
                return (ClipsEntity) result.result;
            }
            return new ClipsEntity(in);
        }

        @Override
        public ClipsEntity[] newArray(int size) {
            return new ClipsEntity[size];
        }
    };

    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }


    public String getPath() {
        return path;
    }

    public int getRotate() {
        return rotate;
    }

    public float getSpeed() {
        return speed;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, no field is written here and the method returns at once.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120205, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(path);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(type);
        dest.writeInt(rotate);
        dest.writeFloat(speed);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
