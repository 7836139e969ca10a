package com.netease.epay.sdk.passwdfreepay.presenter;

import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.List;

/**
 * What the pages that offer to open password-free pay ask of their presenter.
 */
public interface IOpenPasswdFreePayPresenter {
    void requestData();

    void open(String payPwdAes);

    void exit();

    void showPayLimit();

    void showPaySequence();

    PayLimitInfo getPayLimitInfo();

    DefaultPaySequence getDefaultOnlyPaySequence();

    List<String> getPaySequence();
}
