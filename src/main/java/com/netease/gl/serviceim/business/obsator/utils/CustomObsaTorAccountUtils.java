/*
 * Decides whether an incoming chat message comes from one of the listed service accounts and
 * carries a content type the client can show, and converts such messages into stored message
 * records. The checks go from sender to content type: isServiceSupport looks up the sender uid,
 * and isContentTypeSupport looks up the content type, sending red packet messages through a
 * further parse of their content. createMessageEntityFromChatEntity runs both checks and then
 * fills a MessageEntity. The static lookup lists are the only shared state, and every public
 * method first offers its call to the hot-patch proxy.
 */
package com.netease.gl.serviceim.business.obsator.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.serviceim.business.pay.attach.RedPacketMineNotifyAttachment;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.filter.contact.CMSContactFilter;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomObsaTorAccountUtils {

    public static final String FEED_PUSH_NOTIFY = "";
    public static final String LIVE_NOTIFY = "cc_live_notify_uid";
    public static final String RECOMMEND_FRIEND = "";
    public static final String RED_PACKAGE_NOTIFY = "";
    public static final String SCORE_COMMENT = "";
    public static final String SQUARE_GROUP_NOTIFY = "";
    public static final String U5_GAME_MAP_COMMENT = "";
    public static final String VOICE_NOTIFICATION = "";
    public static final String WALLET_NOTIFY = "";

    /**
     * Hot-patch redirect for this class; while it is null, PatchProxy reports no patch and each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sender uids treated as service accounts. This and the two lists below are public, non-final
     * and wrapped in ArrayList, so other code can replace them or add to them at runtime.
     */
    public static List<String> SUPPORT_SERVICE_ACCOUNT_LIST = new ArrayList<>(Arrays.asList(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
    /**
     * Account ids that also get a recent-contact entry, checked by isServiceNeedRecentContact.
     */
    public static List<String> SUPPORT_RECENT_CONTACT_LIST = new ArrayList<>(Arrays.asList(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
    /**
     * Content types accepted as they are; red packet messages are checked separately in
     * isContentTypeSupport.
     */
    public static List<String> SUPPORT_CONTENT_TYPE_LIST = new ArrayList<>(Arrays.asList(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

    public CustomObsaTorAccountUtils() {
    }

    public static boolean isServiceSupport(ChatEntity entity) {
        // When a patch is installed and claims this method, its result is returned and the lookup
        // below is skipped; every method in this class starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 113766, new Class[]{ChatEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing entity or sender counts as unsupported, so callers such as
        // createMessageEntityFromChatEntity can read entity.sender after a true result.
        if (entity == null)
            return false;
        if (entity.sender == null)
            return false;
        return isServiceSupportByUid(entity.sender.uid);
    }

    public static boolean isServiceSupportByUid(String accountId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId}, null, changeQuickRedirect, true, 113767, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null or unknown uid gives false, because contains only matches the listed strings.
        return SUPPORT_SERVICE_ACCOUNT_LIST.contains(accountId);
    }

    public static boolean isServiceNeedRecentContact(String accountId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId}, null, changeQuickRedirect, true, 113768, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty or null ids are rejected before the lookup, so the contact filter never sees them.
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        // Both conditions must hold: the id is in the recent-contact list and CMSContactFilter
        // does not filter it out. A listed id that the filter rejects gives false.
        if (SUPPORT_RECENT_CONTACT_LIST.contains(accountId) && !CMSContactFilter.INSTANCE.filter(accountId)) {
            return true;
        }
        return false;
    }

    public static boolean isContentTypeSupport(ChatEntity chatEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatEntity}, null, changeQuickRedirect, true, 113769, new Class[]{ChatEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatEntity == null) {
            return false;
        }
        if (chatEntity.contentType == null) {
            return false;
        }
        // red packet messages are only supported for certain notify, packet and amount types
        if (Util.d("").equals(chatEntity.contentType)) {
            return isRedPacketSupport(chatEntity);
        }
        // Any type other than the red packet type passes only if it appears in
        // SUPPORT_CONTENT_TYPE_LIST.
        return SUPPORT_CONTENT_TYPE_LIST.contains(chatEntity.contentType);
    }

    private static boolean isRedPacketSupport(ChatEntity chatEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatEntity}, null, changeQuickRedirect, true, 113770, new Class[]{ChatEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The content type is checked again so this method gives the right answer even when called
        // without isContentTypeSupport first.
        if (chatEntity == null || chatEntity.contentType == null || !Util.d("").equals(chatEntity.contentType)) {
            return false;
        }
        // The message body is parsed as a red packet notification. A body that cannot be parsed
        // gives null here and is rejected on the next line.
        RedPacketMineNotifyAttachment redPacketNotify = RedPacketMineNotifyAttachment.parse(chatEntity.getContent());
        // All three checks on the parsed notification must pass: notify type, packet type and
        // amount type. If any one fails, the message is treated as unsupported.
        if (redPacketNotify == null || !redPacketNotify.supportNotifyType() || !redPacketNotify.supportPacketType() || !redPacketNotify.supportAmountType()) {
            return false;
        }
        return true;
    }

    public static String getOfficialAccountName(String accountId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId}, null, changeQuickRedirect, true, 113771, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Default name returned for empty ids and for ids that match no case below.
        String accountName = Util.d("");
        if (!TextUtils.isEmpty(accountId)) {
            // 65535 is the largest char value and serves as the no-match marker. It matches no
            // case in the second switch, so accountName keeps its default.
            char c = 65535;
            // The switch is on the hash code and then confirms with equals. Different strings can
            // share a hash code, so a hash match alone does not pick a case.
            switch (accountId.hashCode()) {
                case 1047399203:
                    if (accountId.equals(Util.d(""))) {
                        c = 0;
                    }
                    break;
                case 1619922074:
                    if (accountId.equals(Util.d(""))) {
                        c = 1;
                    }
                    break;
                case 2125443020:
                    if (accountId.equals(Util.d(""))) {
                        c = 2;
                    }
                    break;
            }
            // The index found above selects which name to return.
            switch (c) {
                case 0:
                    accountName = Util.d("");
                    break;
                case 1:
                    accountName = Util.d("");
                    break;
                case 2:
                    accountName = Util.d("");
                    break;
            }
        }
        return accountName;
    }

    public static String getOfficialAccountSettingTitle(String accountId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId}, null, changeQuickRedirect, true, 113772, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only one account id gets its own settings title; every other id, and any empty or null
        // id, gets this default.
        String accountName = Util.d("");
        if (!TextUtils.isEmpty(accountId)) {
            if (accountId.equals(Util.d(""))) {
                accountName = Util.d("");
            }
        }
        return accountName;
    }

    @Nullable
    public static MessageEntity createMessageEntityFromChatEntity(ChatEntity chatEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatEntity}, null, changeQuickRedirect, true, 113773, new Class[]{ChatEntity.class}, MessageEntity.class);
        if (result.isSupported) {
            return (MessageEntity) result.result;
        }
        // Messages from senders that are not service accounts give null rather than a record,
        // which is why the return is marked @Nullable.
        if (!isServiceSupport(chatEntity)) {
            return null;
        }
        MessageEntity messageEntity = new MessageEntity();
        // A message from a supported sender whose content type is not supported is still stored,
        // but with the undef type (see the else branch).
        if (isContentTypeSupport(chatEntity)) {
            String contentType = chatEntity.contentType;
            // Uses the same marker and two-step hash-then-equals lookup as getOfficialAccountName.
            // A supported type that matches none of the seven strings leaves the message type
            // unset, though the attachment is still not copied here.
            char c = 65535;
            switch (contentType.hashCode()) {
                case -2138605159:
                    if (contentType.equals(Util.d(""))) {
                        c = 0;
                        break;
                    }
                    break;
                case -928132687:
                    if (contentType.equals(Util.d(""))) {
                        c = 1;
                        break;
                    }
                    break;
                case 112300757:
                    if (contentType.equals(Util.d(""))) {
                        c = 2;
                        break;
                    }
                    break;
                case 381158693:
                    if (contentType.equals(Util.d(""))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1642399130:
                    if (contentType.equals(Util.d(""))) {
                        c = 4;
                        break;
                    }
                    break;
                case 1857201209:
                    if (contentType.equals(Util.d(""))) {
                        c = 5;
                        break;
                    }
                    break;
                case 1999208305:
                    if (contentType.equals(Util.d(""))) {
                        c = 6;
                        break;
                    }
                    break;
            }
            // Each case maps one content type to its MsgTypeEnum value and stores the raw content
            // as the attachment to be parsed later.
            switch (c) {
                case 0:
                    messageEntity.setMsgType(MsgTypeEnum.redPacket.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 1:
                    messageEntity.setMsgType(MsgTypeEnum.imageText.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 2:
                    messageEntity.setMsgType(MsgTypeEnum.u5GameMapLikeTips.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 3:
                    messageEntity.setMsgType(MsgTypeEnum.feedPush.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 4:
                    messageEntity.setMsgType(MsgTypeEnum.u5GameMapSubCommentTips.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 5:
                    messageEntity.setMsgType(MsgTypeEnum.u5GameMapCommentTips.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
                case 6:
                    messageEntity.setMsgType(MsgTypeEnum.custom.getValue());
                    messageEntity.setAttach(chatEntity.getContent());
                    break;
            }
        } else {
            // Unsupported content is kept unparsed under the undef type, so nothing is lost.
            messageEntity.setMsgType(MsgTypeEnum.undef.getValue());
            messageEntity.setAttach(chatEntity.getContent());
        }
        messageEntity.setContentType(chatEntity.contentType);
        // The record id is the sender uid, so all messages from one service account share one id
        // with the ObsaTor session type.
        messageEntity.setId(chatEntity.sender.uid);
        messageEntity.setSessionType(SessionTypeEnum.ObsaTor.getValue());
        ChatEntity.Sender sender = chatEntity.sender;
        if (sender != null) {
            messageEntity.setFromId(sender.uid);
            // The direction is Out only when the sender uid equals the uid from the SDK config
            // manager, meaning the current user sent the message; every other message is In.
            if (TextUtils.equals(Sdks.serviceIMSdk.configManager().getUid(), chatEntity.sender.uid)) {
                messageEntity.setDirect(MsgDirectionEnum.Out.getValue());
            } else {
                messageEntity.setDirect(MsgDirectionEnum.In.getValue());
            }
        }
        messageEntity.setTime(chatEntity.msgTime);
        // Messages built here have already arrived, so they are marked as delivered, and the
        // attachment status starts at its default.
        messageEntity.setStatus(MsgStatusEnum.success.getValue());
        messageEntity.setStatus2(AttachStatusEnum.def.getValue());
        // The client-side id becomes the uuid, and serverId is copied separately, so the record
        // keeps both ids.
        messageEntity.setUuid(chatEntity.id);
        messageEntity.setServerId(chatEntity.serverId);
        // Push, alert, square and source fields are copied unchanged for later notification and
        // routing code.
        messageEntity.setPushOption(chatEntity.pushOption);
        messageEntity.setNotifyBizType(chatEntity.notifyBizType);
        messageEntity.setInnerAlert(chatEntity.innerAlert);
        messageEntity.setSquareId(chatEntity.squareId);
        messageEntity.setSourceType(chatEntity.sourceType);
        return messageEntity;
    }
}
