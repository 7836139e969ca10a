package com.netease.epay.sdk.passwdfreepay.ui;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

/**
 * The opening of password-free pay with no page of its own (the default opening): it shows
 * nothing and runs on the activity it was given, which its caller closes.
 */
public class OpenPasswdFreePayDefaultView implements IOpenPasswdFreePayView {
    private final FragmentActivity activity;

    public OpenPasswdFreePayDefaultView(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshView(OpenBaseInfo baseInfo) {
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void showOpenStatus() {
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return activity;
    }

    @Override
    public void updatePayLimit(PayLimitInfo payLimitInfo) {
    }
}
