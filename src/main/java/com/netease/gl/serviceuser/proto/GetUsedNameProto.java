/*
 * Fetches a list of used names with no parameters beyond those the base class packs. The reply is
 * a JSON array whose elements map to UsedName objects through the shared TYPE_TOKEN.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetUsedNameProto extends GLApiProto {

    public List<UsedName> nameList;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<UsedName> getNameList() {
        return nameList;
    }

    @Override
    public void unpackResults(JsonArray response) {
        super.unpackResults(response);
        // Each array element becomes one UsedName, with name filled from its "name" member.
        // nameList stays null until this runs.
        nameList = JsonUtil.fromJson(response, UsedName.TYPE_TOKEN);
    }

    public static class UsedName {
        /**
         * Gson needs this TypeToken to keep the List element type at runtime, which List.class
         * alone cannot carry.
         */
        public static TypeToken<List<UsedName>> TYPE_TOKEN = new TypeToken<List<UsedName>>() {
        };

        @SerializedName("name")
        public String name;
    }
}
