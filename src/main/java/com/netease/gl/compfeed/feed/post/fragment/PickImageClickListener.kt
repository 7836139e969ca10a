package com.netease.gl.compfeed.feed.post.fragment

import android.view.View
import e6.c

class PickImageClickListener internal constructor(
    private val dialog: PostImportQrCodeImgDialog,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        c.a(v)
        dialog.onPickImageClick(position)
    }
}
