/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.bank;

public interface OnBankCardScanListener {
    void onOnlineCheckBegin();

    void onSuccess(BankCardInfo cardInfo, CloudInfo cloudInfo);

    void onFailure(ResultStatus status, CloudInfo cloudInfo);
}
