/*
 * Sends one keyword for checking and reads the reply as a single boolean, exposed through isOk.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ReviewSearchProto extends GLApiProto {

    private String keyword;
    private boolean result = false;

    public ReviewSearchProto(@NonNull String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // NonNull is not enforced at run time; a null or empty keyword simply leaves the key out.
        if (!TextUtils.isEmpty(keyword)) {
            params.addProperty(Util.d(""), keyword);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        // Gson reads a non-boolean primitive as text, so only "true", in any case, gives true; a
        // null reply throws, is printed, and leaves result false.
        try {
            result = results.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOk() {
        return result;
    }
}
