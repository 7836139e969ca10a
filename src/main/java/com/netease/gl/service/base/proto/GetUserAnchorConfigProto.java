/*
 * Sends a list of candidate tab strings to an API and reads back a single chosen string. The
 * constructor stores the list, packParams writes it as a JSON array into the request, and
 * unpackResults copies one response field into anchorTab. getAnchorTab returns null until
 * unpackResults has found that field.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetUserAnchorConfigProto extends GLApiProto{
    public static ChangeQuickRedirect changeQuickRedirect;

    private String[] anchorTabList;

    private String anchorTab;
    public String getAnchorTab(){
        return anchorTab;
    }

    public GetUserAnchorConfigProto(String[] anchorTabList){
        this.anchorTabList = anchorTabList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // When a redirect is installed in changeQuickRedirect and reports the call as supported,
        // its handling replaces this body and the method returns at once.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88904, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty list leaves the key out of the request entirely, so no empty array is
        // ever sent.
        if(anchorTabList != null && anchorTabList.length > 0){
            JsonArray jsonArray = new JsonArray();
            for(String ch:anchorTabList){
                jsonArray.add(ch);
            }
            params.add(Util.d(""),jsonArray);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 88905, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        String tokTabName = Util.d("");
        // If the key is absent, anchorTab keeps its previous value, which is null on a fresh
        // instance.
        if(jsonObject.has(tokTabName)){
            anchorTab = jsonObject.get(tokTabName).getAsString();
        }
    }
}
