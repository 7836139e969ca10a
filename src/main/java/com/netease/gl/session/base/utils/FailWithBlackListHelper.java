/*
 * Marks peer-to-peer messages rejected with error code 7101, which the code treats as a blacklist
 * failure, and adds a notice to the chat. The static helpers test the code, put a local-extension
 * flag on a message, and check for a flag on failed messages. The instance method, built with a
 * context and an optional list panel, chains them: it marks the message failed, flags it, saves it
 * to the database, refreshes the panel, then stores a local tip message in the same session.
 */
package com.netease.gl.session.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.MessageLocalExtensionHelper;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.xcrash.Util;

public class FailWithBlackListHelper {
    private final static String BLACK_LIST_FAIL_FLAG_KEY = "black_list_fail_flag_key";
    private final static int BLACK_LIST_FAIL_FLAG_VALUE = 1;

    /**
     * Only the exact value 7101 matches; every other code, including 0, returns false.
     */
    public static boolean isInBlackListErrorCode(int code) {
        return code == 7101;
    }

    /**
     * Returns true only when the message is non-null, its status is fail, and a local extension
     * exists under the key looked up below; each check that fails returns false early.
     */
    public static boolean isBlackListFailMessage(IMMessage message) {
        if (message == null)
            return false;
        if (message.getStatus() == null)
            return false;
        if (message.getStatus() != MsgStatusEnum.fail)
            return false;
        // Only the presence of the extension is tested; the stored value is never compared with
        // BLACK_LIST_FAIL_FLAG_VALUE.
        if (MessageLocalExtensionHelper.getLocalExtension(message, Util.d("")) == null)
            return false;
        return true;
    }

    public static void setMessageBlackListFailFlag(IMMessage message) {
        if (message == null)
            return;
        MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), BLACK_LIST_FAIL_FLAG_VALUE);
    }

    private Context context;
    private IMessageListPanelEx messageListPanel;

    public FailWithBlackListHelper(@NonNull Context context, @Nullable IMessageListPanelEx messageListPanel) {
        this.context = context;
        this.messageListPanel = messageListPanel;
    }

    /**
     * Returns without side effects for a null context or message, a non-P2P session, or any code
     * other than 7101. Status and flag are set before saveIMMessageDB so that the stored copy
     * carries both, and the panel is refreshed only after the save.
     */
    public void sendFailWithBlackList(int code, @Nullable IMMessage message) {
        if (context == null || message == null)
            return;

        if (message.getSessionType() != SessionTypeEnum.P2P)
            return;

        if(!isInBlackListErrorCode(code))
            return;

        message.setStatus(MsgStatusEnum.fail);
        setMessageBlackListFailFlag(message);
        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }

        //show tip message
        IMMessage tipMessage = CustomMessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tipMessage.setContent(context.getString(R.string.black_list_send_tip));
        tipMessage.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip is saved with unread counting disabled, so adding it does not raise the
        // conversation's unread badge.
        config.enableUnreadCount = false;
        tipMessage.setConfig(config);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(tipMessage, true, -1L);
    }

    /**
     * Passing 7101 always satisfies the code check, but the null and P2P checks still apply.
     */
    public void sendFailWithBlackListWithOutCheckCode(IMMessage message) {
        sendFailWithBlackList(7101, message);
    }
}
