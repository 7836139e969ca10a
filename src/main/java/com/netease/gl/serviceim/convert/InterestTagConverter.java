/*
 * Room type converters that store a list of InterestTagEntity as one JSON string column and
 * rebuild the list when a row is read. Both static methods first ask PatchProxy whether a
 * replacement is installed and return its result if so. Otherwise they delegate to JsonUtil, and
 * reading uses InterestTagEntity.LIST_TOKEN so the element type is kept.
 */
package com.netease.gl.serviceim.convert;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;
import com.netease.gl.glbase.util.JsonUtil;

import java.util.List;

public class InterestTagConverter {

    /**
     * Hook read by PatchProxy in every method; when the proxy reports a supported result, that
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @TypeConverter
    public static String imageCrops2Str(List<InterestTagEntity> list) {
        ChangeQuickRedirect changeQuickRedirect = InterestTagConverter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = List.class;
        // A null receiver with the flag true marks this as a static call, matching the static
        // method; the class array and String.class describe the signature for the proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 114159, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return JsonUtil.toJsonString(list);
    }

    @Nullable
    @TypeConverter
    public static List<InterestTagEntity> str2imageCrops(String json) {
        ChangeQuickRedirect changeQuickRedirect = InterestTagConverter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 114160, clsArr, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The list token carries the generic element type, so the JSON is rebuilt as
        // InterestTagEntity objects rather than generic maps.
        return JsonUtil.fromJson(json, InterestTagEntity.LIST_TOKEN);
    }
}
