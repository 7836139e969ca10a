/*
 * Builds a request that edits a voice room's channel id, name, room type, theme and square id.
 * Each value is stored at construction, and packParams writes it only when it is neither null nor
 * empty. A caller can therefore pass null for any field it does not want in the body. No reply
 * data is read beyond what the base class's unpackResults does.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomModifyProto extends GLVoiceRoomProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String channelId;

    private String channelName;

    private String roomType;

    private String theme;

    private String squareId;

    public VoiceRoomModifyProto(String channelId, String channelName, String roomType, String theme, String squareId) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.roomType = roomType;
        this.theme = theme;
        this.squareId = squareId;
        // A theme equal to the string from Util.d becomes the empty string here, which makes
        // packParams leave the theme out of the request entirely.
        if (!TextUtils.isEmpty(theme) && Util.d("").equals(theme)) {
            this.theme = "";
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject map) {
        // A supported PatchProxy result means a Robust patch has already handled the call, so none
        // of the entries below are added.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81727, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        if (!TextUtils.isEmpty(channelId)) {
            map.addProperty(Util.d(""), channelId);
        }
        if (!TextUtils.isEmpty(channelName)) {
            map.addProperty(Util.d(""), channelName);
        }
        if (!TextUtils.isEmpty(roomType)) {
            map.addProperty(Util.d(""), roomType);
        }
        if (!TextUtils.isEmpty(theme)) {
            map.addProperty(Util.d(""), theme);
        }
        if (!TextUtils.isEmpty(squareId)) {
            map.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public void unpackResults(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81728, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(map);
    }
}
