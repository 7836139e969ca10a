/*
 * Room type converters for an ArrayList<GroupClock> column. Writing goes through JsonUtil and
 * reading through Gson with a TypeToken, so both must agree on how GroupClock fields are named in
 * JSON. Failures are absorbed on both sides: writing stores an empty string and reading returns
 * null.
 */
package com.netease.gl.serviceim.convert;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamClocksTypeConverters {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @TypeConverter
    public static String groupClockToString(ArrayList<GroupClock> arrayList) {
        ChangeQuickRedirect changeQuickRedirect = TeamClocksTypeConverters.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = ArrayList.class;
        // Null receiver and true mark a static call for the patch proxy; a supported proxy result
        // skips the serialization below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, null, changeQuickRedirect, true, 114164, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return JsonUtil.toJsonString(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            // On a serialization failure an empty string, not null, is written to the column; the
            // stack trace is printed first.
            return "";
        }
    }

    @Nullable
    @TypeConverter
    public static ArrayList<GroupClock> stringToGroupClocks(String json) {
        ArrayList<GroupClock> arrayList;
        ChangeQuickRedirect changeQuickRedirect = TeamClocksTypeConverters.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 114163, clsArr, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // The TypeToken keeps GroupClock as the element type; the List target is built by Gson as
        // an ArrayList, which is why the cast below holds.
        Type type = new TypeToken<List<GroupClock>>() {
        }.getType();
        try {
            arrayList = (ArrayList) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Any parse failure yields null silently, without the stack trace the writer prints.
            return null;
        }
        return arrayList;
    }
}
