/*
 * A read-only chat message list used to choose messages. It hides the playback, new-message tips,
 * reply, silence and quick-entry views; it sends nothing, and it turns off long-click and the
 * reply, footer, revoke and blocking hooks. On parsing its intent it resets the shared
 * ChatReportHelper selection and loads it with the ids passed under "extension", and
 * SelectMessageActivity returns those ids when it finishes. Messages are listed through
 * MessageSelectListPanelEx with an empty show callback.
 */
package com.netease.gl.business.select.fragment;

import android.view.View;

import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.annotion.ComponentViewData;
import com.netease.gl.business.componentview.P2PChatFollowTipsView;
import com.netease.gl.business.select.module.MessageSelectListPanelEx;
import com.netease.gl.business.select.utils.ChatReportHelper;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;

@ComponentView(viewClass = P2PChatFollowTipsView.class)
public class MessageSelectFragment extends MessageFragment {

    /**
     * Set in parseIntent from getMessageSession(). It is the data marked for the
     * P2PChatFollowTipsView named on the class.
     */
    @ComponentViewData(value = P2PChatFollowTipsView.class)
    protected MessageSession messageSession;

    @Override
    public void initView() {
        // The base setup runs first, and the views are hidden after it.
        super.initView();
        // 隐藏各种UI组件
        rootView.findViewById(R.id.layoutPlayAudio).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_new_messages_tips).setVisibility(View.GONE);
        rootView.findViewById(R.id.fl_bottom_new_message_tips).setVisibility(View.GONE);
        rootView.findViewById(R.id.chat_reply).setVisibility(View.GONE);
        rootView.findViewById(R.id.all_silence_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.quick_entry_container).setVisibility(View.GONE);
    }

    @Override
    public void parseIntent() {
        // The base parse runs before getMessageSession() is read.
        super.parseIntent();
        messageSession = getMessageSession();
        // The screen starts from the caller's earlier pick.
        ChatReportHelper.selectMessage.clear();
        // The change flag is reset together with the set, so each opening starts as unchanged.
        ChatReportHelper.hasChangeSelect = false;
        // With no arguments or no "extension" list, the selection stays empty after the clear
        // above.
        java.util.ArrayList<String> picked = getArguments() == null ? null : getArguments().getStringArrayList("extension");
        if (picked != null) {
            ChatReportHelper.selectMessage.addAll(picked);
        }
    }

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int unreadNum) {
        // The show callback is deliberately empty, so show-state changes have no effect on this
        // screen.
        return new MessageSelectListPanelEx(container, rootView, anchor, true, false, unreadNum, new MessageFragment.MessageShowCallBack() {
            @Override
            public void onMessageShowChanged(int state) {
            }
        });
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // Always false, so nothing is sent from this screen.
        return false;
    }

    @Override
    public void onReplyMessage(IMMessage msg) {

    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    @Override
    public void onMessageFirstLoadFinish() {

    }

    @Override
    public void onViewHolderEvent(View v, View eventView, IMMessage item, int position) {

    }

    @Override
    public void onRevokeMessage(IMMessage item) {

    }

    @Override
    public IMMessage preSendBlockMsg(IMMessage msg) {
        // Returns no message for a blocked send on this screen.
        return null;
    }

    @Override
    public void onSendBlockMsg(IMMessage msg) {

    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press is off, so no message context actions appear while picking.
        return false;
    }

    @Override
    public void setFollowView(boolean show) {
        // Before the view exists, or when the layout lacks the tip view, the call does nothing.
        if (rootView == null) return;
        View notFollowTip = rootView.findViewById(R.id.unfollow_tips_view);
        if (notFollowTip != null) {
            notFollowTip.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
