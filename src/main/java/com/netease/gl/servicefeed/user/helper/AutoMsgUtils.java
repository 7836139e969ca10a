/*
 * Sends ice-break tips to a one-to-one chat for a given account. The public method sends a text at
 * once and a tips attachment 1000 ms later through the IM service's not-save sends. It then
 * queries that account's user info on a background task and passes it to the private overload. The
 * overload writes a second text and attachment straight into local message storage, marked
 * successful and with unread counting off. Callers reach the single instance through getInstance.
 */
package com.netease.gl.servicefeed.user.helper;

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
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.xcrash.Util;

import executor.TaskExecutor;

public class AutoMsgUtils implements IAutoMsgUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AutoMsgUtils() {
    }

    private static AutoMsgUtils sInstance;

    /**
     * Creates the instance lazily and checks again under the class lock, so two threads racing on
     * the first call build only one instance.
     */
    public static AutoMsgUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94455, new Class[0], AutoMsgUtils.class);
        if (result.isSupported) {
            return (AutoMsgUtils) result.result;
        }
        if (sInstance == null) {
            synchronized (AutoMsgUtils.class) {
                if (sInstance == null) {
                    sInstance = new AutoMsgUtils();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void sendFollowTipsIceBreakMessage(String accountId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId}, this, changeQuickRedirect, false, 94456, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The text wraps the current user's own nick in fixed pieces.
        IMMessage textMessage = CustomMessageBuilder.createTextMessage(accountId, SessionTypeEnum.P2P,
                Util.d("") + RepoHelper.getNick() + Util.d(""));
        Sdks.serviceIMSdk.msgService().sendGodLikeTextMessageNotSave(textMessage);


        IceBreakTipsAttachment attachment = new IceBreakTipsAttachment();

        attachment.setMsg(RepoHelper.getNick() + Util.d(""));

        IMMessage customMessage = CustomMessageBuilder.createCustomMessage(accountId, SessionTypeEnum.P2P,
                attachment);

        // The attachment message goes out 1000 ms after the text instead of at the same moment.
        Sdks.serviceIMSdk.msgService().sendGodLikeTextMessageNotSaveDelay(customMessage, 1000L);

        // The user query runs off the calling thread. It is skipped when no user-info repository
        // is available yet.
        TaskExecutor.getInstance().execute(() -> {
            PatchProxyResult taskResult = PatchProxy.proxy(new Object[]{accountId}, this, changeQuickRedirect, false, 94458, new Class[]{String.class}, Void.TYPE);
            if (taskResult.isSupported) {
                return;
            }
            if (RepoHelper.getUInfoRepo() == null) {
                return;
            }
            // The query result's data is cast to UserInfo; a null result is dropped by the private
            // overload's checks.
            Sdks.serviceUserSdk.queryUserInfo(accountId).subscribe(single -> {
                PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{accountId, single}, this, changeQuickRedirect, false, 94459, new Class[]{String.class, Single.class}, Void.TYPE);
                if (!queryResult.isSupported) {
                    UserInfo userInfo = (UserInfo) single.getData();
                    sendFollowTipsIceBreakMessage(accountId, userInfo);
                }
            });
        });
    }

    /**
     * Unlike the public method, this uses the other account's nick. Nothing is sent over the
     * network: both messages are only saved locally.
     */
    private void sendFollowTipsIceBreakMessage(String accountId, UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountId, userInfo}, this, changeQuickRedirect, false, 94457, new Class[]{String.class, UserInfo.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        if (userInfo == null) {
            return;
        }
        if (userInfo.getUinfo() == null) {
            return;
        }
        UserInfoEntity userInfoEntity = userInfo.getUinfo();
        // The name stays "" when no profile entity is present, though the check above already
        // returns in that case.
        String name = "";
        if (userInfoEntity != null) {
            name = userInfoEntity.getNick();
        }
        IMMessage textMessage = CustomMessageBuilder.createTextMessage(accountId, SessionTypeEnum.P2P,
                Util.d("") + name + Util.d(""), true);
        // Marking the message successful makes it show as delivered even though it was never sent.
        textMessage.setStatus(MsgStatusEnum.success);
        // One config with unread counting off is shared by both saved messages, so neither raises
        // the chat's unread badge.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        textMessage.setConfig(config);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textMessage, false, System.currentTimeMillis());

        IceBreakTipsAttachment attachment = new IceBreakTipsAttachment();
        attachment.setMsg(name + Util.d(""));
        IMMessage customMessage = CustomMessageBuilder.createCustomMessage(accountId, SessionTypeEnum.P2P,
                attachment);
        customMessage.setStatus(MsgStatusEnum.success);
        //关闭未读计数
        customMessage.setConfig(config);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(customMessage, false, System.currentTimeMillis());

    }
}
