/*
 * Subscriber that loadFriend attaches to one role's game friend query. A successful result posts
 * the role paired with its friend list to mContactGameFriendItemUpdate, then posts STATUS_SUCCESS
 * to statusResult. A failed result or an error posts STATUS_RETRY. The status therefore moves from
 * the STATUS_LOADING set by loadFriend to success or retry. postValue is used because loadFriend
 * subscribes without choosing a scheduler, so callbacks may run on whatever thread the query's
 * source emits on.
 */
package com.netease.gl.session.game.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class GameFriendViewModel$3 extends DisposableObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final RoleEntity roleEntity;
    final MutableLiveData statusResult;

    GameFriendViewModel$3(GameFriendViewModel viewModel, RoleEntity roleEntity, MutableLiveData statusResult) {
        this.viewModel = viewModel;
        this.roleEntity = roleEntity;
        this.statusResult = statusResult;
    }

    public void onNext(GLResult<List<ChatRoleEntity>> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130258,
                new Class[]{GLResult.class}, void.class).isSupported) {
            return;
        }
        if (result.isSuccess()) {
            // The pair carries the role so the observer can tell which role's row the list belongs
            // to, since several loadFriend calls may be in flight.
            viewModel.mContactGameFriendItemUpdate.postValue(new Pair<>(roleEntity, result.getSpecific()));
            statusResult.postValue(GameFriendViewModel.Status.STATUS_SUCCESS);
        } else {
            statusResult.postValue(GameFriendViewModel.Status.STATUS_RETRY);
        }
    }

    @Override
    public void onNext(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130261,
                new Class[]{Object.class}, void.class).isSupported) {
            // Untyped entry point; casts and forwards to the typed onNext.
            onNext((GLResult) o);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 130259,
                new Class[]{Throwable.class}, void.class).isSupported) {
            // An error gets the same STATUS_RETRY as a failed result, so the status alone does not
            // tell the two apart.
            statusResult.postValue(GameFriendViewModel.Status.STATUS_RETRY);
            e.printStackTrace();
            dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130260,
                new Class[0], void.class).isSupported) {
            dispose();
        }
    }
}
