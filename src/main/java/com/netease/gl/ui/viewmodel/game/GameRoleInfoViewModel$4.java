/*
 * One-shot observer of the viewer's bound roles for a game: it keeps the first role, or null, and
 * publishes it on the view model.
 */
package com.netease.gl.ui.viewmodel.game;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

public class GameRoleInfoViewModel$4 implements Observer<List<RoleEntity>> {
    final GameRoleInfoViewModel viewModel;
    final LiveData liveData;

    GameRoleInfoViewModel$4(GameRoleInfoViewModel viewModel, LiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(@Nullable List<RoleEntity> roleEntities) {
        // Removes itself on the first emission, so later repository updates can't overwrite the
        // result and the forever-observation ends.
        this.liveData.removeObserver(this);
        if (null == roleEntities || roleEntities.isEmpty()) {
            this.viewModel.mMineRoleEntity = null;
        } else {
            // Only the first role is kept. A list of three roles yields roles.get(0), and an empty
            // or null list yields null.
            this.viewModel.mMineRoleEntity = roleEntities.get(0);
        }
        // setValue is valid here because observers registered with observeForever are called on
        // the main thread.
        this.viewModel.mMineRoleEntityExposed.setValue(this.viewModel.mMineRoleEntity);
    }
}
