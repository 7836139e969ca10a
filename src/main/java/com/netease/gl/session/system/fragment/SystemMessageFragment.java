/*
 * Shows system notifications as a read-only message list inside the shared message fragment. On
 * setup it asks the system message service for the unread count and builds a
 * SystemMessageListPanelEx with it. registerObservers subscribes two observers. One turns each
 * incoming notification into an IM message, pushes it to the panel and marks it read. The other
 * parses a revoke payload from JSON and removes the matching item from the panel by message id.
 * The whole list is also marked read on pause and on resume, and sending and the reply view are
 * turned off.
 */
package com.netease.gl.session.system.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.SystemMessageRevoke;
import com.netease.gl.coreim.chat.common.model.SystemMessageRevokeBody;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.nim.GLNotificationConvert;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.system.widget.SystemMessageListPanelEx;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

public class SystemMessageFragment extends MessageFragment {
    private Observer<List<GLNotificationEntity>> systemMessageObserver =  new Observer<List<GLNotificationEntity>>() {
        /**
         * 系统消息转化为 IM 消息后展示
         */
        @Override
        public void onEvent(List<GLNotificationEntity> currentBean) {
            // 1、通知展示新消息
            if (currentBean == null) {
                return;
            }

            // Each notification is shown and marked read one at a time. An entity is still marked
            // read when no panel exists yet to show it.
            for (int i = 0; i < currentBean.size(); i++) {
                GLNotificationEntity systemMessage = currentBean.get(i);
                if (messageListPanel != null) {
                    messageListPanel.onIncomingMessage(Collections.singletonList(GLNotificationConvert.convertSystemMessage(systemMessage)));
                }

                //2、标记为已读
                Sdks.serviceIMSdk.systemMessageService().setSystemMessageListRead(Collections.singletonList(systemMessage));
            }
        }
    };

    private Observer<SystemMessageRevoke> systemMessageRevokeObserver = new Observer<SystemMessageRevoke>() {
        @Override
        public void onEvent(SystemMessageRevoke revokeBody) {
            // Both the wrapper and its raw body must be present before JSON parsing. A missing
            // body drops the event without any effect.
            if (revokeBody == null || revokeBody.getBody() == null) return;

            SystemMessageRevokeBody body = JsonUtil.fromJson(revokeBody.getBody(), SystemMessageRevokeBody.class);
            // The parsed content must carry a non-empty message id, because that id is the only
            // key used to find the item to delete.
            if (body == null || body.getContent() == null || TextUtils.isEmpty(body.getContent().getMsgId())) {
                return;
            }

            // Only the system panel subclass can delete by message id, so any other panel type
            // ignores the revoke.
            if (messageListPanel instanceof SystemMessageListPanelEx) {
                ((SystemMessageListPanelEx)messageListPanel).deleteItem(body.getContent().getMsgId());
            }

        }
    };

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        // Returning false for every message makes the list read-only. onActivityCreated also hides
        // the reply view to match.
        return false;
    }

    @Override
    public boolean isCustomHandleGetMessage() {
        return true;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setReplyView(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking the whole list read on both pause and resume clears the unread state when the
        // user leaves the screen as well as when they return.
        Sdks.serviceIMSdk.systemMessageService().setSystemMessageListRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdks.serviceIMSdk.systemMessageService().setSystemMessageListRead();
    }

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int unread){
        return new SystemMessageListPanelEx(container, rootView, anchor, false, false, unread);
    }

    @Override
    public void getUnreadCountAndInit(RecentContact recent, final Container container, final IMMessage anchor) {
        // The panel is built only after the unread query answers. Failure and exception both fall
        // back to an unread count of zero, so the list is still initialized.
        Sdks.serviceIMSdk.systemMessageService().querySystemMessageUnRead(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadCount) {
                initMessageListPanel(container, anchor, unreadCount);
            }

            @Override
            public void onFailed(int i) {
                initMessageListPanel(container, anchor, 0);
            }

            @Override
            public void onException(Throwable throwable) {
                initMessageListPanel(container, anchor, 0);

            }
        });
    }

    @Override
    public void registerObservers(boolean register) {
        // The same flag subscribes or unsubscribes both observers, so they are always registered
        // and removed together.
        Sdks.serviceIMSdk.systemMessageService().observeReceiveSystemMessage(systemMessageObserver, register);
        Sdks.serviceIMSdk.systemMessageService().observeSystemMessageRevoke(systemMessageRevokeObserver, register);
    }
}
