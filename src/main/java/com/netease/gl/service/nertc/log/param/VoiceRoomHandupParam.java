package com.netease.gl.service.nertc.log.param;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/** 打点参数：语音房举手管理的房间号、房间类型与我在房间中的身份 */
public class VoiceRoomHandupParam extends Param {
    @SerializedName("house_id")
    public String houseId;
    @SerializedName("house_type")
    public String houseType;
    @SerializedName("type")
    public String type;

    public VoiceRoomHandupParam(String key) {
        super(key);
    }
}
