/*
 * Fetches editor sticker summaries for a given list of sticker ids. The constructor stores the
 * ids, packParams sends them as a JSON array of strings, and unpackResults parses the returned
 * array into EditorStickerSummary objects for getData. A null id list is turned into an empty one,
 * so packing never has to handle null.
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

import java.util.ArrayList;
import java.util.List;

public class EditorStickerPackageByIdProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    //请求参数
    List<String> stickerIds;
    private List<EditorStickerSummary> data;

    public EditorStickerPackageByIdProto(List<String> stickerIds) {
        this.stickerIds = stickerIds;
        if (stickerIds == null) {
            this.stickerIds = new ArrayList<>();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<EditorStickerSummary> getData() {
        return data;
    }

    @Override
    public void packParams(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124365, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.packParams(data);
        JsonArray jsonElements = new JsonArray();
        // When the list is empty the loop is skipped and the key still gets an empty array, so no
        // ids produces [] rather than an absent key.
        if (!stickerIds.isEmpty()) {
            for (String stickerId : stickerIds) {
                jsonElements.add(stickerId);
            }
        }
        data.add(Util.d(""), jsonElements);
    }

    @Override
    public void unpackResults(JsonArray data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124366, new Class[]{JsonArray.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.unpackResults(data);
        // getData returns null until this runs; each call replaces the previous list.
        this.data = JsonUtil.fromJson(data, EditorStickerSummary.LIST_TYPE_TOKEN);
    }

}
