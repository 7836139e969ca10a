/*
 * Requests the column cards of the user given by uid, paging by optional maximum and minimum times
 * with a count of 20. The type filter holds one value when onlyComic is true and two values
 * otherwise. The parsed reply array replaces ColumnCardList, which starts as an empty list, so
 * getColumnCardList returns an empty list rather than null before any reply arrives.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ColumnUserProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced wholesale by the list JsonUtil returns, so after unpacking it is no longer this
     * CopyOnWriteArrayList instance.
     */
    protected List<ColumnCardEntity> ColumnCardList = new CopyOnWriteArrayList<>();
    private Long maxTime;
    private Long minTime;
    private final String uid;
    protected int count = 20;
    private static final String KEY_MAX_TIME = "maxTime";
    private static final String KEY_MIN_TIME = "minTime";
    private static final String KEY_COUNT = "count";
    private static final String KEY_COLUMN_TYPES = "columnTypes";
    private Boolean onlyComic;

    /**
     * minTime comes before maxTime in the parameters, the reverse of the order in which the fields
     * are assigned.
     */
    public ColumnUserProto(Long minTime, Long maxTime, String uid, Boolean onlyComic) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.uid = uid;
        this.onlyComic = onlyComic;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<ColumnCardEntity> getColumnCardList() {
        return ColumnCardList;
    }

    @Override
    public void packParams(JsonObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105572, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        obj.addProperty(Util.d(""), uid);
        // A null bound is left out of the request, so passing null for both times sends neither.
        if (maxTime != null) {
            obj.addProperty(Util.d(""), maxTime);
        }
        if (minTime != null) {
            obj.addProperty(Util.d(""), minTime);
        }
        obj.addProperty(Util.d(""), count);
        JsonArray columnTypes = new JsonArray();
        // onlyComic is unboxed here, so it must be true or false; a null value throws
        // NullPointerException.
        if (onlyComic) {
            columnTypes.add(Util.d(""));
        } else {
            columnTypes.add(Util.d(""));
            columnTypes.add(Util.d(""));
        }
        obj.add(Util.d(""), columnTypes);
    }

    @Override
    public void unpackResults(JsonArray data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 105573, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(data);
        // Takes the reply array as the card list, discarding the initial empty list.
        ColumnCardList = JsonUtil.fromJson(data, ColumnCardEntity.LIST_TYPE_TOKEN);
    }
}
