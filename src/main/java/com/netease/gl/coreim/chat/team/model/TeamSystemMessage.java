/*
 * Holds one team system message as a plain serializable bean: message and server ids, target,
 * sender and operator accounts, time, content, read state, type and status, plus a raw attach
 * string and a separately set attachObject. Every field is written only through setters that do no
 * checking, so each value is whatever the caller last stored. Serializing the bean also serializes
 * attachObject, which must itself be Serializable or writeObject throws NotSerializableException.
 */
package com.netease.gl.coreim.chat.team.model;

import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;

import java.io.Serializable;

public class TeamSystemMessage implements Serializable {

    private String operator;
    /**
     * Parsed form of the attachment, typed as Object; setting it does not change the attach
     * string, and setting attach does not change it, so callers that update one must set the other
     * themselves.
     */
    private Object attachObject;
    private String fromAccount;
    private long messageId;
    private long time;


    public String getAttach() {
        return attach;
    }

    public Object getAttachObject () {
        return attachObject;
    }

    private String content;

    private String serverId;

    private String targetId;

    private TeamSystemMessageType type;
    private TeamSystemMessageStatus status;
    private String attach;
    private boolean unread;


    public TeamSystemMessageType getType() {
        return type;
    }

    public TeamSystemMessageStatus getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getOperator() {
        return operator;
    }

    public void setAttachObject(Object obj) {
        attachObject = obj;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Takes the raw integer and converts it with TeamSystemMessageType.typeOfValue, so callers
     * pass a numeric value rather than an enum; what an unknown number turns into depends on that
     * method.
     */
    public void setType(int value) {
        this.type = TeamSystemMessageType.typeOfValue(value);
    }

    public void setStatus(TeamSystemMessageStatus status) {
        this.status = status;
    }



}
