/*
 * Creates QR code bitmaps by handing the content and target sizes, with or without a logo bitmap,
 * to QrCodeEncodeAPI, and returns null instead of calling the encoder when the content is null or
 * empty.
 */
package com.netease.gl.serviceqrcode.qrcode.encode;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.encode.IQrCodeEncoder;
import com.netease.qrcode.core.QrCodeEncodeAPI;

public class QrCodeEncoder implements IQrCodeEncoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public Bitmap create(@Nullable String content, int widthPix, int heightPix) {
        // When a Robust patch supports this method, the patch supplies the result instead of the
        // body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Integer(widthPix), new Integer(heightPix)}, this, changeQuickRedirect, false, 118152, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        // Null or empty content stops here, so the encoder never receives it; a null return fits
        // the @Nullable contract.
        if (content == null || content.isEmpty()) {
            return null;
        }
        // A new encoder instance is created for each call, so nothing is kept between calls.
        return new QrCodeEncodeAPI().create(content, widthPix, heightPix);
    }

    @Nullable
    @Override
    public Bitmap create(@Nullable String content, int widthPix, @Nullable Bitmap logoBitmap, int logoWidthPix, int logoHeightPix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Integer(widthPix), logoBitmap, new Integer(logoWidthPix), new Integer(logoHeightPix)}, this, changeQuickRedirect, false, 118153, new Class[]{String.class, Integer.TYPE, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        if (content == null || content.isEmpty()) {
            return null;
        }
        // The QR image gets a single width, while the logo gets its own width and height; a null
        // logo is passed through unchanged.
        return new QrCodeEncodeAPI().create(content, widthPix, logoBitmap, logoWidthPix, logoHeightPix);
    }
}
