/*
 * Immutable-in-practice event object carrying a team system message plus a flag for whether
 * another user performed the operation; the one-argument constructor leaves that flag false.
 */
package com.netease.gl.servicepush.event;

import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;

public class TeamSystemMessageUpdateEvent {
    public TeamSystemMessageUpdateEvent(TeamSystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }

    public TeamSystemMessageUpdateEvent(TeamSystemMessage systemMessage,boolean isOperateByOther){
        this.systemMessage = systemMessage;
        this.isOperateByOther = isOperateByOther;
    }

    public boolean isOperateByOther;

    public TeamSystemMessage systemMessage;
}
