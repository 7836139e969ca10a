package com.netease.epay.sdk.rsa.model;

/**
 * Answer of certificate_query.htm: the serial number of the user's certificate and its state
 * (NOTINSTALLED, EXPIRED ...).
 */
public class CertificateQueryResp {
    public String certNo;
    public String certStatus;
}
