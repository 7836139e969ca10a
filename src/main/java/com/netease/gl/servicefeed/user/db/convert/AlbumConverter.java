/*
 * Converts an ArrayList of AlbumEntity to JSON text and back with Gson, so Room can keep the whole
 * list in one column. Each method first lets PatchProxy run a patch registered in
 * changeQuickRedirect, and returns that result when isSupported is set.
 */
package com.netease.gl.servicefeed.user.db.convert;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.user.db.entity.sns.AlbumEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlbumConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TypeConverter
    public static String albums2Str(ArrayList<AlbumEntity> albums) {
        // A null list is written as the JSON text "null", and an empty list as "[]".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{albums}, null, changeQuickRedirect, true, 94400, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new Gson().toJson(albums);
    }

    @TypeConverter
    public static ArrayList<AlbumEntity> str2Albums(String userTags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userTags}, null, changeQuickRedirect, true, 94401, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // For a List target Gson builds an ArrayList by default, which is why the result fits the
        // ArrayList return type.
        final Type type = new TypeToken<List<AlbumEntity>>() {}.getType();
        ArrayList<AlbumEntity> list = null;
        // Malformed JSON is caught and yields null, as does a null or "null" input, so callers
        // must accept a null list.
        try {
            list = new Gson().fromJson(userTags, type);
        } catch (Exception ignore) {}
        return list;
    }
}
