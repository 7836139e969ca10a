/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
