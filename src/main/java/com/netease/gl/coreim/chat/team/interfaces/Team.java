package com.netease.gl.coreim.chat.team.interfaces;

import com.netease.gl.coreim.chat.team.constant.TeamAllMuteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamBeInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群
 */
public interface Team {

    String getId();

    String getName();

    TeamTypeEnum getType();

    String getIntroduce();

    String getAnnouncement();

    String getIcon();

    VerifyTypeEnum getVerifyType();

    int getMemberLimit();

    int getMemberCount();

    long getCreateTime();

    String getCreator();

    String getExtServer();

    String getExtension();

    void setExtension(String extension);

    TeamInviteModeEnum getTeamInviteMode();

    TeamBeInviteModeEnum getTeamBeInviteMode();

    TeamUpdateModeEnum getTeamUpdateMode();

    TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode();

    TeamAllMuteModeEnum getMuteMode();

    boolean isAllMute();

    boolean isAllSilence();

    String getSquareId();

    String getDeduceSquareId();

    boolean isMyTeam();

    boolean mute();

    ArrayList<String> getBotIdList();

    List<InterestTagEntity> getInterestTags();

    String getNickRule();

    ArrayList<GroupClock> getGroupClocks();

    String getActiveTag();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    String getIconAudit();
}
