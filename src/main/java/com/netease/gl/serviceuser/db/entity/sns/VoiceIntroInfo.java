/*
 * Describes a voice introduction clip: its URL, duration, spoken text and MIME type, each marked
 * Expose and given a Gson key. A nested TypeConverters class lets Room keep the object as one JSON
 * string column through JsonUtil and rebuild it on load. getDuration widens the stored int to a
 * long.
 */
package com.netease.gl.serviceuser.db.entity.sns;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class VoiceIntroInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expose only matters to a Gson instance built to exclude fields without it; all four fields
     * carry it, so that setting drops none of them.
     */
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("duration")
    public int duration;

    @Expose
    @SerializedName("voiceText")
    public String voiceText;

    @Expose
    @SerializedName("mimeType")
    public String mimeType;

    /**
     * Widening from int cannot overflow, so a stored duration of 45 is returned as 45L.
     */
    public long getDuration() {
        return (long) duration;
    }

    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public static VoiceIntroInfo stringToVoiceIntroInfo(String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 123884, new Class[]{String.class}, VoiceIntroInfo.class);
            if (proxyResult.isSupported) {
                return (VoiceIntroInfo) proxyResult.result;
            }
            return JsonUtil.fromJson(value, VoiceIntroInfo.class);
        }

        @Nullable
        @TypeConverter
        public static String voiceIntroInfoToString(VoiceIntroInfo list) {
            // Its output is the column value that stringToVoiceIntroInfo parses back.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 123885, new Class[]{VoiceIntroInfo.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return JsonUtil.toJsonString(list);
        }
    }
}
