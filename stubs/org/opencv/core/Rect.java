// Stand-in for OpenCV 4 built with the wechat_qrcode contrib module (the native QR detector that
// com.netease.qrcode.core.QrCodeDetectAPI loads as libopencv_java4; the contrib build is not served).
// An upright rectangle.
package org.opencv.core;

public class Rect {
    public int x, y, width, height;

    public Rect() {
        this(0, 0, 0, 0);
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
