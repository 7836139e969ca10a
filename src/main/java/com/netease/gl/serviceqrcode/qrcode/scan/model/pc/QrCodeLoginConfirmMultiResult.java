package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import java.util.List;

/** One group of a multi-account QR-code login's failures: the accounts that failed with the same status code. */
public class QrCodeLoginConfirmMultiResult {

    public long code;
    public String reasonTip;
    public List<String> ursList;

    public QrCodeLoginConfirmMultiResult(long code, String reasonTip, List<String> ursList) {
        this.code = code;
        this.reasonTip = reasonTip;
        this.ursList = ursList;
    }
}
