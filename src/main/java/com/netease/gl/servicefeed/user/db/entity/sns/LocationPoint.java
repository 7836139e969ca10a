/*
 * Holds a point as floats under the JSON keys "x" and "y". y is read and written as latitude and x
 * as longitude. The nested TypeConverters let Room keep a whole point in one column as a JSON
 * string, written and read through JsonUtil.
 */
package com.netease.gl.servicefeed.user.db.entity.sns;

import androidx.room.TypeConverter;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class LocationPoint implements Serializable {
    @SerializedName("x")
    float x;

    @SerializedName("y")
    float y;

    /**
     * Arguments go longitude first: new LocationPoint(lng, lat) sets x = lng and y = lat.
     */
    public LocationPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getLatitude() {
        return y;
    }

    public float getLongitude() {
        return x;
    }

    public void setLatitude(float y) {
        this.y = y;
    }

    public void setLongitude(float x) {
        this.x = x;
    }

    public static class TypeConverters {

        @TypeConverter
        public static LocationPoint stringToLocationPoint(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 94448, new Class[]{String.class}, LocationPoint.class);
            if (result.isSupported) {
                return (LocationPoint) result.result;
            }
            return JsonUtil.fromJson(value, LocationPoint.class);
        }

        @TypeConverter
        public static String locationPointToString(LocationPoint list) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 94449, new Class[]{LocationPoint.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(list);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
