/*
 * Turns guild notification messages into display text for chat. buildNotification(IMMessage)
 * unwraps a GameAttachment and passes it to the attachment overload. That overload parses the
 * content into GameMsgNotifyContent and, by notify type, builds all-silence text, role-dependent
 * common text or an announcement line. Other cases and parse failures yield the "unsupported
 * message, update to view" default text. The all-silence path compares the sender's role with the
 * current role to choose first-person or third-person wording. The common path reads the user's
 * member type from GangDataCache, and requests a member sync when that cache is empty.
 */
package com.netease.gl.business.gamegroup.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.session.game.module.notify.GameMsgNotifyContent;
import com.netease.gl.session.game.module.notify.GameMsgNotifyData;
import com.netease.gl.session.game.module.notify.GameMsgNotifyUpdateAnnouncement;
import com.netease.xcrash.Util;

/**
 * 公会通知消息处理器
 */
public class GameGangNotificationHelper {

    //公会所有人禁言变化
    public static final String ALL_SILENCE = "ALL_SILENCE";
    public static final String COMMON = "COMMON";
    //更新公告
    public static final String UPDATE_ANNOUNCEMENT = "UPDATE_ANNOUNCEMENT";
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 通知消息
     */
    public static String buildNotification(IMMessage message) {
        // A null message, or one whose attachment is not a GameAttachment, gets the default text;
        // the instanceof check also rejects a null attachment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 5767, new Class[]{IMMessage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String text = "";
        if (message != null && message.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) message.getAttachment();
            text = buildNotification(attachment);
        } else {
            text = getDefaultText();
        }
        return text;
    }

    /**
     * 群通知
     */
    public static String buildNotification(GameAttachment attachment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment}, null, changeQuickRedirect, true, 5768, new Class[]{GameAttachment.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The text starts as the default and is overwritten only when the content type matches and
        // a known notify type is found, so unmatched types return the default.
        String text = getDefaultText();
        // Any exception thrown while parsing or building is printed, and the text assigned most
        // recently, normally the default, is returned.
        try {
            // A null attachment throws here, and the catch below then returns the default text.
            if (Util.d("").equals(attachment.getContentType())) {
                GameMsgNotifyContent gameMsgNotifyContent = GameMsgNotifyContent.parse(attachment.getContent());
                if (gameMsgNotifyContent != null && !TextUtils.isEmpty(gameMsgNotifyContent.getNotifyType())) {
                    //根据type类型处理
                    String notifyType = gameMsgNotifyContent.getNotifyType();
                    if (Util.d("").equals(notifyType)) {
                        text = buildAllSilenceNotification(attachment, gameMsgNotifyContent.getNotifyDataMsg());
                    } else if (Util.d("").equals(notifyType)) {
                        text = buildCommonNotification(attachment, gameMsgNotifyContent.getNotifyDataMsg());
                    } else if (Util.d("").equals(notifyType)) {
                        GameMsgNotifyUpdateAnnouncement msgNotifyUpdateAnnouncement = gameMsgNotifyContent.getMsgNotifyUpdateAnnouncement();
                        if (msgNotifyUpdateAnnouncement != null) {
                            GameMsgNotifyUpdateAnnouncement.Announcement announcement = msgNotifyUpdateAnnouncement.getAnnouncement();
                            // An update-announcement payload that has no announcement yields an
                            // empty string, while a missing payload keeps the default text.
                            if (null == announcement) {
                                text = "";
                            } else {
                                // The announcement content is shown after a prefix string from
                                // Util.d.
                                text = Util.d("") + announcement.getContent();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Builds the text shown when all-member silence is switched on or off. When the sender's role
     * id equals the current role id, the "you opened" or "you closed" resource is used. Otherwise
     * the sender nick, a separator from Util.d and the "opened" or "closed" resource are joined.
     * Null data gives the default text.
     */
    private static String buildAllSilenceNotification(GameAttachment attachment, GameMsgNotifyData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment, data}, null, changeQuickRedirect, true, 5769, new Class[]{GameAttachment.class, GameMsgNotifyData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (data == null) {
            return getDefaultText();
        }
        String sender;
        if (attachment.getSender() != null) {
            sender = attachment.getSender().getNick();
        } else {
            sender = "";
        }
        // An empty or missing nick is replaced by a fallback string from Util.d, so the
        // third-person text never starts blank.
        if (TextUtils.isEmpty(sender)) {
            sender = Util.d("");
        }
        // With a null sender this check fails, and the third-person branch runs with the fallback
        // name.
        if (attachment.getSender() != null && TextUtils.equals(attachment.getSender().getRole(), ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRoleNotNull().getRoleId())) {
            if (data.isAllSilence()) {
                return AppProfile.getContext().getString(R.string.you_open_all_silence_tips);
            } else {
                return AppProfile.getContext().getString(R.string.you_close_all_silence_tips);
            }
        } else {
            if (data.isAllSilence()) {
                return sender + Util.d("") + AppProfile.getContext().getString(R.string.open_all_ailence_tips);
            } else {
                return sender + Util.d("") + AppProfile.getContext().getString(R.string.close_all_ailence_tips);
            }
        }
    }

    /**
     * 管理员和会长返回管理员文案，其余返回成员文案
     */
    private static String buildCommonNotification(GameAttachment attachment, GameMsgNotifyData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment, data}, null, changeQuickRedirect, true, 5770, new Class[]{GameAttachment.class, GameMsgNotifyData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (data == null) {
            return getDefaultText();
        }
        // With cached members, the current role is looked up by app key, server, guild id and role
        // id. A member type equal to either of two values from Util.d returns the admin text.
        if (!GangDataCache.getInstance().isGangMemberCacheEmpty()) { // 有数据
            RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
            if (role != null) {
                ChatRoleEntity roleEntity = GangDataCache.getInstance().getGangMember(data.getAppKey(),
                        data.getServer(),
                        data.getGuildId(),
                        role.getRoleId());
                if (roleEntity != null && (TextUtils.equals(roleEntity.getOrgMemberType(), Util.d("")) || TextUtils.equals(roleEntity.getOrgMemberType(), Util.d("")))) {
                    return data.getAdminText();
                }
            }
        } else {
            // 缓存为空时，需要拉数据
            ChatExtRepo chatExtRepo = RepoHelper.getChatExtRepo();
            // The sync is only requested: this call does not wait for it and goes on to return the
            // member text.
            if (chatExtRepo != null) {
                chatExtRepo.querySyncGangMember(data.getAppKey(), data.getServer(), data.getGuildId());
            }
        }
        // Reached when there is no current role, no cached member, a non-admin member type or an
        // empty cache, and each of these gets the member text.
        return data.getMemberText();
    }

    /**
     * Default text for notifications that cannot be parsed or are not recognised, read from the
     * app context's string resources.
     */
    private static String getDefaultText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5771, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppProfile.getContext().getString(R.string.serviceuikit_game_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view);
    }
}
