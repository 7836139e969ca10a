/*
 * Callback for the remote chat role fetch: success publishes the role as a remote result, and
 * failure clears the user id and loads the viewer's own bound role.
 */
package com.netease.gl.ui.viewmodel.game;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

public class GameRoleInfoViewModel$2 implements SimpleCallback<ChatRoleEntity> {
    final GameRoleInfoViewModel viewModel;

    GameRoleInfoViewModel$2(GameRoleInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean s, ChatRoleEntity t, int errorCode) {
        if (s) {
            // Passing true lets notifyChatRoleEntity query the viewer's own role when the fetched
            // user is someone else.
            this.viewModel.notifyChatRoleEntity(t, true);
        } else {
            this.viewModel.mUserIdExposed.postValue(null);
            this.viewModel.queryMineRoleEntity();
        }
    }
}
