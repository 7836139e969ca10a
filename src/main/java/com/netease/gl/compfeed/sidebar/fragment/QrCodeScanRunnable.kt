package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect

internal class QrCodeScanRunnable(private val fragment: GlDrawerFragment) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Scans a QR code once more, for the login that the scan asked for. */
    override fun run() {
        fragment.clkQrCode()
    }
}
