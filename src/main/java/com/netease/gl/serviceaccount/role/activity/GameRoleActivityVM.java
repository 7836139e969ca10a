/*
 * Base activity that obtains a GameRoleViewModel in onCreate and exposes it to subclasses.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel;

public class GameRoleActivityVM extends GLActivity {
    protected GameRoleViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewModel is assigned only after super.onCreate, so subclasses must call super.onCreate
        // before using it.
        mViewModel = getViewModel(GameRoleViewModel.class);
    }


}
