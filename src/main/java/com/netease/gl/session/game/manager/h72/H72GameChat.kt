package com.netease.gl.session.game.manager.h72

import com.netease.gl.session.game.manager.common.CommonGameChat

/**
 * This game's chat features: those of the common game chat.
 */
class H72GameChat : CommonGameChat()
