/*
 * Request with no extra parameters whose response carries one string field. unpackResults stores
 * that field, and isMeKolSeller compares it with a decoded string.
 */
package com.netease.gl.servicecbg.proto;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 是否是Me.Kol卖号人
 */
public class CbgIsMeKolSellerProto extends GLApiProto {

    private String postEntrance;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
        try {
            // A missing key makes get return null and getAsString throw; the exception is logged
            // and postEntrance keeps its previous value.
            postEntrance = data.get(Util.d("")).getAsString();
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }
    }

    public boolean isMeKolSeller() {
        return TextUtils.equals(Util.d(""), postEntrance);
    }
}
