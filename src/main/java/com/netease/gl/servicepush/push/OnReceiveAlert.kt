package com.netease.gl.servicepush.push

import com.netease.gl.serviceim.business.system.model.AppAlertEntity

/** Told each app alert that the local notifier receives while it is registered. */
interface OnReceiveAlert {
    fun receive(alert: AppAlertEntity)
}
