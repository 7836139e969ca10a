/*
 * Carries one account whose login info request succeeded. QrCodeLoginInfoMultiResult fills each
 * public field directly, with no validation.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;

import java.io.Serializable;

/**
 * 标记成功的账号信息
 */

public class QrCodeLoginInfoResultWrapper implements Serializable {

    private static final long serialVersionUID = -4290714107072836356L;

    public String uuid;

    public boolean isGlAccount;
    public boolean isMkeyAccount;
    public String urs;
    public String ursDisplayName;
    public String token;
    public QrCodeLoginInfoResult qrCodeLoginInfo;
    public String qrCode;
    public String appId; // 二维码appid
}
