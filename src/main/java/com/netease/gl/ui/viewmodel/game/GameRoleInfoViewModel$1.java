/*
 * Callback for the cache lookup made in GameRoleInfoViewModel.start: it shows a cached chat role
 * if one was found and then always asks for the remote copy.
 */
package com.netease.gl.ui.viewmodel.game;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

public class GameRoleInfoViewModel$1 implements SimpleCallback<ChatRoleEntity> {
    final GameRoleInfoViewModel viewModel;

    GameRoleInfoViewModel$1(GameRoleInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean s, ChatRoleEntity t, int errorCode) {
        if (s) {
            this.viewModel.notifyChatRoleEntity(t, false);
        }
        // Runs even on failure, so a cache miss still leads to a network refresh.
        this.viewModel.refreshChatRoleRemote();
    }
}
