/*
 * Requests one page of editor sticker summaries. packParams writes a fixed count of 20 and the
 * page number given to the constructor. unpackResults parses the returned JSON array into
 * EditorStickerSummary objects. getData and isEnd read that parsed list, so they only mean
 * something after a response has been unpacked.
 */
package com.netease.gl.serviceuser.proto.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class EditorStickerListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    //请求参数
    private int page;
    /**
     * Used only by isEnd as the short-page threshold; it is not sent with the request, which
     * writes its own count.
     */
    private int pageSize = 1;
    private List<EditorStickerSummary> data;

    public EditorStickerListProto(int page) {
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<EditorStickerSummary> getData() {
        return data;
    }

    public boolean isEnd() {
        // An installed patch can take over through PatchProxy; when it reports isSupported, its
        // result is returned and the body below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124364, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A null or empty list means there are no more pages; otherwise a list shorter than
        // pageSize ends paging, so with pageSize 1 any non-empty list counts as not ended.
        return data == null || data.size() == 0 || data.size() < pageSize;
    }

    @Override
    public void packParams(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124362, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.packParams(data);
        data.addProperty(Util.d(""), 20);
        data.addProperty(Util.d(""), page);
    }

    @Override
    public void unpackResults(JsonArray data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124363, new Class[]{JsonArray.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.unpackResults(data);
        // Replaces any list from an earlier response with the array parsed through
        // LIST_TYPE_TOKEN.
        this.data = JsonUtil.fromJson(data, EditorStickerSummary.LIST_TYPE_TOKEN);
    }

}
