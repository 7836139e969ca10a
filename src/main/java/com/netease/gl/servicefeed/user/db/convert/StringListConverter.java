/*
 * Room converter that stores an ArrayList of String as JSON text and parses it back with Gson.
 * Unlike the album converter, its methods are instance methods, so Room creates a converter
 * object, and PatchProxy receives this as the call target.
 */
package com.netease.gl.servicefeed.user.db.convert;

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
    public String list2Str(ArrayList<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94402, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Gson writes a null list as "null" and an empty list as "[]".
        return new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<String> str2list(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 94403, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        final Type type = new TypeToken<List<String>>() {}.getType();
        ArrayList<String> list = null;
        // Bad JSON is caught and returns null, just like a null input, so readers of the column
        // must handle a null list.
        try {
            list = new Gson().fromJson(string, type);
        } catch (Exception ignore) {}
        return list;
    }
}
