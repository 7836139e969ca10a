/*
 * Sets a team's message-notify mode through the user-profile API. The team id goes as targetId,
 * msgType and relationType are fixed to TEAM and MUTE, and the mode is sent as value.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.servicenet.proto.GLApiProto;

public class SetTeamNotifyRequest extends GLApiProto {

    private String id;
    private TeamMessageNotifyTypeEnum mTeamMessageNotifyTypeEnum;

    public SetTeamNotifyRequest(String teamId, TeamMessageNotifyTypeEnum teamMessageNotifyTypeEnum) {
        mTeamMessageNotifyTypeEnum = teamMessageNotifyTypeEnum;
        id = teamId;
    }

    @Override
    protected String api() {
        return "/im/user/profile/setProfile";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);

        // A null mode leaves value out; otherwise the enum name is sent upper-cased.
        if (mTeamMessageNotifyTypeEnum != null) {
            json.addProperty("value", mTeamMessageNotifyTypeEnum.name().toUpperCase());
        }
        json.addProperty("targetId", id);
        json.addProperty("msgType", "TEAM");
        json.addProperty("relationType", "MUTE");
    }
}
