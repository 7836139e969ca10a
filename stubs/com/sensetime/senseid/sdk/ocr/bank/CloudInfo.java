/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.bank;

public class CloudInfo {
    private final String requestId;

    public CloudInfo(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
