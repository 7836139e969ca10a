/*
 * Reads a team-wide silence flag from a notification's JSON, on top of the member-change fields
 * the parent class parses. The flag stays false when data is null or lacks the key.
 */
package com.netease.gl.coreim.chat.team.attach;

import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class SilenceAllTeamMemberAttachment extends MemberChangeAttachment {

    public boolean isAllSilence() {
        return allSilence;
    }

    private boolean allSilence;

    public void parse(JSONObject data) {
        super.parse(data);
        if (data != null) {
            if (data.has(Util.d(""))) {
                allSilence = JsonOrgUtils.getBoolean(data, Util.d(""));
            }
        }
    }

}
