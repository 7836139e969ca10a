/*
 * Fetches one page of sticker items for a sticker package from "/app/resource/sticker/item/list".
 * The caller builds it with the package id, page and page size. packParams sends these as
 * stickerPackageId, pageNum and pageSize. unpackResults converts the JSON array reply into
 * EditorStickerItem objects, and getData and isLastPage then read that list.
 */
package com.netease.gl.serviceuser.proto.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;

import java.util.List;

import util.FileNameUtil;

public class EditorStickerItemListProto extends GLApiProto {

    private String stickerSummaryId;
    private int page;
    private int pageSize;
    private List<EditorStickerItem> data;

    public EditorStickerItemListProto(String stickerSummaryId, int page, int pageSize) {
        this.stickerSummaryId = stickerSummaryId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "/app/resource/sticker/item/list";
    }

    public List getData() {
        return data;
    }

    /**
     * True when nothing came back or fewer than pageSize items arrived. E.g. with pageSize 20, 20
     * items is not last, but 13 items or an empty list is. Before unpackResults has run, data is
     * null, so this reports true.
     */
    public boolean isLastPage() {
        return data == null || data.size() == 0 || data.size() < pageSize;
    }

    public int getPage() {
        return page;
    }



    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty("pageSize", this.pageSize);
        // The page field is sent under the key "pageNum".
        params.addProperty("pageNum", this.page);
        params.addProperty("stickerPackageId", stickerSummaryId);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // The type token keeps the element type, so Gson builds EditorStickerItem objects rather
        // than generic maps.
        data = JsonUtil.toList(results, EditorStickerItem.LIST_TYPE_TOKEN);
    }

    public static class EditorStickerItem {
        public static final TypeToken<List<EditorStickerItem>> LIST_TYPE_TOKEN = new TypeToken<List<EditorStickerItem>>() {
        };
        @SerializedName("sid")
        public String sid;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("stickerPackageId")
        public String stickerPackageId;

        public EditorStickerItem(String sid, String stickerPackageId, String name, String url) {
            this.sid = sid;
            this.stickerPackageId = stickerPackageId;
            this.name = name;
            this.url = url;
        }

        /**
         * Appends the URL's suffix from its last "." to FileNameUtil.toFileName(url). E.g. a URL
         * ending ".png" gives that name plus ".png". A URL without any "." makes substring(-1)
         * throw; the exception is caught, and the suffix stays "".
         */
        public String getLocalFileName() {
            String fileName = "";
            try {
                fileName = url.substring(url.lastIndexOf("."));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return FileNameUtil.toFileName(url) + fileName;
        }
    }
}
