/*
 * One-shot observer that load attaches to the LiveData from uInfoRepo.getGameFriendProto(). The
 * first value it receives, if non-null, is copied into exposedGameFriend. After that first value,
 * null or not, it removes itself, so later emissions of that source are not forwarded.
 */
package com.netease.gl.session.game.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class GameFriendViewModel$7 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final LiveData result;

    GameFriendViewModel$7(GameFriendViewModel viewModel, LiveData result) {
        this.viewModel = viewModel;
        this.result = result;
    }

    public void onChanged(@Nullable GLResult<List<ChatRoleEntity>> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130268,
                new Class[]{GLResult.class}, void.class).isSupported) {
            return;
        }
        if (result != null) {
            // setValue needs the main thread, and LiveData delivers observer callbacks there.
            viewModel.exposedGameFriend.setValue(result);
        }
        // Needed because load registers with observeForever, which has no lifecycle to end the
        // registration.
        this.result.removeObserver(this);
    }

    @Override
    public void onChanged(@Nullable Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130269,
                new Class[]{Object.class}, void.class).isSupported) {
            onChanged((GLResult) o);
        }
    }
}
