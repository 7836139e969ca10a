/*
 * Error handler for an Rx stream that only closes the progress dialog and ignores the throwable.
 */
package com.netease.gl.compfeed.game

import com.netease.gl.service.base.ui.dialog.DialogMaker
import io.reactivex.functions.Consumer

object GiftDialogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        DialogMaker.dismissProgressDialog()
    }
}
