/*
 * Room type converters that store an ArrayList of strings as a single JSON text column and read it
 * back, with Gson handling both directions. A list like a, b is stored as ["a","b"] and parsed
 * back into an equal list.
 */
package com.netease.gl.serviceshortvideo.bean;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StringListConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TypeConverter
    @Nullable
    public String list2Str(ArrayList<String> list) {
        // With no patch active, Gson serializes the list; a null list becomes the text null rather
        // than a null column value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 120236, new Class[]{ArrayList.class}, String.class);
        return result.isSupported ? (String) result.result : new Gson().toJson(list);
    }

    @TypeConverter
    @Nullable
    public ArrayList<String> str2list(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 120237, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The List type token lets Gson decode string elements, and Gson builds an ArrayList for a
        // List target, which makes the cast hold. A null input gives null from fromJson.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        ArrayList<String> list = null;
        try {
            return (ArrayList) new Gson().fromJson(value, type);
        } catch (Exception e) {
            // malformed JSON yields null
            return list;
        }
    }
}
