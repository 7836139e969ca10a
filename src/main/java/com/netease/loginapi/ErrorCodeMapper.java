/*
 * Translates internal URSException codes into the public error codes handed to SDK callers. A
 * single switch maps each known internal code to a fixed public code, to the exception's auxiliary
 * code, or to -1. Any code not listed passes through unchanged, which CallbackAdapter.onError
 * relies on to decide whether to apply its URL-based mapping next.
 */
package com.netease.loginapi;

import com.netease.urs.err.URSException;

public class ErrorCodeMapper {

    /**
     * 将内部异常码转换为对外错误码
     * @param e the exception thrown by local context.
     * @return 对外错误码，e为null时返回-1，未映射的异常码原样返回
     */
    public static int toPublicErrorCode(URSException e) {
        // -1 is both the result for a null exception and the value kept by the cases that only
        // break, such as 660001, 661004, 661014, 662001 and 669011 to 669017. Callers therefore
        // cannot tell those cases apart from a null input by the code alone.
        int errorCode = -1;
        if (e == null) {
            return errorCode;
        }
        switch (e.getCode()) {
            case 660001: {
                // 保持 -1
                break;
            }
            case 660002: {
                errorCode = 1003;
                break;
            }
            case 660003: {
                errorCode = 1004;
                break;
            }
            case 660004: {
                errorCode = 1022;
                break;
            }
            case 660005: {
                errorCode = 1023;
                break;
            }
            case 661001: {
                errorCode = 4444;
                break;
            }
            case 661002: {
                errorCode = 1006;
                break;
            }
            case 661003: {
                errorCode = 1007;
                break;
            }
            case 661004:
            case 661014: {
                // 保持 -1
                break;
            }
            // Several internal codes share one public code: 661005 and 661006 both give 502, and
            // 660002, 661009 and 661010 all give 1003.
            case 661005:
            case 661006: {
                errorCode = 502;
                break;
            }
            case 661007: {
                errorCode = 4400;
                break;
            }
            case 661008: {
                errorCode = 1001;
                break;
            }
            case 661009:
            case 661010: {
                errorCode = 1003;
                break;
            }
            case 661011: {
                errorCode = -16;
                break;
            }
            case 661012: {
                errorCode = -30;
                break;
            }
            case 661013: {
                errorCode = -76;
                break;
            }
            case 662001:
            case 662002: {
                // 保持 -1
                break;
            }
            case 662010: {
                errorCode = 3400;
                break;
            }
            case 662011: {
                // For 662011 and 662023 the public code is whatever auxiliary code the exception
                // carries, so the result is not fixed by this table. For example, an aide code of
                // 3405 is returned as 3405.
                errorCode = e.getAideCode();
                break;
            }
            case 662012: {
                errorCode = 3410;
                break;
            }
            case 662020: {
                errorCode = 3300;
                break;
            }
            case 662021: {
                errorCode = 3301;
                break;
            }
            case 662022: {
                errorCode = 3302;
                break;
            }
            case 662023: {
                errorCode = e.getAideCode();
                break;
            }
            case 662030: {
                errorCode = 3503;
                break;
            }
            case 662031: {
                errorCode = 3500;
                break;
            }
            case 662032: {
                errorCode = 3502;
                break;
            }
            case 662033: {
                errorCode = 3501;
                break;
            }
            case 662040: {
                errorCode = 3601;
                break;
            }
            case 669011:
            case 669012:
            case 669013:
            case 669014:
            case 669015:
            case 669016:
            case 669017: {
                // 保持 -1
                break;
            }
            // The 772xxx block mostly keeps the trailing digits, so 772005 gives 2005, but 772001
            // gives 2016 rather than 2001.
            case 772001: {
                errorCode = 2016;
                break;
            }
            case 772002: {
                errorCode = 2002;
                break;
            }
            case 772003: {
                errorCode = 2003;
                break;
            }
            case 772004: {
                errorCode = 2004;
                break;
            }
            case 772005: {
                errorCode = 2005;
                break;
            }
            case 772010: {
                errorCode = 2010;
                break;
            }
            case 772011: {
                errorCode = 2011;
                break;
            }
            case 772012: {
                errorCode = 2012;
                break;
            }
            case 772013: {
                errorCode = 2013;
                break;
            }
            case 772014: {
                errorCode = 2014;
                break;
            }
            case 772015:
            case 772016: {
                // 保持 -1
                break;
            }
            // Unlisted codes are returned as is, e.g. 123456 yields 123456.
            default: {
                errorCode = e.getCode();
            }
        }
        return errorCode;
    }
}
