/*
 * Serves a one-to-one game chat screen by passing role-info, follow-state and follow requests to
 * repositories from getUserRepos() and returning their LiveData unchanged. It also keeps a Boolean
 * LiveData that performInviate flips and observeInviate exposes. Every method except
 * observeInviate first asks the Robust PatchProxy whether a patch handles the call; if one does,
 * the patch's result is returned and the body is skipped.
 */
package com.netease.gl.session.game.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

public class GameMessageViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts with no value; performInviate reads null as false, so the first call posts true.
     */
    private MutableLiveData<Boolean> mInviate = new MutableLiveData<>();

    public GameMessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 通过accountId查询角色信息
     */
    public LiveData<RoleExtraInfo> getRoleExtraInfo(String accountId, String gameId, String serverId) {
        // When a Robust patch supports this call, its result is cast and returned in place of the
        // repository call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountId, gameId, serverId}, this, changeQuickRedirect, false, 130275, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<RoleExtraInfo>) proxyResult.result;
        }
        // Nothing is cached here; each call goes back to the chat repository with all three ids.
        return getUserRepos().getChatRepo().getRoleExtraInfo(accountId, gameId, serverId);
    }

    public final LiveData<Boolean> isFollowed(String yunXinAccountId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yunXinAccountId}, this, changeQuickRedirect, false, 130276, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        // Calls the follow repository's isFollowed; isFollow below calls a different repository
        // method with the same argument.
        return getUserRepos().getFollowRepo().isFollowed(yunXinAccountId);
    }

    public final LiveData<Boolean> isFollow(String yunXinAccountId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yunXinAccountId}, this, changeQuickRedirect, false, 130278, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().isFollow(yunXinAccountId);
    }

    /**
     * 关注某人
     */
    public final LiveData<GLProtoResult> follow(String yunXinAccountId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yunXinAccountId}, this, changeQuickRedirect, false, 130277, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLProtoResult>) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().follow(yunXinAccountId);
    }

    /**
     * Typed as LiveData so observers can read the value but not post to it; only performInviate
     * changes it.
     */
    public LiveData<Boolean> observeInviate() {
        return mInviate;
    }

    public void performInviate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Boolean oldValue = mInviate.getValue();
        // postValue hands the change to the main thread, so getValue shows the last applied value,
        // not a pending post. A null value becomes true, true becomes false, and false becomes
        // true.
        mInviate.postValue(oldValue == null || !oldValue);
    }
}
