/*
 * Abstract base activity that fetches a NotificationPageViewModel through getViewModel during
 * onCreate and keeps it in the public viewModel field for its subclasses.
 */
package com.netease.gl.ui.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

public abstract class NotificationPageActivityVM extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationPageViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a hot patch handles this method, the body returns early and the view model is not
        // fetched here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133075, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // viewModel is null until this line runs, so subclasses should read it only after
        // super.onCreate returns.
        viewModel = getViewModel(NotificationPageViewModel.class);
    }
}
