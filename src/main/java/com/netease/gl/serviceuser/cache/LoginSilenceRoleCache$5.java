package com.netease.gl.serviceuser.cache;

import be.m_2;
import be.p_2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import ee.k_2;

import java.util.ArrayList;
import java.util.List;

public class LoginSilenceRoleCache$5 implements k_2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;

    LoginSilenceRoleCache$5(LoginSilenceRoleCache loginSilenceRoleCache) {
        this.cache = loginSilenceRoleCache;
    }

    // Keeps only the roles whose app does not need authorization
    public p_2<GLResult<List<LoginSilenceRoleEntity>>> apply(GLResult<List<LoginSilenceRoleEntity>> listGLResult) throws Exception {
        m_2<GLResult<List<LoginSilenceRoleEntity>>> w02;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 123634, new Class[]{GLResult.class}, p_2.class);
        if (patchProxyResult.isSupported) {
            return (p_2) patchProxyResult.result;
        }
        if (listGLResult.isSuccess() && listGLResult.getSpecific() != null && !listGLResult.getSpecific().isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (LoginSilenceRoleEntity loginSilenceRoleEntity : listGLResult.getSpecific()) {
                AppInfoEntity appInfoByKey = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(loginSilenceRoleEntity.appKey);
                if (appInfoByKey != null && !appInfoByKey.needAuth()) {
                    arrayList.add(loginSilenceRoleEntity);
                }
            }
            w02 = m_2.w0(new GLResult(listGLResult.getResult(), arrayList));
        } else {
            w02 = m_2.w0(listGLResult);
        }
        return w02;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123635, new Class[]{Object.class}, Object.class);
        return patchProxyResult.isSupported ? patchProxyResult.result : apply((GLResult) obj);
    }
}
