package com.netease.urs.android.sfl;

import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.urs.android.sfl.callback.Callback;

/**
 * Stands for a product whose SDK is not set up yet: every call fails with SDK_NOT_INITIALIZED.
 */
class UninitializedOnePassSdk implements OnePassSdk, ErrorCodes {
    private static final String MSG = "URSdk not initialized";

    @Override
    public void doTicketLogin(String phoneNumber, LoginOptions options, Callback<URSAccount> callback) {
        callback.onError(SDK_NOT_INITIALIZED, MSG);
    }

    @Override
    public void getOnePassLoginTicket(Callback<OnePassLoginTicket> callback) {
        callback.onError(SDK_NOT_INITIALIZED, MSG);
    }

    @Override
    public void prefetchPhoneNumbers(Callback<URSPhoneNumber> callback) {
        callback.onError(SDK_NOT_INITIALIZED, MSG);
    }

    @Override
    public void tryGetPhoneNumber(Callback<String> callback) {
        callback.onError(SDK_NOT_INITIALIZED, MSG);
    }
}
