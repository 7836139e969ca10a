/*
 * Dispatches lifecycle callbacks to a GameActionViewForCircleHeader: on ON_DESTROY it invokes
 * destroy(), and other events are ignored. The receiver is fixed once by the package-private
 * constructor and never replaced.
 */
package com.netease.gl.service.base.gamecenter;

import androidx.lifecycle.GeneratedAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

public class GameActionViewForCircleHeader_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Passed to PatchProxy.proxy at the top of callMethods; its result decides whether the body
     * below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameActionViewForCircleHeader mReceiver;

    GameActionViewForCircleHeader_LifecycleAdapter(GameActionViewForCircleHeader receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event, boolean onAny, androidx.lifecycle.MethodCallsLogger logger) {
        if(!PatchProxy.proxy(new Object[]{owner, event, new Byte(onAny?(byte)1:(byte)0), logger}, this, changeQuickRedirect, false, 75322, new Class[]{androidx.lifecycle.LifecycleOwner.class, androidx.lifecycle.Lifecycle.Event.class, boolean.class, androidx.lifecycle.MethodCallsLogger.class}, Void.TYPE).isSupported){
        boolean hasLogger = logger != null;
        // When called for the onAny pass it returns at once, as no ON_ANY handler is mapped here.
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall(Util.d(""), 1)) {
                mReceiver.destroy();
            }
        }
    }

}
}
