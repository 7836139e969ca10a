package com.netease.gl.session.game.manager.d90

import com.netease.gl.session.game.manager.common.CommonGameChat

/**
 * This game's chat features: those of the common game chat.
 */
class D90GameChat : CommonGameChat()
