/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

public final class BankCardApi {

    private BankCardApi() {
    }

    public static void init(Context context, String licensePath, String modelPath,
                            final OnBankCardScanListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new ResultStatus(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED), null);
            }
        });
    }

    public static void inputData(byte[] data, Size previewSize, Rect scanRect, int rotation) {
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void release() {
    }
}
