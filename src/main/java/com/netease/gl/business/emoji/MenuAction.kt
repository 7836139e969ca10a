/*
 * Holds one action menu entry: an id, a drawable resource icon, a label and the Runnable to run
 * when the entry is chosen.
 */
package com.netease.gl.business.emoji

import androidx.annotation.DrawableRes

data class MenuAction(
    val id: String,
    @DrawableRes val iconRes: Int,
    val text: String,
    val onClick: Runnable
) {
    /**
     * Ids an entry can carry; data class equality also compares onClick, so two entries with the
     * same id can still differ.
     */
    companion object {
        const val ID_ANSWER = "answer"
        const val ID_REPLY = "reply"
        const val ID_RESEND = "resend"
        const val ID_FORWARD = "forward"
        const val ID_COPY = "copy"
        const val ID_REVOKE = "revoke"
        const val ID_DELETE = "delete"
        const val ID_SHARE = "share"
        const val ID_ADD_STICKER = "add_sticker"

        const val ID_MUTE = "mute"
        const val ID_EARPHONE = "earphone"
        const val ID_ESSENCE = "essence"
        const val ID_BLOCK = "block"
    }

}
