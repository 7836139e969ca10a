/*
 * Request for added time. It sends a source value only when that value is non-empty, and result
 * handling is left to the base class.
 */
package com.netease.gl.servicegamecenter.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ZennoRioAddTimeProto extends GLApiProto {
    public static final String SIGN_IN_SOURCE = "SIGN_IN";


    /**
     * Holds the result of Util.d, and no shown code sets it after that.
     */
    private String source = Util.d(""); // 增加时长来源

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject input) {
        // super.packParams is not called, so this property is the only one this method adds; when
        // source is empty, the method adds nothing.
        if (!TextUtils.isEmpty(source)) {
            input.addProperty(Util.d(""), source);
        }
    }

    @Override
    public void unpackResults(JsonObject jso) {
        super.unpackResults(jso);
    }
}
