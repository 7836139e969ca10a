/*
 * Base mall fragment that fetches the shared MallViewModel once its view exists, so mall fragments
 * can use the same instance; mViewModel stays null until onViewCreated.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.mall.vm.MallViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * @brief 商城相关fragment的父类
 */
public class MallFragmentVM extends GLFragment {

    MallViewModel mViewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = getSharedViewModel(MallViewModel.class);
    }
}
