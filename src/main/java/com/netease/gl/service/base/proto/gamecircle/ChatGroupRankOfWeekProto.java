/*
 * Requests a weekly rank entry for a group by sending the group id, a type and an update date. It
 * reads a square id and a rank back into a ChatGroupRankOfWeek, which getChatGroupRankOfWeek
 * returns; that result is null until a non-null reply has been unpacked.
 */
package com.netease.gl.service.base.proto.gamecircle;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ChatGroupRankOfWeekProto extends GLApiProto {
    @Override
    public String api() {
        return Util.d("");
    }

    private String type;
    private String groupId;
    private String updateDate;

    private ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek mChatGroupRankOfWeek;


    public ChatGroupRankOfWeekProto(String type, String groupId, String updateDate) {
        this.type = type;
        this.groupId = groupId;
        this.updateDate = updateDate;
    }

    public ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek getChatGroupRankOfWeek() {
        return mChatGroupRankOfWeek;
    }


    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty(Util.d(""), groupId);
        json.addProperty(Util.d(""), type);
        json.addProperty(Util.d(""), updateDate);

    }

    @Override
    public void unpackResults(JsonObject json) {
        String rankKey = Util.d("");
        String squareIdKey = Util.d("");
        super.unpackResults(json);
        // A null reply leaves the previous result in place.
        if (json != null) {
            // If a value has the wrong JSON type, getAsString or getAsInt throws; the exception is
            // printed and the partly filled entity is kept, so a valid squareId with a bad rank
            // keeps the squareId.
            try {
                // A fresh entity is made for every non-null reply, so absent keys leave squareId
                // null and rank at its field default instead of carrying over old values.
                mChatGroupRankOfWeek = new ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek();
                if (json.has(squareIdKey)) {
                    mChatGroupRankOfWeek.squareId = json.get(squareIdKey).getAsString();
                }
                if (json.has(rankKey)) {
                    mChatGroupRankOfWeek.rank = json.get(rankKey).getAsInt();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
