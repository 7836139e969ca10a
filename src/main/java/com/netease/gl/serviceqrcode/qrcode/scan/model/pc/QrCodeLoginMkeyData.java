/*
 * Adapts bound account info plus the scan context (device id, token, QR code text) to
 * IQrCodeLoginData. Getters that read the account info return -1 or an empty string when it is
 * null.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import com.netease.gl.mkey.core.BoundUrsInfo;

import java.io.Serializable;

public class QrCodeLoginMkeyData implements Serializable, IQrCodeLoginData {

    public final String loginDevId;
    public final BoundUrsInfo ursInfo;
    public final String token;
    public final String qrCode;
    /**
     * The only non-final field; neither constructor sets it.
     */
    public String uuid;

    public QrCodeLoginMkeyData(String loginDevId, BoundUrsInfo ursInfo, String token, String qrCode) {
        this.loginDevId = loginDevId;
        this.ursInfo = ursInfo;
        this.token = token;
        this.qrCode = qrCode;
    }

    /**
     * Builds an entry from account info alone, with empty strings for device id, token and QR
     * code.
     */
    public QrCodeLoginMkeyData(BoundUrsInfo ursInfo) {
        this.loginDevId = "";
        this.ursInfo = ursInfo;
        this.token = "";
        this.qrCode = "";
    }

    @Override
    public String getDevId() {
        return loginDevId;
    }

    @Override
    public int getType() {
        return ursInfo != null ? ursInfo.type : -1;
    }

    @Override
    public String getUUid() {
        return uuid;
    }

    @Override
    public String getDisplayName() {
        return ursInfo != null ? ursInfo.display_name : "";
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUrs() {
        return ursInfo != null ? ursInfo.urs : "";
    }

    @Override
    public String getQrcode() {
        return qrCode;
    }
}
