/*
 * Paged request for one user's products, and the list parsed from the reply. The constructor sets
 * page and uid. packParams adds the base parameters, then converts this object to a JsonObject and
 * copies its entries into the request, skipping one key. unpackResults parses the reply array into
 * productList. Callers read productList directly once the reply has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;

public class MallUserProductListProto extends GLApiProto {

    private static final String TAG = "MallListBySearchProto";
    public static final String DIRECTION_ASC = "";
    public static final String DIRECTION_DESC = "desc";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * page and uid are the only request values. Both go out under their SerializedName keys when
     * packParams serializes this object.
     */
    public MallUserProductListProto(long page, String uid) {
        this.page = page;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    // ---- request ----
    @SerializedName("page")
    public long page;

    @SerializedName("uid")
    public String uid;


    @Override
    public void packParams(JsonObject params) {
        // hot-patch hook
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105977,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // Any exception here is caught and ignored. params then keeps the base fields and whatever
        // entries were copied before the failure.
        try {
            // Gson's default rules leave out static and transient fields. That keeps
            // changeQuickRedirect, TAG and productList out of the request.
            JsonObject json = JsonUtil.toJsonObject(this);
            if (json != null) {
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    // Every entry except the one with this Util.d key is copied; null entries are
                    // passed over.
                    if (entry != null && !Util.d("").equals(entry.getKey())) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e){

        }
    }

    // ---- response ----
    public transient List<Product> productList;

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 105978,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        // Each call replaces productList with a fresh parse of the array. This method does not
        // call super.unpackResults.
        productList = JsonUtil.fromJson(results, Product.getLIST_TYPE_TOKEN());
    }
}
