/*
 * Abstract fragment base that fetches a TeamViewModel in onCreate, so subclasses can use viewModel
 * from onCreate onward, before any view exists.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;

public abstract class GroupChatListFragmentVM extends GLFragment {

    public TeamViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(TeamViewModel.class);
    }
}
