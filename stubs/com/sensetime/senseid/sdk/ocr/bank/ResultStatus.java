/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class ResultStatus {
    private final ResultCode resultCode;

    public ResultStatus(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
