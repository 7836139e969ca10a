/*
 * Serializes one IM message into a JSON object string holding its content, a type label, its ids,
 * its session, a sender display name, its push option and chat bubble data. Every key, and the
 * fixed type labels, come from Util.d. The display name is resolved in order: the team member
 * record when the session is a Team, then the user info cache, then the raw sender account.
 */
package com.netease.gl.business.common.utils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.impl.cache.NimUserInfoCache;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.util.NetEaseVipUtils;
import com.netease.xcrash.Util;

public class MessageEntityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 把message各项参数打包到json字段
     */
    public static String packMsgParams(IMMessageImpl message) {
        // When a patch handles this method, its result is returned and nothing below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 4240, new Class[]{IMMessageImpl.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        JsonObject dict = new JsonObject();

        // Attachment JSON takes precedence over the plain text content whenever an attachment is
        // present.
        String content = message.getAttachment() != null ? message.getAttachment().toJson(true) : message.getContent();
        dict.addProperty(Util.d(""), content);

        // A custom message is labelled by its attachment class in one of three groups. A custom
        // message with no attachment gets no type property at all. Audio gets a fixed label, and
        // any other type gets its enum constant name upper-cased.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            if (message.getAttachment() != null) {
                if (message.getAttachment() instanceof StickerAttachment) {
                    dict.addProperty(Util.d(""), Util.d(""));
                } else if (message.getAttachment() instanceof DiscussClusterAttachment
                        || message.getAttachment() instanceof CommentAttachment) {
                    dict.addProperty(Util.d(""), Util.d(""));
                } else {
                    dict.addProperty(Util.d(""), Util.d(""));
                }
            }
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            dict.addProperty(Util.d(""), Util.d(""));
        } else {
            dict.addProperty(Util.d(""), message.getMsgType().name().toUpperCase());
        }
        dict.addProperty(Util.d(""), message.getUuid());
        dict.addProperty(Util.d(""), message.getServerId());
        dict.addProperty(Util.d(""), message.getSessionType().name().toUpperCase());

        dict.addProperty(Util.d(""), message.getSessionId());
        String nick = "";

        if (message.getSessionType() == SessionTypeEnum.Team) {
            // Looks up the team member record for this session and the uid from RepoHelper. If a
            // record is found, its team nick is used; Gson stores a null nick as JSON null.
            TeamMember member = Sdks.serviceIMSdk.teamService().queryTeamMemberBlock(message.getSessionId(), RepoHelper.getUid());
            if (member != null) {
                nick = member.getTeamNick();
                dict.addProperty(Util.d(""), nick);
            } else {
                // Fallback when no member record exists: the cached user name, or the sender's
                // account id if the cache has no entry.
                UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount());
                if (userInfo == null) {
                    dict.addProperty(Util.d(""), message.getFromAccount());
                } else {
                    nick = userInfo.getName();
                    dict.addProperty(Util.d(""), nick);
                }
            }
        } else {
            // Non-team sessions skip the member lookup and use the same cache-then-account
            // fallback.
            UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount());
            if (userInfo == null) {
                dict.addProperty(Util.d(""), message.getFromAccount());
            } else {
                nick = userInfo.getName();
                dict.addProperty(Util.d(""), nick);
            }
        }

        // The sender account is also stored under its own key, so it is present even when a
        // display name was found.
        dict.addProperty(Util.d(""), message.getFromAccount());
        dict.addProperty(Util.d(""), ModelConvertHelper.pushOption2String(message.getMemberPushOption()));
        dict.addProperty(Util.d(""), message.getChatBubble());
        // The second bubble field is added only when isVip is true for this message; otherwise the
        // key is absent rather than null.
        if (NetEaseVipUtils.INSTANCE.isVip(message)) {
            dict.addProperty(Util.d(""), message.getChatBubbleV2());
        }
        // The result is the compact string form of the JSON object.
        return dict.toString();
    }
}
