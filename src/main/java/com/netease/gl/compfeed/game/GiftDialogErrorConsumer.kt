package com.netease.gl.compfeed.game

import com.netease.gl.service.base.ui.dialog.DialogMaker
import yb.g_2

object GiftDialogErrorConsumer : g_2<Throwable> {
    override fun accept(e: Throwable?) {
        DialogMaker.dismissProgressDialog()
    }
}
