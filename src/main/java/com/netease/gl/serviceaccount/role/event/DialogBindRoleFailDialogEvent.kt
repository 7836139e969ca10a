package com.netease.gl.serviceaccount.role.event

/**
 * Posted when the bind-role failure dialog shows for a game.
 */
class DialogBindRoleFailDialogEvent(val appKey: String)
