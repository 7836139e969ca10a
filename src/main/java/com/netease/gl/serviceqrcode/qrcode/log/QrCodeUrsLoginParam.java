package com.netease.gl.serviceqrcode.qrcode.log;

import com.netease.gl.glbase.log.page.param.Param;

/** Page-log parameters of the URS QR-code login screen: the page key and the product the code is for. */
public class QrCodeUrsLoginParam extends Param {

    public String productId;

    public QrCodeUrsLoginParam(String key, String productId) {
        super(key);
        this.productId = productId;
    }
}
