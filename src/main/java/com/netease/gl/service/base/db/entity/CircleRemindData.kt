package com.netease.gl.service.base.db.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity

/** The circles that the assistant's circle-reminder message lists, as the message carries them in JSON. */
data class CircleRemindData(val configList: List<AppConfigEntity>? = null)
