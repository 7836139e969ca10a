/*
 * Turns an IMMessage into the body for the app send-message API and reads back the server's
 * message id and nivStatus. packParams takes the content from the attachment JSON or the plain
 * text and maps the message type to a contentType. It also fills the sender nick, preferring the
 * team nick in team sessions, and adds the square id, push settings, bubbles, reply option and an
 * ext JSON string. unpackResults stores the two response values for the getters.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkExtBody;
import com.netease.gl.coreim.chat.common.attach.LinkStatusInfo;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;

import com.netease.gl.serviceim.sdk.Sdks;

public class SendMessageRequest extends MessageRequest{
    /**
     * Taken from the response field msgId; it stays null until unpackResults runs.
     */
    private String serverId;
    private String nivStatus;
    private String sourceType;
    /**
     * These two values are used only to build ext.
     */
    private String massMsgGroupName;
    private boolean isCbgZone;

    public SendMessageRequest(IMMessage message,String sourceType, String massMsgGroupName, boolean isCbgZone) {
        super(message);
        this.sourceType = sourceType;
        this.massMsgGroupName = massMsgGroupName;
        this.isCbgZone = isCbgZone;
    }
    @Override
    protected String api() {
        return "/app/msg/sendAppMsg";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        Logger.debug("sendmsg", Thread.currentThread().getName());

        // An attachment is sent as its toJson(true) string; a message without one sends its plain
        // content.
        json.addProperty("content", message.getAttachment() != null ? message.getAttachment().toJson(true) : message.getContent());

        // Audio is sent as VOICE, and custom types take the value from the attachment, sending
        // none when there is no attachment; every other type sends its enum name upper-cased.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            addContentType(json);
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            json.addProperty("contentType", "VOICE");
        } else {
            json.addProperty("contentType", message.getMsgType().name().toUpperCase());
        }

        json.addProperty("clientMsgId", message.getUuid());
        // For example, SessionTypeEnum.Team is sent as TEAM.
        json.addProperty("msgType", message.getSessionType().name().toUpperCase());
        json.addProperty("receiverId", message.getSessionId());
        if (message.getSessionType() == SessionTypeEnum.Team) {
            // The current user's team-member record supplies the nick; a missing record or an
            // empty team nick falls back to the login nick.
            TeamMember teamMember = Sdks.serviceIMSdk.getTeamService().queryTeamMember(message.getSessionId(), Sdks.serviceIMSdk.getLoginUser().getUid());
             if (teamMember != null && !TextUtils.isEmpty(teamMember.getTeamNick())) {
                json.addProperty("fromNick", teamMember.getTeamNick()); //讨论组和群名片
            } else {
                 json.addProperty("fromNick", Sdks.serviceIMSdk.getLoginUser().getNick());
             }
            // Added only when resolveSquareId finds a non-empty id.
            String squareId = resolveSquareId(Sdks.serviceIMSdk.getTeamService().queryTeam(message.getSessionId()));
            if (!TextUtils.isEmpty(squareId)) {
                json.addProperty("squareId", squareId);
            }
        } else {
            json.addProperty("fromNick", Sdks.serviceIMSdk.getLoginUser().getNick());
        }
        String from = message.getFromAccount();
        // A message without a sender is sent as coming from the logged-in uid.
        json.addProperty("fromUid", TextUtils.isEmpty(from) ? Sdks.serviceIMSdk.getLoginUser().getUid() : from);
        json.addProperty("pushContent", message.getPushContent());
        json.addProperty("pushTitle", message.getPushTitle());
        json.addProperty("pushOption", ModelConvertHelper.convertPushOption(message.getMemberPushOption()));
        json.addProperty("sourceType", sourceType);
        json.addProperty("chatBubble", message.getChatBubble()); //气泡样式
        json.addProperty("chatBubbleV2", message.getChatBubbleV2()); // 气泡新样式
        // The reply option is left out for DiscussClusterAttachment messages, even when a reply is
        // set.
        if (message.getMessageReply() != null && !(message.getAttachment() instanceof DiscussClusterAttachment)) {
            json.addProperty("replyOption", message.getMessageReply().toJson(true));
        }

        // ext is sent as a JSON string, not a nested object; for example, group "g" with isCbgZone
        // true gives {"massMsgGroupName":"g","isCbgZone":1}.
        if(!TextUtils.isEmpty(massMsgGroupName) || isCbgZone){
            JsonObject ext = new JsonObject();
            if(!TextUtils.isEmpty(massMsgGroupName)){
                ext.addProperty("massMsgGroupName", massMsgGroupName);

            }if(isCbgZone){
                ext.addProperty("isCbgZone", 1);
            }
            json.addProperty("ext",ext.toString());
        }
    }

    /**
     * Link sends SHARE, sticker sends EMOTICON, discuss-cluster or comment sends CUSTOM, and any
     * other attachment type falls back to SHARE.
     */
    private void addContentType(JsonObject json) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null) {
            return;
        }

        if (attachment instanceof LinkAttachment) {
            json.addProperty("contentType", "SHARE");
            // The link ext is parsed into LinkExtBody; if it fails to parse or has no status info,
            // statusInfo is left out.
            LinkExtBody body = (LinkExtBody) JsonUtil.fromJson(((LinkAttachment) attachment).getExt(), LinkExtBody.class);
            LinkStatusInfo linkStatusInfo = body != null ? body.getStatusInfo() : null;
            if(linkStatusInfo != null) {
                JsonObject statusInfoObject = new JsonObject();
                statusInfoObject.addProperty("businessId", linkStatusInfo.getBusinessId());
                statusInfoObject.addProperty("statusType", linkStatusInfo.getStatusType());
                json.add("statusInfo", statusInfoObject);
            }
        } else if (attachment instanceof StickerAttachment) {
            json.addProperty("contentType", "EMOTICON");
        } else if(attachment instanceof DiscussClusterAttachment || attachment instanceof CommentAttachment){
            json.addProperty("contentType", "CUSTOM");
        }else{
            json.addProperty("contentType", "SHARE");
        }
    }

    @Override
    protected void unpackResults(JsonObject json) {
        super.unpackResults(json);
        this.serverId = JsonUtil.getString(json, "msgId");
        this.nivStatus = JsonUtil.getString(json, "nivStatus");
    }

    public String getServerId() {
        return serverId;
    }

    public String getNivStatus() {
        return nivStatus;
    }

    /**
     * Uses the team's square id first and the deduced one second; a null team or two empty values
     * give "".
     */
    public String resolveSquareId(Team team) {
        if (team != null) {
            if (!TextUtils.isEmpty(team.getSquareId())) {
                return team.getSquareId();
            } else if (!TextUtils.isEmpty(team.getDeduceSquareId())) {
                return team.getDeduceSquareId();
            }
        }
        return "";
    }

}
