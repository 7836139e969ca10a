/*
 * Defines verification item codes as string constants, maps some of them to display labels, and
 * carries one policy: a base verification item, an item and type to switch to, and extra data tied
 * to the base item.
 */
package com.netease.epay.sdk.base.model;

public class BaseVerifyPolicy {
    /////////////////////////////////////////////////////////////////验证项///////////////////////////////////////////////////////
    public static final String PAY_PASSWORD = "PAY_PASSWORD";
    public static final String SHORT_PAY_PASSWORD = "SHORT_PAY_PASSWORD";
    public static final String SMS = "SMS";
    public static final String MOBILE_SMS = "MOBILE_SMS";// 手机短信验证码
    public static final String QUICK_PAY_SMS = "QUICK_PAY_SMS";// 快捷支付短信验证码
    public static final String FACE_RECOGNITION = "FACE_RECOGNITION";
    public static final String MOBILE_VVC= "MOBILE_VVC";// 手机语音验证
    public static final String QUICK_PAY_VVC = "QUICK_PAY_VVC";// 快捷支付语音验证
    public static final String RISK_NOTICE= "RISK_NOTICE";// 风险提示
    public static final String RISK_VERIFY_FACE_RECOGNITION = "RISK_VERIFY_FACE_RECOGNITION";// 类刷脸验证
    public static final String BIOMETRICS = "BIOMETRICS";//指纹验证


    /**
     * Returns null for any code without a label, such as MOBILE_VVC, QUICK_PAY_VVC, RISK_NOTICE
     * and RISK_VERIFY_FACE_RECOGNITION, and for null input, since equals is always called on a
     * constant.
     */
    public static String getVerifyItemName(String verifyItem) {
        String verifyItemName = null;
        // Both password variants share one label, and the three SMS codes share another.
        if (PAY_PASSWORD.equals(verifyItem) || SHORT_PAY_PASSWORD.equals(verifyItem)) {
            verifyItemName = "使用密码";
        } else if (SMS.equals(verifyItem) || MOBILE_SMS.equals(verifyItem) || QUICK_PAY_SMS.equals(verifyItem)) {
            verifyItemName = "使用短信";
        }else if (FACE_RECOGNITION.equals(verifyItem)) {
            verifyItemName = "刷脸验证";
        }else if (BIOMETRICS.equals(verifyItem)) {
            verifyItemName = "使用指纹";
        }
        return verifyItemName;
    }

    public String baseVerifyItem;
    public String switchVerifyItem;
    public String switchVerifyItemType;
    public VerifyItemRelateInfo baseItemRelateInfo;

    /**
     * Extra data for the base item: risk notice text and token, face-check message and URL, and a
     * masked mobile number.
     */
    public static class VerifyItemRelateInfo {
        public String riskNoticeMsg;
        public String riskNoticeToken;
        public String riskVerifyFaceDetectMsg;
        public String riskVerifyFaceDetectUrl;
        public String maskMobile;
    }
}
