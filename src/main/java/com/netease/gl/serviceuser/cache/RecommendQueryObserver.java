/*
 * Picks one default avatar once both the login role query and the recommend avatar query have
 * emitted, and posts it through the exposed LiveData held by the LoginRoleQueryObserver.
 * Candidates are tried in order: the login-role avatar, then commonSquareIds, then a one-element
 * fallback list, and checkPost returning true ends the search. If none of them succeeds, the
 * login-role candidate, or null, is posted directly.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

// 优先使用登录角色头像，其次使用通用推荐头像
public class RecommendQueryObserver implements Observer<GLResult<List<TemplateUserIconEntity>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginRoleQueryObserver loginRoleObserver;
    final MutableLiveData recommendAvatarQueryResult;
    final GLResult loginRoleResult;

    RecommendQueryObserver(LoginRoleQueryObserver loginRoleQueryObserver, MutableLiveData mutableLiveData, GLResult gLResult) {
        this.loginRoleObserver = loginRoleQueryObserver;
        this.recommendAvatarQueryResult = mutableLiveData;
        this.loginRoleResult = gLResult;
    }

    @Override
    public void onChanged(GLResult<List<TemplateUserIconEntity>> gLResult) {
        TemplateUserIconEntity templateUserIconEntity;
        Object[] objArr = {gLResult};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 123758, new Class[]{GLResult.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Removed before any work, so a later recommend emission cannot post a second avatar
        // through this forever observer.
        this.recommendAvatarQueryResult.removeObserver(this);
        // A missing or failed role result skips the role candidate and leaves null as the final
        // fallback value.
        if (this.loginRoleResult == null || !this.loginRoleResult.isSuccess()) {
            templateUserIconEntity = null;
        } else {
            templateUserIconEntity = this.loginRoleObserver.avatarCache.getDefaultAvatarFromLoginRole((List) this.loginRoleResult.getSpecific());
            if (this.loginRoleObserver.avatarCache.checkPost(templateUserIconEntity, this.loginRoleObserver.exposed)) {
                return;
            }
        }
        // A missing or failed recommend result skips both recommend candidates.
        if (gLResult != null && gLResult.isSuccess()) {
            if (!this.loginRoleObserver.avatarCache.checkPost(this.loginRoleObserver.avatarCache.getDefaultAvatarFromRecommend(this.loginRoleObserver.avatarCache.commonSquareIds), this.loginRoleObserver.exposed)) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(Util.d(""));
                if (this.loginRoleObserver.avatarCache.checkPost(this.loginRoleObserver.avatarCache.getDefaultAvatarFromRecommend(arrayList), this.loginRoleObserver.exposed)) {
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only when every checkPost that was tried returned false; it posts null after a
        // failed role query, and otherwise the role-derived entity.
        this.loginRoleObserver.exposed.postValue(templateUserIconEntity);
    }
}
