package com.netease.gl.servicegamecenter.cps.dialog

/**
 * Told the user's answer in the dialog that confirms deleting a game's download: delete it, or
 * go on downloading.
 */
interface GameDeleteDoubleConfirm {
    fun delete()

    fun continueDownload()
}
