/*
 * Rejects an application for a team: the team id goes to BaseTeamProto, and packParams adds an
 * account and a message after the base parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class RejectApplyProto extends BaseTeamProto {
    private String msg;
    /**
     * Holds the account passed to the three-argument constructor, not the team id, which stays
     * with the base class.
     */
    private String id;

    /**
     * This constructor leaves msg and id null, and packParams then sends both as JSON null.
     */
    public RejectApplyProto(String id) {
        super(id);
    }

    public RejectApplyProto(String id, String msg, String account) {
        super(id);
        this.msg = msg;
        this.id = account;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        paramsObject.addProperty(Util.d(""), id);
        paramsObject.addProperty(Util.d(""), msg);
    }
}
