/*
 * Base for chat-panel actions. Each instance holds an icon and title resource and is bound to a
 * Container through setContainer and setIndex. A click reaches the subclass's handleClick unless a
 * fast repeat click is intercepted. Session data, the activity and message sending all go through
 * the bound container, so setContainer must run before any getter or send method.
 */
package com.netease.gl.session.base.actions;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.serviceim.business.session.IBaseAction;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.session.base.module.Container;
import com.netease.xcrash.Util;

import java.io.Serializable;

public abstract class BaseAction implements Serializable, IBaseAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Transient, so serialization keeps only the two resource ids; after deserialization container
     * is null and index is 0 until both are set again.
     */
    private transient Container container;

    private transient int index;

    private int iconResId;

    private int titleId;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void handleClick();

    /**
     * Like the other session getters, this reads container directly and throws
     * NullPointerException if setContainer has not been called.
     */
    public String getAccount() {
        return container.messageSession.sessionId;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public MessageSession getMessageSession() {
        return container.messageSession;
    }

    public SessionTypeEnum getSessionType() {
        return container.messageSession.sessionType;
    }

    /**
     * When the PatchProxy result reports isSupported, a patched body has already run and
     * forwarding to container.proxy is skipped; every patchable method here starts with the same
     * check.
     */
    public void sendMessage(IMMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 125993, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        container.proxy.sendMessage(msg);
    }

    public void onSendBlockMsg(IMMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 125996, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        container.proxy.onSendBlockMsg(msg);
    }

    /**
     * Returns whatever the container's proxy makes of the message, so callers such as
     * sendCompressVideo can hand back a prepared message instead of sending it at once.
     */
    public IMMessage preSendBlockMsg(IMMessage msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 125995, new Class[]{IMMessage.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        return container.proxy.preSendBlockMsg(msg);
    }

    public int makeRequestCode(int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 125994, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // requestCode must lie in 0..255, since any higher bit, including the sign bit of a
        // negative value, throws. Example: index 2 and requestCode 5 give (3 << 8) + 5 = 773; the
        // +1 keeps the result above 255 even for index 0.
        if ((requestCode & 0xFFFFFF00) != 0) {
            throw new IllegalArgumentException(Util.d(""));
        }
        // action index in the upper bits, caller's code in the lower 8 bits
        return ((index + 1) << 8) + (requestCode & 0xFF);
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * 连续快速点击时拦下后面的点击
     */
    public boolean isInterceptClick() {
        return Utils.isFastClick();
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after the patch check and before handleClick, so a dropped repeat click never
        // reaches the subclass.
        if (isInterceptClick()) {
            return;
        }
        handleClick();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * Defaults to no red-dot badge; subclasses may override it.
     */
    public boolean redDot() {
        return false;
    }
}
