/*
 * Wraps a room lookup result and a member-list result and derives head counts from them once, in
 * the constructor. generateMemberCount seeds memberCount and speakerCount from the room info, then
 * walks the member list to add hosts and speakers and to detect whether the room's target uid is
 * an owner. The boolean queries only read these cached counts. The setters swap the protos without
 * recounting, so the counts keep describing the pair passed to the constructor.
 */
package com.netease.gl.service.nertc.entity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto;
import com.netease.gl.service.nertc.proto.VoiceRoomMemberListProto;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import java.util.List;

public class VoiceRoomMembersAndRoomWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int memberCount;
    private int speakerCount;
    private int hostCount;
    private boolean isOwner = false;
    private VoiceRoomGetByUserProto roomProto;
    private VoiceRoomMemberListProto roomMemberListProto;

    public VoiceRoomMembersAndRoomWrap(VoiceRoomGetByUserProto roomProto, VoiceRoomMemberListProto roomMemberListProto) {
        this.roomProto = roomProto;
        this.roomMemberListProto = roomMemberListProto;
        // Counts are computed only here, so the getters reflect the protos as they were at
        // construction.
        generateMemberCount();
    }

    private void generateMemberCount() {
        // When a patch redirect reports it handled the call, the method body is skipped and every
        // count keeps its default of zero or false.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VoiceRoomInfo roomInfo = getVoiceRoomInfo();
        if (roomInfo != null) {
            // memberCount comes only from the room info, while speakerCount is just a starting
            // value that the loop below adds to.
            memberCount = roomInfo.memberCount;
            speakerCount = roomInfo.speakerCount;
        }
        // With no member list, hostCount stays 0 and isOwner stays false, but the room-info counts
        // above are kept.
        if (roomMemberListProto == null || roomMemberListProto.getRoomMembers() == null || !roomMemberListProto.getRoomMembers().isHasRoomMember()) {
            return;
        }
        List<VoiceRoomMember> memberList = roomMemberListProto.getRoomMembers().getRoomMemberList();
        if (memberList == null || memberList.size() == 0) {
            return;
        }
        for (int i = 0; i < memberList.size(); i++) {
            VoiceRoomMember voiceRoomMember = memberList.get(i);
            if (voiceRoomMember.isHost()) {
                hostCount++;
            }
            if (voiceRoomMember.isJustSpeaker()) {
                // Adds on top of the room-info value, e.g. a room-info speakerCount of 1 plus two
                // members flagged isJustSpeaker gives 3.
                speakerCount++;
            }
            // The owner flag alone is not enough; the owning member's uid must also match the
            // target uid of the room proto.
            if (voiceRoomMember.isOwner() && StringUtil.safeEquals(voiceRoomMember.getUid(), getTargetUid())) {
                isOwner = true;
            }
        }
    }

    @Nullable
    private String getTargetUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81552, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Falls back to an empty string when there is no room proto, so the owner check above only
        // matches a member whose uid compares equal to it.
        return roomProto != null ? roomProto.getTargetUid() : "";
    }

    @Nullable
    private VoiceRoomInfo getVoiceRoomInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81551, new Class[0], VoiceRoomInfo.class);
        if (result.isSupported) {
            return (VoiceRoomInfo) result.result;
        }
        // Returns null when either the proto or its room info is missing; callers below turn that
        // into an empty string.
        if (roomProto == null || roomProto.getRoomInfo() == null) {
            return null;
        }
        return roomProto.getRoomInfo();
    }


    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81553, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        VoiceRoomInfo roomInfo = getVoiceRoomInfo();
        return roomInfo != null ? roomInfo.channelId : "";
    }

    public VoiceRoomMemberListProto getRoomMemberListProto() {
        return roomMemberListProto;
    }

    public VoiceRoomGetByUserProto getRoomProto() {
        return roomProto;
    }

    public String getRoomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81554, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        VoiceRoomInfo roomInfo = getVoiceRoomInfo();
        return roomInfo != null ? roomInfo.roomType : "";
    }

    public boolean isLastHostAndHasListener() {
        // True when no host was counted, at most one speaker, and at least two members, e.g.
        // hostCount 0, speakerCount 1, memberCount 5.
        return hostCount <= 0 && speakerCount <= 1 && memberCount >= 2;
    }

    public boolean isLastHostAndHasSpeaker() {
        // The speakerCount bound (over 1 here, at most 1 above) means this and
        // isLastHostAndHasListener never both hold.
        return hostCount <= 0 && speakerCount > 1;
    }

    public boolean isNoBody() {
        // memberCount is 0 when the room info was missing, so that case does not count as empty.
        return memberCount == 1;
    }

    public boolean isOwnRoom() {
        return isOwner;
    }

    /**
     * Does not recompute the counts derived in the constructor.
     */
    public void setRoomMemberListProto(VoiceRoomMemberListProto roomMemberListProto) {
        this.roomMemberListProto = roomMemberListProto;
    }

    public void setRoomProto(VoiceRoomGetByUserProto roomProto) {
        this.roomProto = roomProto;
    }


}
