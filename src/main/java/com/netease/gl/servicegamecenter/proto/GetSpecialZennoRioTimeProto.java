/*
 * Requests the remaining time of a special period for an app key. packParams sends the app key
 * only when it is non-empty. unpackResults reads one long from the response into remainTime and
 * wraps it in a GetSpecialZennoRioTimeResult. The getters expose remainTime raw or split into
 * whole hours and leftover minutes; it stays 0 until a response carrying the field is unpacked.
 */
package com.netease.gl.servicegamecenter.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetSpecialZennoRioTimeProto extends GLApiProto{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    private String appKey;

    private GetSpecialZennoRioTimeResult getSpecialZennoRioTimeResult;

    public GetSpecialZennoRioTimeResult getGetSpecialZennoRioTimeResult()
    {
        return getSpecialZennoRioTimeResult;
    }

    /**
     * The hour and minute getters divide this by 3600, so it is treated as seconds.
     */
    private long remainTime;

    public int getRemainHour()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111020, new Class[0], Integer.TYPE);
        if(result.isSupported){return ((Integer)result.result).intValue();}
        // Float division and then floor: 5400 becomes 1.5, which gives 1 hour.
        return (int)Math.floor(remainTime / 60f / 60);
    }

    public long getRemainMinute()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111021, new Class[0], Long.TYPE);
        if(result.isSupported){return ((Long)result.result).longValue();}
        double left = remainTime / 60f / 60;
        // Turns the fractional part of the hour count into minutes, truncated: 5400 gives 1.5
        // hours, so (1.5 - 1) * 60 = 30, and with getRemainHour that reads 1 h 30 min.
        return (long)((left - Math.floor(left)) * 60);
    }

    public long getRemainTime()
    {
        return remainTime;
    }

    public GetSpecialZennoRioTimeProto(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 111018, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(appKey)) {
            params.addProperty(Util.d(""), appKey);
        }
    }


    @Override
    public void unpackResults(JsonObject result) {
        String key = Util.d("");
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 111019, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing field or a conversion error leaves remainTime unchanged, and the result object
        // below is still built from it. A null response returns early, so in that case the result
        // object is not replaced.
        try {
            super.unpackResults(result);
            if (result == null) {
                return;
            }
            if (result.has(key)) {
                remainTime = result.get(key).getAsLong();
            }
        } catch (Exception exc) {
          exc.printStackTrace();
        }

        getSpecialZennoRioTimeResult = new GetSpecialZennoRioTimeResult(remainTime);
    }

}
