/*
 * Ties a QR code scan of an image to the attach state of a view. Attaching starts
 * FeedShareDialogHelper.scanQrCodeFromImg for the action item and the image path, and keeps the
 * returned Disposable. Detaching stops the detector's bitmap decode and disposes that scan.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.serviceshare.share.ui.ActionItem

import io.reactivex.disposables.Disposable

class QrCodeStateChangeListener(private val scanAction: ActionItem,
                                private val yixinImage: YixinMedia, private val bottomLayout:ViewGroup?)
    : View.OnAttachStateChangeListener {

    private var disposable: Disposable? = null
    override fun onViewAttachedToWindow(v: View) {
        disposable = FeedShareDialogHelper.scanQrCodeFromImg(scanAction, yixinImage.getPath())
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The listener removes itself from bottomLayout on detach, so it gets no further attach
        // callbacks from that layout. Any exception in the cleanup below is ignored.
        bottomLayout?.removeOnAttachStateChangeListener(this)
        try {
            Sdks.serviceQrcodeSdk.qrCodeDetector().stopDecodeBitmap()
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        } catch (e: Exception) {
        }
    }
}
