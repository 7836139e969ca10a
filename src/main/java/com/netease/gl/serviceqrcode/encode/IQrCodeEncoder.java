package com.netease.gl.serviceqrcode.encode;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;

/** What QrCodeEncoder.java offers the other modules. */
public interface IQrCodeEncoder {
    Bitmap create(@Nullable String content, int widthPix, int heightPix);

    Bitmap create(@Nullable String content, int widthPix, @Nullable Bitmap logoBitmap, int logoWidthPix, int logoHeightPix);
}
