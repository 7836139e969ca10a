/*
 * Sends six string fields for a game guild announcement: appKey, guildId, id, roleId, server and
 * announcementId. packParams adds each as its own property after the base parameters. No response
 * data is kept.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NotifyNotConfirmedGameGuildAnnouncementProto extends GLApiProto {
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private String announcementId;

    /**
     * announcementId comes first here but is packed last. All six parameters are Strings, so a
     * swapped argument at a call site compiles and silently sends the wrong value under the wrong
     * key.
     */
    public NotifyNotConfirmedGameGuildAnnouncementProto(String announcementId, String appKey, String guildId, String id, String roleId, String server) {
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.announcementId = announcementId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        paramsObject.addProperty(Util.d(""), appKey);
        paramsObject.addProperty(Util.d(""), guildId);
        paramsObject.addProperty(Util.d(""), id);
        paramsObject.addProperty(Util.d(""), roleId);
        paramsObject.addProperty(Util.d(""), server);
        paramsObject.addProperty(Util.d(""), announcementId);
    }
}
