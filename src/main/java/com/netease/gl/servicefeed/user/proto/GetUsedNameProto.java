/*
 * Fetches a user's former names. The request carries only what the base class packs. The reply
 * array is mapped onto UsedName objects, held in nameList and returned by getNameList.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetUsedNameProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UsedName> nameList;

    @Override
    public String api() {
        return Util.d("");
    }

    public static class UsedName {
        @SerializedName("name")
        public String name;
        /**
         * Shared static token that keeps the generic List<UsedName> type at runtime for Gson.
         */
        public static TypeToken<List<UsedName>> TYPE_TOKEN = new TypeToken<List<UsedName>>() {
        };
    }


    public List<UsedName> getNameList() {
        return nameList;
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 94640, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        // Each call replaces nameList with the list parsed from the array.
        nameList = JsonUtil.fromJson(array, UsedName.TYPE_TOKEN);
    }
}
