/*
 * Sends a link URL to the endpoint from api() and parses the object response into a CbgEquipInfo.
 * If the parsed info has no source URL, it is filled with the link that was sent.
 */
package com.netease.gl.servicefeed.user.proto;

import android.util.Log;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CbgEquipUrlProto extends GLApiProto {
    public String linkUrl;
    public CbgEquipInfo cbgEquipInfo;

    public CbgEquipUrlProto(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // A null link is sent as an empty string rather than left out, so this key is present in
        // every request.
        params.addProperty(Util.d(""), linkUrl == null ? "" : linkUrl);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if (results != null) {
            try {
                cbgEquipInfo = JsonUtil.fromJson(results, CbgEquipInfo.class);
                // The source URL is backfilled only when parsing produced an object and the server
                // left that field null. A value supplied by the server is kept.
                if (cbgEquipInfo != null && cbgEquipInfo.sourceEquipUrl == null){
                    cbgEquipInfo.sourceEquipUrl = linkUrl;
                }
            } catch (Throwable e) {
                // A parse failure is logged and swallowed, so cbgEquipInfo keeps its earlier
                // value, which is null on a fresh instance.
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }
}
