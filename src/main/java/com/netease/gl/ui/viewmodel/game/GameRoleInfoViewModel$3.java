/*
 * Watches the game id inside the config mediator and starts a config lookup on the disk IO
 * executor for each non-empty id.
 */
package com.netease.gl.ui.viewmodel.game;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class GameRoleInfoViewModel$3 implements Observer<String> {
    final GameRoleInfoViewModel viewModel;

    GameRoleInfoViewModel$3(GameRoleInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable final String gameId) {
        // A null or empty id starts no lookup, so the last published config stays in place.
        if (!TextUtils.isEmpty(gameId)) {
            this.viewModel.getExecutors().diskIO().execute(
                    new GameRoleInfoViewModel$3$1(this, gameId)

            );
        }
    }
}
