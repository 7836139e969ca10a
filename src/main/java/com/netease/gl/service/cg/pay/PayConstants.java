package com.netease.gl.service.cg.pay;

/** 回传给云游戏的支付结果码 */
public class PayConstants {
    public static final int RESULT_CODE_SUCCEED = 0;
    public static final int RESULT_CODE_CANCEL = 1;
    public static final int RESULT_CODE_FAILED = 2;
    public static final int RESULT_CODE_UNKNOWN = 3;
    public static final int RESULT_CODE_ERROR = 4;
}
