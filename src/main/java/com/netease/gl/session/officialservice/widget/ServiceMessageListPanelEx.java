/*
 * Message list panel for service conversations: it swaps in ServiceMsgAdapter as the list adapter
 * and turns off the long-click revoke, ear mode, resend, forward, delete and reply actions, plus
 * the audio popup window, leaving copy as the only long-click action enabled here.
 */
package com.netease.gl.session.officialservice.widget;

import android.view.View;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.list.MessageListPanelEx;
import com.netease.gl.session.officialservice.adapter.ServiceMsgAdapter;

public class ServiceMessageListPanelEx extends MessageListPanelEx {

    public ServiceMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean findAll, boolean remote, int viewPosition, MessageFragment.MessageShowCallBack callback) {
        super(container, rootView, anchor, findAll, remote, viewPosition, callback);
    }

    @Override
    public MsgAdapter getMsgAdapter() {
        // A new adapter is built on each call, bound to the inherited list view, item list and
        // container.
        return new ServiceMsgAdapter(messageListView, items, container);
    }

    @Override
    public boolean supportLongClickRevoke() {
        return false;
    }

    @Override
    public boolean supportLongClickEarMode() {
        return false;
    }

    @Override
    public boolean supportLongClickResend() {
        return false;
    }

    @Override
    public boolean supportLongClickForward() {
        return false;
    }

    @Override
    public boolean supportLongClickDelete() {
        return false;
    }

    @Override
    public boolean supportLongClickCopy(IMMessage message) {
        // Copy is allowed for every message; the message argument is not inspected.
        return true;
    }

    @Override
    public boolean supportLongClickReply() {
        return false;
    }

    @Override
    public boolean isAudioPopupWindowsEnable() {
        // Returning false disables the audio popup window for this panel.
        return false;
    }
}
