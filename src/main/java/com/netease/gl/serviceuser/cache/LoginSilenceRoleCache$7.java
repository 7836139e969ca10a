/*
 * Callable that yields an AuthEntity for an RxJava source and holds only the owning cache. call
 * lets a patch answer first and otherwise returns the result of the native callInner; any
 * exception from callInner passes to the caller.
 */
package com.netease.gl.serviceuser.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;

import java.util.concurrent.Callable;

public class LoginSilenceRoleCache$7 implements Callable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;

    LoginSilenceRoleCache$7(LoginSilenceRoleCache loginSilenceRoleCache) {
        this.cache = loginSilenceRoleCache;
    }

    public native AuthEntity callInner() throws Exception;

    @Override
    public Object call() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123639, new Class[0], Object.class);
        return patchProxyResult.isSupported ? patchProxyResult.result : callInner();
    }
}
