// Another version's lines of RegLoginQrCodeHandle (first-commit text, unchanged): the starts of the mixed-login tab
// screen QrCodeLoginPickUrsMixedV2Activity and of its multi-account form QrCodeLoginPickUrsMixedMultiActivity (which
// extends it); the first exists in no version of this tree, so neither can be built. Without them
// startQrCodeLoginInner runs. Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickUrsMixedMultiActivity;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickUrsMixedV2Activity;

class RegLoginQrCodeHandleOtherVersion {
    // In the DisposableObserver's onNext, after `final String appId = paramsObject.get(appIdKey).getAsString();`.
    void onNext() {
                                if (QrCodeMixedLoginConfigHelper.INSTANCE.getGameConfig(appId) != null) {
                                    QrCodeLoginPickUrsMixedV2Activity.Companion.start(mContext, qrCode, false);
                                    listener.onHandleSuccess(qrCode, Util.d(""));
                                    return;
                                }
    }

    // In the multi-login DisposableObserver's onNext, after `String appId = urlQuerySanitizer.getValue(appIDFlag);`.
    void onNextMulti() {
                        if (QrCodeMixedLoginMultiConfigHelper.INSTANCE.getGameConfig(appId) != null && arrayUUID != null && arrayUUID.length > 1) {
                            QrCodeLoginPickUrsMixedMultiActivity.Companion.start(mContext, qrCode, false);
                            listener.onHandleSuccess(qrCode, Util.d(""));
                            return;
                        }
    }
}
