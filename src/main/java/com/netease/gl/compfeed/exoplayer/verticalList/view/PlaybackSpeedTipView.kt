package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import java.util.Locale

class PlaybackSpeedTipView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val handler = Handler(Looper.getMainLooper())
  private val tvSpeedText: TextView

  companion object {
    // Auto-hide delay in milliseconds
    private const val AUTO_HIDE_DELAY = 1500L

    private const val SPEED_COLOR = ""
  }

  init {
    // Inflate the layout
    LayoutInflater.from(context).inflate(R.layout.view_playback_speed_tip, this, true)

    tvSpeedText = findViewById(R.id.tv_speed_text)

    // 设置居中显示
    val params = tvSpeedText.layoutParams as? FrameLayout.LayoutParams
    params?.gravity = android.view.Gravity.CENTER

    // Hide initially
    visibility = View.GONE
  }

  /**
   * Show the playback speed tip with the given speed
   * @param speed The playback speed
   */
  fun show(speed: Float) {
    // Cancel any pending hide operation
    handler.removeCallbacks(hideRunnable)

    // Format the speed text
    formatSpeedText(speed)

    // Show the view
    visibility = View.VISIBLE

    // Schedule auto-hide
    handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY)
  }

  /**
   * Hide the tip immediately
   */
  fun hide() {
    handler.removeCallbacks(hideRunnable)
    visibility = View.GONE
  }

  /**
   * Format speed text for display and apply it to the text view
   */
  private fun formatSpeedText(speed: Float): String {
    // Check if speed is a quarter step
    val hasQuarter = speed % 0.5f == 0.25f

    // Format the speed number
    val speedStr = when {
      hasQuarter -> String.format(Locale.US, Util.d(""), speed)
      else -> String.format(Locale.US, Util.d(""), speed)
    }

    val text = when {
      // Default 1x speed
      speed == 1.0f -> Util.d("") + speedStr + ""
      // Other speeds
      else -> Util.d("") + speedStr + ""
    }

    // Highlight the speed number part
    val spannable = SpannableString(text)
    val startIndex = text.indexOf(speedStr)
    val endIndex = startIndex + speedStr.length + 1
    spannable.setSpan(
      ForegroundColorSpan(Color.parseColor(Util.d(""))),
      startIndex,
      endIndex,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    tvSpeedText.text = spannable
    return text
  }

  /**
   * Clean up handler callbacks
   */
  fun onDestroy() {
    handler.removeCallbacks(hideRunnable)
  }

  private val hideRunnable = Runnable {
    hide()
  }

}
