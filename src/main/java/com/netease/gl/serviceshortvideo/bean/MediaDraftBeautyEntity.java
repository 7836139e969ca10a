/*
 * Keeps three beauty levels of a draft, smooth, bright and red, as floats, and copies them through
 * a Parcel in that fixed order; it is also Serializable. writeToParcel and createFromParcel each
 * defer to PatchProxy first and skip their own body when a patch reports that it handled the call.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MediaDraftBeautyEntity implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float smooth;
    private float bright;
    private float red;


    public MediaDraftBeautyEntity(float smooth, float bright, float red) {
        this.smooth = smooth;
        this.bright = bright;
        this.red = red;
    }

    /**
     * Reads the three floats in the order writeToParcel writes them: smooth, bright, red. Changing
     * only one side would swap values, for example putting bright into smooth.
     */
    public MediaDraftBeautyEntity(Parcel in) {
        smooth = in.readFloat();
        bright = in.readFloat();
        red = in.readFloat();
    }

    public static final Creator<MediaDraftBeautyEntity> CREATOR = new Creator<MediaDraftBeautyEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MediaDraftBeautyEntity createFromParcel(Parcel in) {
            // A supported patch result is cast and returned instead of reading the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 120213, new Class[]{Parcel.class}, MediaDraftBeautyEntity.class);
            if (result.isSupported) {
                return (MediaDraftBeautyEntity) result.result;
            }
            return new MediaDraftBeautyEntity(in);
        }

        @Override
        public MediaDraftBeautyEntity[] newArray(int size) {
            return new MediaDraftBeautyEntity[size];
        }
    };


    public float getBright() {
        return bright;
    }

    public float getRed() {
        return red;
    }

    public float getSmooth() {
        return smooth;
    }

    public void setBright(float bright) {
        this.bright = bright;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setSmooth(float smooth) {
        this.smooth = smooth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns without writing anything when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120212, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeFloat(smooth);
        dest.writeFloat(bright);
        dest.writeFloat(red);
    }
}
