// Stand-in for OpenCV 4 built with the wechat_qrcode contrib module (the native QR detector that
// com.netease.qrcode.core.QrCodeDetectAPI loads as libopencv_java4; the contrib build is not served).
// No pixels are copied: the matrix stays empty.
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
    }
}
