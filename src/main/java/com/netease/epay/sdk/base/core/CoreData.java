/*
 * Keeps the current business type, the last action time and the wallet-mode flag as process-wide
 * statics. bizType falls back to the original business's type when biz is null.
 */
package com.netease.epay.sdk.base.core;

import com.netease.epay.sdk.base.model.EpayBiz;

public class CoreData {

    public static final int ORIGINAL_BIZ_TYPE = -2;
    //最近一次操作的时间
    public static long lastActionTime = 0;

    public static EpayBiz biz = EpayBiz.ORIGINAL_BIZ;

    //标记是否在钱包模式
    public static boolean isOnWalletMode = false;

    public static int bizType() {
        return biz == null ? EpayBiz.ORIGINAL_BIZ.type() : biz.type();
    }

    public static class Scenes {
        public static final String NEPAY = "EPAY";
    }
}
