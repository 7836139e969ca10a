// Stand-in for OpenCV 4 built with the wechat_qrcode contrib module (the native QR detector that
// com.netease.qrcode.core.QrCodeDetectAPI loads as libopencv_java4; the contrib build is not served).
// An image matrix: it holds no pixels here.
package org.opencv.core;

public class Mat {
    public Mat() {
    }
}
