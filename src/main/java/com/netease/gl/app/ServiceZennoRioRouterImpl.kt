/*
 * Forwards game detail launches from the ServiceZennoRioRouter contract straight to
 * Sdks.compfeedGameSdk; both arguments are non-null by signature.
 */
package com.netease.gl.app

import android.content.Context
import com.netease.gl.servicecg.ServiceZennoRioRouter

/**
 * desc  : [ServiceZennoRioRouter]实现
 */
class ServiceZennoRioRouterImpl internal constructor() : ServiceZennoRioRouter {

    override fun startGameDetailActivity(context: Context, squareId: String) {
        Sdks.compfeedGameSdk.startGameDetailActivity(context, squareId)
    }
}
