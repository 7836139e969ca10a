/*
 * Builds a product-search request for a store and parses the products returned. The constructor
 * normalizes its inputs. Raw filter tags pass through convertFilterTagList and convertTag, the
 * sort type through convertSortField, and the asc flag picks one of two direction strings for a
 * SortItem. packParams then serializes this object's annotated request fields to JSON and copies
 * them into the request. unpackResults parses the reply array into searchResults.
 */
package com.netease.gl.servicefeed.feed.proto.mall;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallListBySearchProto extends GLApiProto {

    private static final String TAG = "MallListBySearchProto";
    public static final String DIRECTION_ASC = "";
    public static final String DIRECTION_DESC = "desc";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * content is stored as title. tags and sortType are kept only in converted form, never raw.
     */
    public MallListBySearchProto(long page, String storeId, String content, String categoryId, List<String> tags, boolean asc, String sortType) {
        this.page = page;
        this.storeId = storeId;
        this.title = content;
        this.categoryId = categoryId;
        this.tags = convertFilterTagList(tags);
        // asc picks the first Util.d value and false picks the second. convertSortField may return
        // null, leaving sortField null inside the SortItem.
        this.sortItem = new SortItem(asc ? Util.d("") : Util.d(""),
                convertSortField(sortType)
        );
    }

    /**
     * Always returns a new list, which is empty when the input is null or empty. Each tag is
     * mapped by convertTag and kept only if the result is non-empty, so input order is preserved
     * and unmatched tags drop out. For example, three tags where one matches none of the tested
     * substrings give a two-element list.
     */
    @SuppressWarnings("unchecked")
    private List<String> convertFilterTagList(List<String> list) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 105972,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }

        List<String> fieldList = new ArrayList<>();

        if (CollectionUtil.isNoEmpty(list)) {
            for (String tag : list) {
                String convertTag = convertTag(tag);
                if (!TextUtils.isEmpty(convertTag)) {
                    fieldList.add(convertTag);
                }
            }
        }

        return fieldList;
    }

    /**
     * Maps a sort type to a sort field by substring tests. The first test that matches wins, so a
     * value containing more than one of the substrings takes the earliest branch. Null, empty or
     * unmatched input yields null.
     */
    private String convertSortField(String sortType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 105973,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(sortType)) {
            return null;
        }

        String result = null;

        if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        } else if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        } else if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        }

        return result;
    }

    /**
     * Uses the same first-match substring mapping as convertSortField, applied to one filter tag.
     * A null, empty or unmatched tag gives null, which convertFilterTagList then discards.
     */
    private String convertTag(String sortType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 105974,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(sortType)) {
            return null;
        }

        String result = null;

        if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        } else if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        } else if (sortType.contains(Util.d(""))) {
            result = Util.d("");
        }
        return result;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    // ---- request ----
    @SerializedName("page")
    public long page;

    @SerializedName("storeId")
    public String storeId;

    @SerializedName("title")
    public String title;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("sortItem")
    public SortItem sortItem;

    /**
     * Serialized as a nested object under the sortItem key, with direction and sortField as its
     * members.
     */
    public static class SortItem {

        @SerializedName("direction")
        public String direction;

        @SerializedName("sortField")
        public String sortField;

        public SortItem(String direction, String sortField) {
            this.direction = direction;
            this.sortField = sortField;
        }
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105975,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        try {
            // Serializes this object's own fields, so the request keys come from the
            // SerializedName annotations on the request fields.
            JsonObject json = JsonUtil.toJsonObject(this);
            if (json != null) {
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    // Each top-level entry is copied except the one whose key equals this Util.d
                    // value. Null entries are passed over.
                    if (entry != null && !Util.d("").equals(entry.getKey())) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e){

        }
    }

    // ---- response ----
    public transient List<Product> searchResults;

    /**
     * Replaces searchResults with the parsed array. That field is transient, so it stays out of
     * the JSON built in packParams. This method does not call super.unpackResults.
     */
    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 105976,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        searchResults = JsonUtil.fromJson(results, Product.getLIST_TYPE_TOKEN());
    }
}
