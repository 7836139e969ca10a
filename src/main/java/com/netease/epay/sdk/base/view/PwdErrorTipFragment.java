package com.netease.epay.sdk.base.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;

/**
 * The two-button tip shown when the pay password is wrong; the flag says whether the back key
 * and a touch outside may close it without a choice.
 */
public class PwdErrorTipFragment extends TwoButtonMessageFragment {

    private static final String ARG_CANCELABLE = "cancelable";

    public static PwdErrorTipFragment getInstance(ITwoBtnFragCallback callback, boolean cancelable) {
        PwdErrorTipFragment fragment = new PwdErrorTipFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        setCancelable(args != null && args.getBoolean(ARG_CANCELABLE));
    }

    @Override
    public boolean onDialogBackPressed() {
        return !isCancelable() || super.onDialogBackPressed();
    }
}
