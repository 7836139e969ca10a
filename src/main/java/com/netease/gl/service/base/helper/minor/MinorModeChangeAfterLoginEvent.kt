package com.netease.gl.service.base.helper.minor

/** Posted when the minor mode changed after a login. */
class MinorModeChangeAfterLoginEvent
