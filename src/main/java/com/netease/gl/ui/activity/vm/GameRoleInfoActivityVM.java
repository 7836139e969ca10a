/*
 * Base activity that obtains a GameRoleInfoViewModel in onCreate and keeps it in the public
 * viewModel field. Its onAuth and onUnAuth overrides only pass through to the parent class, each
 * behind a patch check.
 */
package com.netease.gl.ui.activity.vm;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.ui.viewmodel.game.GameRoleInfoViewModel;

/**
 * The lint suppression covers this base activity not being declared on its own in the manifest.
 */
@SuppressLint("Registered")
public class GameRoleInfoActivityVM extends GLActivity  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onCreate has called getViewModel.
     */
    public GameRoleInfoViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133062, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(GameRoleInfoViewModel.class);
    }
    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();

    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();

    }
}
