package com.netease.mkey.gl.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.mkey.gl.viewmodel.MkeyViewModel;

/**
 * The view-model side of RoleOfflineActivity: the key's view model, ready before the screen's own onCreate
 * goes on.
 */
public abstract class RoleOfflineActivityVM extends GLActivity {

    protected MkeyViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(MkeyViewModel.class);
    }
}
