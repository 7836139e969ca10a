/*
 * Base callback that lets subclasses override only what they need. onFailed(int) does nothing by
 * default, and the two-argument onFailed drops its description and calls the one-argument form.
 */
package com.netease.gl.coreim.chat.common.model;


import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 操作请求回调函数
 */
public abstract class SimpleRequestCallback<T> implements RequestCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /***** 失败回调，默认不做处理 *****/
    @Override
    public void onFailed(int code) {

    }

    /***** 带描述的失败回调，转交 onFailed(int) *****/
    public void onFailed(int code, String res) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), res}, this, changeQuickRedirect, false, 71988, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), res}, this, changeQuickRedirect, false, 71988, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
        else {
            // Overriding onFailed(int) is enough to handle both failure forms; for example,
            // onFailed(404, "x") reaches onFailed(404) and the text is lost.
            onFailed(code);
        }
    }
}
