/*
 * Pairs a room's info with one of its members so the two can be handled as one value, with
 * equality and hashing defined over both fields together.
 */
package com.netease.gl.service.nertc.proto.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import java.util.Objects;

public class VoiceRoomInfoWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VoiceRoomInfo voiceRoomInfo;
    public VoiceRoomMember voiceRoomMember;


    @Override
    public boolean equals(Object o) {
        // When PatchProxy reports the call as supported, its boolean is returned instead.
        // Otherwise two wrappers are equal when both fields match by Objects.equals, so two
        // wrappers whose fields are both null are also equal.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this,  changeQuickRedirect , false , 81746 , new Class[]{Object.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        } else {
            if (this == o) return true;
            if (!(o instanceof VoiceRoomInfoWrapper)) return false;
            VoiceRoomInfoWrapper that = (VoiceRoomInfoWrapper) o;
            return Objects.equals(voiceRoomInfo, that.voiceRoomInfo) &&
                    Objects.equals(voiceRoomMember, that.voiceRoomMember);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal wrappers get equal hashes.
        // Both fields are public and mutable, so a wrapper must not be changed while it is held in
        // a hash-based set or used as a map key.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect , false , 81747 , new Class[0], Integer.TYPE);
        if(result.isSupported){
            return ((Integer) result.result).intValue();
        } else {
            return Objects.hash(voiceRoomInfo, voiceRoomMember);
        }
    }
}
