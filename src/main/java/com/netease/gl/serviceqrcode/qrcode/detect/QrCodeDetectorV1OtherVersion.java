// Another version's lines of QrCodeDetectorV1.decodeBitmapWithScanSize (first-commit text, unchanged): the decode
// of the sampled picture by QRCodeReader.decodeBitmap(Bitmap, int), a member of the app's modified zxing that no
// served zxing holds (both overloads, Uri and path, had these lines). Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.detect;

import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

class QrCodeDetectorV1OtherVersion {
    // In decodeBitmapWithScanSize(Uri, int) and (String, int), after `String resultText = null;`.
    private static String decodeBitmapWithScanSize(Bitmap inputBitmap, String resultText) {
        Result rawResult = QRCodeReader.decodeBitmap(inputBitmap,100);
        if (rawResult != null && rawResult.getText() != null) {
            resultText = rawResult.getText();
            return resultText;
        }
    }
}
