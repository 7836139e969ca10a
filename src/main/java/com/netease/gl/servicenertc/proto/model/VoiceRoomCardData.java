package com.netease.gl.servicenertc.proto.model;

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;

import java.util.List;

/**
 * 语聊房卡片：房间信息、房间成员与推荐理由，由列表协议的 json 解析而来。
 */
public class VoiceRoomCardData {
    public VoiceRoomInfo voiceRoomInfo;
    public List<VoiceRoomMember> roomMembers;
    public String recommendReason;
}
