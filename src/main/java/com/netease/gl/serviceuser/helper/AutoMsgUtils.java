/*
 * Sends icebreaker tips into a one-to-one chat and then records them locally. The public
 * sendFollowTipsIceBreakMessage sends a text naming the current user, then a tip attachment
 * delayed by 1000. It then posts work to the main thread that queries the chat partner's user
 * info, and the result goes to the private overload, which saves two matching messages naming the
 * partner. The object is a lazily created singleton returned by getInstance.
 */
package com.netease.gl.serviceuser.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

public class AutoMsgUtils implements IAutoMsgUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AutoMsgUtils() {

    }

    public static AutoMsgUtils getInstance() {
        // Each method here first asks PatchProxy; when the proxy reports the call as supported,
        // its result stands and the body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123889, new Class[0], AutoMsgUtils.class);
        if (proxyResult.isSupported) {
            return (AutoMsgUtils) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (AutoMsgUtils.class) {
                // The second null check, made while holding the class lock, stops two threads that
                // both saw null from each creating an instance.
                if (sInstance == null) {
                    sInstance = new AutoMsgUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds the single instance; it is assigned only inside getInstance.
     */
    private static AutoMsgUtils sInstance;

    @Override
    public void sendFollowTipsIceBreakMessage(final String chatId) {
        if (PatchProxy.proxy(new Object[]{chatId}, this, changeQuickRedirect, false, 123890, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        // The sent text is the current user's nick from RepoHelper.getNick, placed between two
        // Util.d results.
        IMMessage textMessage = CustomMessageBuilder.createTextMessage(chatId, sessionTypeEnum, Util.d("") + RepoHelper.getNick() + Util.d(""));
        Sdks.serviceIMSdk.msgService().sendGodLikeTextMessageNotSave(textMessage);
        IceBreakTipsAttachment attachment = new IceBreakTipsAttachment();
        // The attachment's message is that same nick followed by one Util.d result.
        attachment.setMsg(RepoHelper.getNick() + Util.d(""));
        IMMessage message = CustomMessageBuilder.createCustomMessage(chatId, sessionTypeEnum, attachment);
        // The attachment is sent through the delayed variant with 1000, after the text message has
        // already been handed to the service.
        Sdks.serviceIMSdk.msgService().sendGodLikeTextMessageNotSaveDelay(message, 1000);

        // Query the target user's info, then save the tip messages locally
        MainThreadPoster.getInstance().post(() -> {
            if (PatchProxy.proxy(new Object[]{chatId}, this, changeQuickRedirect, false, 123892, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Without a user-info repository the query is skipped, so nothing is saved locally
            // even though both messages were already sent.
            if (RepoHelper.getUInfoRepo() == null) {
                return;
            }
            Sdks.serviceUserSdk.queryUserInfo(chatId).subscribe(single -> {
                if (PatchProxy.proxy(new Object[]{chatId, single}, this, changeQuickRedirect, false, 123893, new Class[]{String.class, Single.class}, Void.TYPE).isSupported) {
                    return;
                }
                // single.getData() may be null; the overload checks for that and for a missing
                // Uinfo before doing anything.
                sendFollowTipsIceBreakMessage(chatId, single.getData());
            });
        });
    }

    private void sendFollowTipsIceBreakMessage(String chatId, UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{chatId, userInfo}, this, changeQuickRedirect, false, 123891, new Class[]{String.class, UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo == null || userInfo.getUinfo() == null) {
            return;
        }
        UserInfoEntity userInfoEntity = userInfo.getUinfo();
        String targetName = "";
        if (userInfoEntity != null) {
            targetName = userInfoEntity.getNick();
        }
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        // Unlike the sent text, this one names the chat partner instead of the current user and
        // passes true as a fourth argument.
        IMMessage textMessage = CustomMessageBuilder.createTextMessage(chatId, sessionTypeEnum, Util.d("") + targetName + Util.d(""), true);

        // The message is marked successful before saving, so it is stored as already delivered.
        textMessage.setStatus(MsgStatusEnum.success);
        // One config with enableUnreadCount off is shared by both saved messages, so neither
        // raises the unread count.
        CustomMessageConfig messageConfig = new CustomMessageConfig();
        messageConfig.enableUnreadCount = false;
        textMessage.setConfig(messageConfig);
        // Each save reads the clock when it is called, so the text gets a timestamp no later than
        // the tip saved below.
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textMessage,false, System.currentTimeMillis());
        IceBreakTipsAttachment attachment = new IceBreakTipsAttachment();
        attachment.setMsg(targetName + Util.d(""));
        IMMessage message = CustomMessageBuilder.createCustomMessage(chatId, sessionTypeEnum, attachment);

        // The tip attachment gets the same success status and shared config before it is saved.
        message.setStatus(MsgStatusEnum.success);
        message.setConfig(messageConfig);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(message,false, System.currentTimeMillis());
    }
}
