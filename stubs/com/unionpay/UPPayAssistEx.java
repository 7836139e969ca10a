/*
 * Stand-in for the UnionPay payment plug-in's entry (the UnionPay SDK is not served): no payment
 * plug-in is ever found, so no payment starts and none is ever made.
 */
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {

    /** The answer when the payment plug-in is not installed. */
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return PLUGIN_NOT_FOUND;
    }
}
