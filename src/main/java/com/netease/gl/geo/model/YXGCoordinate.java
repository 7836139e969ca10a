/*
 * Immutable coordinate made of a type tag plus latitude and longitude. It can travel through an
 * Android Parcel via CREATOR and writeToParcel, and it can also be serialized. INVALID is a shared
 * sentinel with both values set to -1000, and YXGLocation returns it when no coordinate is set.
 */
package com.netease.gl.geo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 位置模型：坐标
 */
public class YXGCoordinate implements Parcelable , Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uses -1000 for both latitude and longitude, the same number as DEF_VALUE. That lies outside
     * every real latitude and longitude, so a check against DEF_VALUE can spot the sentinel.
     */
    public static final YXGCoordinate INVALID = new YXGCoordinate("", -1000d, -1000d);
    public static final double DEF_VALUE = -1000d;
    public final String type;
    // gcj-02或bd-09 纬度值
    public final double latitude;
    // gcj-02或bd-09 经度值
    public final double longitude;


    /**
     * Tag values stored in the type field to say which coordinate system the two numbers are in.
     */
    public interface Type {
        // gcj-02火星坐标系，国内高德、腾讯等使用
        @SuppressWarnings("unused")
        String GPS = "";
        // bd-09百度坐标系
        String BMAP = "bmap";
        // WGS84（世界大地坐标系），国外谷歌地图、openstreetmap 等使用，原始坐标，不需要转换
        String SYS = "sys";
    }


    /**
     * Reads in the same order writeToParcel writes (type, latitude, longitude), so changing either
     * side alone would shift the values.
     */
    public YXGCoordinate(Parcel in) {
        type = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public YXGCoordinate(String type, double latitude, double longitude) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Index 0 becomes latitude and index 1 becomes longitude, whatever the parameter name says. An
     * array shorter than two elements throws ArrayIndexOutOfBoundsException.
     */
    public YXGCoordinate(String type, double[] lonLat) {
        this.type = type;
        this.latitude = lonLat[0];
        this.longitude = lonLat[1];
    }

    /**
     * Same index mapping as the double[] form, with each float widened to double.
     */
    public YXGCoordinate(String type, float[] lonLat) {
        this.type = type;
        this.latitude = lonLat[0];
        this.longitude = lonLat[1];
    }

    /**
     * Raw Creator: createFromParcel hands off to createCoordinate, which calls the Parcel
     * constructor, and newArray hands off to newCoordinateArray, which returns an array of that
     * size holding only nulls. Each step can be replaced by a supported patch proxy result.
     */
    public static final Creator<YXGCoordinate> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public YXGCoordinate createCoordinate(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 72983, new Class[]{Parcel.class}, YXGCoordinate.class);
            return result.isSupported ? (YXGCoordinate) result.result : new YXGCoordinate(in);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 72985, new Class[]{Parcel.class}, Object.class);
            return result.isSupported ? result.result : createCoordinate(in);
        }

        public YXGCoordinate[] newCoordinateArray(int size) {
            return new YXGCoordinate[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 72984, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (Object[]) result.result : newCoordinateArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported proxy result means the proxy has taken over, and nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 72982, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(type);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
