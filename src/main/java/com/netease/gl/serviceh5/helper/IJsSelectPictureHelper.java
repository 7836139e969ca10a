package com.netease.gl.serviceh5.helper;

import android.content.Intent;

import com.netease.jsbridge.CallBackFunction;

/** Picks pictures for a page: remembers the page's callback (and watermark), answers it with the picker's result. */
public interface IJsSelectPictureHelper {
    void setCallBackFunction(CallBackFunction callBackFunction, String waterMarkText, String waterMarkPosition);

    void onSelectPictureCallback(int resultCode, Intent data);
}
