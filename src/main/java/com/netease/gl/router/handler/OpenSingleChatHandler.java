/*
 * Handles action 85 after the auth check of SupportAuthRouterHandler. It parses the extras as a
 * string-to-string JSON map, opens an optional web page from one key, then starts a one-to-one
 * chat with the account from another key and a one-entry extras map.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class OpenSingleChatHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 85;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routeParams) {
        Map<String, String> jsonMap = JsonUtil.fromJson(routeParams.getExtStr(), new TypeToken<Map<String, String>>() {
        });
        // A null parse result ends the handler here; past this point the chat session starts even
        // when the URL is empty.
        if (jsonMap == null) {
            return;
        }
        String account = jsonMap.get(Util.d(""));
        String url = jsonMap.get(Util.d(""));
        if (!TextUtils.isEmpty(url)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
        }
        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), Util.d(""));
        NimUIKit.startP2PSession(context, account, null, SerializableMap.toSerializable(map));
    }
}
