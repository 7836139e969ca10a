package com.netease.epay.sdk.register;

import android.os.Bundle;

import com.netease.epay.sdk.base.ui.SdkActivity;

/**
 * The bare screen an SDK flow (registration, a card or pay entry) is opened from. Pay screens check for it
 * as the current activity (PayingActivity, H5CWebViewActivity): above it they draw their own dim
 * background, since nothing of the host shows behind. It has no content of its own.
 */
public class RegisterActivity extends SdkActivity {

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
    }
}
