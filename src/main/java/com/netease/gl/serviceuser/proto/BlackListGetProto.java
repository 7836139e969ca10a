/*
 * Requests a list of strings from the server and keeps the decoded result for later reading.
 * packParams adds nothing beyond the base class. unpackResults turns the JSON array response into
 * a List<String>, which getBlacklist then exposes.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class BlackListGetProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> blacklist;

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 123973, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123974, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds a List<String> and not a raw list.
        blacklist = JsonUtil.fromJson(results, new TypeToken<List<String>>() {
        });
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns null until unpackResults has run.
     */
    public List<String> getBlacklist() {
        return blacklist;
    }
}
