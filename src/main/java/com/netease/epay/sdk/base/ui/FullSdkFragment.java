package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment that fills its screen: it sets the status bar colour when it starts, its title bar's
 * back button goes back, and the activity asks it first about the back key.
 */
public class FullSdkFragment extends SdkFragment {

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        initStatusBarColor();
    }

    protected void initStatusBarColor() {
    }

    /**
     * The background resource behind the SDK logo of the page; 0 for none.
     */
    protected int epayLogoBg() {
        return 0;
    }

    protected void back(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The back key, asked before the activity handles it; true when handled here.
     */
    public boolean backKeyAction() {
        return false;
    }
}
