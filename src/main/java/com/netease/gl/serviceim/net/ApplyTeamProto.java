/*
 * Sends a team request carrying a message: the base team proto packs the team id, and packParams
 * adds the message. The response may arrive as an array or as a single object. Both unpackResults
 * overloads turn it into a Team through TeamEntity.toTeam, and getTeam returns that Team.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ApplyTeamProto extends BaseTeamProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private String msg;
    /**
     * Null until a response is unpacked, and also null when the response holds no usable team.
     */
    private Team mTeam;

    public ApplyTeamProto(String cgId, String message) {
        super(cgId);
        msg = message;
    }

    public String api() {
        return Util.d("");
    }

    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114593, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), msg);
    }
    @Override
    public void unpackResults(JsonArray body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114594, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        List<TeamEntity> teams = JsonUtil.fromJson(body, TeamEntity.LIST_TYPE_TOKEN);
        // Only the first entry is used. An empty list, a null list or a null first entry leaves
        // mTeam unchanged.
        if (teams != null && teams.size() > 0 && teams.get(0) != null) {
            mTeam = teams.get(0).toTeam();
        }
    }

    @Override
    public void unpackResults(JsonObject body) {
        // Unlike the array overload, a null parse result here clears mTeam to null.
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114595, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(body);
            TeamEntity team = JsonUtil.fromJson(body, TeamEntity.class);
            mTeam = team != null ? team.toTeam() : null;
        }
    }

    public Team getTeam() {
        return mTeam;
    }
}
