package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.widget.SeekBar

/**
 * Hands a settings slider's user changes to onChange: with useProgress every step of the drag is
 * reported as it happens, otherwise only the position where the finger lifts.
 */
internal object SeekBarHelper {
    fun bindSeekBarChange(seekBar: SeekBar, useProgress: Boolean, onChange: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var tracking = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes outside a touch drag (keys, accessibility) are always reported.
                if (fromUser && (useProgress || !tracking)) onChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                if (!useProgress) onChange(seekBar.progress)
            }
        })
    }
}
