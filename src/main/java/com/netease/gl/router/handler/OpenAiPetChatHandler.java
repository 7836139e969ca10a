/*
 * Implements handleInternal to start an AI pet chat from a router action whose extra string holds
 * a JSON object of string values. The session id is read from that object, and the session opens
 * with a fixed one-entry extension map.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：拉起ai宠物聊天
 */
public class OpenAiPetChatHandler extends SupportAuthRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 135;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        if (PatchProxy.proxy(new Object[]{context, glRouterParams}, this, changeQuickRedirect, false, 82228, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        String ext = glRouterParams.getExtStr();
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type for Gson.
        // When parsing yields null, nothing is opened.
        Map<String, String> stringMap = JsonUtil.fromJson(ext,new TypeToken<Map<String, String>>() {});
        if (stringMap != null) {
            // An absent key gives a null session id, which is passed on unchanged.
            String sessionId = stringMap.get(Util.d(""));
            Map<String, Object> map = new HashMap<>();
            // A fresh map is built on each call, and SerializableMap.toSerializable converts it
            // before it reaches the session.
            map.put(Util.d(""), Util.d(""));
            NimUIKit.startAiPetSession(context, sessionId, SerializableMap.toSerializable(map));
        }
    }
}
