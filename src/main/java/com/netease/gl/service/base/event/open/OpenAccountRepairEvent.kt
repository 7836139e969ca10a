package com.netease.gl.service.base.event.open

/** Opens the account repair screen. */
class OpenAccountRepairEvent
