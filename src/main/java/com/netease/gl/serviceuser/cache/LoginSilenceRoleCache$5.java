/*
 * Function for an RxJava flatMap that narrows a role-list result to the roles usable without
 * authorization and wraps the outcome with Observable.just. The typed apply does the filtering.
 * The untyped apply, reached through the raw Function interface, casts its argument and delegates
 * unless a patch answers first.
 */
package com.netease.gl.serviceuser.cache;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LoginSilenceRoleCache$5 implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;

    LoginSilenceRoleCache$5(LoginSilenceRoleCache loginSilenceRoleCache) {
        this.cache = loginSilenceRoleCache;
    }

    // Keeps only the roles whose app does not need authorization
    public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(GLResult<List<LoginSilenceRoleEntity>> listGLResult) throws Exception {
        Observable<GLResult<List<LoginSilenceRoleEntity>>> w02;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 123634, new Class[]{GLResult.class}, ObservableSource.class);
        if (patchProxyResult.isSupported) {
            return (ObservableSource) patchProxyResult.result;
        }
        // Failed results, null lists and empty lists skip filtering and are re-emitted as the same
        // object.
        if (listGLResult.isSuccess() && listGLResult.getSpecific() != null && !listGLResult.getSpecific().isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (LoginSilenceRoleEntity loginSilenceRoleEntity : listGLResult.getSpecific()) {
                AppInfoEntity appInfoByKey = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(loginSilenceRoleEntity.appKey);
                // A role is also dropped when its appKey has no app info. Example: roles for app A
                // (needs auth), app B (no info) and app C (no auth) leave only the role for C.
                if (appInfoByKey != null && !appInfoByKey.needAuth()) {
                    arrayList.add(loginSilenceRoleEntity);
                }
            }
            // A new GLResult is built from the original getResult value and the kept roles, so the
            // list in the incoming result is not edited.
            w02 = Observable.just(new GLResult(listGLResult.getResult(), arrayList));
        } else {
            w02 = Observable.just(listGLResult);
        }
        return w02;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123635, new Class[]{Object.class}, Object.class);
        return patchProxyResult.isSupported ? patchProxyResult.result : apply((GLResult) obj);
    }
}
