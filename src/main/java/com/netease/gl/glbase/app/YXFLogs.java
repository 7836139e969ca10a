/*
 * Starts logging in the writable trace directory that YXFStorage.Log provides. The boolean picks
 * the level value passed to LogUtil: 3 when it is true, 4 otherwise.
 */
package com.netease.gl.glbase.app;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.util.log.LogUtil;

public class YXFLogs
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void init(final Context context, final boolean b, final String s) {
        final Class[] argsClass = { Context.class, Boolean.TYPE, String.class };
        if (!PatchProxy.proxy(new Object[] { context, new Byte(b ? (byte)1 : (byte)0), s }, null, YXFLogs.changeQuickRedirect, true, 73069, argsClass, Void.TYPE).isSupported) {
            LogUtil.init(YXFStorage.Log.getTraceDirW(), b ? 3 : 4);
        }
    }
}
