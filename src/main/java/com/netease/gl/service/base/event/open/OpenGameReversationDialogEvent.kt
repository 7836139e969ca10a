package com.netease.gl.service.base.event.open

/** Opens the game reservation dialog. */
class OpenGameReversationDialogEvent
