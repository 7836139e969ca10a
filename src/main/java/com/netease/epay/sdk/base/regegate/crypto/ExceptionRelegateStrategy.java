/*
 * Singleton flag strategy whose stored boolean lives under the preference key returned here;
 * RelegateManager polls this instance.
 */
package com.netease.epay.sdk.base.regegate.crypto;

public class ExceptionRelegateStrategy extends SpBaseStrategy {

    public static final ExceptionRelegateStrategy ins = new ExceptionRelegateStrategy();

    private ExceptionRelegateStrategy(){
        super();
    }

    @Override
    protected String getSpKey() {
        return "NATIVE_CRYPTO_EXCEPTIONandroid7.12.28";
    }
}
