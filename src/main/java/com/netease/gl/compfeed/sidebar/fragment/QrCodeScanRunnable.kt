package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect

internal class QrCodeScanRunnable(private val fragment: GlDrawerFragment) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    external override fun run()
}
