/*
 * Shows the booking dialog only when the gift flow passes true, and false does nothing.
 */
package com.netease.gl.compfeed.game

import com.netease.gl.glbase.dialog.CommonDialog

class GiftBookDialogAction(
    private val bookDialog: CommonDialog,
) : (Boolean) -> Unit {
    override fun invoke(bookProcess: Boolean) {
        if (bookProcess) {
            bookDialog.show()
        }
    }
}
