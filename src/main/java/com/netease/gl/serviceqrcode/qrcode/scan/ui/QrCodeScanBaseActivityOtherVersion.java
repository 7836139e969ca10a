// Another version's line of QrCodeScanBaseActivity (first-commit text, unchanged): an abstract file-path scan that no version of
// the scan screens implements and nothing calls (this tree's screens decode a picked image through handleScanImage).
// Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import io.reactivex.Observable;

abstract class QrCodeScanBaseActivityOtherVersion {
	public abstract Observable<String> scanImage(String filePath);
}
