package com.netease.epay.sdk.passwdfreepay.ui;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

/**
 * The page that offers to open password-free pay, as its presenter drives it.
 */
public interface IOpenPasswdFreePayView {
    void refreshView(OpenBaseInfo baseInfo);

    void finishActivity();

    void showOpenStatus();

    FragmentActivity getFragmentActivity();

    void updatePayLimit(PayLimitInfo payLimitInfo);
}
