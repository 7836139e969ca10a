/*
 * Contract that is initialized with the Application and beta and debug flags, then reports beta
 * state.
 */
package com.netease.gl.serviceconfig.utils

import android.app.Application

interface IBetaHelper {

    fun isBeta(): Boolean

    fun init(app: Application, beta: Boolean, debug: Boolean)
}
