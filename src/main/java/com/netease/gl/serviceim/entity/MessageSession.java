/*
 * Describes one chat session by its id and type and answers the questions the chat screens ask
 * about it. The constructor resolves the app key only for game sessions, by parsing the local role
 * out of the session id. The game-only branches of supportAudio and supportMore pass that key to
 * the game voice and image managers. Sender and receiver may be set explicitly; when they are not,
 * the getters parse them from the session id on every call. Chat-room ids hold a server part and a
 * channel part, which getServerId and getChannelId split apart.
 */
package com.netease.gl.serviceim.entity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

/**
 * 代表一个会话
 */
public class MessageSession {

    public String sessionId;

    public SessionTypeEnum sessionType;

    public String appKey;

    //保留字段，为上层业务预留
    public String extraInfo;

    public ChatRoleEntity sender;

    public ChatRoleEntity receiver;

    /**
     * appKey stays null unless the type is a game session, so non-game sessions never carry an app
     * key.
     */
    public MessageSession(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        if (sessionType != null && GlGameChatHelper.isGameSession(sessionType.getValue())) {
            appKey = GlGameChatHelper.parseMineRole(sessionId).getAppKey();
        }
    }

    /**
     * Rebuilds a session from the two bundle entries stored under the keys Util.d yields. A
     * missing type entry gives a null sessionType, which the constructor and every is* check
     * tolerate.
     */
    public static MessageSession fromBundle(Bundle bundle) {
        String sessionId = bundle.getString(Util.d(""));
        SessionTypeEnum sessionType = (SessionTypeEnum) bundle.getSerializable(Util.d(""));

        return new MessageSession(sessionId, sessionType);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Falls back to the value of SessionTypeEnum.None when the type is null, so callers always get
     * an int.
     */
    public int getSessionTypeValue() {
        if (sessionType != null) {
            return sessionType.getValue();
        }
        return SessionTypeEnum.None.getValue();
    }

    @Nullable
    public String getChannelId() {
        // Only chat-room ids are split. The second part is returned only when the split yields
        // exactly two parts; every other case returns null.
        if (isGLChatRoom()) {
            String tmp[] = sessionId.split(Util.d(""));
            if (tmp.length == 2) {
                return tmp[1];
            }
        }

        return null;
    }

    /**
     * An explicitly set receiver wins. Otherwise the peer role is parsed from the session id again
     * on each call, and the result is not stored.
     */
    public ChatRoleEntity getReceiver() {
        if (receiver != null) {
            return receiver;
        }
        return GlGameChatHelper.parsePeerRole(sessionId);
    }

    public ChatRoleEntity getSender() {
        if (sender != null) {
            return sender;
        }
        return GlGameChatHelper.parseMineRole(sessionId);
    }

    @Nullable
    public String getServerId() {
        // Uses the same split and two-part rule as getChannelId, but returns the first part.
        if (isGLChatRoom()) {
            String tmp[] = sessionId.split(Util.d(""));
            if (tmp.length == 2) {
                return tmp[0];
            }
        }

        return null;
    }

    /**
     * For team sessions the session id itself serves as the team id.
     */
    public String getTeamId() {
        return isTeam() ? sessionId : null;
    }

    public boolean isAiPet() {
        return sessionType != null && sessionType == SessionTypeEnum.BOT_PET_P2P;
    }

    public boolean isBotP2P() {
        return sessionType != null && sessionType == SessionTypeEnum.Bot_P2P;
    }

    public boolean isChatWithRobot() {
        return false;
    }

    public boolean isGLChatRoom() {
        return sessionType != null && sessionType == SessionTypeEnum.Chatroom;
    }

    public boolean isGMCustomerService() {
        return GMMessageHelper.isGMCustomerService(sessionId);
    }

    public boolean isGameGroup() {
        return sessionType != null && sessionType == SessionTypeEnum.GameGroup;
    }

    public boolean isGameGuild() {
        return GlGameChatHelper.isGameGuild(sessionType);
    }

    public boolean isGameP2P() {
        return sessionType != null && sessionType == SessionTypeEnum.Game;
    }

    public boolean isGameSession() {
        return GlGameChatHelper.isGameSession(sessionType);
    }

    public boolean isP2P() {
        return sessionType != null && sessionType == SessionTypeEnum.P2P;
    }

    /**
     * True only when a sender was set explicitly and its server, role and nick are all non-empty.
     * The role that getSender parses from the session id is not considered.
     */
    public boolean isSenderOk() {
        return sender != null && !TextUtils.isEmpty(sender.getServer()) && !TextUtils.isEmpty(sender.getRole()) && !TextUtils.isEmpty(sender.getNick());
    }

    public boolean isTeam() {
        return sessionType != null && sessionType == SessionTypeEnum.Team;
    }

    public boolean isWeworkP2P() {
        return sessionType != null && sessionType == SessionTypeEnum.WXScrmP2P;
    }

    /**
     * Compares the type by identity first, then the id. A session with a null id matches no
     * message.
     */
    public boolean ofThisSession(IMMessage message) {
        if (sessionType == message.getSessionType()) {
            return sessionId != null && sessionId.equals(message.getSessionId());
        }
        return false;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setReceiver(ChatRoleEntity receiver) {
        this.receiver = receiver;
    }

    public void setSender(ChatRoleEntity sender) {
        this.sender = sender;
    }

    /**
     * The first matching branch decides. P2P allows audio unless it is GM customer service, Team
     * allows it, and GameGroup is refused before the game check runs. A game session allows it
     * when the voice manager enables audio for appKey. A game session whose audio is disabled
     * falls through to the bot, pet and game-team checks, which all return true.
     */
    public boolean supportAudio() {
        if (sessionType == SessionTypeEnum.P2P) {
            return !isGMCustomerService();
        } else if (sessionType == SessionTypeEnum.Team) {
            return true;
        } else if (sessionType == SessionTypeEnum.GameGroup) {
            return false;
        } else if (isGameSession() && Sdks.serviceIMSdk.gameService().gameVoiceManager().isAudioEnable(appKey)) {
            return true;
        } else if (sessionType == SessionTypeEnum.Bot_P2P) {
            return true;
        } else if (sessionType == SessionTypeEnum.BOT_PET_P2P) {
            return true;
        } else if (sessionType == SessionTypeEnum.GAME_TEAM) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same first-match order. True for non-GM P2P and for Team, for game sessions whose
     * image sending is enabled for appKey and the type, for game guilds and for chat rooms.
     */
    public boolean supportMore() {
        if (sessionType == SessionTypeEnum.P2P && !isGMCustomerService()) {
            return true;
        } else if (sessionType == SessionTypeEnum.Team) {
            return true;
        } else if (isGameSession()
                && Sdks.serviceIMSdk.gameService().gameImageManager().isSendImageEnable(appKey, sessionType)) {
            return true;
        } else if (isGameGuild()) {
            return true;
        } else if (sessionType == SessionTypeEnum.Chatroom) {
            return true;
        }
        return false;
    }

}
