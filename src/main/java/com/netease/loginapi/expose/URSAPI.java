/*
 * Defines the login API operations as enum constants, each holding one integer code. The
 * two-argument constructor builds that code by passing a web code and a mobile code through
 * CodeMerge.merge. Other constants pass a single precomputed code, sometimes made with the same
 * merge call. from() maps a code back to its constant by reflection and falls back to UNKNOWN.
 */
package com.netease.loginapi.expose;

import com.netease.loginapi.util.CodeMerge;

import java.lang.reflect.Field;

public enum URSAPI {
    /**
     * UNKNOWN uses code 0. It is also what from() returns for any unmatched code.
     */
    UNKNOWN(0)
    ,SDK_INIT                 (101, 401)
    ,LOGIN                    (106, 406)
    , CHECK_TOKEN
            (CodeMerge.merge(107, 407))
    , EXCHANGE_MOB_TOKEN
            (CodeMerge.merge(113, 413))
    , EXCHANGE_TOKEN_BY_TICKET(135, 438)
    , AQUIRE_SMS_CODE
            (CodeMerge.merge(114, 414))
    , AQUIRE_SMS_CODE_FOR_MOBILE_REGISTER
            (CodeMerge.merge(125, 428))
    , VERTIFY_SMS_CODE
            (CodeMerge.merge(115, 415))
    , MOBILE_REGISTER
            (CodeMerge.merge(126, 429))
    , MOBILE_LOGIN
            (CodeMerge.merge(116, 416))
    , CHECK_MOBILE_TOKEN
            (CodeMerge.merge(117, 417))
    , URS_LOGOUT
            (CodeMerge.merge(108, 408))
    , AUTH_WX
            (CodeMerge.merge(120, 420))
    , AUTH_QQ
            (CodeMerge.merge(121, 421))
    , AUTH_QQ_UNIONID
            (CodeMerge.merge(133, 436))
    , AUTH_SINA_WEIBO
            (CodeMerge.merge(122, 422))
    , AUTH_ALIPAY
            (123, 423)
    , AUTH_ALIPY_V2
            (134, 437),
    /**
     * Passing CodeMerge.merge(124, 424) to the one-argument constructor stores the same value that
     * the two-argument form (124, 424) would compute.
     */
    AQUIRE_WEB_TICKET(CodeMerge.merge(124, 424))
    , ACQUIRE_SMS_CODE_FOR_REGISTER_EMAIL_USER(127, 430)
    , TRY_GRT_PHONE_NUMBER(138, 441)
    , SEND_SECOND_CHECK_VERIFY_CODE(139, 442)
    , CONFIRM_SECOND_CHECK(140, 443)
    , SMS_FREE_LOGIN_TICKET(-1, -1)
    , SMS_FREE_TICKET_LOGIN(-1, -1)
    , GET_MASC_URL(137, 440)
    , QR_VERIFY(10101)
    , QR_AUTH_VERIFY(10102)
    , Code_IS_PHONEACCOUNT_EXIST(10200)
    , Get_UseVerifyCode_Config(20000),

    DEVICE_INFO_UPLOAD(142, 504)
    , FETCH_TRANSFORMED_DATA(20001);

    /**
     * This field is public and not final, so from() matches against whatever value it holds at
     * lookup time.
     */
    public int code;

    URSAPI(int urs) {
        code = urs;
    }

    URSAPI(int webUrs, int mobileUrs) {
        code = CodeMerge.merge(webUrs, mobileUrs);
    }

    /**
     * SMS_FREE_LOGIN_TICKET and SMS_FREE_TICKET_LOGIN merge the same (-1, -1) pair. For their
     * shared code, this method returns whichever of the two the field scan reaches first.
     */
    public static URSAPI from(int nf) {
        try {
            Field[] declaredFields = URSAPI.class.getDeclaredFields();
            for (Field field : declaredFields) {
                // Skips fields that are not constants of this enum, such as the int code field and
                // the array that holds the enum's values.
                if (!URSAPI.class.isAssignableFrom(field.getType())) continue;
                // Reads each constant as a static field, so no instance is passed.
                URSAPI _nf = (URSAPI) field.get(null);
                if (_nf.code == nf) {
                    return _nf;
                }
            }

        } catch (Exception e) {
        }
        // Reached when no constant matches or when reflection throws, because the catch block
        // above is empty.
        return UNKNOWN;
    }
}
