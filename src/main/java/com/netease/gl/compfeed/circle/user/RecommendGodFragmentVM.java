/*
 * Base fragment that, in onCreate, gets its own RecommendGodViewModel and a shared
 * RecommendViewModel. Both fields stay null until onCreate runs.
 */
package com.netease.gl.compfeed.circle.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLFragment;

public abstract class RecommendGodFragmentVM extends GLFragment {
    public RecommendGodViewModel viewModel;
    public RecommendViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(RecommendGodViewModel.class);
        mViewModel = getSharedViewModel(RecommendViewModel.class);
    }
}
