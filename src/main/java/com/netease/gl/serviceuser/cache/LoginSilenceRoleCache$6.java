/*
 * Function for an RxJava flatMap that maps an AuthEntity to an observable of role-list results,
 * holding the owning cache together with val$appKey and val$forOneKey for that step. The typed
 * apply is native, so its body is not written in Java. The untyped apply casts its argument to
 * AuthEntity and delegates unless a patch answers first.
 */
package com.netease.gl.serviceuser.cache;

import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import io.reactivex.functions.Function;

import java.util.List;

public class LoginSilenceRoleCache$6 implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;
    final String val$appKey;
    final boolean val$forOneKey;

    LoginSilenceRoleCache$6(LoginSilenceRoleCache loginSilenceRoleCache, String appKey, boolean forOneKey) {
        this.cache = loginSilenceRoleCache;
        this.val$appKey = appKey;
        this.val$forOneKey = forOneKey;
    }

    public native ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(AuthEntity authEntity) throws Exception;

    @Override
    public Object apply(Object obj) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123637, new Class[]{Object.class}, Object.class);
        // A non-AuthEntity argument throws ClassCastException at this cast.
        return patchProxyResult.isSupported ? patchProxyResult.result : apply((AuthEntity) obj);
    }
}
