package com.netease.gl.service.nertc.log.param;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/** 打点参数：语音房页面的房间号、房间类型与我在房间中的身份 */
public class VoiceRoomParam extends Param {
    @SerializedName("house_id")
    public String houseId;
    @SerializedName("house_type")
    public String houseType;
    @SerializedName("type")
    public String type;

    public VoiceRoomParam(String key) {
        super(key);
    }
}
