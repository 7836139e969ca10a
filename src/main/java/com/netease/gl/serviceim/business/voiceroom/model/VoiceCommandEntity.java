package com.netease.gl.serviceim.business.voiceroom.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceCommandEntity {

    @Nullable
    private String channelId;

    @Nullable
    private AppAlertEntity innerAlert;

    @Nullable
    private JsonObject voiceNotifyData;

    @Nullable
    private String voiceNotifyType;

    @Nullable
    private List<String> receivers;

    public static final String ROOM_MOVE_TO_LISTENER = "ROOM_MOVE_TO_LISTENER";

    public static final String VOICENOTIFYTYPE_ROOM_META_CHANGE = "ROOM_META_CHANGE";

    public static final String VOICENOTIFYTYPE_ROOM_DEL = "ROOM_DEL";
    public static final String VOICENOTIFYTYPE_ROOM_BEEN_OWNER = "ROOM_BEEN_OWNER";
    public static final String VOICENOTIFYTYPE_REMOVE_HAND_UP = "REMOVE_HAND_UP";
    public static final String VOICENOTIFYTYPE_APPLY_HAND_UP = "APPLY_HAND_UP";
    public static final String VOICENOTIFYTYPE_ROOM_MIC_CHANGE = "ROOM_MIC_CHANGE";
    public static final String VOICENOTIFYTYPE_ROOM_HOST_CHANGE = "ROOM_HOST_CHANGE";
    public static final String VOICENOTIFYTYPE_TOAST = "TOAST";
    public static final String VOICENOTIFYTYPE_ROOM_LEAVE = "ROOM_LEAVE";

    public static final String VOICENOTIFYTYPE_ROOM_MEM_CHANGE = "ROOM_MEM_CHANGE";
    public static final String VOICENOTIFYTYPE_ROOM_KICK_MEM = "ROOM_KICK_MEM";
    public static final String VOICENOTIFYTYPE_JOIN_ROOM_FROM_LOCAL = "JOIN_ROOM_FROM_LOCAL";
    public static final String VOICENOTIFYTYPE_INVITE_HAND_UP = "INVITE_HAND_UP";

    private KickMemberNotifyData kickMemberNotifyData;

    private RoomApplyHandUpNotifyData roomApplyHandUpNotifyData;
    private HandUpApplyNotifyData handUpApplyNotifyData;

    private RoomMemChangeNotifyData roomMemChangeNotifyData;

    private RoomDelNotifyData roomDelNotifyData;

    private RoomBeenOwnerData mRoomBeenOwnerData;

    private RoomLeaveNotifyData mRoomLeaveNotifyData;

    private RoomMoveToListenerNotifyData mRoomMoveToListenerNotifyData;

    private RoomMicChangeNotifyData roomMicChangeNotifyData;

    private RoomRemoveHandUpNotifyData roomRemoveHandUpNotifyData;
    private HandupRemoveNotifyData handupRemoveNotifyData;

    private RoomInfoChangeNotifyData roomInfoChangeNotifyData;

    private RoomHostChangeNotifyData oomHostChangeNotifyData;
    private RoomToastNotifyData roomToastNotifyData;
    //各类型的解析结果在首次获取时从 voiceNotifyData 解析并缓存

    public VoiceCommandEntity(String voiceNotifyType) {
        this.voiceNotifyType = voiceNotifyType;
    }

    public VoiceCommandEntity(String channelId, AppAlertEntity innerAlert, JsonObject voiceNotifyData, String voiceNotifyType, List<String> receivers,
                              RoomMemChangeNotifyData roomMemChangeNotifyData, RoomInfoChangeNotifyData roomInfoChangeNotifyData) {
        this.channelId = channelId;
        this.innerAlert = innerAlert;
        this.voiceNotifyData = voiceNotifyData;
        this.voiceNotifyType = voiceNotifyType;
        this.receivers = receivers;

        this.roomMemChangeNotifyData = roomMemChangeNotifyData;
        this.roomInfoChangeNotifyData = roomInfoChangeNotifyData;
    }

    public String getChannelId() {
        return channelId;
    }

    public AppAlertEntity getInnerAlert() {
        return innerAlert;
    }

    public KickMemberNotifyData getKickMemberNotifyData() {
        if (kickMemberNotifyData == null) {
            kickMemberNotifyData = JsonUtil.fromJson(voiceNotifyData, KickMemberNotifyData.class);
        }
        return kickMemberNotifyData;
    }


    public RoomMemChangeNotifyData getMemberChangeNotifyData() {
        //有缓存则直接返回
        if (roomMemChangeNotifyData == null) {
            roomMemChangeNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomMemChangeNotifyData.class);
        }
        return roomMemChangeNotifyData;
    }

    public VoiceCommandEntity getNewVoiceCommandEntity(String voiceNotifyType) {
        VoiceCommandEntity entity = new VoiceCommandEntity(channelId, innerAlert, voiceNotifyData, voiceNotifyType, receivers,
                roomMemChangeNotifyData, roomInfoChangeNotifyData);
        return entity;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public RoomBeenOwnerData getRoomBeenOwnerData() {
        if (mRoomBeenOwnerData == null) {
            mRoomBeenOwnerData = JsonUtil.fromJson(voiceNotifyData, RoomBeenOwnerData.class);
        }
        return mRoomBeenOwnerData;

    }


    public RoomInfoChangeNotifyData getRoomInfoChangeNotifyData() {
        if(roomInfoChangeNotifyData==null){
            roomInfoChangeNotifyData =  JsonUtil.fromJson(voiceNotifyData, RoomInfoChangeNotifyData.class);
        }
        return roomInfoChangeNotifyData;
    }

    public RoomLeaveNotifyData getRoomLeaveNotifyData() {
        if(mRoomLeaveNotifyData == null){
            mRoomLeaveNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomLeaveNotifyData.class);
        }
        return mRoomLeaveNotifyData;
    }

    public RoomMoveToListenerNotifyData getRoomMoveToListenerNotifyData() {
        if(mRoomMoveToListenerNotifyData == null){
            mRoomMoveToListenerNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomMoveToListenerNotifyData.class);
        }
        return mRoomMoveToListenerNotifyData;
    }

    public RoomToastNotifyData getRoomToastNotifyData() {
        if(roomToastNotifyData == null){
            roomToastNotifyData =  JsonUtil.fromJson(voiceNotifyData, RoomToastNotifyData.class);
        }
        return roomToastNotifyData;
    }

    public JsonObject getVoiceNotifyData() {
        return voiceNotifyData;
    }

    public String getVoiceNotifyType() {
        return voiceNotifyType;
    }

    public HandUpApplyNotifyData handUpApplyNotifyData(){
        if(handUpApplyNotifyData== null){
            handUpApplyNotifyData = JsonUtil.fromJson(voiceNotifyData, HandUpApplyNotifyData.class);
        }
        return handUpApplyNotifyData;
    }
    public HandupRemoveNotifyData handupRemoveNotifyData(){
        if (handupRemoveNotifyData == null){
            handupRemoveNotifyData = JsonUtil.fromJson(voiceNotifyData, HandupRemoveNotifyData.class);
        }
        return handupRemoveNotifyData;
    }
    public RoomApplyHandUpNotifyData roomApplyHandUpNotifyData() {
        if (roomApplyHandUpNotifyData == null){
            roomApplyHandUpNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomApplyHandUpNotifyData.class);
        }
        return roomApplyHandUpNotifyData;
    }

    public RoomDelNotifyData roomDelNotifyData() {
        if (roomDelNotifyData == null){
            roomDelNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomDelNotifyData.class);
        }
        return roomDelNotifyData;
    }

    public RoomMicChangeNotifyData roomMicChangeNotifyData() {
        if (roomMicChangeNotifyData == null){
            roomMicChangeNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomMicChangeNotifyData.class);
        }
        return roomMicChangeNotifyData;
    }

    public RoomHostChangeNotifyData roomHostChangeNotifyData() {
        if(oomHostChangeNotifyData == null){
            oomHostChangeNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomHostChangeNotifyData.class);
        }
        return oomHostChangeNotifyData;
    }
    public RoomRemoveHandUpNotifyData roomRemoveHandUpNotifyData() {
        if(roomRemoveHandUpNotifyData == null){
            roomRemoveHandUpNotifyData = JsonUtil.fromJson(voiceNotifyData, RoomRemoveHandUpNotifyData.class);
        }
        return roomRemoveHandUpNotifyData;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setInnerAlert(AppAlertEntity innerAlert) {
        this.innerAlert = innerAlert;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public void setVoiceNotifyData(JsonObject voiceNotifyData) {
        this.voiceNotifyData = voiceNotifyData;
    }

    public void setVoiceNotifyType(String voiceNotifyType) {
        this.voiceNotifyType = voiceNotifyType;
    }

    @Override
    public String toString() {
        return Util.d("") + channelId + '\'' +
                Util.d("") + innerAlert +
                Util.d("") + voiceNotifyData + '\'' +
                Util.d("") + voiceNotifyType + '\'' +
                Util.d("") + receivers +
                '}';
    }
}
