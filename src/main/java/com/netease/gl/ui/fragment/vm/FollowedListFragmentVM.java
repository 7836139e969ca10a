/*
 * Fragment base that only supplies subclasses with a FollowedListViewModel, fetched in
 * onViewCreated, so the public viewModel field stays null until the view has been created.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.home.viewmodel.FollowedListViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;

public class FollowedListFragmentVM extends GLFragment {

    public FollowedListViewModel viewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(FollowedListViewModel.class);
    }
}
