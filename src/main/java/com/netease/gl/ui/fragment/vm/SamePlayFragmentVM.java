/*
 * Fragment that, once its view is created, takes the RelationViewModel shared through
 * getSharedViewModel and exposes it in the public viewModel field for other code to read.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.ui.viewmodel.user.RelationViewModel;

public class SamePlayFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onViewCreated has run, and stays null if a patch replaces that method.
     */
    public RelationViewModel viewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      // If a patch is registered for this method, PatchProxy runs it in place of the body below,
      // skipping even the super call.
      if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134995, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134995, new Class[]{View.class, Bundle.class}, Void.TYPE);
          return;
      }
        super.onViewCreated(view, savedInstanceState);
        viewModel = getSharedViewModel(RelationViewModel.class);
    }
}
