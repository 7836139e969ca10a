package com.netease.gl.servicegamecenter.cps.helper

/**
 * Where a dialog that asks the user to keep a game shows: on cancelling its install, or on
 * deleting it.
 */
enum class RetentionDialogScene {
    INSTALL_CANCEL,
    DELETE_GAME
}
