/*
 * Sets up the inherited message list panel for selecting messages. It gives the list a
 * MsgSelectAdapter instead of the default adapter and keeps the audio popup off. Every constructor
 * argument goes straight to the parent, so loading and display follow the parent panel.
 */
package com.netease.gl.business.select.module;

import android.view.View;

import com.netease.gl.business.select.adapter.MsgSelectAdapter;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.list.MessageListPanelEx;

public class MessageSelectListPanelEx extends MessageListPanelEx {


    public MessageSelectListPanelEx(Container container, View rootView, IMMessage anchor,
                                    boolean recordReadACK, boolean touchRefresh, int messageShowCount, MessageFragment.MessageShowCallBack msgCallback
                                    )
    {
        super(container, rootView, anchor, recordReadACK, touchRefresh, messageShowCount, msgCallback);
    }


    @Override
    public MsgAdapter getMsgAdapter() {
        // Built from the panel's inherited list view, item list and container fields, so the panel
        // must have set these before it asks for an adapter.
        return new MsgSelectAdapter(messageListView, items, container);
    }

    /**
     * 禁用语音弹窗
     */
    @Override
    public boolean isAudioPopupWindowsEnable() {
        return false;
    }
}
