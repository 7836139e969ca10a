/*
 * Base fragment for the mention picker screens. On attach it requires the host context to
 * implement OnFragmentSwitchListener and throws RuntimeException otherwise. Once the view exists
 * it fetches the two view models through getSharedViewModel. Both overrides skip their whole body,
 * including the super call, when PatchProxy reports a replacement.
 */
package com.netease.gl.business.ait.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.ait.model.TeamAitSelectViewModel;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

public class AitSelectFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onViewCreated runs, so subclasses should read both view models only after that
     * point.
     */
    protected TeamAitSelectViewModel viewModel;
    protected TeamViewModel teamViewModel;
    public OnFragmentSwitchListener listener;

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1079, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            // Any host that does not implement the listener fails the attach with an exception.
            if (context instanceof OnFragmentSwitchListener) {
                listener = (OnFragmentSwitchListener) context;
            } else {
                throw new RuntimeException(context.toString()
                        + Util.d(""));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1080, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            viewModel = getSharedViewModel(TeamAitSelectViewModel.class);
            teamViewModel = getSharedViewModel(TeamViewModel.class);
        }
    }

    /**
     * Callback the host implements; onSearchShow is called when the search page is shown.
     */
    public interface OnFragmentSwitchListener {

        /**
         * search page show
         */
        void onSearchShow();
    }
}
