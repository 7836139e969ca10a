/*
 * Room type converters that save a list of category strings as a JSON text column with Gson and
 * parse it back on read.
 */
package com.netease.gl.servicefeed.feed.db.converter;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TemplateCategoriesConverter {

    @Nullable
    @TypeConverter
    public static String categories2Str(List<String> categories) {
        Gson gson = new Gson();
        return gson.toJson(categories);
    }

    @Nullable
    @TypeConverter
    public static List<String> str2Categories(String str) {
        // This empty list is returned only when parsing throws. A null column is passed to
        // fromJson, which returns null, so callers can still receive null.
        List<String> strings = new ArrayList<>();
        Type type = new TypeToken<List<String>>() {}.getType();
        try {
            strings = new Gson().fromJson(str, type);
        } catch (Exception e) {
            // 解析失败时返回空列表
        }
        return strings;
    }
}
