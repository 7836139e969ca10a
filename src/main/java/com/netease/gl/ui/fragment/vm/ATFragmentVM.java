/*
 * Base fragment that requires its host context to implement OnFragmentSwitchListener and keeps
 * that host as the listener from onAttach. Once its view exists, it also fetches an AtViewModel
 * through getSharedViewModel.
 */
package com.netease.gl.ui.fragment.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.ui.viewmodel.AtViewModel;
import com.netease.xcrash.Util;

public class ATFragmentVM extends GLFragment {

    protected AtViewModel atViewModel;

    public interface OnFragmentSwitchListener {
        void onSearchShow();

        void onRemoteSearchShow(String search);
    }

    public OnFragmentSwitchListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the listener interface fails at once; the exception
        // message is the context's string followed by the text returned from Util.d.
        if (context instanceof OnFragmentSwitchListener) {
            listener = (OnFragmentSwitchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + Util.d(""));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // atViewModel is only set here, so it stays null until the view has been created.
        atViewModel = getSharedViewModel(AtViewModel.class);
    }
}
