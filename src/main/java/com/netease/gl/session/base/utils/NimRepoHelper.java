/*
 * Passes login, logout and push-configuration events from this module to a single Callback that
 * init stores in a static field. Each forwarder first lets PatchProxy.proxy take the call and
 * otherwise does nothing until init has set a non-null callback, so events raised before init are
 * dropped.
 */
package com.netease.gl.session.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimRepoHelper {
    private static Callback callback;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaces any earlier callback; passing null turns forwarding off again.
     */
    public static void init(Callback callback)
    {
        NimRepoHelper.callback = callback;
    }

    public static void loginSuccess(String account)
    {
        if (PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 127705, new Class[]{String.class}, void.class).isSupported)
        {
            return;
        }
        if (callback != null)
        {
            callback.loginSuccess(account);
        }
    }

    public static void logout()
    {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127707, new Class[0], void.class).isSupported)
        {
            return;
        }
        if (callback != null)
        {
            callback.logout();
        }
    }

    /**
     * The message reaches the callback as it is, for the callback to read or change.
     */
    public static void appendPushConfig(com.netease.gl.coreim.chat.common.interfaces.IMMessage message)
    {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 127706, new Class[]{com.netease.gl.coreim.chat.common.interfaces.IMMessage.class}, void.class).isSupported)
        {
            return;
        }
        if (callback != null)
        {
            callback.appendPushConfig(message);
        }
    }

    /**
     * Each method runs synchronously on the thread that called the matching NimRepoHelper method.
     */
    public interface Callback
    {
        void loginSuccess(String account);

        void logout();

        void appendPushConfig(com.netease.gl.coreim.chat.common.interfaces.IMMessage message);
    }
}
