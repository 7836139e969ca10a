/*
 * Runs a bottom input dialog for typing a danmaku line, in a portrait or landscape form chosen
 * once at construction. The init block styles the views and wires the text watcher, send button,
 * IME send action and mode icon. It also registers layout and window-inset listeners that all lead
 * into updateLayout, which fits paddings, margins and editor heights to the space above the
 * keyboard. Text changes drive updateRemaining and updateSendState, and submitText checks the text
 * before handing it to the submit callback. The caller calls setSending to lock input while a send
 * is in flight, and dismiss sets released once so every listener stops.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat

import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.ToastUtil
import com.netease.gl.compfeed.input.BaseInputDialog
import com.netease.gl.glbase.util.ActivityUtils

import danmaku.DanmakuSendValidator

import keyboard.KeyboardHelper

import style.WindowStyles

import util.DimensionUtils

import callback.ValueCallback2

/**
 * maxContentLength defaults to 30 and always passes through
 * DanmakuSendValidator.normalizeMaxLength before use. landscape is fixed for the dialog's
 * lifetime, since styling and listener setup branch on it only in init. onSendClicked fires on
 * every send tap before validation, even when submitText then rejects the text.
 */
internal class DanmakuInputDialog(
    context: Context,
    initialText: String,
    replyText: String? = null,
    onDisableDanmaku: (() -> Unit)? = null,
    private val landscape: Boolean = false,
    maxContentLength: Int = 30,
    private val onSendClicked: (() -> Unit)? = null,
    onSubmit: ValueCallback2<String>
) : BaseInputDialog(context, R.style.GlDialog) {
    private companion object {
        /**
         * Number of text lines the portrait editor may grow to before its height is capped, used
         * by computeEditorMaxHeight.
         */
        const val PORTRAIT_VISIBLE_LINES = 3
    }

    private val editor = rootView.findViewById<DanmakuInputEditor>(R.id.danmaku_input_editor)
    private val emojiPanel = rootView.findViewById<DanmakuEmojiPanel>(R.id.danmaku_input_emoji_panel)
    private val emojiToggle = rootView.findViewById<View>(R.id.danmaku_input_emoji_toggle)
    private val send = rootView.findViewById<TextView>(R.id.danmaku_input_send)
    private val remaining = rootView.findViewById<TextView>(R.id.danmaku_input_remaining)
    private val modeIcon = rootView.findViewById<View>(R.id.danmaku_input_mode_icon)
    private val editorShell = rootView.findViewById<View>(R.id.danmaku_input_editor_shell)
    private val panel = rootView.findViewById<ViewGroup>(R.id.danmaku_input_panel)
    private val content = rootView.findViewById<View>(R.id.danmaku_input_content)
    private val actions = rootView.findViewById<View>(R.id.danmaku_input_actions)

    // Re-runs the layout pass once the current layout has finished.
    private val deferredLayoutUpdate = object : Runnable {
        override fun run() {
            if (!released) {
                updateLayout(null)
            }
        }
    }
    /**
     * Reruns updateLayout whenever content or, in portrait, editorShell changes bounds.
     */
    private val resizeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (released) {
                return
            }
            // isInLayout means this callback arrived during a layout pass, so the update is posted
            // to run after it. Removing first keeps at most one run pending.
            if (panel.isInLayout || content.isInLayout) {
                panel.removeCallbacks(deferredLayoutUpdate)
                panel.post(deferredLayoutUpdate)
            } else {
                updateLayout(null)
            }
        }
    }
    private val hintLayoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Re-ellipsizes the hint whenever the editor's bounds change, since the cut point
            // depends on its width.
            updateHint()
        }
    }

    /**
     * Held in vars so dismiss can null them and no later event reaches the caller's callbacks.
     */
    private var submit: ValueCallback2<String>? = onSubmit
    private var disableDanmaku: (() -> Unit)? = onDisableDanmaku
    private val inputHint: String
    /**
     * Records whether emoji loading succeeded; together with sending it gates the emoji toggle in
     * setSending.
     */
    private var prepared = false
    private var sending = false
    /**
     * Previous over-limit state, so the limit toast fires only on the transition into overflow,
     * not on every keystroke.
     */
    private var wasOverLimit = false
    private var maxContentLength = DanmakuSendValidator.normalizeMaxLength(maxContentLength)
    private var released = false

    init {
        setCanceledOnTouchOutside(true)
        TextViewCompat.setLineHeight(editor, spToPx(24))
        TextViewCompat.setLineHeight(send, spToPx(17))
        TextViewCompat.setLineHeight(remaining, spToPx(24))
        if (landscape) {
            applyLandscapeStyle()
        } else {
            applyPortraitStyle()
        }
        editor.imeOptions = EditorInfo.IME_ACTION_SEND or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // The hint is shown on a single line, so line breaks become spaces.
        inputHint = if (replyText != null) {
            context.getString(R.string.video_danmaku_input_reply_hint, replyText)
        } else {
            editor.hint.toString()
        }.lineSequence().joinToString(" ")
        editor.hint = inputHint
        editor.addOnLayoutChangeListener(hintLayoutListener)
        // The initial text is set before the watcher is added, so it fires no watcher callbacks;
        // the updateRemaining and updateSendState calls at the end of init cover it instead. The
        // cursor then moves to the end.
        editor.setText(initialText)
        editor.setSelection(editor.length())
        editor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRemaining()
                updateSendState()
                // A new line count can change the portrait status spacing, so layout reruns on
                // every edit.
                updateLayout(null)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editor.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    submitText()
                    true
                }

                else -> false
            }
        }

        send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                onSendClicked?.invoke()
                submitText()
            }
        })
        // Without an onDisableDanmaku callback the mode icon stays disabled.
        modeIcon.isEnabled = onDisableDanmaku != null
        modeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                if (!released) {
                    disableDanmaku?.invoke()
                }
            }
        })
        rootView.findViewById<View>(R.id.danmaku_input_outside).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackViewOnClick(view)
                dismiss()
            }
        })
        // Starts disabled at 40% alpha until onEmojiPrepared reports success; landscape never
        // prepares emoticons, so there it stays disabled.
        emojiToggle.isEnabled = false
        emojiToggle.alpha = 0.4f
        if (!landscape) {
            emojiPanel.prepareEmoticons(editor) { success ->
                onEmojiPrepared(context, success)
            }
        }
        // content is watched in both modes, editorShell only in portrait, where its height feeds
        // statusExtraSpace.
        content.addOnLayoutChangeListener(resizeListener)
        if (!landscape) {
            editorShell.addOnLayoutChangeListener(resizeListener)
        }
        ViewCompat.setOnApplyWindowInsetsListener(panel, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(
                view: View,
                insets: WindowInsetsCompat
            ): WindowInsetsCompat {
                updateLayout(insets)
                return insets
            }
        })
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // ADJUST_RESIZE asks the window to resize for the keyboard, so the visible frame and
            // insets read in updateLayout reflect the space above it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        updateRemaining()
        updateSendState()
    }

    private fun showMaxLengthError() {
        showMessage(context.getString(R.string.video_danmaku_input_limit, maxContentLength))
    }

    private fun spToPx(value: Int): Int {
        return DimensionUtils.roundToPx(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
            context.resources.displayMetrics
        ))
    }

    /**
     * Rejects blank text, and text whose code-point count from DanmakuSendValidator exceeds the
     * limit, each with a toast. It never sets sending itself, so repeated sends are blocked only
     * once the caller calls setSending(true).
     */
    private fun submitText() {
        if (released || sending) {
            return
        }
        val text = getText()
        if (text.isBlank()) {
            showMessage(context.getString(R.string.video_danmaku_input_empty))
        } else if (DanmakuSendValidator.countCodePoints(text) > maxContentLength) {
            showMaxLengthError()
        } else {
            submit?.invoke(text)
        }
    }

    private fun updateLayout(incomingInsets: WindowInsetsCompat?) {
        if (released) {
            return
        }
        if (landscape) {
            // Landscape: pad the panel around system bars and display cutouts.
            val insets = incomingInsets ?: ViewCompat.getRootWindowInsets(panel)
            val systemInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // The bottom system inset is padded only while the keyboard is hidden; with the
            // keyboard up or no insets it is 0.
            val keyboardBottomPadding = if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true || systemInsets == null) {
                0
            } else {
                systemInsets.bottom
            }
            val horizontalPadding = r(80) + (systemInsets?.left ?: 0)
            val rightPadding = r(80) + (systemInsets?.right ?: 0)
            // Top padding shrinks so the over-limit counter fits. At density 2, with content
            // 200px, no bottom inset and a 48px counter, (200 - 0 - 48 - 48) / 4 = 26px, which
            // lies inside the 0..32px range.
            val topPadding = if (remaining.visibility == View.VISIBLE && content.height > 0) {
                val statusHeight = remaining.layoutParams.height.takeIf { it > 0 } ?: r(24)
                ((content.height - keyboardBottomPadding - r(24) - statusHeight) / 4).coerceIn(0, r(16))
            } else {
                r(16)
            }
            val bottomPadding = keyboardBottomPadding + topPadding
            // setPadding requests a new layout, which can fire resizeListener again. Writing only
            // changed values ends that cycle once the values settle.
            val paddingChanged = panel.paddingLeft != horizontalPadding ||
                panel.paddingTop != topPadding ||
                panel.paddingRight != rightPadding ||
                panel.paddingBottom != bottomPadding
            val shellPaddingChanged = editorShell.paddingTop != topPadding ||
                editorShell.paddingBottom != topPadding
            if (paddingChanged || shellPaddingChanged) {
                if (panel.isInLayout || editorShell.isInLayout) {
                    panel.removeCallbacks(deferredLayoutUpdate)
                    panel.post(deferredLayoutUpdate)
                } else {
                    if (paddingChanged) {
                        panel.setPadding(
                            horizontalPadding,
                            topPadding,
                            rightPadding,
                            bottomPadding
                        )
                    }
                    if (shellPaddingChanged) {
                        editorShell.setPadding(r(16), topPadding, r(16), topPadding)
                    }
                }
            }
            return
        }
        // Portrait: fit the panel into the space left visible above the keyboard.
        if (content.height <= 0) {
            return
        }
        // With the counter hidden and a single line of text, the mode icon is lifted toward the
        // shell's middle. At density 2 a 100px shell gives (100 - 60) / 2 = 20px bottom margin.
        val statusExtraSpace = if (remaining.visibility != View.VISIBLE && editor.lineCount <= 1) {
            (editorShell.height - r(30)).coerceAtLeast(0) / 2
        } else {
            0
        }
        val modeParams = modeIcon.layoutParams as android.widget.RelativeLayout.LayoutParams
        if (modeParams.bottomMargin != statusExtraSpace) {
            modeParams.bottomMargin = statusExtraSpace
            modeIcon.layoutParams = modeParams
        }

        val visibleFrame = Rect()
        window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        val locations = IntArray(2)
        content.getLocationOnScreen(locations)
        // fullHeight runs from content's top on screen to the visible frame's bottom, capped at
        // content.height and never below 37dp. When the frame is empty it falls back to content's
        // own bottom.
        val fullHeight = if (visibleFrame.height() > 0) {
            visibleFrame.bottom
        } else {
            locations[1] + content.height
        }.let { bottomY ->
            minOf(content.height, bottomY - locations[1])
        }.coerceAtLeast(r(37))

        val insets = if (incomingInsets == null) {
            ViewCompat.getRootWindowInsets(panel)
        } else {
            incomingInsets
        }
        // Navigation-bar and cutout bottom insets are added only while the keyboard is hidden; a
        // visible keyboard or missing insets give 0.
        val keyboardBottomPadding = if (insets != null && !insets.isVisible(WindowInsetsCompat.Type.ime())) {
            insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()).bottom
        } else {
            0
        }
        val availableHeight = (fullHeight - keyboardBottomPadding).coerceAtLeast(r(37))
        // There are two size tiers. Below 149dp the layout is dense with 8dp spacing; below 93dp
        // it is compact, with no panel padding and tiny action spacing. At density 2 an available
        // height of 250px is dense but not compact, giving 16px top padding and 16px plus inset at
        // the bottom.
        val dense = availableHeight < r(149)
        val compact = availableHeight < r(93)
        val topPadding = if (compact) 0 else r(if (dense) 8 else 24)
        val bottomPadding = keyboardBottomPadding + if (compact) 0 else r(if (dense) 8 else 16)
        val actionsTopMargin = if (compact) {
            // In compact mode the gap is at most 4dp and never more than what is left above the
            // 37dp actions row.
            minOf(r(4), (availableHeight - r(37)).coerceAtLeast(0))
        } else {
            r(if (dense) 8 else 16)
        }
        if (panel.paddingTop != topPadding || panel.paddingBottom != bottomPadding) {
            panel.setPadding(r(16), topPadding, r(16), bottomPadding)
        }

        val actionsParams = actions.layoutParams as android.widget.RelativeLayout.LayoutParams
        if (actionsParams.topMargin != actionsTopMargin) {
            actionsParams.topMargin = actionsTopMargin
            actions.layoutParams = actionsParams
        }

        // The editor area is what remains after paddings, the actions gap and the 37dp actions
        // row. The counter, when shown, takes up to one line of it.
        val editorHeight = (fullHeight - topPadding - bottomPadding - actionsTopMargin - r(37)).coerceAtLeast(0)
        val statusHeight = if (remaining.visibility == View.VISIBLE) {
            minOf(remaining.lineHeight, editorHeight)
        } else {
            0
        }
        if (remaining.visibility == View.VISIBLE && remaining.layoutParams.height != statusHeight) {
            remaining.layoutParams = remaining.layoutParams.apply {
                height = statusHeight
            }
        }
        val contentHeight = (editorHeight - statusHeight).coerceAtLeast(0)
        // Vertical padding is at most half the content height, so the two paddings together never
        // exceed it.
        val editorPadding = minOf(r(if (dense) 4 else 16), contentHeight / 2)
        if (editor.paddingTop != editorPadding || editor.paddingBottom != editorPadding) {
            editor.setPadding(r(16), editorPadding, r(16), editorPadding)
        }
        // Max height is three lines plus padding, limited by the space available; min height never
        // exceeds max.
        val editorMaxHeight = minOf(contentHeight, computeEditorMaxHeight(editorPadding))
        val editorMinHeight = minOf(editorMaxHeight, r(if (dense) 32 else 56))
        if (editor.minHeight != editorMinHeight) {
            editor.minHeight = editorMinHeight
        }
        if (editor.maxHeight != editorMaxHeight) {
            editor.maxHeight = editorMaxHeight
        }
        // Panel height stays WRAP_CONTENT so it sizes from the editor limits set above.
        if (panel.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            panel.layoutParams = panel.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun updateHint() {
        // Width excludes compound paddings. Before the first layout it is 0 or less, and the hint
        // is left as it is.
        val textWidth = editor.width - editor.totalPaddingLeft - editor.totalPaddingRight
        if (textWidth <= 0) {
            return
        }
        val visibleHint = TextUtils.ellipsize(
            inputHint,
            editor.paint,
            textWidth.toFloat(),
            TextUtils.TruncateAt.END
        )
        if (!TextUtils.equals(editor.hint, visibleHint)) {
            editor.hint = visibleHint
        }
    }

    /**
     * Ignored after dismiss. Re-running setSending with the current state re-evaluates the emoji
     * toggle now that prepared is known. The failure toast appears only while the dialog is
     * showing.
     */
    private fun onEmojiPrepared(context: Context, success: Boolean) {
        if (released) {
            return
        }
        prepared = success
        setSending(sending)
        if (!success && isShowing) {
            showMessage(context.getString(R.string.video_danmaku_input_emoji_unavailable))
        }
    }

    /**
     * Moves the send button from its parent into panel at 72×37dp, aligned to the end and
     * vertically centred, and places editorShell between the start and the button. The editor
     * becomes a single 24dp-high line with no padding. The mode icon, actions row and emoji toggle
     * are hidden.
     */
    private fun applyLandscapeStyle() {
        modeIcon.visibility = View.GONE
        actions.visibility = View.GONE
        emojiToggle.visibility = View.GONE
        (send.parent as ViewGroup).removeView(send)
        val layoutParams = android.widget.RelativeLayout.LayoutParams(r(72), r(37))
        layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL)
        layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_size_14)
        panel.addView(send, layoutParams)
        panel.setBackgroundResource(R.drawable.bg_feed_comment_dialog_light)
        panel.setPadding(r(80), r(16), r(80), r(16))
        editorShell.setBackgroundResource(R.drawable.bg_feed_comment_input_light)
        editorShell.setPadding(r(16), r(16), r(16), r(16))
        val editorParams = editorShell.layoutParams as android.widget.RelativeLayout.LayoutParams
        editorParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        editorParams.marginStart = r(16)
        editorParams.marginEnd = r(16)
        editorParams.topMargin = 0
        editorParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_START)
        editorParams.addRule(android.widget.RelativeLayout.START_OF, send.id)
        editorShell.layoutParams = editorParams
        editor.layoutParams = editor.layoutParams.apply {
            height = r(24)
        }
        send.setBackgroundResource(R.drawable.bg_send_btn_dark)
        editor.isSingleLine = true
        editor.minHeight = 0
        editor.minimumHeight = 0
        editor.includeFontPadding = true
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_size_15))
        editor.setLineSpacing(r(4).toFloat(), 1f)
        editor.setTextColor(context.getColor(R.color.textColorPrimary))
        editor.setHintTextColor(context.getColor(R.color.gl_color_text_283248_alpha_50))
        editor.setPadding(0, 0, 0, 0)
        remaining.setPadding(0, 0, 0, 0)
        remaining.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    private fun applyPortraitStyle() {
        // The initial cap uses the layout's own padding; updateLayout recomputes it once sizes are
        // known.
        editor.maxHeight = computeEditorMaxHeight(editor.paddingTop)
    }

    /**
     * Converts dp to px with the display density; at density 2.75, r(16) = 44.
     */
    private fun r(value: Int): Int {
        return DimensionUtils.roundToPx(value * context.resources.displayMetrics.density)
    }

    private fun computeEditorMaxHeight(verticalPadding: Int): Int {
        // Falls back to 24sp while lineHeight is not yet positive. At 72px per line and 48px
        // padding: 72 × 3 + 48 × 2 = 312px.
        val lineHeight = editor.lineHeight.takeIf { it > 0 } ?: spToPx(24)
        return lineHeight * PORTRAIT_VISIBLE_LINES + verticalPadding * 2
    }

    /**
     * The counter appears only when over the limit and shows the negative remainder. With a limit
     * of 30 and 33 code points it reads -3.
     */
    private fun updateRemaining() {
        val remainingLength = maxContentLength - DanmakuSendValidator.countCodePoints(getText())
        val overLimit = remainingLength < 0
        remaining.visibility = if (overLimit) View.VISIBLE else View.GONE
        if (overLimit) {
            remaining.text = remainingLength.toString()
        }
        if (overLimit && !wasOverLimit && isShowing) {
            showMaxLengthError()
        }
        wasOverLimit = overLimit
    }

    private fun updateSendState() {
        // Enabled only when not sending and the text is not blank. For alpha, sending (0.4) takes
        // precedence over empty text (0.3).
        val hasText = !getText().isBlank()
        send.isEnabled = !sending && hasText
        send.alpha = when {
            sending -> 0.4f
            !hasText -> 0.3f
            else -> 1f
        }
    }

    fun setMaxContentLength(maxContentLength: Int) {
        val normalized = DanmakuSendValidator.normalizeMaxLength(maxContentLength)
        if (this.maxContentLength == normalized) {
            return
        }
        this.maxContentLength = normalized
        // Resetting wasOverLimit makes the limit toast show again if the text still exceeds the
        // new limit.
        wasOverLimit = false
        updateRemaining()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_danmaku_input_dialog
    }

    /**
     * Release runs once. released is set first so pending posts and listeners become no-ops, then
     * callbacks and listeners are detached and the keyboard helper is released. super.dismiss runs
     * on every call.
     */
    override fun dismiss() {
        if (!released) {
            released = true
            panel.removeCallbacks(deferredLayoutUpdate)
            submit = null
            disableDanmaku = null
            modeIcon.setOnClickListener(null)
            editor.removeOnLayoutChangeListener(hintLayoutListener)
            content.removeOnLayoutChangeListener(resizeListener)
            editorShell.removeOnLayoutChangeListener(resizeListener)
            ViewCompat.setOnApplyWindowInsetsListener(panel, null)
            emojiPanel.deactivate()
            helper?.release()
            helper = null
            send.setOnClickListener(null)
            editor.setOnEditorActionListener(null)
        }
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The keyboard helper is built only when none exists. It uses the dialog's window when
        // WindowStyles reports it custom-styled, else the host activity's window, falling back to
        // the dialog's.
        if (helper == null) {
            val target = window ?: return
            val resolved = if (WindowStyles.isCustomStyled(target)) {
                target
            } else {
                ActivityUtils.findActivity(context)?.window ?: target
            }
            helper = KeyboardHelper.KeyboardHelperBuilder(resolved, rootView).build()
        }
        editor.requestFocus()
        helper?.setEnabled(true)
        // Requesting insets reaches the panel's inset listener. The posted updateLayout runs after
        // the first layout, when content.height is known.
        ViewCompat.requestApplyInsets(panel)
        editor.post(object : Runnable {
            override fun run() {
                if (!released) {
                    updateLayout(null)
                }
            }
        })
    }

    fun getText(): String {
        return editor.text?.toString() ?: ""
    }

    /**
     * Disables the editor and send button while sending; the emoji toggle also needs successful
     * preparation.
     */
    fun setSending(sending: Boolean) {
        this.sending = sending
        editor.isEnabled = !sending
        updateSendState()
        emojiToggle.isEnabled = prepared && !sending
        emojiToggle.alpha = if (emojiToggle.isEnabled) 1f else 0.4f
    }

    fun showMessage(message: String) {
        // Messages are dropped when the dialog is not showing, after dismiss, or when blank.
        if (!isShowing || released || message.isBlank()) {
            return
        }
        ToastUtil.showTopToast(context, message)
    }
}
