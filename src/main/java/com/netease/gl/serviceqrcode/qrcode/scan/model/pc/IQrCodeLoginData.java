package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

/** An account picked for a QR-code login (a GL account or an mkey-bound URS), as the confirm request needs it. */
public interface IQrCodeLoginData {

    String getDevId();

    int getType();

    String getUUid();

    String getDisplayName();

    String getToken();

    String getUrs();

    String getQrcode();
}
