package com.netease.epay.sdk.rsa.model;

/**
 * Answer of certificate_pre_apply.htm: the signature and the subject name (DN) that the
 * certificate request is built with.
 */
public class CertificatePreApplyResp {
    public String sign;
    public String certDn;
}
