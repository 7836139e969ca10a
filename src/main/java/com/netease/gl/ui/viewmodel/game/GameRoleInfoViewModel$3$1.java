/*
 * Background task that picks the game's config entry, and stores and publishes it on the view
 * model.
 */
package com.netease.gl.ui.viewmodel.game;

import com.netease.gl.app.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public class GameRoleInfoViewModel$3$1 implements Runnable {
    final GameRoleInfoViewModel$3 parent;
    final String finalGameId;

    GameRoleInfoViewModel$3$1(GameRoleInfoViewModel$3 parent, String finalGameId) {
        this.parent = parent;
        this.finalGameId = finalGameId;
    }

    @Override
    public void run() {
        // Reads the list the config manager returns for the fixed argument 8, then matches entries
        // by name against the game id.
        List<AppConfigEntity> list = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(this.parent.viewModel.getApplication(), 8);
        if (null != list) {
            for (AppConfigEntity next : list) {
                // The first entry whose name equals the id wins. For names ["a","b","b"] and id
                // "b", the second entry is taken and the loop stops. With no match or a null list,
                // nothing is posted and the old config stays.
                if (this.finalGameId.equals(next.name)) {
                    GameRoleInfoViewModel gameRoleInfoViewModel = this.parent.viewModel;
                    gameRoleInfoViewModel.mAppConfigEntity = next;

                    // postValue is needed because this runs on the disk IO executor, not the main
                    // thread.
                    gameRoleInfoViewModel.mAppConfigEntityExposed.postValue(gameRoleInfoViewModel.mAppConfigEntity);
                    return;
                }
            }
        }
    }
}
