/*
 * Wraps a stored MessageEntity so it can be used through the IMMessage interface. Getters turn the
 * entity's raw ints and JSON strings into enums, attachments, config, extension maps and reply
 * objects, parsing several of them on first use and caching the result in the fields below.
 * Setters write back into the entity and, where a cache exists, replace it as well, so the two
 * stay in step. Messages in game sessions get their own handling for attachment parsing, reported
 * type, replyability and reply brief. Most methods start with a PatchProxy guard that returns a
 * patch's result instead of running the local body.
 */
package com.netease.gl.serviceim.entity;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.common.model.Env;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.NIMAntiSpamOption;
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.model.MemberPushOption;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.Map;

/**
 * Nearly all state lives in the wrapped entity. The instance fields below are either lazily built
 * views of entity strings or values that exist only on this wrapper, and they are serialized along
 * with it.
 */
public class IMMessageImpl implements IMMessage, Serializable {
    /**
     * The static redirect passed to every PatchProxy guard in this class. When the returned result
     * is not supported, the method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MessageEntity messageEntity;
    /**
     * Cached parsed attachment. Null means either not yet parsed or no attachment at all, so a
     * message with empty attach text is re-checked on each getAttachment call.
     */
    private MsgAttachment mMsgAttachment;
    /**
     * Cached maps decoded from the entity's local and remote extension JSON. They are replaced
     * wholesale by the matching setters, never merged.
     */
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    /**
     * Cached CustomMessageConfig, built from the entity's config JSON by getConfig or assigned by
     * setConfig.
     */
    private CustomMessageConfig mMessageConfig;
    /**
     * Cached reply object. It is built from the entity's reply option, or from a non-root
     * DiscussClusterAttachment, only when first requested.
     */
    private MessageReply messageReply;
    /**
     * These fields are kept only on the wrapper and are never written to the entity. Wrapping the
     * same entity again starts them at null.
     */
    private String msgObject;
    private String systemMsgType;
    private String pushTitle;

    /**
     * The entity is stored as given, without a null check. Most accessors dereference it directly;
     * only getConfig and getEnv test it for null.
     */
    public IMMessageImpl(MessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    @Override
    public boolean canReplay() {
        // A patch handled here replaces the whole body, including the status and game-session
        // checks below. The same guard pattern repeats in the other methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114237, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only messages whose status is success can be replied to. Chat-room messages that the
        // chat room manager flags as specifically visible are also excluded before any type check.
        if (getStatus() != MsgStatusEnum.success || Sdks.serviceIMSdk.getChatRoomManager().isSpecificVisibleChatRoomMessage(this)) {
            return false;
        }
        // The game-session branch must come before the text check. getMsgType reports every
        // GameAttachment message as text, so with the order reversed, any game message would pass
        // as replyable.
        if (GlGameChatHelper.isGameSession(this)) {
            // In a game session, a uuid marked special by the game mark manager, a missing
            // attachment, or an attachment that is not a GameAttachment all make the message
            // non-replyable. Otherwise the attachment decides.
            if (Sdks.serviceIMSdk.gameService().gameMarkManager().isSpecial(getUuid()) || getAttachment() == null || !(getAttachment() instanceof GameAttachment)) {
                return false;
            }
            return ((GameAttachment) getAttachment()).canReply();
        } else if (getMsgType() == MsgTypeEnum.text) {
            return true;
        } else {
            if (getAttachment() != null) {
                return getAttachment().canReply();
            }
            return false;
        }
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114207, new Class[0], AttachStatusEnum.class);
        if (proxy.isSupported) {
            return (AttachStatusEnum) proxy.result;
        }
        // The attachment status is kept in the entity's separate status2 value, which
        // setAttachStatus writes. The message status itself stays in getStatus.
        return AttachStatusEnum.statusOfValue(this.messageEntity.getStatus2());
    }

    @Override
    public MsgAttachment getAttachment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114206, new Class[0], MsgAttachment.class);
        if (proxy.isSupported) {
            return (MsgAttachment) proxy.result;
        }
        // Only a non-null result is effectively cached. A null attachment is recomputed on every
        // call, which keeps it correct after the entity's attach text is filled in later.
        if (this.mMsgAttachment == null) {
            // In game sessions, the raw attach text goes to GameAttachment.parse even when it is
            // empty. The empty-text shortcut below applies only to other sessions.
            if (GlGameChatHelper.isGameSession(this.messageEntity.getSessionType())) {
                this.mMsgAttachment = GameAttachment.parse(this.messageEntity.getAttach());
            } else if (TextUtils.isEmpty(this.messageEntity.getAttach())) {
                this.mMsgAttachment = null;
            } else {
                // The generic parser chooses the attachment class from the raw message type,
                // narrowed to int, together with the attach JSON.
                MsgAttachment msgAttachmentParseAttachment = MessageAttachmentParser.INSTANCE.parseAttachment((int) this.messageEntity.getMsgType(), this.messageEntity.getAttach());
                this.mMsgAttachment = msgAttachmentParseAttachment;
                // Reading can change the entity. A custom message whose attach parses into a
                // CommonTipCardAttachment has its stored type rewritten to commonTipCard, so later
                // getMsgType calls return commonTipCard instead of custom.
                if ((msgAttachmentParseAttachment instanceof CommonTipCardAttachment) && this.messageEntity.getMsgType() == MsgTypeEnum.custom.getValue()) {
                    this.messageEntity.setMsgType(MsgTypeEnum.commonTipCard.getValue());
                }
            }
        }
        return this.mMsgAttachment;
    }

    @Override
    public String getChatBubble() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114229, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getChatBubble();
    }

    @Override
    public String getChatBubbleV2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114231, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getChatBubbleV2();
    }

    @Override
    public ChatRoomMsgEntity getChatRoomInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114240, new Class[0], ChatRoomMsgEntity.class);
        if (proxy.isSupported) {
            return (ChatRoomMsgEntity) proxy.result;
        }
        // Chat-room messages are carried by a ChatRoomMsgEntity subclass. Any other entity yields
        // null rather than a converted copy.
        if (getMessageEntity() instanceof ChatRoomMsgEntity) {
            return (ChatRoomMsgEntity) getMessageEntity();
        }
        return null;
    }

    @Override
    public CustomMessageConfig getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114209, new Class[0], CustomMessageConfig.class);
        if (proxy.isSupported) {
            return (CustomMessageConfig) proxy.result;
        }
        // Parsing runs only once, when nothing is cached and the entity holds non-empty config
        // text. An explicit setConfig value is never overwritten by parsing.
        if (this.mMessageConfig == null && this.messageEntity != null && !TextUtils.isEmpty(this.messageEntity.getConfig())) {
            try {
                // The config object is assigned before the JSON is read. If parsing fails partway,
                // the partly filled object stays cached and is not parsed again.
                this.mMessageConfig = new CustomMessageConfig();
                JsonObject asJsonObject = new JsonParser().parse(this.messageEntity.getConfig()).getAsJsonObject();
                // Each flag is read in this fixed order. A missing key makes get return null, so
                // getAsBoolean throws, the catch ends parsing, and every later flag keeps the
                // CustomMessageConfig default.
                this.mMessageConfig.enableHistory = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_HISTORY).getAsBoolean();
                this.mMessageConfig.enablePersist = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_PERSIST).getAsBoolean();
                this.mMessageConfig.enablePush = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_PUSH).getAsBoolean();
                this.mMessageConfig.enablePushNick = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_PUSH_NICK).getAsBoolean();
                this.mMessageConfig.enableRoaming = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_ROAMING).getAsBoolean();
                this.mMessageConfig.enableRoute = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_ROUTE).getAsBoolean();
                this.mMessageConfig.enableSelfSync = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_SELF_SYNC).getAsBoolean();
                this.mMessageConfig.enableUnreadCount = asJsonObject.get(CustomMessageConfig.KEY_ENABLE_UNREAD_COUNT).getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.mMessageConfig;
    }

    @Override
    public String getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114201, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getContent();
    }

    @Override
    public MsgDirectionEnum getDirect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114199, new Class[0], MsgDirectionEnum.class);
        if (proxy.isSupported) {
            return (MsgDirectionEnum) proxy.result;
        }
        // The stored int direction is mapped back through MsgDirectionEnum. setDirect stores the
        // enum's value, so the two round-trip.
        return MsgDirectionEnum.directionOfValue(this.messageEntity.getDirect());
    }

    @Override
    public Env getEnv() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114241, new Class[0], Env.class);
        if (proxy.isSupported) {
            return (Env) proxy.result;
        }
        // This is one of the few getters that tolerates a null entity, returning null instead of
        // throwing.
        if (this.messageEntity == null || this.messageEntity.getEnv() == null) {
            return null;
        }
        return this.messageEntity.getEnv();
    }

    @Override
    public String getExt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114239, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getExt();
    }

    @Override
    public String getFromAccount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114204, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getFromId();
    }

    @Override
    public int getFromClientType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114221, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.messageEntity.getFromClient();
    }

    public String getFromNick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114194, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getUuid();
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114213, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // A failed or null decode leaves the cache null, so the next call tries again. A decoded
        // map is returned as the same instance each time, and edits to it are not written back to
        // the entity.
        if (this.localExtension == null) {
            try {
                this.localExtension = ModelConvertHelper.json2Map(this.messageEntity.getLocalExt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.localExtension;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114219, new Class[0], MemberPushOption.class);
        if (proxy.isSupported) {
            return (MemberPushOption) proxy.result;
        }
        // The push option string is decoded on every call and not cached. Changes to the returned
        // object persist only through setMemberPushOption.
        return ModelConvertHelper.string2PushOption(this.messageEntity.getPushOption());
    }

    @Override
    public MessageReply getMessageReply() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114235, new Class[0], MessageReply.class);
        if (proxy.isSupported) {
            return (MessageReply) proxy.result;
        }
        if (this.messageReply == null) {
            // A non-empty reply option on the entity takes precedence over any reply derived from
            // the attachment.
            if (!TextUtils.isEmpty(this.messageEntity.getReplyOption())) {
                this.messageReply = new MessageReply();
                this.messageReply.fromJson(this.messageEntity.getReplyOption());
            } else if ((this.mMsgAttachment instanceof DiscussClusterAttachment) && !((DiscussClusterAttachment) this.mMsgAttachment).isRoot()) {
                this.messageReply = new MessageReply();
                // The attachment is turned into reply JSON and parsed back, so the reply is built
                // by the same fromJson path as the stored option.
                this.messageReply.fromJson(((DiscussClusterAttachment) this.mMsgAttachment).toMessageReplyJsonString(false));
            }
        }
        return this.messageReply;
    }

    public String getMsgObject() {
        return this.msgObject;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114195, new Class[0], MsgTypeEnum.class);
        if (proxy.isSupported) {
            return (MsgTypeEnum) proxy.result;
        }
        // getAttachment runs first. That both lets game attachments be reported as text and
        // applies the custom-to-commonTipCard rewrite before the stored type is read below.
        if (getAttachment() != null && (getAttachment() instanceof GameAttachment)) {
            return MsgTypeEnum.text;
        }
        // If reading the stored type throws, the lookup falls back to the value 0.
        int msgType = 0;
        try {
            msgType = (int) this.messageEntity.getMsgType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MsgTypeEnum.typeOfValue(msgType);
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        // The anti-spam option is never stored. This always returns null, and setNIMAntiSpamOption
        // only logs.
        return null;
    }

    @Override
    public String getNivStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114243, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getNivStatus();
    }

    public String getNotifyBizType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114234, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getNotifyBizType();
    }

    @Override
    public String getPushContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114215, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getPush();
    }

    @Override
    public Map<String, Object> getPushPayload() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114217, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Unlike the extension maps, the push payload is decoded fresh on every call. Two calls
        // return separate maps, and edits are lost unless passed to setPushPayload.
        return ModelConvertHelper.json2Map(this.messageEntity.getPayload());
    }

    @Override
    public String getPushTitle() {
        // The push title lives only on the wrapper, not in the entity.
        return this.pushTitle;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114211, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // The same lazy decode as the local extension: the map is cached once it is non-null and
        // is replaced wholesale by setRemoteExtension.
        if (this.remoteExtension == null) {
            try {
                this.remoteExtension = ModelConvertHelper.json2Map(this.messageEntity.getRemoteExt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.remoteExtension;
    }

    @Override
    public String getReplyBrief() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114238, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Game sessions always use the attachment's brief, even though getMsgType reports them as
        // text. Without this branch a game message would return its raw content.
        if (GlGameChatHelper.isGameSession(this)) {
            if (getAttachment() == null) {
                return "";
            }
            return getAttachment().getMessageReplyBrief();
        } else if (getMsgType() == MsgTypeEnum.text) {
            return getContent();
        } else {
            if (getAttachment() == null) {
                return "";
            }
            return getAttachment().getMessageReplyBrief();
        }
    }

    public String getServerId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114223, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A missing server id is reported as the empty string rather than null.
        return warpSafe(this.messageEntity.getServerId());
    }

    @Override
    public String getSessionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114192, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getId();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114193, new Class[0], SessionTypeEnum.class);
        if (proxy.isSupported) {
            return (SessionTypeEnum) proxy.result;
        }
        // The raw session type is mapped through SessionTypeEnum; setSessionType writes back the
        // enum's value.
        return SessionTypeEnum.typeOfValue(this.messageEntity.getSessionType());
    }

    @Override
    public String getSourceType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114242, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.messageEntity.getSourceType();
    }

    @Override
    public MsgStatusEnum getStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114196, new Class[0], MsgStatusEnum.class);
        if (proxy.isSupported) {
            return (MsgStatusEnum) proxy.result;
        }
        return MsgStatusEnum.statusOfValue(this.messageEntity.getStatus());
    }

    public String getSystemMsgType() {
        return this.systemMsgType;
    }

    /**
     * The team acknowledgement counts are constant zero, and the acknowledgement flags and setters
     * below keep no state.
     */
    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    @Override
    public long getTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114202, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return this.messageEntity.getTime();
    }

    @Override
    public String getUuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114190, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Callers always get a non-null uuid, with null stored as the empty string.
        return warpSafe(this.messageEntity.getUuid());
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public boolean isTheSame(IMMessage iMMessage) {
        Class[] clsArr = {IMMessage.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMMessage}, this, changeQuickRedirect, false, 114191, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Two messages are the same when their uuid strings are equal. This side uses the entity's
        // raw uuid, while the other side goes through its own getUuid.
        return this.messageEntity.getUuid().equals(iMMessage.getUuid());
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {
        if (PatchProxy.proxy(new Object[]{attachStatusEnum}, this, changeQuickRedirect, false, 114208, new Class[]{AttachStatusEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + attachStatusEnum.getValue());
        // This writes status2, the value getAttachStatus reads. The message status is left
        // unchanged.
        this.messageEntity.setStatus2(attachStatusEnum.getValue());
    }

    @Override
    public void setAttachment(MsgAttachment msgAttachment) {
        if (PatchProxy.proxy(new Object[]{msgAttachment}, this, changeQuickRedirect, false, 114205, new Class[]{MsgAttachment.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-null attachment is serialized into the entity's attach text. A null argument
        // clears only the cache and keeps the old text, so the next getAttachment call parses that
        // text again.
        if (msgAttachment != null) {
            this.messageEntity.setAttach(msgAttachment.toJson(false));
        }
        this.mMsgAttachment = msgAttachment;
        LogUtil.d(Util.d(""), Util.d(""));
    }

    @Override
    public void setChatBubble(String chatBubble) {
        if (PatchProxy.proxy(new Object[]{chatBubble}, this, changeQuickRedirect, false, 114230, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setChatBubble(chatBubble);
    }

    @Override
    public void setChatBubbleV2(String chatBubbleV2) {
        if (PatchProxy.proxy(new Object[]{chatBubbleV2}, this, changeQuickRedirect, false, 114232, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setChatBubbleV2(chatBubbleV2);
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {
    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {
        if (PatchProxy.proxy(new Object[]{customMessageConfig}, this, changeQuickRedirect, false, 114210, new Class[]{CustomMessageConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // The cache and the entity are both updated, so getConfig returns this object rather than
        // re-parsing the entity's text.
        this.mMessageConfig = customMessageConfig;
        this.messageEntity.setMessageConfig(customMessageConfig);
    }

    @Override
    public void setContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 114200, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setContent(content);
        LogUtil.d(Util.d(""), Util.d("") + content);
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {
        if (PatchProxy.proxy(new Object[]{msgDirectionEnum}, this, changeQuickRedirect, false, 114198, new Class[]{MsgDirectionEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + msgDirectionEnum.getValue());
        // The enum is stored as its int value, which getDirect maps back.
        this.messageEntity.setDirect(msgDirectionEnum.getValue());
    }

    @Override
    public void setExt(String ext) {
        if (PatchProxy.proxy(new Object[]{ext}, this, changeQuickRedirect, false, 114233, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setExt(ext);
    }

    @Override
    public void setForceUploadFile(boolean forceUploadFile) {
    }

    @Override
    public void setFromAccount(String fromAccount) {
        if (PatchProxy.proxy(new Object[]{fromAccount}, this, changeQuickRedirect, false, 114203, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + fromAccount);
        this.messageEntity.setFromId(fromAccount);
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 114214, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // The cache is replaced before serialization. If map2Json throws, the wrapper returns the
        // new map while the entity keeps its previous JSON.
        this.localExtension = map;
        try {
            this.messageEntity.setLocalExt(ModelConvertHelper.map2Json(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {
        if (PatchProxy.proxy(new Object[]{memberPushOption}, this, changeQuickRedirect, false, 114220, new Class[]{MemberPushOption.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        this.messageEntity.setPushOption(ModelConvertHelper.pushOption2String(memberPushOption));
    }

    @Override
    public void setMessageReply(MessageReply messageReply) {
        if (PatchProxy.proxy(new Object[]{messageReply}, this, changeQuickRedirect, false, 114236, new Class[]{MessageReply.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cache always takes the argument. A discussion attachment absorbs the reply itself
        // and the entity's reply option is left as it was; any other message stores the reply as
        // JSON. A null reply clears the option to the empty string but leaves the attachment
        // untouched.
        this.messageReply = messageReply;
        if (messageReply != null) {
            if (this.mMsgAttachment instanceof DiscussClusterAttachment) {
                ((DiscussClusterAttachment) this.mMsgAttachment).copyFromMessageReply(messageReply);
            } else {
                this.messageEntity.setReplyOption(messageReply.toJson(false));
            }
        } else {
            this.messageEntity.setReplyOption("");
        }
    }

    @Override
    public void setMsgAck() {
    }

    public void setMsgObject(String msgObject) {
        this.msgObject = msgObject;
    }

    public void setMsgType(MsgTypeEnum msgTypeEnum) {
        if (PatchProxy.proxy(new Object[]{msgTypeEnum}, this, changeQuickRedirect, false, 114228, new Class[]{MsgTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the stored type changes. An already cached attachment is not re-parsed for the new
        // type.
        this.messageEntity.setMsgType(msgTypeEnum.getValue());
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nIMAntiSpamOption) {
        if (PatchProxy.proxy(new Object[]{nIMAntiSpamOption}, this, changeQuickRedirect, false, 114222, new Class[]{NIMAntiSpamOption.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
    }

    @Override
    public void setNivStatus(String nivStatus) {
        if (PatchProxy.proxy(new Object[]{nivStatus}, this, changeQuickRedirect, false, 114244, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setNivStatus(nivStatus);
    }

    @Override
    public void setPushContent(String pushContent) {
        if (PatchProxy.proxy(new Object[]{pushContent}, this, changeQuickRedirect, false, 114216, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        this.messageEntity.setPush(pushContent);
    }

    @Override
    public void setPushPayload(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 114218, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // Unlike the extension setters, serialization here is not wrapped in a try, so an
        // exception from map2Json reaches the caller.
        this.messageEntity.setPayload(ModelConvertHelper.map2Json(map));
    }

    @Override
    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 114212, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // As with local extensions, the cache is replaced first, so a serialization failure leaves
        // the map and the entity's JSON out of step.
        this.remoteExtension = map;
        try {
            this.messageEntity.setRemoteExt(ModelConvertHelper.map2Json(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSessionId(String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 114225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This writes the same entity id that getSessionId returns.
        this.messageEntity.setId(sessionId);
    }

    public void setSessionType(SessionTypeEnum sessionTypeEnum) {
        if (PatchProxy.proxy(new Object[]{sessionTypeEnum}, this, changeQuickRedirect, false, 114226, new Class[]{SessionTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setSessionType(sessionTypeEnum.getValue());
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {
        if (PatchProxy.proxy(new Object[]{msgStatusEnum}, this, changeQuickRedirect, false, 114197, new Class[]{MsgStatusEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + msgStatusEnum.getValue());
        this.messageEntity.setStatus(msgStatusEnum.getValue());
    }

    public void setSystemMsgType(String systemMsgType) {
        this.systemMsgType = systemMsgType;
    }

    public void setTime(long time) {
        // The primitive time is boxed into a Long, and its class is passed as long, so the proxy
        // receives an argument array and a signature that match.
        Class cls = Long.TYPE;
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 114224, new Class[]{cls}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setTime(time);
    }

    public void setUUID(String uuid) {
        if (PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 114227, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageEntity.setUuid(uuid);
    }

    /**
     * Maps null to the empty string and returns any other text unchanged. getUuid and getServerId
     * use it so their callers never see null.
     */
    public String warpSafe(String text) {
        return text == null ? "" : text;
    }
}
