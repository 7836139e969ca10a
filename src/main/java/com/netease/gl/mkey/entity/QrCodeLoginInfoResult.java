package com.netease.gl.mkey.entity;

import java.io.Serializable;

/**
 * What a QR code login asks to be confirmed: the product, the requesting IP and its location, and
 * the QR code's time in seconds. Filled from EkeyApi.QrCodeLoginInfo or from the account's own
 * lookup, and handed between the confirm screens inside QrCodeLoginInfoResultWrapper.
 */
public class QrCodeLoginInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String product;
    public String ip;
    public String location;
    public long qrcodeTimestamp;
}
