package com.netease.epay.sdk.rsa.model;

/**
 * Answer of certificate_issued.htm: the issued X.509 certificate, as text.
 */
public class CertificateIssuedResp {
    public String x509Certificate;
}
