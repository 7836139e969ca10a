package com.netease.qrcode.scan.widget

import android.graphics.Bitmap
import com.netease.qrcode.scan.analysis.ScanQrcodeResult

/**
 * cover the top of preview view
 * show some feature point of qrcode
 */
interface IPointWidget {

    /**
     * show all feature points and bitmap of qrcode as backgrond
     */
    fun show(qrcodeResults: List<ScanQrcodeResult>, bitmap: Bitmap?, isAlbum: Boolean = false, listener: PointWidgetListener)

    /**
     * hide widget after selected content
     */
    fun hide(): Boolean

}
