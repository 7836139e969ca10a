/*
 * Describes a place attached to a feed: its type, code, coordinates, name and address. It carries
 * the place through Parcel, Java serialization, JSON output via toJson and JSON input via build.
 * Fields are private and are reached through plain getters and setters. The Parcel constructor and
 * writeToParcel use the same six-field order.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class FeedLocation implements Serializable, Parcelable, Cloneable {
    public static final Creator<FeedLocation> CREATOR = new Creator<FeedLocation>() {
        @Override
        public FeedLocation createFromParcel(Parcel source) {
            return new FeedLocation(source);
        }

        @Override
        public FeedLocation[] newArray(int size) {
            return new FeedLocation[size];
        }
    };
    /**
     * 1 百度地图POI地点
     * 2 城市
     */
    public static final int BAIDU_POI_LOCATION_TYPE = 1;
    public static final int CITY_LOCATION_TYPE = 2;
    @Expose
    private          int    locType;
    @Expose
    private          String locCode;
    @Expose
    private          double lat;
    @Expose
    private          double lon;
    @Expose
    private          String name;
    private          String address;

    /**
     * locType is meant to take one of the two type constants. LocationType declares no members, so
     * this constructor and setLocType both accept any int.
     */
    public FeedLocation(@LocationType int locType, String locCode, double lat, double lon, String name, String address) {
        this.locType = locType;
        this.locCode = locCode;
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        this.address = address;
    }

    /**
     * Mirrors writeToParcel field by field. lat and lon are both doubles, so reordering them on
     * only one side would swap them without any error.
     */
    public FeedLocation(Parcel source) {
        this.locType = source.readInt();
        this.locCode = source.readString();
        this.lat = source.readDouble();
        this.lon = source.readDouble();
        this.name = source.readString();
        this.address = source.readString();
    }

    /**
     * Returns null for a null or empty string and also when JsonUtil.fromJson throws. The
     * exception is only printed, so callers must check for null rather than catch anything. For
     * any other input, whatever fromJson returns is passed straight through.
     */
    public static FeedLocation build(String content) {
        FeedLocation ext = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                ext = JsonUtil.fromJson(content, FeedLocation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ext;
    }

    /**
     * Gives a shallow copy. Every field is a primitive or an immutable String, so changing the
     * clone through its setters does not affect the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.locType);
        dest.writeString(this.locCode);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.name);
        dest.writeString(this.address);
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public String getLocCode() {
        return locCode;
    }

    public int getLocType() {
        return locType;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JsonObject toJson() {
        return JsonUtil.toJsonObject(this);
    }

    /**
     * Marks the locType parameter of the constructor. It declares no members, so it does not
     * itself list the allowed values.
     */
    public @interface LocationType {

    }
}
