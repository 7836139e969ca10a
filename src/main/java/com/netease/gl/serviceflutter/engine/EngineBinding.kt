/*
 * Wraps one Flutter engine, created through FlutterEngineHelper on construction and destroyed by
 * detach, while attach does nothing.
 */
package com.netease.gl.serviceflutter.engine

import android.app.Activity

import com.netease.xcrash.Util

class EngineBinding(
    activity: Activity,
    entrypoint: String,
    initialRoute: String = Util.d("")
) {

    val engine = FlutterEngineHelper.createNewEngine(activity, entrypoint, initialRoute)

    fun detach() {
        engine.destroy()
    }

    fun attach() {
    }

}
