/*
 * Parses two long values, time and msgTime, from a notification's JSON after the parent's
 * member-change fields. Each value is read only when its key is present; otherwise it keeps its
 * current value, which is zero on a fresh object.
 */
package com.netease.gl.coreim.chat.team.attach;

import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class SilenceTeamMemberAttachment extends MemberChangeAttachment {

    public long getMsgTime() {
        return msgTime;
    }

    public long getTime() {
        return time;
    }

    private long time;
    private long msgTime;

    public void parse(JSONObject data) {
        super.parse(data);
        if (data != null) {
            if (data.has(Util.d(""))) {
                time = JsonOrgUtils.getLong(data, Util.d(""));
            }
        }
        if (data != null) {
            if (data.has(Util.d(""))) {
                msgTime = JsonOrgUtils.getLong(data, Util.d(""));
            }
        }
    }

}
