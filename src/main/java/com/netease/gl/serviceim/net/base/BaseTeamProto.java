/*
 * Base for team requests. It keeps the team id given at construction and, in packParams, adds it
 * to the parameters after the parent's own fields. A null team id is left out.
 */
package com.netease.gl.serviceim.net.base;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public abstract class BaseTeamProto extends GLApiProto {
    public static final String TEAM_ID = "cgid";
    protected String teamId;
    public BaseTeamProto(String teamId){
        this.teamId = teamId;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if(this.teamId != null){
            params.addProperty(Util.d("e5);igxiKzwsKS4kKWxiJ2QuJ35rImpk"), teamId);
        }
    }
}
