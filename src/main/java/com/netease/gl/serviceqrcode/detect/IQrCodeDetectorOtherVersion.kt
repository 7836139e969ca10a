// Another version's member of IQrCodeDetector (first-commit text, unchanged): a check for several codes in one
// picture, which no version of this tree implements (QrCodeDetector has no such method) and nothing calls.
// Kept apart, out of the build.
package com.netease.gl.serviceqrcode.detect

interface IQrCodeDetectorOtherVersion {
    fun checkHasMultiQrCode(path: String): Boolean
}
