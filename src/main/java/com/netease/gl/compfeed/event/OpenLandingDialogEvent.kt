package com.netease.gl.compfeed.event

import android.os.SystemClock

/** A sticky request to open a landing page (eventValue is its url); time is when it was made. */
class OpenLandingDialogEvent(val eventValue: String?, val time: Long = SystemClock.elapsedRealtime())
