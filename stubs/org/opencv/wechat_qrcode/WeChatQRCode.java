// Stand-in for OpenCV 4 built with the wechat_qrcode contrib module (the native QR detector that
// com.netease.qrcode.core.QrCodeDetectAPI loads as libopencv_java4; the contrib build is not served).
// The native library is never there (System.loadLibrary("opencv_java4") fails first, so init reports not
// initialised); were a detector made, it would find no code.
package org.opencv.wechat_qrcode;

import java.util.ArrayList;
import java.util.List;
import org.opencv.core.Mat;

public class WeChatQRCode {
    public WeChatQRCode(String detector_prototxt_path, String detector_caffe_model_path,
                        String super_resolution_prototxt_path, String super_resolution_caffe_model_path) {
    }

    public List<String> detectAndDecode(Mat img) {
        return new ArrayList<>();
    }

    public List<String> detectAndDecode(Mat img, List<Mat> points) {
        return new ArrayList<>();
    }
}
