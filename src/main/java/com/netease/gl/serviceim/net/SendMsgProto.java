package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.Business;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachmentExt;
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
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class SendMsgProto extends BaseMsgProto {
    private String serverId;
    private String nivStatus;
    private String sourceType;
    private String massMsgGroupName;
    private boolean isCbgZone;

    public SendMsgProto(IMMessage imMessage, String sourceType, String massMsgGroupName, boolean isCbgZone) {
        super(imMessage);
        this.sourceType = sourceType;
        this.massMsgGroupName = massMsgGroupName;
        this.isCbgZone = isCbgZone;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getServerId() {
        return serverId;
    }

    public String getNivStatus() {
        return nivStatus;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        LogUtil.d(Util.d(""), Thread.currentThread().getName());
        final String content;
        // An attachment wins over text: its toJson(true) output is sent as the content. The text
        // content is used only when there is no attachment.
        if (message.getAttachment() != null) {
            content = message.getAttachment().toJson(true);
        } else {
            content = message.getContent();
        }
        params.addProperty(Util.d(""), content);
        // Custom messages take their type value from the attachment class, and a custom message
        // with no attachment gets no type key at all. Audio uses a fixed value, and every other
        // type uses its upper-cased enum name.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            addAttachmentParams(params);

        } else {
            if (message.getMsgType()== MsgTypeEnum.audio){
               params.addProperty(Util.d(""), Util.d(""));

            }else {
                params.addProperty(Util.d(""), message.getMsgType().name().toUpperCase());
            }
        }
        params.addProperty(Util.d(""), message.getUuid());
        params.addProperty(Util.d(""), message.getSessionType().name().toUpperCase());
        params.addProperty(Util.d(""), message.getSessionId());
        // Team sessions prefer the sender's nickname inside that team. They fall back to the
        // account-wide nickname when the member is not found or has no team nick; other sessions
        // always use the account-wide one.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamMember teamMember = Sdks.serviceIMSdk.teamService().queryTeamMemberBlock(message.getSessionId(), Sdks.serviceIMSdk.configManager().getUid());
            if (teamMember != null && !TextUtils.isEmpty(teamMember.getTeamNick())) {
                params.addProperty(Util.d(""), teamMember.getTeamNick());
            } else {
                params.addProperty(Util.d(""), Sdks.serviceIMSdk.configManager().getNick());
            }

            // The square id key is added only when getTeamSquareId returns something non-empty.
            String squareId = getTeamSquareId(Sdks.serviceIMSdk.teamService().queryTeamBlock(message.getSessionId()));
            if (!TextUtils.isEmpty(squareId)) {
                params.addProperty(Util.d(""), squareId);
            }
        } else {
            params.addProperty(Util.d(""), Sdks.serviceIMSdk.configManager().getNick());
        }
        // A message with no sender account is sent as coming from the logged-in uid.
        String fromAccount = message.getFromAccount();
        if (TextUtils.isEmpty(fromAccount)) {
            fromAccount = Sdks.serviceIMSdk.configManager().getUid();
        }
        params.addProperty(Util.d(""), fromAccount);
        params.addProperty(Util.d(""), message.getPushContent());
        params.addProperty(Util.d(""), message.getPushTitle());
        params.addProperty(Util.d(""), ModelConvertHelper.pushOption2String(message.getMemberPushOption()));
        params.addProperty(Util.d(""), sourceType);
        params.addProperty(Util.d(""), message.getChatBubble());
        params.addProperty(Util.d(""), message.getChatBubbleV2());
        // A reply is serialised as a JSON string, but it is never sent for a
        // DiscussClusterAttachment message, even when a reply is set.
        if (message.getMessageReply() != null && !(message.getAttachment() instanceof DiscussClusterAttachment)) {
            params.addProperty(Util.d(""), message.getMessageReply().toJson(true));
        }
        // The extra object is built only if at least one entry applies, and it is sent as a string
        // rather than a nested object. For example, a group name with isCbgZone false yields an
        // object holding just that name, and with both absent no key is written.
        if (!TextUtils.isEmpty(massMsgGroupName) || isCbgZone) {
            JsonObject jsonObject = new JsonObject();
            if (!TextUtils.isEmpty(massMsgGroupName)) {
                jsonObject.addProperty(Util.d(""), massMsgGroupName);
            }
            if (isCbgZone) {
                jsonObject.addProperty(Util.d(""), 1);
            }
            params.addProperty(Util.d(""), jsonObject.toString());
        }
    }

    /**
     * 根据附件类型添加参数
     */
    private void addAttachmentParams(JsonObject params) {
        // The instanceof checks run in order, so the first matching class decides the type value.
        // DiscussClusterAttachment and CommentAttachment share one value, and any other attachment
        // gets a fallback value.
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            if (attachment instanceof LinkAttachment) {
                params.addProperty(Util.d(""), Util.d(""));
                // The business object is added only when the link's ext parses into a
                // LinkAttachmentExt that carries a Business. It is nested as a JSON object holding
                // the business id and type.
                LinkAttachmentExt linkAttachmentExt = JsonUtil.fromJson(((LinkAttachment) attachment).getExt(), LinkAttachmentExt.class);
                Business business = null;
                if (linkAttachmentExt != null) {
                    business = linkAttachmentExt.getBusiness();
                }
                if (business != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty(Util.d(""), business.getId());
                    jsonObject.addProperty(Util.d(""), business.getType());
                    params.add(Util.d(""), jsonObject);

                }

            } else if (attachment instanceof StickerAttachment) {
                params.addProperty(Util.d(""), Util.d(""));
            } else if (attachment instanceof DiscussClusterAttachment || attachment instanceof CommentAttachment) {
                params.addProperty(Util.d(""), Util.d(""));
            } else {
                params.addProperty(Util.d(""), Util.d(""));
            }
        }

    }


    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // Both values are read as strings from the results object itself.
        serverId = JsonUtil.getString(results, Util.d(""));
        nivStatus = JsonUtil.getString(results, Util.d(""));
    }

    /**
     * Prefers the team's own square id, then the deduced one. It returns an empty string for a
     * null team or when both are empty, which makes packParams skip the key.
     */
    public String getTeamSquareId(Team team) {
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
