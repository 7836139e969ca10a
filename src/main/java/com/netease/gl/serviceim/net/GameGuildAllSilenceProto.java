/*
 * Turns guild-wide muting on or off. The constructor stores the flag and five identifying strings.
 * packParams writes each string only when it is non-empty, and it always writes the flag. No
 * response parsing is overridden.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GameGuildAllSilenceProto extends GLApiProto {

    private boolean allSilence;
    private String appkey;
    private String guildId;
    private String roleId;
    private String server;
    private String nick;

    public GameGuildAllSilenceProto(boolean allSilence, String appkey, String guildId, String roleId, String server, String nick) {
        this.allSilence = allSilence;
        this.appkey = appkey;
        this.guildId = guildId;
        this.roleId = roleId;
        this.server = server;
        this.nick = nick;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);
        // TextUtils.isEmpty treats null and "" alike, so an unset identifier leaves its key out of
        // the request instead of sending null or an empty string.
        if (!TextUtils.isEmpty(appkey)) {
            object.addProperty(Util.d(""), appkey);
        }
        if (!TextUtils.isEmpty(guildId)) {
            object.addProperty(Util.d(""), guildId);
        }
        if (!TextUtils.isEmpty(roleId)) {
            object.addProperty(Util.d(""), roleId);
        }
        if (!TextUtils.isEmpty(server)) {
            object.addProperty(Util.d(""), server);
        }
        if (!TextUtils.isEmpty(nick)) {
            object.addProperty(Util.d(""), nick);
        }
        // The boolean has no emptiness check, so a false value is sent explicitly rather than
        // omitted.
        object.addProperty(Util.d(""), allSilence);
    }
}
