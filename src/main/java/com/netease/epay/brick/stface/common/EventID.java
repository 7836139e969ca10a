/*
 * Defines string constants for event tracking: event categories, labels, attribute keys, attribute
 * values, and a set of top-level event names at the end. The nested static classes only group the
 * constants by role. Nothing here holds mutable state, and no call order applies. Every value is
 * fixed at class load and shared by all readers.
 */
package com.netease.epay.brick.stface.common;

/**
 * Each field is a static final String set from a literal, so it is a compile-time constant that
 * Java copies into every class reading it. A changed value reaches those classes only after they
 * are recompiled.
 */
public class EventID {

    /**
     * Holds the same "bizType" as Attribute.BIZ_TYPE, so either reference yields an identical key
     * string.
     */
    public static final String BIZ_TYPE = "bizType";

    /**
     * Several Category values equal a Label value exactly: FACE_DETECT, VALIDATE_SHORT_PASSWORD,
     * QUHUA_ASSOSIATE_CONFIRM and CREDIT_PAY. A bare string therefore cannot show which group it
     * came from.
     */
    public static class Category {

        public static final String BANK_CARD_OCR = "bankCardOCR";

        public static final String MY_CBG_WALLET = "my_cbg_wallet";

        public static final String CA_MANAGE = "certificateManage";

        public static final String GET_MONEY = "getMoney";

        public static final String PAY = "pay";

        public static final String VERTIFY = "vertify";

        public static final String BANK_BIND = "bankBind";

        public static final String ADD_CARD = "addCard";

        public static final String VALIDATE_SHORT_PASSWORD = "validateShortPassword";

        public static final String SET_SHORT_PASSWORD = "setShortPassword";

        /**
         * This value starts with an upper-case O, while Label.OPEN_AUTOPAY is "openAutoPay".
         * String.equals is case-sensitive, so the two never compare equal.
         */
        public static final String OPEN_AUTOPAY = "OpenAutoPay";

        public static final String CHARGE = "charge";

        public static final String SUGGESTION_ACTION = "suggestAction";

        public static final String THREE_FACTOR = "threeFactor";

        public static final String VALIDATE_BINDED_CARD = "validateBindedCard";

        public static final String EPAY_PREPAIDCARD = "epayPrepaidCard";

        public static final String QUHUA_ASSOSIATE_CONFIRM = "assosiateConfirm";

        public static final String FACE_DETECT = "faceDetect";

        public static final String CREDIT_PAY = "creditPay";
    }

    /**
     * Label values mix camelCase, snake_case and a capital-P prefix on the grouped labels.
     * Renaming a constant leaves its string value unchanged, and only the value is seen at
     * runtime.
     */
    public static class Label {

        public static final String FACE_DETECT = "faceDetect";

        public static final String INPUT_VERIFICATION_CODE = "inputVerificationCode";

        public static final String CONFIRM_NEW_SHORT_PASSWORD = "confirmNewShortPassword";

        public static final String VALIDATE_SHORT_PASSWORD = "validateShortPassword";

        public static final String SET_NEW_SHORT_PASSWORD = "setNewShortPassword";

        //安证绑卡阶段
        public static final String PFACE_BANK = "Pface_bank";
        public static final String PEPAY_CARD = "Pepay_card";
        public static final String PINVALID_CARD = "Pinvalid_card";

        //数字证书
        public static final String PcertificateManage = "PcertificateManage";
        public static final String PchooseVerifyType = "PchooseVerifyType";
        public static final String PidenVerify = "PidenVerify";
        public static final String PCertificateResult = "PCertificateResult";
        public static final String PcodeVerify = "PcodeVerify";

        public static final String PAY_INFO = "payInfo";

        public static final String PAY_METHOD = "payMethod";

        public static final String BANK_LIST = "bankList";

        public static final String INPUT_CARD_NUM = "inputCardNum";

        public static final String BANK_CARD_SCAN = "bankCardScan";

        public static final String BANK_CARD_SCAN_RESULT = "bankCardScanResult";

        public static final String INPUT_CARD_INFO = "inputCardInfo";

        public static final String SELECT_CARD = "selectCard";

        public static final String TIXIAN_PAGE = "tixianPage";

        public static final String CHARGE_PAGE = "chargePage";

        public static final String WALLET_PAGE = "wallet_page";

        /**
         * The constant name reads VERIFY, but the value is "vertify_page", spelled like
         * Category.VERTIFY's "vertify". Any comparison has to use the value as written here.
         */
        public static final String VERIFY_PAGE = "vertify_page";

        public static final String PAY_EPAYCARD = "payEpayCard";

        public static final String OPEN_AUTOPAY = "openAutoPay";

        public static final String PREFERENTIAL_DETAIL = "preferentialDetail";

        public static final String THREE_FACTOR_CE = "threeFactorCertificate";

        public static final String QUHUA_ASSOSIATE_CONFIRM = "assosiateConfirm";

        public static final String FACE_FAIL_POP = "failPop";

        public static final String FACE_IDENVERIFY = "idenVerify";

        public static final String CREDIT_PAY = "creditPay";

        public static final String START_FIGUREPAY = "start_figurePay";
    }

    /**
     * Some keys are all lower case, such as "bankid" and "errordesc", while others are camelCase.
     * Java string comparison is case-sensitive, so the exact spelling here is the key.
     */
    public static class Attribute {

        public static final String BIZ_TYPE = "bizType";

        public static final String LEVEL = "level";

        public static final String RESULT = "result";

        public static final String ERROR = "error";

        public static final String ERRORDESC = "errordesc";

        public static final String RESULT_DESC = "resultdesc";

        public static final String PAGE_TITLE = "pagetitle";

        public static final String EXT_LABEL = "ext_label";

        public static final String CARD_STATUS = "cardStatus";

        public static final String BANK_ID = "bankid";

        public static final String CARD_TYPE = "cardType";

        public static final String QUICKPAY_ID = "quickpayid";

        public static final String IS_NEW_USER = "isNewUser";

        public static final String PREFERENTIAL_TYPE = "preferentialType";

        public static final String DETECT_ENTRIES = "detectEntries";

        public static final String BUSINESS_SEQUENCE = "businessSequence";

        public static final String ENTRY_TYPE = "entryType";

        public static final String OPERATION_RESULT = "operationResult";

        public static final String CONDITION = "condition";

        public static final String STATE = "state";
    }

    /**
     * Values that may be paired with the Attribute keys. Several values repeat, so a value alone
     * does not always identify which constant produced it.
     */
    public static class AttrValue {

        public static final String SUCC = "success";

        public static final String FAIL = "fail";

        public static final String FINGER_PRINT = "fingerprint";

        public static final String SHORT_PSD = "shortpsd";

        public static final String SMS_CODE = "smscode";

        public static final String LONG_PSD = "longpsd";

        /**
         * Holds "1", the same string as XYPAY_STATUS_USEABLE, so equals cannot tell these two
         * constants apart.
         */
        public static final String EXT_LABEL_ADD_CARD_ORIGIN = "1";

        /**
         * The four XYPAY_STATUS values are the strings "1" through "4", not integers. They must be
         * compared with equals, and parsing them as numbers is a separate step.
         */
        public static final String XYPAY_STATUS_USEABLE = "1";

        public static final String XYPAY_STATUS_UNUSEABLE = "2";

        public static final String XYPAY_STATUS_SIGNABLE = "3";

        public static final String XYPAY_STATUS_INVISIBLE = "4";

        public static final String PAYMETHOD_COMBINEDPAY = "combinedPay";

        public static final String PAYMETHOD_RESTPAY = "restPay";

        public static final String PAYMETHOD_QUICKPAY = "quickPay";

        public static final String XY_PAY = "xyPay";

        public static final String BALANCE_PAY = "balancePay";

        /**
         * PAYMETHOD_QUICKPAY and QUICK_PAY both hold "quickPay", so either constant produces the
         * same value in any comparison.
         */
        public static final String QUICK_PAY = "quickPay";
    }

    //面容识别
    public static final String REQUEST_FACE_DETECT = "requestFaceDetect";

    /**
     * The face-detection names from here down sit directly on EventID rather than in a nested
     * class. They are referenced as EventID.NAME without a group prefix.
     */
    public static final String INIT_FACE_DETECT_RESULT = "initFaceDetectResult";

    public static final String FACE_DETECT_RESULT = "faceDetectResult";

    public static final String LIVING_DETECT_RESULT = "livingDetectResult";

    /**
     * The seven action names from ENTER through BACK_BUTTON_CLICKED are plain strings with no
     * prefix. As listed, all seven differ, so none can be mistaken for another.
     */
    public static final String ENTER = "enter";

    public static final String TRY_AGAIN = "tryAgain";

    public static final String CANCEL_GO_BACK = "cancelGoBack";

    /**
     * "cancel" and "cancelGoBack" are distinct strings, so an equality check against CANCEL does
     * not also match CANCEL_GO_BACK.
     */
    public static final String CANCEL = "cancel";

    public static final String CONFIRM_GO_BACK = "confirmGoBack";

    public static final String BEGIN_DETECT = "beginDetect";

    public static final String BACK_BUTTON_CLICKED = "backButtonClicked";


}
