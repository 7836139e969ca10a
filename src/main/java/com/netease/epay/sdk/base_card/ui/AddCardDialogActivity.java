package com.netease.epay.sdk.base_card.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.ui.SdkFragment;

/**
 * The dialog page of the add-card flow: it shows the one dialog fragment it was started with (the
 * card type chooser), which finishes the page when it closes.
 */
public class AddCardDialogActivity extends FragmentDialogActivity {

    /**
     * The fragment handed to startActivity, waiting for the page to show it.
     */
    private static SdkFragment pendingFragment;

    public static void startActivity(Context context, SdkFragment fragment) {
        if (context == null || fragment == null) {
            return;
        }
        pendingFragment = fragment;
        Intent intent = new Intent(context, AddCardDialogActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        super.onCreateSdkActivity(savedInstanceState);
        SdkFragment fragment = pendingFragment;
        pendingFragment = null;
        // A page restored by the system has no fragment to show any more.
        if (fragment == null || savedInstanceState != null) {
            finish();
            return;
        }
        showContentFragment(fragment, false);
    }
}
