/*
 * Updates a single team field and parses the updated team from the response. packParams derives
 * the key from the field argument: a TeamFieldEnum is mapped through NotificationConverter, and a
 * String is used as given. Only String, Integer or Enum values are written into the fields object.
 * After the call, getTeam returns the parsed team.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.utils.NotificationConverter;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.net.base.BaseRequest;

import java.io.Serializable;

public class UpdateTeamFieldRequest extends BaseRequest {
    private Object field;
    private Serializable data;
    /**
     * Null until unpackResults parses a team.
     */
    private Team mTeam;

    public UpdateTeamFieldRequest(String teamId, Object field, Serializable value) {
        super(teamId);
        this.field = field;
        this.data = value;
    }

    @Override
    protected String api() {
        return "/im/team/updateTeam";
    }

    public Team getTeam() {
        return mTeam;
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        JsonObject fields = new JsonObject();
        // The key stays "" when field is null or is neither an enum constant nor a String.
        String key = "";

        if (field != null) {
            if (field instanceof TeamFieldEnum) {
                key = NotificationConverter.getFieldName((TeamFieldEnum) field);
            } else if (field instanceof String) {
                key = (String) field;
            }
        }

        // A null value, or one of any other Serializable type, sends fields as an empty object.
        if (data != null) {
            if (data instanceof String) {
                fields.addProperty(key, (String) data);
            } else if (data instanceof Integer) {
                fields.addProperty(key, (Integer) data);
            } else if (data instanceof Enum) {
                Enum e = (Enum) data;
                // An enum is sent by its ordinal, so the second constant of its enum goes as 1.
                fields.addProperty(key, e.ordinal());
            }
        }

        json.add("fields", fields);
    }

    @Override
    protected void unpackResults(JsonObject json) {
        super.unpackResults(json);
        // A parse failure is caught and logged, leaving mTeam as it was.
        try {
            TeamEntity teamEntity = JsonUtil.fromJsonObject(json, TeamEntity.class);
            mTeam = teamEntity != null ? teamEntity.toTeam() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
