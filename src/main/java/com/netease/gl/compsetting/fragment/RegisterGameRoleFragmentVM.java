/*
 * Base fragment that gets the shared AddRegisterRoleViewModel in onActivityCreated, so a subclass
 * can use mViewModel only after its own onActivityCreated has called super.
 */
package com.netease.gl.compsetting.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.viewmodel.AddRegisterRoleViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;

public class RegisterGameRoleFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onActivityCreated passes its PatchProxy check and getSharedViewModel supplies the
     * instance.
     */
    protected AddRegisterRoleViewModel mViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70919, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        mViewModel = getSharedViewModel(AddRegisterRoleViewModel.class);
    }
}
