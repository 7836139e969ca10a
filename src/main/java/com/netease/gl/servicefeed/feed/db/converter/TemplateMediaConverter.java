/*
 * Room type converters that store one Media object as a JSON string through Gson and rebuild it
 * when the row is read.
 */
package com.netease.gl.servicefeed.feed.db.converter;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.model.Media;

import java.lang.reflect.Type;

public class TemplateMediaConverter {

    @Nullable
    @TypeConverter
    public static String media2String(Media media) {
        Gson gson = new Gson();
        return gson.toJson(media);
    }

    @Nullable
    @TypeConverter
    public static Media str2Media(String str) {
        // This fresh Media is returned only if parsing throws. A null string makes Gson return
        // null, which replaces it.
        Media media = new Media();
        Type type = new TypeToken<Media>() {
        }.getType();
        try {
            media = new Gson().fromJson(str, type);
        } catch (Exception e) {
            // 解析失败时返回空的 Media
        }
        return media;
    }
}
