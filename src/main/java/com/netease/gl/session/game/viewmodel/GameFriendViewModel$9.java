/*
 * One-shot observer that queryGameFriendSource uses when no list is held yet. On the first value
 * from load it stores the friend list in mGameFriendSource, so later queries skip the network. It
 * also posts the same list to the exposed LiveData that query observes, then detaches from load's
 * LiveData.
 */
package com.netease.gl.session.game.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class GameFriendViewModel$9 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final MutableLiveData exposed;
    final LiveData result;

    GameFriendViewModel$9(GameFriendViewModel viewModel, MutableLiveData exposed, LiveData result) {
        this.viewModel = viewModel;
        this.exposed = exposed;
        this.result = result;
    }

    public void onChanged(@Nullable GLResult<List<ChatRoleEntity>> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130272,
                new Class[]{GLResult.class}, void.class).isSupported) {
            return;
        }
        if (result != null) {
            // Any non-null result is stored, whatever its success flag, and stays until refresh
            // sets mGameFriendSource to null.
            viewModel.mGameFriendSource = result.getSpecific();
            exposed.postValue(result.getSpecific());
        }
        // Runs after a null value too, ending the observeForever registration made in
        // queryGameFriendSource.
        this.result.removeObserver(this);
    }

    @Override
    public void onChanged(@Nullable Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130273,
                new Class[]{Object.class}, void.class).isSupported) {
            onChanged((GLResult) o);
        }
    }
}
