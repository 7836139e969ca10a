/*
 * Waits for the login role query to emit once, then detaches and subscribes a
 * RecommendQueryObserver to the recommend avatar query, handing it the role result so the two
 * results are combined there. The avatar cache and the exposed LiveData are kept here and read by
 * that second observer.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;

import java.util.List;

// 登录角色查询返回后，再等待推荐头像的查询结果
public class LoginRoleQueryObserver implements Observer<GLResult<List<LoginSilenceRoleEntity>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RecommendAvatarCache avatarCache;
    final MutableLiveData exposed;
    final MutableLiveData loginRoleQueryResult;

    LoginRoleQueryObserver(RecommendAvatarCache recommendAvatarCache, MutableLiveData mutableLiveData, MutableLiveData mutableLiveData2) {
        this.avatarCache = recommendAvatarCache;
        this.loginRoleQueryResult = mutableLiveData;
        this.exposed = mutableLiveData2;
    }

    @Override
    public void onChanged(GLResult<List<LoginSilenceRoleEntity>> gLResult) {
        Object[] objArr = {gLResult};
        // If a Robust hot patch claims this method, the patched code has already run and the body
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 123756, new Class[]{GLResult.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Detaching first makes this observer act on only the first role result.
        this.loginRoleQueryResult.removeObserver(this);
        MutableLiveData<GLResult<List<TemplateUserIconEntity>>> observeQueryResult = this.avatarCache.observeQueryResult();
        observeQueryResult.observeForever(new RecommendQueryObserver(this, observeQueryResult, gLResult));
    }
}
