/*
 * Wires a SeekBar so that user-driven progress goes to onChange, parents cannot intercept the
 * drag, and a click is logged when the drag ends. With reportSameValueOnFinish, the final progress
 * is sent again on release. This way a drag that ends where it started still reaches onChange,
 * unless the gesture was cancelled.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.view.MotionEvent
import android.widget.SeekBar
import tracking.ViewClickTracker

fun SeekBar.bindSeekBarChange(
    reportSameValueOnFinish: Boolean,
    onChange: (Int) -> Unit,
) {
    var cancelled = false
    if (reportSameValueOnFinish) {
        // Returns false so the SeekBar still handles every event; the listener only records
        // whether the gesture ended in ACTION_CANCEL.
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> cancelled = false
                MotionEvent.ACTION_CANCEL -> cancelled = true
            }
            false
        }
    }
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) onChange.invoke(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seekBar.parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            ViewClickTracker.trackViewOnClick(seekBar)
            if (reportSameValueOnFinish && !cancelled) onChange.invoke(seekBar.progress)
            seekBar.parent?.requestDisallowInterceptTouchEvent(false)
        }
    })
}
