/*
 * Fetches the details of a single column by its id. packParams sends the id, and unpackResults
 * maps the whole reply object onto a ColumnDetailEntity, which getColumnDetail then returns.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ColumnDetailProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 队列id
     */
    private String columnId;
    /**
     * Set only by unpackResults, so it stays null until a reply has been unpacked.
     */
    private ColumnDetailEntity columnDetail;

    public ColumnDetailProto(String columnId) {
        this.columnId = columnId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public ColumnDetailEntity getColumnDetail() {
        return columnDetail;
    }

    @Override
    public void packParams(JsonObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105556, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        // The id is sent as given; Gson's addProperty stores a null columnId as JSON null instead
        // of leaving the key out.
        obj.addProperty(Util.d(""), columnId);
    }

    @Override
    public void unpackResults(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 105557, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(data);
        // The entire data object, not a child of it, is deserialised into one entity.
        columnDetail = JsonUtil.fromJson(data, ColumnDetailEntity.class);
    }
}
