/*
 * Abstract receiver for activity results. GlBridgeHandlerWrapper holds one through a
 * SoftReference, and subclasses handle the activity, both codes and the nullable Intent.
 */
package com.netease.gl.serviceh5.handler

import android.app.Activity
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect

abstract class ActivityResultHandler {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
