/*
 * Adapts the three-way RequestCallback into one onResult(code, result, exception) for subclasses.
 * Success maps to code 200 with the response. Failure passes its own code with a null result, and
 * an exception maps to code 1000 with the throwable. Subclasses therefore implement a single
 * method and branch on the code.
 */
package com.netease.gl.coreim.chat.common.model;


import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * result is non-null only when called from onSuccess, and exception only when called from
     * onException; in the failure path both are null.
     */
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T response) {
        // When a Robust patch handles this method, the patch runs instead and onResult is not
        // called from here.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 71985, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 71985, new Class[]{Object.class}, Void.TYPE);
        } else {
            onResult(200, response, null);
        }
    }

    @Override
    public void onFailed(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 71986, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 71986, new Class[]{Integer.TYPE}, Void.TYPE);
        }
        else {
            onResult(code, null, null);
        }
    }

    @Override
    public void onException(Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 71987, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 71987, new Class[]{Throwable.class}, Void.TYPE);
        }
        else {
            onResult(1000, null, exception);
        }
    }
}
