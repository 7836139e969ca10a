/*
 * Room type converters for an ArrayList<String> column, stored as a JSON array string through
 * Gson. Unlike the other converters these are instance methods, so Room has to create the class
 * itself to call them. Each method first lets PatchProxy supply the result; str2list also turns
 * any Gson failure into null instead of letting the read fail.
 */
package com.netease.gl.serviceim.convert;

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

    @Nullable
    @TypeConverter
    public String list2Str(ArrayList<String> arrayList) {
        ChangeQuickRedirect changeQuickRedirect = StringListConverter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = ArrayList.class;
        // The receiver this and the flag false mark an instance call, unlike the static converters
        // that pass null and true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 114161, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new Gson().toJson((Object) arrayList);
    }

    @Nullable
    @TypeConverter
    public ArrayList<String> str2list(String json) {
        ArrayList<String> arrayList;
        ChangeQuickRedirect changeQuickRedirect = StringListConverter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 114162, clsArr, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // The TypeToken keeps the generic type at runtime so Gson builds String elements. The
        // target is List<String>, and the cast to ArrayList holds because Gson creates an
        // ArrayList for a List target, e.g. "[\"a\",\"b\"]" becomes a two-element ArrayList.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        try {
            arrayList = (ArrayList) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Malformed JSON or a non-array value is swallowed here, so the field reads as null
            // instead of the query throwing.
            return null;
        }
        return arrayList;
    }
}
