/*
 * Forwards each Stage the welcome view model's LiveData emits to the owning WelcomeActivity. It
 * passes the stage and the fragment_container id to that activity's dispatchStage. onCreate
 * registers it against the activity's lifecycle.
 */
package com.netease.gl.ui.activity.welcome;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.ui.viewmodel.WelcomeViewModel;

public class WelcomeActivity$1 implements Observer<WelcomeViewModel.Stage> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomeActivity activity;

    WelcomeActivity$1(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable WelcomeViewModel.Stage stage) {

        // When a loaded Robust patch claims this call, isSupported is true and the default
        // dispatch is skipped.
        if (PatchProxy.proxy(new Object[]{stage}, this, changeQuickRedirect, false, 133183, new Class[]{WelcomeViewModel.Stage.class}, Void.TYPE).isSupported) {
            return;
        }

        WelcomeActivity.dispatchStageFromObserver(activity, stage, R.id.fragment_container);
    }
}
