/*
 * Requests one page of column details with a caller-chosen page and count, optionally narrowed by
 * a square id and a list of tags. The three constructors differ only in which optional values they
 * set, leaving the others null. The reply is an object whose column list sits under one key; when
 * that key is absent, columns stays null.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class TheaterPageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int page;
    private int count;
    private List<ColumnDetailEntity> columns;
    private String squareId;
    private List<String> tagList;

    public TheaterPageProto(int page, int count) {
        this.page = page;
        this.count = count;
    }

    public TheaterPageProto(int page, int count, String squareId) {
        this.page = page;
        this.count = count;
        this.squareId = squareId;
    }

    public TheaterPageProto(int page, int count, String squareId, List<String> tagList) {
        this.page = page;
        this.count = count;
        this.squareId = squareId;
        this.tagList = tagList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<ColumnDetailEntity> getColumns() {
        return columns;
    }

    @Override
    public void packParams(JsonObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105597, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        obj.addProperty(Util.d(""), page);
        obj.addProperty(Util.d(""), count);
        // A null or empty square id is left out of the request.
        if (!TextUtils.isEmpty(squareId)) {
            obj.addProperty(Util.d(""), squareId);
        }
        // A null or empty tag list is left out entirely rather than sent as an empty array.
        if (tagList != null && !tagList.isEmpty()) {
            JsonArray tagArray = new JsonArray();
            for (String tag : tagList) {
                tagArray.add(tag);
            }
            obj.add(Util.d(""), tagArray);
        }
    }

    @Override
    public void unpackResults(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 105598, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(data);
        String key = Util.d("");
        // Checking has first skips parsing when the key is missing; if the value is present but
        // not an array, getAsJsonArray throws ClassCastException.
        if (data.has(key)) {
            columns = JsonUtil.fromJson(data.getAsJsonArray(key), ColumnDetailEntity.LIST_TYPE_TOKEN);
        }
    }
}
