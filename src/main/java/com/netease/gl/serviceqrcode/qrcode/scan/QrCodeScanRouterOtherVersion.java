// Another version's lines of QrCodeScanRouter (first-commit text, unchanged): the start of the mixed-login tab screen
// QrCodeLoginPickUrsMixedV2Activity for a game with a mixed-login config, a screen that exists in no version of this
// tree; without them the default authorization page opens. Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan;

import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickUrsMixedV2Activity;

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
}
