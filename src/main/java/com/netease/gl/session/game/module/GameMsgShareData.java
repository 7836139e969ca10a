/*
 * Builds a GameMsgShareData from one JSON share message and uses channelType to choose which
 * fields to read. The id and type are read for every channel. After that, at most one branch runs,
 * filling uid and body, the topic fields, or a GameSpecialEventProfileAttachment. A null or
 * unmatched channelType runs no branch, because String.equals(null) is false. Untouched fields
 * keep their defaults: null, -1 for type and 0 for createTime.
 */
package com.netease.gl.session.game.module;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class GameMsgShareData {
    /**
     * -1 is also the fallback passed to JsonUtil.getInt in parse, so it stands for a missing type
     * key as well.
     */
    public int type = -1;
    public String id;

    public String uid;
    public String body;

    //话题分享
    public String icon;
    public String topicName;
    public String introduction;
    public long createTime;

    /**
     * Only the special-event branch sets this field; it stays null for every other channel.
     */
    public GameSpecialEventProfileAttachment gameSpecialEventProfileAttachment;

    public static GameMsgShareData parse(JsonObject msg, String channelType) {
        GameMsgShareData shareData = new GameMsgShareData();
        shareData.id = JsonUtil.getString(msg, Util.d(""));
        shareData.type = JsonUtil.getInt(msg, Util.d(""), -1);
        // The branches are tested in order and the first match wins, so a value that matches an
        // earlier condition never reaches a later branch.
        if (Util.d("").equals(channelType) ||
                Util.d("").equals(channelType) ||
                Util.d("").equals(channelType)) {
            shareData.uid = JsonUtil.getString(msg, Util.d(""));
            shareData.body = JsonUtil.getString(msg, Util.d(""));
        } else if (Util.d("").equals(channelType)) {
            shareData.topicName = JsonUtil.getString(msg, Util.d(""));
            shareData.icon = JsonUtil.getString(msg, Util.d(""));
            shareData.introduction = JsonUtil.getString(msg, Util.d(""));
            shareData.createTime = JsonUtil.getLong(msg, Util.d(""), 0);

        } else if (Util.d("").equals(channelType)) { // 特殊活动分享
            // The attachment is filled completely before it is assigned to shareData.
            GameSpecialEventProfileAttachment specialAmsShareData = new GameSpecialEventProfileAttachment();
            specialAmsShareData.setRoleMetaEncrypt(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setRoleName(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setRoleAvatar(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setIcon(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setTitle(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setDesc(JsonUtil.getString(msg, Util.d("")));
            specialAmsShareData.setLink(JsonUtil.getString(msg, Util.d("")));
            shareData.gameSpecialEventProfileAttachment = specialAmsShareData;
        }
        return shareData;
    }
}
