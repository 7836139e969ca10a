/*
 * Models a system or push notification with sender, receiver, display and jump fields, and derives
 * a SystemMsgAttachment from it. getSystemMsgAttachment copies a subset of the fields into a new
 * attachment. The jumpType checks decide which jump codes count as valid: isValidJump accepts a
 * narrower set than isValidJumpForNgPush.
 */
package com.netease.gl.serviceim.business.system.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.system.attach.SystemMsgAttachment;

public class SystemNotificationEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The message-type codes are strings "1" through "9", not ints, so any comparison with them
     * must use string equality.
     */
    public static final String SYSTEM_MSG_TYPE_DRAFT = "1";


    public static final String SYSTEM_MSG_TYPE_RANK = "2";

    public static final String SYSTEM_MSG_TYPE_CHAT_GROUP_RANK = "3";

    // 绑定社区
    public static final String SYSTEM_MSG_TYPE_CHAT_GROUP_BIND_SQUARE = "4";

    // 关注帖子更新
    public static final String SYSTEM_MSG_TYPE_FOLLOWING_FEED = "5";

    public static final String SYSTEM_MSG_TYPE_FANS_TAB = "6";

    // 频道群
    public static final String SYSTEM_MSG_TYPE_CHAT_GROUP = "7";

    // 获得勋章
    public static final String SYSTEM_MSG_TYPE_GOT_MEDAL = "8";

    // 发送帖子成功回执
    public static final String SYSTEM_MSG_TYPE_POST_FEED_SUCCESS = "9";

    public String push_id;
    public String push_task_id;

    public String brief;
    public Receiver receiver;
    public Sender sender;
    /**
     * A null or empty value makes isTextMsg return true.
     */
    public String imgUrl;
    public String title;
    /**
     * Drives isHandpickedTopic and both validity checks below.
     */
    public int jumpType;
    public String url;
    public String id;

    public ClientAction clientAction;
    public String time;

    public String groupId;

    public String systemMsgType;

    // 收到push类型
    public String pushType;

    /**
     * 业务类型定义
     */
    public String notifyBizType;

    public String notifyType;
    public String extInfo;    // 通知额外信息
    /**
     * The receiving account, identified by uid, server and roleId. It is not copied into the
     * attachment.
     */
    public static final class Receiver {
        public String uid;
        public String server;
        public String roleId;
    }

    /**
     * The sending account, in the same shape as Receiver. It is also not copied into the
     * attachment.
     */
    public static final class Sender {
        public String uid;
        public String server;
        public String roleId;
    }

    public String msgType; // 消息类型
    public String msgObject;



    public String gameCode;


    /**
     * Builds a fresh attachment on each call. receiver, sender, groupId, notifyType, extInfo,
     * msgType, msgObject and gameCode are not carried over. clientAction is passed as its JSON
     * string and only when non-null, so a missing action leaves the attachment's own value unset.
     */
    public SystemMsgAttachment getSystemMsgAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113835, new Class[0], SystemMsgAttachment.class);
        if (result.isSupported) {
            return (SystemMsgAttachment) result.result;
        }

        SystemMsgAttachment systemMsgAttachment = new SystemMsgAttachment();
        systemMsgAttachment.setImgUrl(imgUrl);
        systemMsgAttachment.setBrief(brief);
        systemMsgAttachment.setTitle(title);
        systemMsgAttachment.setTime(time);
        systemMsgAttachment.setJumpType(jumpType);
        systemMsgAttachment.setUrl(url);
        systemMsgAttachment.setSystemMsgType(systemMsgType);
        if (clientAction != null) {
            systemMsgAttachment.setClientAction(clientAction.getJsonStr());
        }
        systemMsgAttachment.setPush_id(push_id);
        systemMsgAttachment.setPush_task_id(push_task_id);
        systemMsgAttachment.setPushType(pushType);
        systemMsgAttachment.setId(id);
        systemMsgAttachment.setNotifyBizType(notifyBizType);
        return systemMsgAttachment;
    }

    /**
     * Code 8 is also in both accepted sets below, so a handpicked topic always passes either
     * validity check.
     */
    public boolean isHandpickedTopic() {
        return jumpType == 8;
    }

    /**
     * Only a null or empty imgUrl makes the message text. A whitespace-only URL still counts as an
     * image message.
     */
    public boolean isTextMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113834, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return imgUrl == null || imgUrl.isEmpty();
    }

    /**
     * Accepts jumpType 4, 5, 6, 7, 8, 10, 11 and 12. Codes 1 and 9 are rejected here but accepted
     * by isValidJumpForNgPush.
     */
    public boolean isValidJump() {

        boolean validJumpType = (jumpType == 4 || jumpType == 5 || jumpType == 6
                || jumpType == 8 || jumpType == 10 || jumpType == 11 || jumpType == 7 ||  jumpType == 12);
        if (validJumpType) return validJumpType;


        return false;
    }


    /**
     * Accepts the same codes as isValidJump plus 1 and 9. For example, jumpType 9 gives false
     * there and true here, and jumpType 2 gives false in both.
     */
    public boolean isValidJumpForNgPush() {
        boolean validJumpType = (jumpType == 4 || jumpType == 5 || jumpType == 6
                || jumpType == 8 || jumpType == 7 || jumpType == 1
                || jumpType == 10 || jumpType == 11 ||  jumpType == 9 ||  jumpType == 12);
        if (validJumpType) return validJumpType;


        return false;
    }


}
