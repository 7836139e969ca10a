package com.netease.gl.serviceim.service;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.SystemMessageRevoke;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;

import java.util.List;

/**
 * 系统消息（官方系统通知）与群系统消息（入群申请、邀请）的服务
 */
public interface ISystemMessageService {

    // ********************* 系统通知 *********************

    void observeReceiveSystemMessage(Observer<List<GLNotificationEntity>> observer, boolean register);

    /**
     * 把新收到的系统通知交给观察者
     */
    void notifySystemMessage(List<GLNotificationEntity> messages);

    void querySystemMessageUnRead(RequestCallback<Integer> callback);

    /**
     * 全部标为已读
     */
    void setSystemMessageListRead();

    void setSystemMessageListRead(List<GLNotificationEntity> messages);

    void clearSystemMsgHistory();

    RecentContact querySystemRecentContact();

    void observeSystemMessageRevoke(Observer<SystemMessageRevoke> observer, boolean register);

    /**
     * 收到了系统通知的撤回：删掉本地的那条通知并通知观察者
     */
    void handleSystemMessageRevoke(SystemMessageRevoke revoke);

    void notifySystemMessageRevoke(SystemMessageRevoke revoke);

    // ********************* 群系统消息 *********************

    void observeReceiveTeamSystemMessage(Observer<TeamSystemMessage> observer, boolean register);

    void insertTeamSystemMessage(List<TeamSystemMessageEntity> messages);

    void queryTeamSystemMessageByType(List<TeamSystemMessageType> types, int offset, int limit,
                                      RequestCallback<List<TeamSystemMessage>> callback);

    void setTeamSystemMessageStatus(TeamSystemMessage message, TeamSystemMessageStatus status);

    void updateTeamSystemReadState(TeamSystemMessage message);

    void clearAllTeamSystemMessageUnread();

    void clearTeamSystemMessagesByType(List<TeamSystemMessageType> types);
}
