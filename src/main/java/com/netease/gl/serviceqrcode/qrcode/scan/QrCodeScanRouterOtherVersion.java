// Another version's lines of QrCodeScanRouter (first-commit text, unchanged): the start of QrCodeLoginPickUrsMixedV2Activity (exists in
// no version; the default authorization page opens), and getIntentClass's QrCodeScanV1Activity branch (V1 is written against another
// QrCodeScanBaseActivity and the m2x scanner; the CameraX screen V2 always opens). Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan;

import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickUrsMixedV2Activity;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeScanV1Activity;

class QrCodeScanRouterOtherVersion {
    // In the DisposableObserver's onNext of the PC-login path, inside `if (success) {`.
    void onNext() {
                                if (QrCodeMixedLoginConfigHelper.INSTANCE.getGameConfig(product) != null) {
                                    String qrCodeData = parseToQrcode(product, idList[0]);
                                    if (!TextUtils.isEmpty(qrCodeData)) {
                                        QrCodeLoginPickUrsMixedV2Activity.Companion.start(context, qrCodeData, true);
                                        startNew = true;
                                    }
                                }
    }

    private Class<?> getIntentClass() {
        if (QrCodeConfigManager.getInstance().isSupportNew()) {
            return QrCodeScanV2Activity.class ;
        } else {
            return QrCodeScanV1Activity.class ;
        }
    }
}
