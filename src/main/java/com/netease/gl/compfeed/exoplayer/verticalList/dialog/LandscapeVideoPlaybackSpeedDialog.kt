/*
 * Shows a right-aligned dialog listing six playback speeds, highlights the current one, and
 * reports a newly picked speed through a callback. Both constructors store the speed and callback,
 * then run init, which inflates the binding, sizes the window and wires the views in that order. A
 * tap outside the list or a confirmed single tap on the root dismisses the dialog. Picking a
 * different speed recolors the list, invokes the callback, then dismisses after 200 ms.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogLandscapeVideoPlaybackSpeedBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil

/**
 * Right-side dialog for choosing the playback speed of a landscape video.
 **/
class LandscapeVideoPlaybackSpeedDialog : SafeAppCompatDialog {
    /**
     * Compared against each tapped speed; only a speed different from this value triggers the
     * callback.
     */
    var currentPlaybackSpeed: Float = 1.0f

    var playbackSpeedCallback: ((speed:Float) -> Unit)? = null

    var binding: DialogLandscapeVideoPlaybackSpeedBinding? = null

    constructor(context: Context, currentPlaybackSpeed:Float = 1.0f, playbackSpeedCallback: ((speed:Float) -> Unit)? = null) : super(context) {
        this.currentPlaybackSpeed = currentPlaybackSpeed
        this.playbackSpeedCallback = playbackSpeedCallback
        init(context)
    }

    constructor(context: Context, themeResId: Int,  currentPlaybackSpeed:Float = 1.0f, playbackSpeedCallback: ((speed:Float) -> Unit)? = null) : super(
        context,
        themeResId
    ) {
        this.currentPlaybackSpeed = currentPlaybackSpeed
        this.playbackSpeedCallback = playbackSpeedCallback
        init(context)
    }

    private fun init(context: Context) {
        // The binding must exist before initViews, which reads it to build the speed mapping and
        // listeners.
        binding = DialogLandscapeVideoPlaybackSpeedBinding.inflate(LayoutInflater.from(context), null, false)

        setContentView(binding!!.root)
        initWindowView(context)
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // A tap on the decor view outside the content closes the dialog.
        window?.decorView?.setOnClickListener { dismiss() }

        context?.let { context ->
            binding?.let { binding ->
                binding.slRoot.setOnTouchListener { _, event ->
                    event?.let {
                        // Returns false for a null event so the touch is not consumed; otherwise
                        // the detector's result is returned.
                        gestureDetector.onTouchEvent(event)
                    } ?: false
                }

                // Keys must equal the stored speed exactly, since the lookup uses float equality.
                val textViewSpeedMapping = mapOf(
                    0.75f to binding.tv075x,
                    1.0f to binding.tv100x,
                    1.25f to binding.tv125x,
                    1.5f to binding.tv150x,
                    2.0f to binding.tv200x,
                    3.0f to binding.tv300x
                )
                // Highlights the speed passed to the constructor before any tap; an unmapped value
                // such as 1.1f highlights 1.0x.
                updateSpeedUI(textViewSpeedMapping, binding, context, currentPlaybackSpeed)

                textViewSpeedMapping.forEach { (speed, textView) ->
                    textView.setOnClickListener {
                        handleSpeedSelection(this@LandscapeVideoPlaybackSpeedDialog, textViewSpeedMapping, binding, context, speed)
                    }
                }
            }
        }
    }

    private fun initWindowView(context: Context?) {
        window?.setWindowAnimations(R.style.rightDialogStyle)
        window?.setGravity(Gravity.END)
        val lp = window?.attributes
        // Fixed 200dp width; the height uses the screen's smaller dimension so the panel spans the
        // landscape height.
        lp?.width = DisplayUtil.dip2px(context, 200f)
        lp?.height = ScreenUtil.screenMin
        window?.setAttributes(lp)
    }

    override fun dismiss() {
        // Exceptions from dismissing are swallowed, so a failed dismiss is silent.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun show() {
        // Exceptions from showing are swallowed, so the dialog may silently not appear.
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Kotlin runs property initializers before secondary constructor bodies, so this detector
     * exists when init attaches the touch listener.
     */
    private var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Guards against dismissing an already hidden dialog.
            if (isShowing) {
                dismiss()
            }
            return true
        }
    })

    companion object {

        private fun handleSpeedSelection(
            dialog: LandscapeVideoPlaybackSpeedDialog,
            textViewSpeedMapping: Map<Float, TextView>,
            binding: DialogLandscapeVideoPlaybackSpeedBinding,
            context: Context,
            speed: Float
        ) {
            // Example: current 1.0, tap 1.5 recolors the list, calls back with 1.5 and closes;
            // tapping 1.0 does nothing and leaves the dialog open.
            if (speed != dialog.currentPlaybackSpeed) {
                updateSpeedUI(textViewSpeedMapping, binding, context, speed)
                dialog.playbackSpeedCallback?.invoke(speed)

                // close shortly after a new speed is picked
                Handler().postDelayed({
                    dialog.dismiss()
                }, 200)
            }
        }

        private fun updateSpeedUI(
            textViewSpeedMapping: Map<Float, TextView>,
            binding: DialogLandscapeVideoPlaybackSpeedBinding,
            context: Context,
            selectedSpeed: Float
        ) {
            // Resets every entry to the dimmed color first, so only one entry stays highlighted.
            textViewSpeedMapping.values.forEach { textView ->
                textView.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_60))
            }
            // Falls back to the 1.0x view when the speed has no entry in the map.
            val selectedView = textViewSpeedMapping[selectedSpeed]
            (selectedView ?: binding.tv100x).setTextColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
        }
    }

}
