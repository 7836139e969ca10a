/*
 * Sets the message notify type for a team. packParams adds the notify type, the id and two values
 * that Util.d returns for constant arguments, all after the base parameters. No response data is
 * kept.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class MuteTeamProto extends GLApiProto {
    private String id;
    private TeamMessageNotifyTypeEnum mTeamMessageNotifyTypeEnum;

    public MuteTeamProto(String id, TeamMessageNotifyTypeEnum teamMessageNotifyTypeEnum) {
        mTeamMessageNotifyTypeEnum = teamMessageNotifyTypeEnum;
        this.id = id;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        // With a null notify type this key is left out rather than sent as null. Otherwise the
        // enum constant's name is sent upper-cased, so a constant named abc would go out as ABC.
        if (mTeamMessageNotifyTypeEnum != null) {
            paramsObject.addProperty(Util.d(""),mTeamMessageNotifyTypeEnum.name().toUpperCase());
        }
        paramsObject.addProperty(Util.d(""), id);
        paramsObject.addProperty(Util.d(""),Util.d(""));
        paramsObject.addProperty(Util.d(""),Util.d(""));
    }
}
