/*
 * Singleton flag strategy stored under its own preference key, so its flag is read and updated
 * independently of the exception strategy's flag.
 */
package com.netease.epay.sdk.base.regegate.crypto;

public class UnexpectedRelegateStrategy extends SpBaseStrategy {

    public static final UnexpectedRelegateStrategy ins = new UnexpectedRelegateStrategy();

    private UnexpectedRelegateStrategy(){
        super();
    }

    @Override
    protected String getSpKey() {
        return "NATIVE_CRYPTO_UNEXPECTEDandroid7.12.28";
    }
}
