/*
 * Receives the outcome of the role-selection chain built in GameFriendViewModel.selectRole and
 * hands it to the view model's mContactGameFriendLoaded LiveData. A result is published as it is.
 * An error publishes null, prints the stack trace and disposes. Each callback first asks
 * PatchProxy whether a patch takes the call over, and runs its own body only when it does not.
 */
package com.netease.gl.session.game.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.observers.DisposableObserver;

public class GameFriendViewModel$1 extends DisposableObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;

    GameFriendViewModel$1(GameFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onNext(GLResult<String> result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130251,
                new Class[]{GLResult.class}, void.class).isSupported) {
            // setValue rather than postValue, because selectRole observes on the Android main
            // thread, so this runs there.
            viewModel.mContactGameFriendLoaded.setValue(result);
        }
    }

    @Override
    public void onNext(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130254,
                new Class[]{Object.class}, void.class).isSupported) {
            // Untyped entry point that the Observer interface calls; it casts and forwards to the
            // typed onNext.
            onNext((GLResult) o);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 130252,
                new Class[]{Throwable.class}, void.class).isSupported) {
            // Null tells observers of mContactGameFriendLoaded that the load failed, unlike any
            // GLResult.
            viewModel.mContactGameFriendLoaded.setValue(null);
            e.printStackTrace();
            dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130253,
                new Class[0], void.class).isSupported) {
            dispose();
        }
    }
}
