package com.netease.gl.serviceqrcode.qrcode.scan.handle;

/** What a QR-code handler chain reports back to the scan screen for each code it handles. */
public interface QrCodeHandleListener {

    void onPreHandle(String qrCode, String gameId, String result);

    void onHandleSuccess(String qrCode, String gameId);

    void onError(String qrCode, String error);

    void onHandleErrorExt(String qrCode, int extraErrorType);

    void onHandleErrorTip(String qrCode, String from, String gameId, Object tip);
}
