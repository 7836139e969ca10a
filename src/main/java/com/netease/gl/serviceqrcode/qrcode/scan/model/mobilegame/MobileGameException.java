package com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame;

/** A failed mobile-game QR-code login: the server's reason as the message, and its failure details when it sent any. */
public class MobileGameException extends RuntimeException {

    public final QrCodeFailInfo info;

    public MobileGameException(String message) {
        this(message, null);
    }

    public MobileGameException(String message, QrCodeFailInfo info) {
        super(message);
        this.info = info;
    }
}
