/*
 * Groups a draft's face effects: a beauty entity, a face shape type, custom shape values and a
 * filter index. It can be built from the editor's beauty parameter cache, with each getter copied
 * into the matching entity, or rebuilt from a Parcel. writeToParcel writes the two nested entities
 * with writeParcelable around the float and int fields, and the Parcel constructor reads them back
 * in the same order. Parcel reads and writes defer to PatchProxy first, like the other draft
 * entities.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.util.IVideoEditFuBeautyParamsCache;

import java.io.Serializable;

public class MediaDraftEffectEntity implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;


    private MediaDraftBeautyEntity beauty;
    /**
     * Stored as a float while the constructor and setShapeType take an int, so an int such as 3 is
     * widened and getShapeType returns 3.0f.
     */
    private float shapeType;
    private MediaDraftShapeCustom shapeCustom;
    private int filter;


    public MediaDraftEffectEntity(MediaDraftBeautyEntity beauty, int smallType, MediaDraftShapeCustom shapeCustom, int filter) {
        this.beauty = beauty;
        this.shapeType = smallType;
        this.shapeCustom = shapeCustom;
        this.filter = filter;
    }

    /**
     * A null cache leaves every field at its default: beauty and shapeCustom null, shapeType 0 and
     * filter 0. The cache's blur value becomes the beauty smooth value, placed before bright and
     * red.
     */
    public MediaDraftEffectEntity(IVideoEditFuBeautyParamsCache params) {
        if (params != null) {
            this.beauty = new MediaDraftBeautyEntity(params.getBlurValue(), params.getBrightValue(), params.getRedValue());
            this.shapeType = params.getFaceshape();
            this.shapeCustom = new MediaDraftShapeCustom(params.getEyeEnlargingValue(), params.getCheekThinningValue(),
                    params.getSmallNoseValue(), params.getEyeCornerValue(), params.getIntensityChinValue(),
                    params.getIntensityForeheadValue());
            this.filter = params.getFilter();
        }
    }

    public MediaDraftEffectEntity(Parcel in) {
        // readParcelable returns null when writeParcelable was given null, so a missing beauty or
        // shape entity stays null through the round trip; the class loader is what lets the nested
        // type be found.
        beauty = in.readParcelable(MediaDraftBeautyEntity.class.getClassLoader());
        shapeType = in.readFloat();
        shapeCustom = in.readParcelable(MediaDraftShapeCustom.class.getClassLoader());
        filter = in.readInt();
    }

    public static final Creator<MediaDraftEffectEntity> CREATOR = new Creator<MediaDraftEffectEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MediaDraftEffectEntity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 120217, new Class[]{Parcel.class}, MediaDraftEffectEntity.class);
            if (result.isSupported) {
                return (MediaDraftEffectEntity) result.result;
            }
            return new MediaDraftEffectEntity(in);
        }

        @Override
        public MediaDraftEffectEntity[] newArray(int size) {
            return new MediaDraftEffectEntity[size];
        }
    };

    public MediaDraftBeautyEntity getBeauty() {
        return this.beauty;
    }

    public int getFilter() {
        return this.filter;
    }

    public MediaDraftShapeCustom getShapeCustom() {
        return this.shapeCustom;
    }

    public float getShapeType() {
        return this.shapeType;
    }

    public void setBeauty(MediaDraftBeautyEntity beauty) {
        this.beauty = beauty;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setShapeCustom(MediaDraftShapeCustom shapeCustom) {
        this.shapeCustom = shapeCustom;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120216, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order here must mirror the Parcel constructor: beauty, shapeType, shapeCustom, filter.
        dest.writeParcelable(beauty, flags);
        dest.writeFloat(shapeType);
        dest.writeParcelable(shapeCustom, flags);
        dest.writeInt(filter);
    }

}
