/*
 * Contract for scheduling auth handling with a Context, in login or not, and for resetting data.
 */
package com.netease.gl.serviceoauth.open

import android.content.Context

interface INtesAuthEntryHelper {
    fun scheduleHandleNtesAuth(context: Context)
    fun scheduleHandleNtesAuthInLogin(context: Context)
    fun resetData()
}
