/*
 * Turns a URI into GlRouterParams with type code 78. The data is the whole URI string, and the
 * extra string is a JSON object built from selected query parameters.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SchemeFeedbackAdapter extends AbsSchemeAdapter {

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        int type = 78;
        String data = uri.toString();
        GlRouterParams params = new GlRouterParams(type, data);

        // Five Util.d keys choose which query parameters are copied. A key that is absent or empty
        // in the URI is left out, so a URI with none of them yields an empty JSON object.
        List<String> keyList = new ArrayList<>();
        keyList.add(Util.d(""));
        keyList.add(Util.d(""));
        keyList.add(Util.d(""));
        keyList.add(Util.d(""));
        keyList.add(Util.d(""));

        // Copy every non-empty query parameter from the key list into a JSON object
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < keyList.size(); i++) {
            String dest = uri.getQueryParameter(keyList.get(i));
            if(!TextUtils.isEmpty(dest)){
                jsonObject.addProperty(keyList.get(i), dest);
            }
        }
        String destData = jsonObject.toString();
        params.setExtStr(destData);

        return params;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        return parse((Uri) obj);
    }
}
