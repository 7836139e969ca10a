/*
 * Runs the callback at most once per ten-minute window, unless it is forced.
 */
package com.netease.gl.session.wework.viewmodel

class WeworkRequestTimeIntervalTrigger(private val runnable: () -> Unit) {
  var lastTriggerTime = 0L
  private val interval = 10 * 60 * 1000L // 10分钟
  fun trigger(forceUpdate: Boolean = false) {
    val currentTimeMillis = System.currentTimeMillis()
    // Strictly greater: last at 1000, a call at 601000 is skipped and one at 601001 runs; 0 lets
    // the first call run.
    if (forceUpdate || currentTimeMillis - lastTriggerTime > interval) {
      lastTriggerTime = currentTimeMillis
      runnable.invoke()
    }
  }
}
