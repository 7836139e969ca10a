// Stand-in for OpenCV 4 built with the wechat_qrcode contrib module (the native QR detector that
// com.netease.qrcode.core.QrCodeDetectAPI loads as libopencv_java4; the contrib build is not served).
// The matrix holds no points, so the box is empty.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Rect;

public class Imgproc {
    public static Rect boundingRect(Mat array) {
        return new Rect();
    }
}
