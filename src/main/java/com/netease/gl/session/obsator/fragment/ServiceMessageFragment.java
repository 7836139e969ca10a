/*
 * Shows the message list of a service session as a read-only chat screen: no message is allowed to
 * be sent, the reply view is switched off, and messages from the IM message service are filtered
 * before they reach a ServiceMessageListPanelEx. Each method first asks PatchProxy whether a patch
 * handles the call, and runs its own body only when the result is not supported. The wallet
 * entrance depends on call order: initView must find the ViewStub before parseIntent calls
 * showRedPacketMyWallet, or that call does nothing. The fragment is registered with the event bus
 * on activity creation and unregistered on destroy.
 */
package com.netease.gl.session.obsator.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgServiceObserve;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceim.constant.ConstantsChat;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.officialservice.widget.ServiceMessageListPanelEx;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ServiceMessageFragment extends MessageFragment {
    /**
     * Checked by PatchProxy at the top of each method; while a patch claims a call, isSupported is
     * true and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until showRedPacketMyWallet inflates the stub, and once set it records that the
     * inflation has already happened.
     */
    private View mRedPacketMyWalletEntrance;
    /**
     * Set in initView; showRedPacketMyWallet does nothing while this is still null.
     */
    private ViewStub mRedPacketMyWalletViewStub;

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int unreadCount) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {Container.class, View.class, IMMessage.class, Integer.TYPE};
        // When the patch layer handles the call, its result is cast and returned instead of
        // building the default panel.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, rootView, anchor, new Integer(unreadCount)}, this, patchRedirect, false, 130647, clsArr, IMessageListPanelEx.class);
        if (!result.isSupported) {
            return new ServiceMessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null);
        }
        return (IMessageListPanelEx) result.result;
    }

    @Override
    public void getUnreadCountAndInit(RecentContact recent, Container container, IMMessage anchor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {RecentContact.class, Container.class, IMMessage.class};
        if (!PatchProxy.proxy(new Object[]{recent, container, anchor}, this, patchRedirect, false, 130646, clsArr, Void.TYPE).isSupported) {
            // A null recent contact counts as zero unread messages, so the panel starts with an
            // unread count of 0.
            initMessageListPanel(container, anchor, recent != null ? recent.getUnreadCount() : 0);
        }
    }

    @Override
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130643, new Class[0], Void.TYPE).isSupported) {
            // Needs rootView to be set already; if the layout has no view with this id, the field
            // stays null and the wallet entrance never appears.
            this.mRedPacketMyWalletViewStub = (ViewStub) this.rootView.findViewById(R.id.vs_red_packet_my_wallet);
        }
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        // Rejects every message, whatever its content.
        return false;
    }

    @Override
    public boolean isCustomHandleGetMessage() {
        // Returning false lets registerObservers attach incomingMessageObserver and lets its
        // onEvent pass messages on; true would skip both.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {Bundle.class};
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 130642, clsArr, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            setReplyView(false);
            // Matched by the unregister in onDestroy.
            EventbusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130645, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            try {
                // A failing unregister is printed rather than thrown, so onDestroy returns
                // normally after the base teardown.
                EventbusUtil.unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130644, new Class[0], Void.TYPE).isSupported) {
            super.parseIntent();
            // The wallet entrance is only shown for one particular service session
            if (this.messageSession != null && Util.d("").equals(this.messageSession.sessionId)) {
                showRedPacketMyWallet();
            }
        }
    }

    @Override
    public void registerObservers(boolean register) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {Boolean.TYPE};
        // The boolean reaches the patch layer boxed as a Byte, 1 for true and 0 for false, while
        // its declared type stays Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 130649, clsArr, Void.TYPE).isSupported) {
            MsgServiceObserve msgServiceObserve = Sdks.serviceIMSdk.msgService().getMsgServiceObserve();
            if (!isCustomHandleGetMessage()) {
                // The same observer instance is passed when registering and when unregistering, so
                // the second call can match the first.
                msgServiceObserve.observeReceiveMessage(this.incomingMessageObserver, register);
                if (register) {
                    EventbusUtil.register(this);
                } else {
                    try {
                        EventbusUtil.unregister(this);
                    } catch (Exception e) {
                        // A failure is logged under the class's simple name instead of being
                        // thrown.
                        Log.e(getClass().getSimpleName(), Util.d(""), e);
                    }
                }
            }
        }
    }

    public void showRedPacketMyWallet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130648, new Class[0], Void.TYPE).isSupported) {
            // A ViewStub can be inflated only once, so the non-null entrance is what stops a
            // second inflate on repeated calls.
            if (this.mRedPacketMyWalletViewStub != null && this.mRedPacketMyWalletEntrance == null) {
                this.mRedPacketMyWalletEntrance = this.mRedPacketMyWalletViewStub.inflate();
            }
            if (this.mRedPacketMyWalletEntrance != null) {
                this.mRedPacketMyWalletEntrance.setVisibility(View.VISIBLE);
                // Each call installs a new listener that replaces the old one; the click is
                // tracked before the patch check, so it is recorded even when a patch takes over
                // the launch.
                this.mRedPacketMyWalletEntrance.setOnClickListener(v -> {
                    ViewClickTracker.trackViewClick(v);
                    ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                    Class clsArr[] = {View.class};
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 130650, clsArr, Void.TYPE).isSupported) {
                        WebComponentLaunchUtil.launch(getContext(), ConstantsChat.getMyWalletUrl());
                    }
                });
            }
        }
    }

    /**
     * Filters each incoming batch before it reaches the list panel: if MessageHelper.filter
     * returns true for one of three messages, the panel gets the other two; if all three are
     * filtered, or messageListPanel is still null, nothing is passed on.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(List<IMMessage> messages) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            Class clsArr[] = {List.class};
            // Null or empty batches stop here, as does the case where the fragment handles
            // messages itself.
            if (!PatchProxy.proxy(new Object[]{messages}, this, patchRedirect, false, 130651, clsArr, Void.TYPE).isSupported && !isCustomHandleGetMessage() && messages != null && !messages.isEmpty()) {
                List tempMessageList = new ArrayList();
                for (IMMessage msg : messages) {
                    if (!MessageHelper.getInstance().filter(msg)) {
                        tempMessageList.add(msg);
                    }
                }
                if (!tempMessageList.isEmpty() && messageListPanel != null) {
                    messageListPanel.onIncomingMessage(tempMessageList);
                }
            }
        }
    };
}
