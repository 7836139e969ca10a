/*
 * A horizontal bar of danmaku controls for a video: a toggle button plus one send control, which
 * is a pill-shaped text entry in landscape mode or an icon button in portrait mode. The mode is
 * read once from a styled attribute. Callers push state through updateToggleState and click
 * handlers through bindListeners. Both end in refreshEntryViews, which derives visibility, enabled
 * state and alpha from the stored flags. The toggle's accessibility node reports the stored
 * enabled flag as a checked switch.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R

class VideoDanmakuControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Fixed for the view's life; it decides which send view is added to the layout and which icon
     * set the toggle uses.
     */
    private val landscapeMode: Boolean

    // Announced to accessibility services as a switch reflecting the danmaku state.
    private val toggle = object : AppCompatImageButton(context) {
        // Runs whenever accessibility asks for node info, so the checked state follows whatever
        // the last updateToggleState call stored.
        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            info.className = "android.widget.Switch"
            info.isCheckable = true
            info.isChecked = danmakuEnabled
        }
    }
    /**
     * Only one of these two send views is added to the layout, depending on the mode, but
     * refreshEntryViews updates the enabled state and alpha of both.
     */
    private val portraitSend = AppCompatImageButton(context)
    private val sendEntry = AppCompatTextView(context)

    /**
     * Read at click time rather than captured by the listener. When it is null, the send control
     * is treated as disabled.
     */
    private var onSend: (() -> Unit)? = null
    /**
     * Written only by updateToggleState. The init call sets enabled, ready and entryAllowed to
     * false and sceneAllowed to true, so switchAllowed also starts as false.
     */
    private var danmakuEnabled = false
    private var settingsReady = false
    private var currentSceneAllowed = true
    private var currentEntryAllowed = false
    private var currentSwitchAllowed = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VideoDanmakuControlsView,
        )
        landscapeMode = typedArray.getBoolean(
            R.styleable.VideoDanmakuControlsView_danmakuLandscapeMode,
            false,
        )
        typedArray.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipChildren = false
        clipToPadding = false
        background = null

        // The toggle is added to the layout only in landscape mode; in portrait mode the bar holds
        // just the send button.
        if (landscapeMode) {
            toggle.setBackgroundColor(Color.TRANSPARENT)
            toggle.scaleType = ImageView.ScaleType.CENTER_INSIDE
            toggle.setPadding(dpToPx(7), dpToPx(2), dpToPx(7), dpToPx(2))
            addView(toggle, LayoutParams(dpToPx(40), dpToPx(30)))

            sendEntry.setText(R.string.video_danmaku_send_hint)
            sendEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // ARGB white at alpha 0x99, which is 153/255 or about 60% opacity.
            sendEntry.setTextColor(0x99FFFFFF.toInt())
            sendEntry.includeFontPadding = false
            sendEntry.gravity = Gravity.CENTER_VERTICAL
            sendEntry.maxLines = 1
            sendEntry.ellipsize = TextUtils.TruncateAt.END
            sendEntry.setPadding(dpToPx(16), 0, dpToPx(16), 0)
            sendEntry.background = GradientDrawable().apply {
                // ARGB white at alpha 0x4D, which is 77/255 or about 30% opacity.
                setColor(0x4DFFFFFF)
                cornerRadius = dpToPx(16).toFloat()
            }
            sendEntry.contentDescription = context.getString(R.string.video_danmaku_send)
            // Placeholder handler; bindListeners replaces it with a listener that does the same
            // thing.
            sendEntry.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                onSend?.invoke()
            }
            addView(
                sendEntry,
                LayoutParams(0, dpToPx(32), 1f).apply {
                    marginStart = dpToPx(1)
                },
            )
        } else {
            portraitSend.setBackgroundColor(Color.TRANSPARENT)
            portraitSend.setImageResource(R.drawable.ic_danmaku_compose_entry)
            portraitSend.scaleType = ImageView.ScaleType.FIT_CENTER
            portraitSend.setPadding(0, dpToPx(8), dpToPx(16), dpToPx(8))
            portraitSend.contentDescription = context.getString(R.string.video_danmaku_send)
            portraitSend.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                onSend?.invoke()
            }
            addView(
                portraitSend,
                LayoutParams(dpToPx(44), dpToPx(44)),
            )
        }

        // Sets the icon, the disabled look and the descriptions before any caller state arrives.
        // Because entryAllowed is false, switchAllowed defaults to false as well, so the bar
        // starts hidden in both modes.
        updateToggleState(
            enabled = false,
            ready = false,
            sceneAllowed = true,
            entryAllowed = false,
        )
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 7 dp gives 19.25 + 0.5 = 19.75,
     * which truncates to 19 px.
     */
    private fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun refreshEntryViews() {
        // The text entry is shown only in landscape mode, only while danmaku is on, and only when
        // the entry is allowed.
        sendEntry.isVisible = landscapeMode && currentEntryAllowed && danmakuEnabled
        // All four conditions must hold. For example, if ready is false, both send views are
        // disabled and dimmed to 0.4 alpha.
        val sendEnabled = currentEntryAllowed && settingsReady && currentSceneAllowed && onSend != null
        sendEntry.isEnabled = sendEnabled
        sendEntry.alpha = if (sendEntry.isEnabled) 1f else 0.4f
        portraitSend.isEnabled = sendEnabled
        portraitSend.alpha = if (sendEnabled) 1f else 0.4f
        // In landscape mode the whole bar follows switchAllowed alone. In portrait mode it also
        // needs danmaku to be on, but not onSend, so the bar can be visible while its button is
        // disabled.
        isVisible = if (landscapeMode) {
            currentSwitchAllowed
        } else {
            currentEntryAllowed && settingsReady && currentSceneAllowed && danmakuEnabled
        }
    }

    /**
     * Installs the send listener only on the view that belongs to the current mode. It then
     * refreshes, so a null or non-null onSend updates the enabled state right away.
     */
    fun bindListeners(onToggle: () -> Unit, onSend: (() -> Unit)?) {
        toggle.setOnClickListener(ToggleClickListener(onToggle))
        this.onSend = onSend
        val sendClick = OnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // Reads the property at click time rather than the parameter, so a later
            // clearListeners or rebind takes effect without reinstalling the listener.
            this@VideoDanmakuControlsView.onSend?.invoke()
        }
        if (landscapeMode) sendEntry.setOnClickListener(sendClick) else portraitSend.setOnClickListener(sendClick)
        refreshEntryViews()
    }

    /**
     * Does not refresh, so the views keep their enabled look until the next updateToggleState or
     * bindListeners call.
     */
    fun clearListeners() {
        toggle.setOnClickListener(null)
        portraitSend.setOnClickListener(null)
        sendEntry.setOnClickListener(null)
        onSend = null
    }

    /**
     * switchAllowed defaults to entryAllowed, which itself defaults to true. For example,
     * updateToggleState(true, true, true) allows both the entry and the switch.
     */
    fun updateToggleState(
        enabled: Boolean,
        ready: Boolean,
        sceneAllowed: Boolean,
        entryAllowed: Boolean = true,
        switchAllowed: Boolean = entryAllowed,
    ) {
        danmakuEnabled = enabled
        settingsReady = ready
        currentSceneAllowed = sceneAllowed
        currentEntryAllowed = entryAllowed
        currentSwitchAllowed = switchAllowed
        toggle.setImageResource(
            if (landscapeMode) {
                if (enabled) {
                    R.drawable.ic_video_danmaku_landscape_on
                } else {
                    R.drawable.ic_video_danmaku_landscape_off
                }
            } else {
                if (enabled) {
                    R.drawable.ic_video_danmaku_on
                } else {
                    R.drawable.ic_video_danmaku_off
                }
            },
        )
        // The toggle depends only on ready and sceneAllowed; entryAllowed and switchAllowed do not
        // affect it.
        val controlsEnabled = ready && sceneAllowed
        toggle.isEnabled = controlsEnabled
        toggle.alpha = if (controlsEnabled) 1f else 0.4f
        toggle.contentDescription = context.getString(
            when {
                !sceneAllowed -> R.string.video_danmaku_unavailable
                enabled -> R.string.video_danmaku_disable
                else -> R.string.video_danmaku_enable
            },
        )
        // The tooltip mirrors the description chosen just above, so both change on every state
        // update.
        TooltipCompat.setTooltipText(toggle, toggle.contentDescription)
        refreshEntryViews()
    }
}
