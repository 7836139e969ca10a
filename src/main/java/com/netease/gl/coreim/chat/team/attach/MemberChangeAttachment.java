package com.netease.gl.coreim.chat.team.attach;

import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 群成员变动的通知（加人、踢人、禁言……）：targets 为变动的成员帐号
 */
public class MemberChangeAttachment extends NotificationAttachment {

    private static final String TAG_TARGETS = "targets";

    private ArrayList<String> targets = new ArrayList<>();

    public ArrayList<String> getTargets() {
        return targets;
    }

    @Override
    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONArray array = data.optJSONArray(TAG_TARGETS);
        if (array == null) {
            return;
        }
        ArrayList<String> accounts = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            accounts.add(array.optString(i));
        }
        targets = accounts;
    }
}
