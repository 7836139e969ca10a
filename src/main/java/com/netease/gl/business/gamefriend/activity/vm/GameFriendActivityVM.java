/*
 * Base activity that fetches a GameFriendViewModel in onCreate and exposes it to subclasses
 * through the public viewModel field.
 */
package com.netease.gl.business.gamefriend.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.session.game.viewmodel.GameFriendViewModel;

public abstract class GameFriendActivityVM extends GLActivity {
    public GameFriendViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set only after super.onCreate, so viewModel is null before onCreate runs.
        viewModel = getViewModel(GameFriendViewModel.class);
    }
}
