/*
 * Shared click listener that only reports the clicked view to ViewClickTracker.
 */
package com.netease.gl.serviceaccount.third.activity

import android.view.View
import tracking.ViewClickTracker

val TrackingClickListener = View.OnClickListener {
    ViewClickTracker.track(it)
}
