/*
 * Handles a one-to-one message that failed with error code 7101. It marks the message failed, tags
 * it with a local-extension flag, pushes the status update and saves a tip message into the same
 * session. isBlackListFailMessage later recognizes such messages by the failed status plus that
 * flag.
 */
package com.netease.gl.serviceim.helper;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

/**
 * 单聊消息因错误码7101（被拉入黑名单）发送失败时，标记该消息并插入一条提示消息
 */
public class FailWithBlackListHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int BLACK_LIST_FAIL_FLAG_VALUE = 1;
    private static final String BLACK_LIST_FAIL_FLAG_KEY = "black_list_fail_flag_key";

    public FailWithBlackListHelper() {
    }

    /**
     * Passes code 7101, so the P2P session check is the only condition left.
     */
    public void sendFailWithBlackListWithOutCheckCode(IMMessage failMessage) {
        if (!PatchProxy.proxy(new Object[]{failMessage}, this, changeQuickRedirect, false, 114504, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            this.sendFailWithBlackList(7101, failMessage);
        }

    }

    /**
     * 消息发送失败后的处理，仅在错误码为7101时生效
     */
    public void sendFailWithBlackList(int code, @Nullable IMMessage failMessage) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), failMessage}, this, changeQuickRedirect, false, 114503, new Class[]{Integer.TYPE, IMMessage.class}, Void.TYPE).isSupported) {
            // Null messages and non-P2P sessions are ignored, as is every code other than 7101.
            if (failMessage != null && failMessage.getSessionType() == SessionTypeEnum.P2P) {
                if (isInBlackListErrorCode(code)) {
                    failMessage.setStatus(MsgStatusEnum.fail);
                    // The flag is set before updateIMMessageStatus, so the message object passed
                    // to it already carries both the fail status and the flag.
                    setMessageBlackListFailFlag(failMessage);
                    Sdks.serviceIMSdk.msgService().updateIMMessageStatus(failMessage);
                    IMMessage tipMsg = CustomMessageBuilder.createTipMessage(failMessage.getSessionId(), failMessage.getSessionType());
                    tipMsg.setContent(Util.d(""));
                    tipMsg.setStatus(MsgStatusEnum.success);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // The tip is given success status and saved with unread counting disabled, so
                    // it does not add to the session's unread count.
                    config.enableUnreadCount = false;
                    tipMsg.setConfig(config);
                    Sdks.serviceIMSdk.msgService().saveMessageToLocal(tipMsg, true, -1L);
                }

            }
        }
    }

    /**
     * 会被拉入黑名单的错误码 7101
     */
    public static boolean isInBlackListErrorCode(int code) {
        // Matches only exactly 7101. Every other code, including other failure codes, returns
        // false.
        return code == 7101;
    }

    /**
     * 消息发送失败并且失败原因是因为加入到黑名单导致的
     */
    public static boolean isBlackListFailMessage(IMMessage data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, (Object) null, changeQuickRedirect, true, 114506, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (data == null) {
            return false;
        } else if (data.getStatus() == null) {
            return false;
        } else if (data.getStatus() != MsgStatusEnum.fail) {
            return false;
        } else {
            // The stored value is not checked. Any non-null extension under the same key
            // expression that setMessageBlackListFailFlag writes counts as flagged.
            return MessageLocalExtensionHelper.getLocalExtension(data, Util.d("")) != null;
        }
    }

    /**
     * 添加消息因为被拉入黑名单导致消息发送失败的标记
     */
    public static void setMessageBlackListFailFlag(IMMessage data) {
        if (!PatchProxy.proxy(new Object[]{data}, (Object) null, changeQuickRedirect, true, 114505, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            if (data != null) {
                // Stores Integer 1 as the flag. A null message is skipped.
                MessageLocalExtensionHelper.addLocalExtension(data, Util.d(""), Integer.valueOf(1));
            }

        }
    }
}
