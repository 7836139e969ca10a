package com.netease.epay.sdk.passwdfreepay.ui;

import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

/**
 * An activity that keeps the pay limit the user chose, and shows the page to choose it.
 */
public interface IPayLimitListener {
    PayLimitInfo getPayLimitInfo();

    void showPayLimit();
}
