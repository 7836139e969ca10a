/*
 * Requests the game circle entries of one type, optionally limited to a set of access types, and
 * keeps the parsed reply. packParams writes the request fields after the base ones. The JsonArray
 * overload of unpackResults turns a non-empty reply array into AppConfigEntity objects, which
 * getDiscoveryConfigList returns. The object and primitive overloads only pass the reply to the
 * base class. Each override first lets PatchProxy run a patched version instead.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCircleMainListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    private String[] accessTypes;
    /**
     * This stays null until a non-empty array reply is unpacked. A null or empty reply leaves any
     * earlier value in place.
     */
    private List<AppConfigEntity> mDiscoveryConfigList;
    /**
     * These are values callers can pass as type, and packParams sends them unchanged.
     */
    public static final String TYPE_DISCOVERY = "DISCOVERY";
    public static final String TYPE_SPOTLIGHT = "FOCUS";
    public static final String TYPE_INTEREST = "INTEREST";
    public static final String TYPE_GAME = "GAME";

    public static final String ACCESS_OPEN = "OPEN";
    public static final String ACCESS_NEED_INVITED = "NEED_INVITED";
    /**
     * Filled once at class load from two StringDecrept.de results.
     */
    public static final String[] ACCESS_ALL_TYPE = new String[]{StringDecrept.de(""), StringDecrept.de("")};

    /**
     * With this constructor accessTypes stays null, so no access-type array is sent.
     */
    public GameCircleMainListProto(String type) {
        this.type = type;
    }
    public GameCircleMainListProto(String type, String[]accessTypes) {
        this.type = type;
        this.accessTypes = accessTypes;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106060, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A fixed key-value pair is added on every request, before the optional filters.
        params.addProperty(Util.d(""), Util.d(""));
        if (!TextUtils.isEmpty(type)) {
            params.addProperty(Util.d(""), type);
        }
        // A null array leaves the key out, while an empty array sends an empty JSON array.
        // Elements keep their order, and a null element becomes JSON null.
        if (accessTypes != null) {
            JsonArray array = new JsonArray();
            for (String accessType : accessTypes) {
                array.add(accessType);
            }
            params.add(Util.d(""), array);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106061, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The size check keeps an empty reply from replacing the list with an empty result.
        if (results != null && results.size() > 0) {
            mDiscoveryConfigList = JsonUtil.fromJson(results, AppConfigEntity.LIST_TYPE_TOKEN);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106062, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // An object reply carries no config list here, so mDiscoveryConfigList is left as it was.
        super.unpackResults(results);

    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106063, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
    }

    /**
     * This can return null when no non-empty array reply has been unpacked.
     */
    public List<AppConfigEntity> getDiscoveryConfigList() {
        return mDiscoveryConfigList;
    }


}
