/*
 * Holds a voice introduction: audio url, duration, spoken text and MIME type. Every field is
 * marked @Expose, so a Gson set to exclude fields without that annotation still writes them all.
 * The nested TypeConverters let Room keep the whole object in one column as a JSON string.
 */
package com.netease.gl.servicefeed.user.db.entity.sns;

import androidx.room.TypeConverter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

/**
 * 语音介绍
 */
public class VoiceIntroInfo implements Serializable {

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("duration")
    @Expose
    public int duration;

    @SerializedName("voiceText")
    @Expose
    public String voiceText;

    @SerializedName("mimeType")
    @Expose
    public String mimeType;


    /**
     * Widens the stored int to long; this code does not fix the unit of the duration.
     */
    public long getDuration() {
        return duration;
    }


    public static class TypeConverters {

        @TypeConverter
        public static VoiceIntroInfo stringToVoiceIntroInfo(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 94450, new Class[]{String.class}, VoiceIntroInfo.class);
            if (result.isSupported) {
                return (VoiceIntroInfo) result.result;
            }
            return JsonUtil.fromJson(value, VoiceIntroInfo.class);
        }

        @TypeConverter
        public static String voiceIntroInfoToString(VoiceIntroInfo info) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 94451, new Class[]{VoiceIntroInfo.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(info);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
