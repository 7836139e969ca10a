/*
 * Holds a parsed QR code payload as plain fields with accessors, and reads the game id from the p
 * field of the nested login part.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

public class QrCode {
    public String a;

    public String getA() {
        return a;
    }

    public Login l; // 用于识别登录
    public String s;

    /**
     * Returns an empty string instead of null when no login part is set, so callers can check it
     * with TextUtils.isEmpty.
     */
    public String getGameId() {
        return l != null ? l.getP() : "";
    }

    public Login getLogin() {
        return l;
    }

    public String getS() {
        return s;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setLogin(Login l) {
        this.l = l;
    }

    public void setS(String s) {
        this.s = s;
    }

    public class Login {
        public String i;
        public String p; // 二维码对应游戏标识

        public String getI() {
            return i;
        }

        public String getP() {
            return p;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setP(String p) {
            this.p = p;
        }
    }
}
