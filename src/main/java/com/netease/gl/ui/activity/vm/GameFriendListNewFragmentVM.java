/*
 * Base fragment that obtains a GameFriendViewModel once its view is created and exposes it to
 * subclasses through the public viewModel field.
 */
package com.netease.gl.ui.activity.vm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.session.game.viewmodel.GameFriendViewModel;

public abstract class GameFriendListNewFragmentVM extends GLFragment  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onViewCreated runs, so subclasses can rely on it only after calling
     * super.onViewCreated.
     */
    public GameFriendViewModel viewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 133061, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(GameFriendViewModel.class);
    }

}
