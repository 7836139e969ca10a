/*
 * Sends a keyword and reads back a single boolean. packParams adds the keyword to the request JSON
 * only when it is non-empty. unpackResults reads the response primitive as a boolean into result,
 * which isOk returns, so isOk is false until a response has been unpacked.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ReviewSearchProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    //关键词接口
    private String keyword;
    /**
     * Defaults to false, so a skipped unpack reads as not ok.
     */
    private boolean result = false;

    public ReviewSearchProto(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isOk() {
        return result;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 119576, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(root);
        // A null or empty keyword leaves the parameter out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(keyword)) {
            root.addProperty(Util.d(""), keyword);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 119577, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(resp);
        try {
            // Gson's getAsBoolean parses a non-boolean primitive from its string form: the text
            // "true" gives true and any other text gives false. A null resp throws here, and the
            // catch leaves result at its earlier value.
            result = resp.getAsBoolean();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
