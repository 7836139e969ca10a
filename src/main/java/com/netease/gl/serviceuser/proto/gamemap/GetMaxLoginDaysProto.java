/*
 * Fetches a maximum login-day count and adds no request parameters beyond the parent's. A
 * primitive reply is parsed into maxDays, while an object reply is only logged. maxDays reads 0
 * until the primitive overload has run.
 */
package com.netease.gl.serviceuser.proto.gamemap;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetMaxLoginDaysProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int maxDays;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 124202, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124203, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The object form is only logged; maxDays keeps its previous value.
        LogUtil.e(Util.d(""), result.toString());
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124204, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // If the primitive is not numeric, getAsInt throws before the assignment, so maxDays is
        // left unchanged.
        maxDays = result.getAsInt();
    }

    public int getMaxDays() {
        return maxDays;
    }
}
