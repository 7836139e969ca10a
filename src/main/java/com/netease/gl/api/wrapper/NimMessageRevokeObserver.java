/*
 * Receives message-revoke notifications and passes the revoked message to the shared MessageHelper
 * instance.
 */
package com.netease.gl.api.wrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.session.base.utils.MessageHelper;

/**
 * 消息撤回通知观察者
 */
public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onEvent(RevokeMsgNotification param) {
        // Drops null notifications, and also any call that the PatchProxy check reports as
        // supported.
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 143, new Class[]{RevokeMsgNotification.class}, Void.TYPE).isSupported || param == null) {
            return;
        }
        MessageHelper.getInstance().onRevokeMessage(param.getMessage());
    }
}
