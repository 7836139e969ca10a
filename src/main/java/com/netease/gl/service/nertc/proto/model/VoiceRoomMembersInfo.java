/*
 * Holds a list of room members and a timestamp, which Gson fills from the JSON keys latestTime and
 * roomMemberList through the SerializedName annotations.
 */
package com.netease.gl.service.nertc.proto.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import java.util.List;

public class VoiceRoomMembersInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("latestTime")
    private long latestTime;
    @SerializedName("roomMemberList")
    private List<VoiceRoomMember> roomMemberList;

    public long getLatestTime() {
        return latestTime;
    }

    public List<VoiceRoomMember> getRoomMemberList() {
        return roomMemberList;
    }

    /**
     * A null list and an empty list are treated alike: this returns true only when at least one
     * entry exists. getRoomMemberList may still return null, so callers that iterate should check
     * this first.
     */
    public boolean isHasRoomMember(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect , false , 81748 , new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        } else {
            return roomMemberList != null && roomMemberList.size() > 0;
        }
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public void setRoomMemberList(List<VoiceRoomMember> roomMemberList) {
        this.roomMemberList = roomMemberList;
    }
}
