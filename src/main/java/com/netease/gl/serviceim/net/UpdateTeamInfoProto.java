/*
 * Builds a team request that changes one team field and then yields the updated team. packParams
 * works out the property key from field and writes data under it inside a nested object.
 * unpackResults parses the response into a TeamEntity, so getTeam returns a team only after a
 * successful unpack.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.utils.NotificationTypeHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class UpdateTeamInfoProto extends BaseTeamProto {

    private Object field;
    private Serializable data;
    private Team mTeam;

    public UpdateTeamInfoProto(String teamId, Object field, Serializable data) {
        super(teamId);
        this.field = field;
        this.data = data;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public Team getTeam() {
        return mTeam;
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        final JsonObject props = new JsonObject();
        // A null field, or a field of any type other than TeamFieldEnum or String, leaves key at
        // this initial value.
        String key = "";
        if (field != null) {
            if (field instanceof TeamFieldEnum) {
                key = NotificationTypeHelper.getTeamUpdateEnumForServer((TeamFieldEnum) field);
            } else if (field instanceof String) {
                key = (String) field;
            }
        }
        // Only String, Integer and Enum data are written. Any other type, or null, leaves props
        // empty, but props is still added below.
        if (data != null) {
            if (data instanceof String) {
                props.addProperty(key, (String) data); //[key]: data
            } else if (data instanceof Integer) {
                props.addProperty(key, (Integer) data); //[key]: data
            } else if (data instanceof Enum) {
                // 字段为枚举类型，以整型值上传给服务器端
                Enum e = (Enum) data;
                // ordinal() depends on position: the third constant is sent as 2, so reordering an
                // enum's constants changes the value the server receives.
                props.addProperty(key, e.ordinal()); //[key]: data
            }

        }
        jo.add(Util.d(""), props);
    }

    @Override
    public void unpackResults(JsonObject jo) {
        super.unpackResults(jo);
        try {
            TeamEntity teamEntity = JsonUtil.fromJson(jo, TeamEntity.class);
            mTeam = teamEntity != null ? teamEntity.toTeam() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
