/*
 * Gson type token for Result<String>, used by AccountListObserver to serialize the error reply it
 * sends when its step throws.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class AccountErrorType extends TypeToken<Result<String>> {
    final AccountListObserver accountObserver;
    AccountErrorType(AccountListObserver accountObserver) {
        this.accountObserver = accountObserver;
    }
}
