/*
 * Runs the action only while the window still holds this same ready runnable and the canvas is
 * attached. A superseded or detached wait does nothing.
 */
package com.netease.gl.compfeed.widget

import android.view.View
import kotlin.jvm.internal.Ref

internal class ReadyActionRunner(
    private val window: FloatWebWindow,
    private val ready: Ref.ObjectRef<Runnable>,
    private val canvas: View,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        if (window.readyRunnable === ready.element && canvas.isAttachedToWindow) {
            // The ready state is cleared before the action runs.
            window.clearReady()
            action()
        }
    }
}
