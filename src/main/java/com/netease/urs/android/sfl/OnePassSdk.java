package com.netease.urs.android.sfl;

import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.urs.android.sfl.callback.Callback;

/**
 * One-pass (carrier number) login for one product.
 */
public interface OnePassSdk {
    void doTicketLogin(String phoneNumber, LoginOptions options, Callback<URSAccount> callback);

    void getOnePassLoginTicket(Callback<OnePassLoginTicket> callback);

    void prefetchPhoneNumbers(Callback<URSPhoneNumber> callback);

    void tryGetPhoneNumber(Callback<String> callback);
}
