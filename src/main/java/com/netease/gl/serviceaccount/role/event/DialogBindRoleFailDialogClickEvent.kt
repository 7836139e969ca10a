package com.netease.gl.serviceaccount.role.event

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * Posted when the download button of the bind-role failure dialog started the game's download.
 */
class DialogBindRoleFailDialogClickEvent(val game: GameInfoEntity)
