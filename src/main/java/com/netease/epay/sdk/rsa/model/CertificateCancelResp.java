package com.netease.epay.sdk.rsa.model;

/**
 * Answer of certificate_cancel.htm: whether the personal certificate was cancelled.
 */
public class CertificateCancelResp {
    public boolean cencelPersonalCert;
}
