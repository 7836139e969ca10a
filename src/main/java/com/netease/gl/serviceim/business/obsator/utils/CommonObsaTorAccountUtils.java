/*
 * Builds local MessageEntity records for service-account sessions from incoming ChatEntity
 * messages, and reads nicknames and avatars from the SDK's info cache.
 * createMessageEntityFromChatEntity first asks isContentTypeSupport whether the content type is in
 * SUPPORT_CONTENT_TYPE_LIST, then picks the message type and whether the payload goes into content
 * or attach. Shared state comes only from Sdks.serviceIMSdk: the config manager's uid, the info
 * cache and the float-notify parser. Each public method first gives a Robust patch the chance to
 * supply the result.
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
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.Arrays;
import java.util.List;

/**
 * 通用公众号相关工具类
 */
public class CommonObsaTorAccountUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 支持的内容类型 统一处理
     */
    public static List<String> SUPPORT_CONTENT_TYPE_LIST = Arrays.asList(
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""));

    /**
     * 从ChatEntity 生成 MessageEntity
     */
    @Nullable
    public static MessageEntity createMessageEntityFromChatEntity(ChatEntity entity) {

        // If an installed patch supports this method, its MessageEntity is returned and none of
        // the code below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 113765, new Class[]{ChatEntity.class}, MessageEntity.class);
        if (result.isSupported) {
            return (MessageEntity) result.result;
        }

        MessageEntity mMessage = new MessageEntity();
        // Text messages keep their payload in content; the other supported types put it in attach.
        if (isContentTypeSupport(entity)) {
            if (Util.d("").equals(entity.contentType)) {
                mMessage.setMsgType(MsgTypeEnum.text.getValue());
                mMessage.setContent(entity.getContent());
            } else if (Util.d("").equals(entity.contentType)) {
                mMessage.setMsgType(MsgTypeEnum.walletCard.getValue());
                mMessage.setAttach(entity.getContent());
            } else if (Util.d("").equals(entity.contentType)) {
                mMessage.setMsgType(MsgTypeEnum.cbgActivityCard.getValue());
                mMessage.setAttach(entity.getContent());
            } else if (Util.d("").equals(entity.contentType)) {
                mMessage.setMsgType(MsgTypeEnum.custom.getValue());
                mMessage.setAttach(entity.getContent());
                // Runs after setAttach, so the message it receives already carries the payload.
                Sdks.serviceIMSdk.getCircleFloatUtil().parseFloatNotify(mMessage);
            }
        } else { //不支持的 contentType 统一处理成未定义类型存储，内容直接放到 attach 中
            mMessage.setMsgType(MsgTypeEnum.undef.getValue());
            mMessage.setAttach(entity.getContent());
        }

        // Stored even for unsupported types, so the original content type stays on the undef
        // message.
        mMessage.setContentType(entity.contentType);
        mMessage.setId(entity.sender.uid);
        mMessage.setSessionType(SessionTypeEnum.ObsaTor.getValue());
        if (entity.sender != null) {
            mMessage.setFromId(entity.sender.uid);
            // A sender uid equal to the logged-in uid from the config manager marks the message as
            // outgoing; any other uid marks it as incoming.
            if (Sdks.serviceIMSdk.configManager().getUid().equals(entity.sender.uid)) {
                mMessage.setDirect(MsgDirectionEnum.Out.getValue());
            } else {
                mMessage.setDirect(MsgDirectionEnum.In.getValue());
            }
        }
        mMessage.setTime(entity.msgTime);
        // Every converted message gets the success status and the default attach status.
        mMessage.setStatus(MsgStatusEnum.success.getValue());
        mMessage.setStatus2(AttachStatusEnum.def.getValue());
        // The entity id becomes the local uuid and the server id is kept separately.
        mMessage.setUuid(entity.id);
        mMessage.setServerId(entity.serverId);
        mMessage.setPushOption(entity.pushOption);
        mMessage.setNotifyBizType(entity.notifyBizType);
        mMessage.setInnerAlert(entity.innerAlert);
        mMessage.setSquareId(entity.squareId);
        mMessage.setSourceType(entity.sourceType);

        return mMessage;
    }

    /**
     * 获取缓存中的 昵称
     */
    @Nullable
    public static String getNickFromCache(String account, @Nullable String defaultNick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account, defaultNick}, null, changeQuickRedirect, true, 113762, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null or empty cached nick falls back to defaultNick, so for an account with no cached
        // nick, getNickFromCache(account, "Guest") returns "Guest".
        String nick = Sdks.serviceIMSdk.obsaTorInfoCache().getCachedObsaTorNick(account);
        if (TextUtils.isEmpty(nick)) {
            nick = defaultNick;
        }
        return nick;
    }

    /**
     * 获取缓存中的 头像
     */
    @Nullable
    public static String getAvatarFromCache(String account) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 113763, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String avatar = Sdks.serviceIMSdk.obsaTorInfoCache().getCachedObsaTorAvatar(account);
        // An empty avatar is turned into null, so callers need only a null check.
        if (TextUtils.isEmpty(avatar)) {
            avatar = null;
        }
        return avatar;
    }

    /**
     * 消息content/contentType是否当前支持
     *
     * @return false:不支持
     */
    public static boolean isContentTypeSupport(ChatEntity entity) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 113764, new Class[]{ChatEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null entity or a null content type counts as unsupported; otherwise the check is the
        // list's exact, case-sensitive String.equals membership.
        if (entity == null || entity.contentType == null) {
            return false;
        }
        return SUPPORT_CONTENT_TYPE_LIST.contains(entity.contentType);
    }

    public static final String CBG_SERVICE = "";
}
