/*
 * Requests a list of column cards bounded by a maximum time, a minimum time and a count, and
 * parses the reply array into ColumnCardEntity objects. No user id is sent. getTopicEntities
 * returns null until unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class MyFollowedColumnProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ColumnCardEntity> columnCardEntities;
    private long maxTime;
    private long minTime;
    private int count;

    /**
     * Takes minTime before maxTime, the same order as ColumnUserProto's constructor.
     */
    public MyFollowedColumnProto(long minTime, long maxTime, int count){
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.count = count;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<ColumnCardEntity> getTopicEntities() {
        return columnCardEntities;
    }

    @Override
    public void packParams(JsonObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105593, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        // All three values are primitives, so they are sent on every request; a zero bound is sent
        // as 0 rather than left out as the null bounds in ColumnUserProto are.
        obj.addProperty(Util.d(""), count);
        obj.addProperty(Util.d(""), maxTime);
        obj.addProperty(Util.d(""), minTime);
    }

    @Override
    public void unpackResults(JsonArray data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 105594, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(data);
        // The anonymous TypeToken keeps the generic List<ColumnCardEntity> type at runtime so Gson
        // builds a typed list.
        columnCardEntities = JsonUtil.fromJson(data, new TypeToken<List<ColumnCardEntity>>(){});
    }
}
