/*
 * Stores a map point as two floats, with x read and written as longitude and y as latitude,
 * serialized under the Gson keys x and y. The nested TypeConverters class lets Room keep a
 * LocationPoint column as a JSON string. locationPointToString writes it through JsonUtil, and
 * stringToLocationPoint reads it back.
 */
package com.netease.gl.serviceuser.db.entity.sns;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class LocationPoint implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * x holds the longitude and y the latitude, so setLatitude(30f) writes y = 30 and getLongitude
     * returns x.
     */
    @SerializedName("x")
    float x;

    @SerializedName("y")
    float y;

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


    /**
     * Room calls these converters when it persists or loads a LocationPoint field, so the two
     * methods must stay inverses of each other.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public static LocationPoint stringToLocationPoint(String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 123882, new Class[]{String.class}, LocationPoint.class);
            if (proxyResult.isSupported) {
                return (LocationPoint) proxyResult.result;
            }
            // The stored JSON is mapped back to the fields by the x and y keys declared above.
            return JsonUtil.fromJson(value, LocationPoint.class);
        }

        @Nullable
        @TypeConverter
        public static String locationPointToString(LocationPoint list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 123883, new Class[]{LocationPoint.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return JsonUtil.toJsonString(list);
        }
    }
}
