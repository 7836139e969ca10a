/*
 * Launches a function service by id; both arguments may be null.
 */
package com.netease.gl.serviceim.api

import android.content.Context

interface IFunctionServiceHelper {
    fun launchFunctionService(context: Context?, serviceId: String?)
}
