/*
 * Requests one page of column listings, ordered by one of the Sort values and filtered by a set of
 * column types, and parses the reply array into a list of ColumnDetailEntity. getDefault builds a
 * request for a given page with preset sort and type arguments. getColumns returns null until
 * unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnPageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every request asks for 20 items per page.
     */
    private final int pageSize = 20;
    private int pageNum;
    @Sort
    private String sort;
    private List<ColumnDetailEntity> columns;
    @ColumnInfo.ColumnType
    private ArrayList<String> columnTypes;

    /**
     * Holds the accepted sort strings; as a plain annotation it marks the expected values but
     * performs no check at runtime, so any string passed as sort is sent unchanged.
     */
    public @interface Sort {
        String DEFAULT_SCORE = "DEFAULT_SCORE";
        String MOST_WATCH = "MOST_WATCH";
        String RECENT_PUBLISH = "RECENT_PUBLISH";
    }

    public static ColumnPageProto getDefault(int pageNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageNum)}, null, changeQuickRedirect, true, 105569, new Class[]{Integer.TYPE}, ColumnPageProto.class);
        if (result.isSupported) {
            return (ColumnPageProto) result.result;
        }
        return new ColumnPageProto(pageNum, Util.d(""), Util.d(""));
    }


    /**
     * Because types is varargs, passing no types gives an empty list and an empty JSON array in
     * the request, but an explicit null array makes Arrays.asList throw NullPointerException.
     */
    public ColumnPageProto(int page, @Sort String sort, @ColumnInfo.ColumnType String... types) {
        columnTypes = new ArrayList<>();
        this.pageNum = page;
        this.sort = sort;
        columnTypes.addAll(Arrays.asList(types));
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
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105570, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        obj.addProperty(Util.d(""), sort);
        obj.addProperty(Util.d(""), pageNum);
        obj.addProperty(Util.d(""), pageSize);
        // This local array shadows the columnTypes field, which the loop reads through
        // this.columnTypes.
        JsonArray columnTypes = new JsonArray();
        for (String type : this.columnTypes) {
            columnTypes.add(type);
        }
        obj.add(Util.d(""), columnTypes);
    }

    @Override
    public void unpackResults(JsonArray data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 105571, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(data);
        // Replaces any earlier result with the parsed reply array.
        columns = JsonUtil.fromJson(data, ColumnDetailEntity.LIST_TYPE_TOKEN);
    }

}
