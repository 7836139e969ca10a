package com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame;

/** The body of a refused mobile-game QR-code login: the server's code, its reason, and the page to verify the token on (code 1351). */
public class LoginResult {

    public int code;
    public String reason;
    public String verify_url;
}
