/*
 * Builds and inspects customer-service chat messages for a sprite answer bot. It wraps GMAnswer
 * replies and role tips into incoming P2P messages, and splits a multi-part sprite answer into one
 * message per displayed part. Evaluation, remind-reason, advance-ask and role data are kept as
 * entries in a message's local extension map under keys from Util.d. Only setSpriteEvaluate and
 * setIsCSAEvaluated write the message to the database; the other setters change the in-memory
 * message only.
 */
package com.netease.gl.session.customerservice.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.customerservice.attach.SpriteMsgAttachment;
import com.netease.gl.serviceim.business.customerservice.model.GMAnswer;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.MessageLocalExtensionHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CSMessageHelper {
    private static final String TAG = "CSMessageHelper";
    /**
     * Filled on the first isCSRoleTip call and reused for the life of the process, so later calls
     * ignore the Context they are given.
     */
    private static String csRoleTipRegex;

    /**
     * Marks the message as already received from fromId with status success, so it shows as a
     * delivered inbound reply and not as a pending send.
     */
    public static IMMessage buildGMAnswerMsg(Context context, String fromId, GMAnswer answer) {
        SpriteMsgAttachment attachment = new SpriteMsgAttachment();
        attachment.setFromRemote(false);
        attachment.parseData(context, answer);
        IMMessage message = CustomMessageBuilder.createCustomMessage(fromId, SessionTypeEnum.P2P, attachment);
        message.setDirect(MsgDirectionEnum.In);
        message.setFromAccount(fromId);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachment(attachment);
        return message;
    }

    /**
     * Unread counting is turned off, so this tip does not raise the session's unread badge.
     */
    public static IMMessage buildCurrentRoleTip(@NonNull Context context, MessageSession session, RoleEntity roleEntity) {
        IMMessage tip = CustomMessageBuilder.createTipMessage(session.sessionId, SessionTypeEnum.P2P);
        String displayRoleInfo = getCSDisplayRoleInfo(roleEntity.getGame(), roleEntity.getServerName(),
                roleEntity.getNick());
        tip.setContent(context.getResources().getString(R.string.cs_tip_role, displayRoleInfo));
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tip.setConfig(config);
        return tip;
    }

    /**
     * A separator goes only before the server name and before the nick, never before the game.
     * With game "A", an empty server and nick "N" the result is "A", separator, "N". With an empty
     * game and server "S", the result starts with the separator. If all three are empty, the
     * result is an empty string.
     */
    private static String getCSDisplayRoleInfo(String game, String serverName, String nick) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(game)) {
            builder.append(game);
        }
        if (!TextUtils.isEmpty(serverName)) {
            builder.append(Util.d(""));
            builder.append(serverName);
        }
        if (!TextUtils.isEmpty(nick)) {
            builder.append(Util.d(""));
            builder.append(nick);
        }
        return builder.toString();
    }

    public static boolean isSpriteType(IMMessage message) {
        if (message == null
                || !(message.getAttachment() instanceof SpriteMsgAttachment)) {
            return false;
        }
        return true;
    }

    /**
     * True only when an evaluation is recorded and isEvaluateHelpful does not report it as
     * helpful.
     */
    public static boolean isNegativeFeedback(IMMessage message) {
        if (message != null &&
                isSpriteEvaluated(message) &&
                !isEvaluateHelpful(message)) {
            return true;
        }
        return false;
    }

    /**
     * A sprite answer counts as unanswered when its attachment has an empty key and is not a
     * pushed answer. Non-sprite messages and null are never unanswered.
     */
    public static boolean isNoAnswer(IMMessage message) {
        if (message == null || !(message.getAttachment() instanceof SpriteMsgAttachment)) {
            return false;
        }
        if (!TextUtils.isEmpty(((SpriteMsgAttachment) message.getAttachment()).getKey())) {
            return false;
        }
        if (((SpriteMsgAttachment) message.getAttachment()).isPushAnswer()) {
            return false;
        }
        return true;
    }

    /**
     * True when the attachment would show evaluation buttons but no Boolean evaluation has been
     * stored yet.
     */
    public static boolean isNoFeedback(IMMessage message) {
        if (message == null || !(message.getAttachment() instanceof SpriteMsgAttachment)) {
            return false;
        }
        if (CSMessageHelper.hasEvaluateButton(((SpriteMsgAttachment) message.getAttachment()))
                && !isSpriteEvaluated(message)) {
            return true;
        }
        return false;
    }

    public static boolean isEvaluateHelpful(IMMessage message) {
        if (message == null
                || !isSpriteEvaluated(message)
                || !(boolean) MessageLocalExtensionHelper.getLocalExtension(
                message, Util.d(""))) {
            return false;
        }
        return true;
    }

    /**
     * Any stored Boolean counts as evaluated, whether it is true or false. A missing or
     * non-Boolean value means not yet evaluated.
     */
    public static boolean isSpriteEvaluated(IMMessage message) {
        return MessageLocalExtensionHelper.getLocalExtension(message, Util.d("")) instanceof Boolean;
    }

    /**
     * Records the evaluation and then persists the whole message, so the state survives a reload.
     */
    public static void setSpriteEvaluate(IMMessage message, boolean evaluateStatus) {
        MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), evaluateStatus);
        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
    }

    //设置反馈状态属性，但不更新数据库
    public static void setSpriteEvaluateWithoutUpdateDB(IMMessage message, boolean evaluateStatus) {
        MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), evaluateStatus);
    }

    public static void setCSARemindReasonInLocalExt(IMMessage message, String remindReason) {
        MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), remindReason);
    }

    /**
     * Returns null when no remind reason is stored or when the stored value is not a String.
     */
    public static String getCSARemindReasonInLocalExt(IMMessage message) {
        Object remindReason = MessageLocalExtensionHelper.getLocalExtension(message, Util.d(""));
        if (remindReason instanceof String) {
            return (String) remindReason;
        }
        return null;
    }

    public static void setIsAdvanceAsk(IMMessage message) {
        MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), true);
    }

    public static boolean isAdvanceAsk(IMMessage message) {
        if (message != null && message.getLocalExtension() != null) {
            String key = Util.d("");
            if (message.getLocalExtension().containsKey(key)
                    && (boolean) message.getLocalExtension().get(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the last part of a split answer shows the buttons: with partCount 3, index 2 passes and
     * 0 or 1 fail. An unsplit message (negative index) also passes. Answers that begin with the
     * default-reply tag prefix never get buttons.
     */
    public static boolean hasEvaluateButton(SpriteMsgAttachment attachment) {
        if (attachment == null || (attachment.getDisplayIndex() >= 0 && attachment.getDisplayIndex() != attachment.getPartCount() - 1)) {
            return false;
        }
        if (attachment.getAnswer().startsWith(GMAnswerParser.TAG_DEFREPLY.replaceAll(Util.d(""), ""))) {
            return false;
        }
        return true;
    }

    /**
     * The role-tip resource is formatted once and the result is used as a regular expression. Only
     * an exact whole-string match with message counts.
     */
    public static boolean isCSRoleTip(Context context, String message) {
        if (TextUtils.isEmpty(csRoleTipRegex)) {
            csRoleTipRegex = context.getResources().getString(R.string.cs_tip_role, Util.d(""));
        }
        return message.matches(csRoleTipRegex);
    }

    /**
     * Returns false unless the extension holds a Boolean under the key. The value itself is
     * returned, so a stored false also gives false.
     */
    public static boolean isCSAEvaluated(IMMessage message) {
        Map<String, Object> extension = message.getLocalExtension();
        if (extension != null) {
            String key = Util.d("");
            if (extension.containsKey(key)
                    && extension.get(key) instanceof Boolean) {
                return (boolean) extension.get(key);
            }
        }
        return false;
    }

    /**
     * Replaces the whole local extension with a new single-entry map, so any earlier entries such
     * as role info or evaluation are dropped before the save.
     */
    public static void setIsCSAEvaluated(IMMessage message) {
        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), true);
        message.setLocalExtension(map);
        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
    }

    /**
     * Reuses the existing extension map or creates one, then stores the nick and the server name.
     * The message is not saved to the database here.
     */
    public static void addRoleInfo(RoleEntity roleEntity, IMMessage message) {
        if (roleEntity == null || message == null) {
            return;
        }
        Map<String, Object> localExt = message.getLocalExtension() != null ?
                message.getLocalExtension() : new HashMap<String, Object>();
        localExt.put(Util.d(""), roleEntity.getNick());
        localExt.put(Util.d(""), roleEntity.getServerName());
        message.setLocalExtension(localExt);
    }

    public static boolean isCSAMsgOutOfDate(IMMessage msg) {
        // 十四日前收到的消息, 认为已过期.
        final long CSA_MSG_OUT_OF_DATE_TIME = 14 * 24 * 60 * 60 * 1000L;
        // 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms. A null message is treated as out of date.
        return msg == null || System.currentTimeMillis() - msg.getTime() > CSA_MSG_OUT_OF_DATE_TIME;
    }

    public static String getAppKeyFromNimId(String suitAccFromNim) {
        String result = "";
        if (!TextUtils.isEmpty(suitAccFromNim)) {
            String separator = Util.d("");
            // Adding 1 skips past the first separator. If the separator is absent, start becomes 0
            // and end becomes -1, so the result stays empty.
            int start = suitAccFromNim.indexOf(separator) + 1;
            int end = suitAccFromNim.indexOf(separator, start);
            // Example: separators at indexes 3 and 8 give start 4 and end 8, which returns
            // characters 4 to 7. Input with fewer than two separators returns "".
            if (start >= 0 && end >= 0 && start < end) {
                result = suitAccFromNim.substring(start, end);
            }
        }
        return result;
    }

    // 拆分精灵机器人的富文本长消息
    public static ArrayList<IMMessage> splitGMAnswerMsg(final IMMessage msg) {
        if (msg == null
                || !(msg.getAttachment() instanceof SpriteMsgAttachment)) {
            return null;
        }
        SpriteMsgAttachment attachment = (SpriteMsgAttachment) msg.getAttachment();
        // 已被拆成多份
        if (attachment.isCopied()) {
            return null;
        }
        // 拿到 part 数量
        int total = attachment.getPartCount();
        // 浅拷贝 N-1 份
        ArrayList<IMMessage> result = new ArrayList<>(total);
        String account = msg.getSessionId();
        long msgTime = msg.getTime();
        // With total 3, copies get display indexes 0 and 1 and the original gets 2. When total is
        // 0 or 1, no copies are made and the original is the only entry.
        for (int i = 0; i < total - 1; i++) {
            // A copy is only shallow, so the parts share the attachment's parsed content and
            // differ only in displayIndex.
            SpriteMsgAttachment copy = attachment.shallowCopy();
            copy.setDisplayIndex(i);
            IMMessage ret = CustomMessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, copy);
            ret.setDirect(MsgDirectionEnum.In);
            ret.setFromAccount(account);
            ret.setStatus(MsgStatusEnum.success);
            ret.setAttachment(copy);
            result.add(ret);
        }
        // 第N份
        if (!(msg instanceof IMMessageImpl)) {
            Log.e(Util.d(""), Util.d(""));
        }
        // The original message becomes the last part. This keeps it as the one that passes the
        // last-index check in hasEvaluateButton and so carries the evaluation state.
        attachment.setDisplayIndex(total - 1);
        msg.setAttachment(attachment);
        result.add(msg);
        return result;
    }

}
