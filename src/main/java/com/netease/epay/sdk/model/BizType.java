package com.netease.epay.sdk.model;

import com.netease.epay.sdk.base.model.EpayBiz;

/**
 * The businesses the SDK's entry points start: each one's type number (sent as biztype), the
 * value requests carry and the name data points use.
 */
public class BizType {
    public static final EpayBiz BIZ_Epay = new EpayBiz(1, "order", "pay");
    public static final EpayBiz BIZ_DEPOSIT = new EpayBiz(2, "charge", "deposit");
    public static final EpayBiz BIZ_WITHDRAW = new EpayBiz(3, "withdraw", "withdraw");
    public static final EpayBiz BIZ_WALLET = new EpayBiz(4, null, "wallet");
    public static final EpayBiz BIZ_ADD_CARD = new EpayBiz(5, null, "addCard");
    public static final EpayBiz BIZ_VERIFY_FACE = new EpayBiz(6, null, "verifyFace");
    public static final EpayBiz BIZ_OPEN_UP_ACCOUNT = new EpayBiz(7, null, "openUpAccount");
    public static final EpayBiz BIZ_ABROADPAY = new EpayBiz(8, "order", "abroadPay");
    public static final EpayBiz BIZ_UNIVERSALPAY = new EpayBiz(9, "order", "universalPay");
    public static final EpayBiz BIZ_DCEP_PAY = new EpayBiz(10, "order", "dcepPay");
    public static final EpayBiz BIZ_PASSWD_FREE_PAY = new EpayBiz(11, "order", "passwdFreePay");
    public static final EpayBiz BIZ_PASSWD_FREE_OPEN_AND_PAY = new EpayBiz(12, "order", "passwdFreeOpenAndPay");
    public static final EpayBiz BIZ_OPEN_PASSWD_FREE_PAY = new EpayBiz(13, null, "openPasswdFreePay");
    public static final EpayBiz BIZ_SET_PASSWD_FREE_PAY_LIMIT = new EpayBiz(14, null, "setPasswdFreePayLimit");
    public static final EpayBiz BIZ_SET_PASSWD_FREE_PAY_SEQUENCE = new EpayBiz(15, null, "setPasswdFreePaySequence");
    public static final EpayBiz BIZ_OPEN_AUTO_RENEWAL = new EpayBiz(16, "order", "openAutoRenewal");
    public static final EpayBiz BIZ_SET_AUTO_RENEWAL_PAY_SEQUENCE = new EpayBiz(17, null, "setAutoRenewalPaySequence");
    public static final EpayBiz BIZ_OPEN_H5 = new EpayBiz(18, null, "openH5");
    public static final EpayBiz BIZ_AUTO_PAY = new EpayBiz(19, "order", "autoPay");
    public static final EpayBiz BIZ_MUSIC_REALNAME = new EpayBiz(20, null, "realName");
    public static final EpayBiz BIZ_PREAUTHPAY = new EpayBiz(21, "order", "preAuthPay");
    public static final EpayBiz BIZ_ADD_CARD_PAY = new EpayBiz(802, "order", "addCardPay");

    private static final int TYPE_UNIVERSAL = 900;

    /** A new biz for an H5C scene each call: the scene joins its type and its description. */
    public static EpayBiz getUniversalType(String scene) {
        return new EpayBiz(TYPE_UNIVERSAL, "order", "h5c", scene);
    }
}
