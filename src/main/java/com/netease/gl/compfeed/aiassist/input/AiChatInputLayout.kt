/*
 * Builds the bottom input area of an AI chat screen and turns taps, typing, voice results and
 * image drafts into calls on the host's AiChatInputCallback. The area has a text field, a voice
 * mode, quick-question chips, an image-draft tray and a disclaimer. A few flags are shared by
 * every path: isGenerating, isVoiceMode, isRateLimited, hasDraftImages, draftAllSendable and
 * isImeVisible. updateSendState reads them to choose the send/stop button's state, and
 * refreshPresentation reads them to show the chips and tint the capsule shadow. The host calls
 * initialize, then setCallback, setQuickQuestions and bindDraftViewModel, and later release and
 * onHostDestroyView. Layout moves of the chips or input row reach visual-anchor listeners as a
 * window y coordinate.
 */
package com.netease.gl.compfeed.aiassist.input

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.lihang.ShadowLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.chips.AiQuickChipsView
import com.netease.gl.compfeed.aiassist.voice.AiAudioRecordHelper
import com.netease.gl.compfeed.aiassist.voice.AiRecordingPanel
import com.netease.gl.compfeed.aiassist.voice.AiVoiceInputView
import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource
import com.netease.gl.compfeed.aiassistant.image.AiDraftUploadStatus
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftItem
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftState
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftStatus
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftViewModel
import com.netease.gl.compfeed.aiassistant.image.AiImagePreviewActivity
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.input.InputUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.aiassist.entity.CardTheme
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionRequest
import com.netease.permission.SimpleResultCall
import java.io.File
import quickquestion.QuickQuestionData.QuickQuestion
import chathost.InputUiState

/**
 * AI 对话页底部输入区的容器布局。
 *
 * 包含：图片草稿托盘、快捷问题列表、文本/语音输入区与免责声明文案。
 */
class AiChatInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChatStateListener {

    // region Fields

    private val textInputLayout: ViewGroup
    private val textInputView: AiTextInputView
    private val textCount: TextView
    private val sendStopButton: AiSendStopButton
    private val voiceModeToggle: AiVoiceModeToggle
    private val quickChipsView: AiQuickChipsView
    private val voiceInputView: AiVoiceInputView
    private val recordingPanel: AiRecordingPanel
    private val capsuleShadow: ShadowLayout
    private val inputRow: View
    private val inputCapsule: View
    private val inputContent: View
    private val disclaimerText: TextView
    private val imageEntryView: View
    private val imageTrayView: View
    private val trayRecycler: RecyclerView
    /**
     * Holds its own copy of the draft items; applyDraftState refills it from each new
     * AiImageDraftState.
     */
    private val trayAdapter = ImageTrayAdapter()
    /**
     * Replaces the disclaimer line while the tray holds at least one draft. defaultDisclaimerText
     * returns once the tray is empty.
     */
    private val sensitiveDisclaimer =  "请检查账号、聊天、支付等敏感信息"
    /**
     * The counter in updateCharCount handles lengths above this limit. The send click refuses
     * trimmed text longer than it and shows a toast instead.
     */
    private val inputMaxLength = 2000

    /**
     * Shared by the send paths in setCallback: tryAcquire gates each send, and remainingSeconds
     * drives the countdown hint in startRateLimitCountdown.
     */
    private val rateLimiter = RateLimiter()
    /**
     * Main-looper handler used for the rate-limit countdown ticks. release clears everything
     * posted through it, but not posts made with View.post.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var callback: AiChatInputCallback? = null
    /**
     * Null until setQuickQuestions runs; each call of that method stores a new rotator here. Every
     * use is null-safe, so calls that come earlier do nothing.
     */
    private var placeholderRotator: PlaceholderRotator? = null
    /**
     * Last shadow colour written, so applyCapsuleShadow only touches capsuleShadow.shadowColor
     * when the colour actually changes.
     */
    private var appliedCapsuleShadowColor: Int? = null
    /**
     * Starts as the layout's disclaimer text and is replaced by setDisclaimerText. It is kept here
     * so applyDraftState can restore it after the tray empties.
     */
    private var defaultDisclaimerText: CharSequence = ""
    private var hasQuickQuestionData = false

    private var draftViewModel: AiImageDraftViewModel? = null

    /**
     * The observer and the LiveData it was added to are kept as a pair, so a rebind or
     * onHostDestroyView removes it from the same LiveData.
     */
    private var draftObserver: Observer<AiImageDraftState>? = null
    private var draftLiveData: LiveData<AiImageDraftState>? = null
    /**
     * Stays true until the first draft state arrives, so the image entry shows before any view
     * model is bound.
     */
    private var canAddMoreImages = true

    private var hasDraftImages = false
    private var draftAllSendable = false
    /**
     * Makes sure the drag helper is attached to the tray only once. Its onMove reads
     * draftViewModel at move time, so it follows whichever view model was bound last.
     */
    private var trayDragAttached = false

    /**
     * The input flags below decide the button state in updateSendState, in this order: generating
     * first, then voice mode, then rate limit.
     */
    private var isVoiceMode = false
    private var isGenerating = false
    private var isImeVisible = false
    private var isRateLimited = false

    private var rateLimitCountdownRunnable: Runnable? = null
    /**
     * Last value sent to the listeners. dispatchVisualAnchor returns early when the new value
     * equals it, so listeners only hear about changes, including a change to null.
     */
    private var lastVisualAnchorTopInWindow: Int? = null
    /**
     * A set, so adding the same lambda instance twice stores it once.
     */
    private val visualAnchorListeners = mutableSetOf<(Int?) -> Unit>()
    /**
     * Registered in init on this view and on three of its children, so any layout change to them
     * dispatches the anchor again.
     */
    private val visualAnchorLayoutListener = object : View.OnLayoutChangeListener {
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
            dispatchVisualAnchor()
        }
    }
    /**
     * Runs before every frame while attached, which catches moves that cause no layout, such as
     * the translationY animation in animateIn. Returning true lets the frame draw. The equality
     * check in dispatchVisualAnchor keeps this cheap.
     */
    private val visualAnchorPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        dispatchVisualAnchor()
        true
    }

    /**
     * 语音录制助手。
     */
    private val audioHelper: AiAudioRecordHelper by lazy {
        // Created on first use, which is the first startVoiceMode, so text-only sessions never
        // build it.
        AiAudioRecordHelper(Sdks.serviceMediaSdk.audio())
    }

// endregion

    init {
        // Inflates into this FrameLayout with attachToRoot true, so every findViewById below
        // searches this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.comp_ai_chat_input_layout, this, true)

        // region reference views

        textInputLayout = findViewById(R.id.ai_text_input_layout)
        textInputView = findViewById(R.id.ai_text_input)
        textCount = findViewById(R.id.tv_text_count)
        sendStopButton = findViewById(R.id.ai_send_stop_btn)
        voiceModeToggle = findViewById(R.id.ai_voice_mode_toggle)
        quickChipsView = findViewById(R.id.ai_quick_chips_view)
        voiceInputView = findViewById(R.id.ai_voice_input_view)
        recordingPanel = findViewById(R.id.ai_recording_panel)
        capsuleShadow = findViewById(R.id.ai_capsule_shadow)
        inputRow = findViewById(R.id.ai_input_row)
        inputCapsule = findViewById(R.id.ai_input_capsule)
        inputContent = findViewById(R.id.ai_input_content)

        disclaimerText = findViewById(R.id.tv_ai_disclaimer)
        defaultDisclaimerText = disclaimerText.text
        imageEntryView = findViewById(R.id.iv_ai_input_image_entry)
        imageTrayView = findViewById(R.id.ai_image_tray)
        // The tray view is used directly as a RecyclerView, so the layout must declare
        // ai_image_tray as one, otherwise this cast throws.
        trayRecycler = imageTrayView as RecyclerView
        trayRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        trayRecycler.adapter = trayAdapter
        // 12dp between thumbnails converted to pixels; for example, density 3.0 gives 36px.
        val spacingPx = (12 * resources.displayMetrics.density).toInt()
        trayRecycler.addItemDecoration(ImageTrayItemDecoration(spacingPx))
        imageEntryView.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            callback?.onImageEntryClicked()
        }

        // endregion

        textInputView.hint = context.getString(R.string.ai_input_hint_default)
        // Sets the one-line or multi-line mode for whatever text the field starts with, before any
        // listener is installed.
        updateMaxLines(textInputView.text ?: "")

        addOnLayoutChangeListener(visualAnchorLayoutListener)
        quickChipsView.addOnLayoutChangeListener(visualAnchorLayoutListener)
        inputRow.addOnLayoutChangeListener(visualAnchorLayoutListener)
        inputContent.addOnLayoutChangeListener(visualAnchorLayoutListener)
        // The capsule shadow stays hidden until the first refreshPresentation, whose
        // applyCapsuleShadow sets the colour and unhides it.
        capsuleShadow.setShadowHidden(true)
    }

    // region lifecycle

    /**
     * 初始化输入区的各项监听并刷新展示。
     */
    fun initialize() {
        // Listeners come first so the refresh and the send state below see the final setup.
        // setupWindowInsets asks for insets, and the answer later sets isImeVisible.
        setupVoiceToggle()
        setupTextInputListeners()
        setupWindowInsets()
        refreshPresentation()
        updateSendState()
    }

    /**
     * 释放所有子组件资源。
     */
    fun release() {
        // Stops the rotator, countdown, animations, insets listener and anchor tracking. The draft
        // LiveData observer is removed in onHostDestroyView instead, and the pre-draw listener in
        // onDetachedFromWindow.
        placeholderRotator?.stop()
        placeholderRotator = null
        cancelRateLimitCountdown()
        handler.removeCallbacksAndMessages(null)
        inputContent.animate().cancel()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        removeOnLayoutChangeListener(visualAnchorLayoutListener)
        quickChipsView.removeOnLayoutChangeListener(visualAnchorLayoutListener)
        inputRow.removeOnLayoutChangeListener(visualAnchorLayoutListener)
        inputContent.removeOnLayoutChangeListener(visualAnchorLayoutListener)
        visualAnchorListeners.clear()
        lastVisualAnchorTopInWindow = null
        // Voice input is released last, after the anchor listeners are gone, so no anchor update
        // goes out during teardown.
        voiceInputView.release()
    }

    /**
     * 暂停占位文案轮播。
     */
    fun pausePlaceholder() {
        placeholderRotator?.stop()
    }

    /**
     * 恢复占位文案轮播。
     */
    fun resumePlaceholder() {
        placeholderRotator?.start()
    }

    /**
     * 执行入场动画：先隐藏输入区内容，再上浮到最终位置。
     */
    fun animateIn() {
        // Starts 28dp below the final place: at density 3.0 that is 84px. The content fades in
        // after a 300ms delay over 460ms. The anchor is dispatched before and after the animation;
        // frames in between are reported by the pre-draw listener while the view is attached.
        val initialOffset = resources.displayMetrics.density * 28f
        inputContent.animate().cancel()
        inputContent.alpha = 0f
        inputContent.translationY = initialOffset
        dispatchVisualAnchor()
        inputContent.animate()
            .alpha(1f)
            .translationY(0f)
            .setStartDelay(300)
            .setDuration(460)
            .setInterpolator(PathInterpolator(0.22f, 0.61f, 0.36f, 1f))
            .withEndAction { dispatchVisualAnchor() }
            .start()
    }

    /**
     * 立即隐藏输入区内容。
     */
    fun hideContentImmediately() {
        // Only alpha is reset here. translationY keeps whatever value it had, so
        // showContentImmediately or animateIn sets the final position.
        inputContent.animate().cancel()
        inputContent.alpha = 0f
        dispatchVisualAnchor()
    }

    /**
     * 立即把输入区内容恢复到完全显示的最终位置。
     */
    fun showContentImmediately() {
        inputContent.animate().cancel()
        inputContent.alpha = 1f
        inputContent.translationY = 0f
        dispatchVisualAnchor()
    }

    // endregion

    // region actions

    /**
     * 输入框为空时预填充输入框文本。
     */
    fun setDraftText(text: String) {
        // Never overwrites what the user has typed: it fills the field only when the given text is
        // not blank and the field is empty. Unlike fillQuestion, it neither focuses the field nor
        // opens the keyboard.
        if (text.isBlank() || !textInputView.text.isNullOrBlank()) return
        if (isVoiceMode) exitVoiceMode()
        textInputView.setText(text)
        textInputView.setSelection(text.length)
        updateSendState()
    }

    /**
     * 填充指定问题文本到输入框并弹起键盘。
     */
    fun fillQuestion(question: String) {
        // Replaces any existing text. The keyboard is shown in a post so it runs after
        // requestFocus has taken effect on the field.
        if (question.isBlank()) return
        if (isVoiceMode) exitVoiceMode()
        textInputView.setText(question)
        textInputView.setSelection(question.length)
        textInputView.requestFocus()
        textInputView.post {
            InputUtils.showKeyboard(textInputView, true)
        }
    }

    /**
     * 设置生成中状态并刷新发送按钮。
     */
    override fun setGenerating(generating: Boolean) {
        // When generation ends during a rate limit, the button refresh is skipped here. The
        // countdown runnable restores the input when the limit expires, but only if generation is
        // not running again by then.
        isGenerating = generating
        if (generating) {
            onGenerationStarted()
        } else {
            if (isRateLimited) return
            onGenerationStopped()
        }
    }

    /**
     * 清空输入框并把发送按钮状态同步回无内容。
     */
    fun clearText() {
        textInputView.setText("")
        updateSendState()
    }

    /**
     * 输入框有焦点时清除焦点并收起键盘。
     */
    fun clearInputFocus() {
        // Returns early when the field lacks focus, so the keyboard is not hidden while another
        // view holds it.
        if (!textInputView.hasFocus()) return
        textInputView.clearFocus()
        InputUtils.showKeyboard(textInputView, false)
    }

    /** The typed text; setting it puts the cursor at its end. */
    var inputText: String
        get() = textInputView.text?.toString().orEmpty()
        set(value) {
            textInputView.setText(value)
            textInputView.setSelection(value.length)
            updateSendState()
        }

    /** Whether the text field takes input. */
    var inputEnabled: Boolean
        get() = textInputView.isEnabled
        set(value) {
            textInputView.isEnabled = value
            // A disabled field is drawn at DISABLED_INPUT_ALPHA (0.5); enabling it restores full
            // opacity.
            textInputView.alpha = if (value) 1f else DISABLED_INPUT_ALPHA
        }

    /** Focuses the text field (leaving voice mode) and shows the keyboard. */
    fun focusInput() {
        if (isVoiceMode) exitVoiceMode()
        textInputView.requestFocus()
        textInputView.post { InputUtils.showKeyboard(textInputView, true) }
    }

    /** A new session starts with an empty text field, in text mode. */
    fun resetForNewSession() {
        // Voice mode is left first, so the cleared text and the dropped focus apply to the visible
        // text field.
        if (isVoiceMode) exitVoiceMode()
        clearText()
        clearInputFocus()
    }

    /** Shows the draft tray as the bound draft view model holds it now. */
    fun syncImageDrafts() {
        // Does nothing when no view model is bound or it reports no current state.
        draftViewModel?.currentState()?.let { applyDraftState(it) }
    }

    /** A touch on the message list takes the focus (and the keyboard) away from the text field. */
    fun onMessageListTouched() {
        clearInputFocus()
    }

    fun onHostResume() {
        placeholderRotator?.resume()
    }

    fun onHostPause() {
        placeholderRotator?.pause()
        clearInputFocus()
    }

    /**
     * Removes the draft observer but keeps draftViewModel set. The rotator is stopped but kept, so
     * a later onHostResume calls resume on it.
     */
    fun onHostDestroyView() {
        placeholderRotator?.stop()
        cancelRateLimitCountdown()
        draftObserver?.let { draftLiveData?.removeObserver(it) }
        draftObserver = null
        draftLiveData = null
    }

    /**
     * Only the generating flag of the UI state is used here.
     */
    override fun onUiStateChanged(state: InputUiState) {
        val generating = state.isGenerating
        setGenerating(generating)
    }

    // endregion

    /**
     * 绑定快捷问题数据，驱动芯片展示与占位文案轮播。
     */
    override fun setQuickQuestions(questions: List<QuickQuestion>) {
        // Recorded before refreshPresentation at the end, which passes it to the reducer as
        // hasQuickQuestions.
        hasQuickQuestionData = questions.isNotEmpty()
        quickChipsView.bind(
            questions = questions,
            onVisibleChanged = { visibleQuestions ->
                if (quickChipsView.visibility == View.VISIBLE) {
                    callback?.onVisibleQuickChips(visibleQuestions)
                }
            },
            onChipClicked = { question ->
                val text = question.text.orEmpty()
                if (callback?.canSend(text, AiSendSourceType.QUICK_CHIP) != false) {
                    callback?.onQuickQuestionPicked(question)
                    callback?.sendText(text, AiSendSourceType.QUICK_CHIP)
                }
            }
        )

        val rotator = PlaceholderRotator(
            textView = textInputView,
            defaultHint = context.getString(R.string.ai_input_hint_default)
        )
        // The rotator's current question decides whether an empty field can still send a hint
        // question, so every change of question refreshes the button.
        rotator.setOnQuestionChanged {
            updateSendState()
        }
        placeholderRotator = rotator
        rotator.setQuestions(questions)
        refreshPresentation()
    }

    /**
     * 开始或停止占位文案轮播。
     */
    fun setRotating(shouldRotate: Boolean) {
        // Does nothing before setQuickQuestions has created a rotator.
        val rotator = placeholderRotator ?: return
        if (shouldRotate) {
            rotator.start()
        } else {
            rotator.stop()
        }
    }


    /** 绑定事件回调 */
    override fun setCallback(cb: AiChatInputCallback) {
        callback = cb
        // The listener captures cb, so calling setCallback again replaces both the stored callback
        // and the click behaviour. The order of checks: stop while generating; ignore in voice
        // mode or during a rate limit; with drafts, send images plus text; with text, send text;
        // otherwise send the rotator's hint question.
        sendStopButton.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            if (isGenerating) {
                cb.interrupt(AiChatInterruptSource.INPUT_LAYOUT)
                return@setOnClickListener
            }
            if (isVoiceMode || isRateLimited) return@setOnClickListener
            // The text is trimmed before every check. For example, "  hi  " is sent as "hi", and a
            // field with only spaces falls through to the hint-question branch.
            val text = textInputView.text?.toString()?.trim().orEmpty()
            if (hasDraftImages) {
                // With drafts, the text may be empty, and the length limit is not checked on this
                // path. Only this path clears the field right after sending.
                if (!cb.canSendWithImages()) return@setOnClickListener
                if (rateLimiter.tryAcquire()) {
                    textInputView.clearFocus()
                    InputUtils.showKeyboard(textInputView, false)
                    cb.sendWithImages(text)
                    clearText()
                } else {
                    startRateLimitCountdown()
                }
            } else if (text.isNotEmpty()) {
                if (!cb.canSend(text, AiSendSourceType.TEXT)) return@setOnClickListener
                // canSend is asked before the length check, so a refused send never shows the
                // length toast. For example, 2001 characters after trimming shows the toast and
                // sends nothing.
                if (text.length > inputMaxLength) {
                    ToastUtil.show(context, R.string.ai_input_exceed_max_length)
                    return@setOnClickListener
                }
                if (rateLimiter.tryAcquire()) {
                    textInputView.clearFocus()
                    InputUtils.showKeyboard(textInputView, false)
                    cb.sendText(text, AiSendSourceType.TEXT)
                } else {
                    startRateLimitCountdown()
                }
            } else {
                // Used only when there are no drafts and the trimmed text is empty. Focus and
                // keyboard are left as they are on this path.
                val question = placeholderRotator?.currentQuestion() ?: return@setOnClickListener
                if (cb.canSend(question.text.orEmpty(), AiSendSourceType.HINT_QUESTION)) {
                    if (rateLimiter.tryAcquire()) {
                        cb.sendText(question.text.orEmpty(), AiSendSourceType.HINT_QUESTION)
                    } else {
                        startRateLimitCountdown()
                    }
                }
            }
        }
    }

    /**
     * 更新免责声明。
     */
    fun setDisclaimerText(text: String) {
        defaultDisclaimerText = text
        // The new text is always saved as the default, but while drafts exist the sensitive-info
        // note stays on screen until the tray empties.
        disclaimerText.text = if (hasDraftImages) sensitiveDisclaimer else text
    }

    /**
     * 设置发送按钮的卡片主题。
     */
    fun setCardTheme(theme: CardTheme) {
        sendStopButton.setCardTheme(theme)
    }

    private fun setupVoiceToggle() {
        voiceModeToggle.setOnModeToggleClick {
            if (isVoiceMode) {
                exitVoiceMode()
            } else {
                // Only an explicit false from canActivate blocks voice mode; with no callback the
                // toggle still proceeds. The microphone permission is requested on every entry
                // into voice mode, and a denial leaves text mode as it is.
                if (callback?.canActivate(AiInputActivateSource.VOICE_RECORDING) == false) {
                    return@setOnModeToggleClick
                }
                requestRecordPermission {
                    startVoiceMode()
                }
            }
        }
    }

    private fun setupTextInputListeners() {
        textInputView.onTouched = {
            if (callback?.canActivate(AiInputActivateSource.TEXT_FOCUS) == false) {
                textInputView.clearFocus()
                InputUtils.showKeyboard(textInputView, false)
                true
            } else {
                false
            }
        }
        // Order matters here: line count first, then the rotator pauses while there is text and
        // resumes when the field is empty, then the counter, the chips and shadow, the button, and
        // finally the host is notified.
        textInputView.onTextChanged = { text ->
            updateMaxLines(text)
            if (text.isNotEmpty()) {
                placeholderRotator?.pause()
            } else {
                placeholderRotator?.resume()
            }
            updateCharCount(text.length)
            refreshPresentation()
            updateSendState()
            callback?.onTextChanged(text)
        }
        textInputView.onFocusChange = focusChange@{ hasFocus ->
            if (hasFocus) {
                // A refused activation drops focus and refreshes right away, then returns, so the
                // shared refresh at the end does not run a second time.
                if (callback?.canActivate(AiInputActivateSource.TEXT_FOCUS) == false) {
                    textInputView.clearFocus()
                    InputUtils.showKeyboard(textInputView, false)
                    refreshPresentation()
                    return@focusChange
                }
                placeholderRotator?.onFocus()
                callback?.activate(AiInputActivateSource.TEXT_FOCUS)
            } else {
                placeholderRotator?.onBlur()
            }
            // 焦点状态影响展示，与 onTextChanged 一样走统一入口重算。
            refreshPresentation()
        }
    }

    // region input

    private fun updateMaxLines(text: CharSequence) {
        // An empty field is one line with an end ellipsis, so a long hint is cut to one line. Text
        // allows up to 6 lines with no ellipsis. Returning early when nothing changes avoids a
        // requestLayout on every keystroke.
        val isEmpty = text.isEmpty()
        val nextMaxLines = if (isEmpty) 1 else 6
        val nextEllipsize = if (isEmpty) TextUtils.TruncateAt.END else null
        if (textInputView.maxLines == nextMaxLines && textInputView.ellipsize == nextEllipsize) {
            return
        }
        textInputView.maxLines = nextMaxLines
        textInputView.ellipsize = nextEllipsize
        textInputView.requestLayout()
    }

    private fun updateCharCount(length: Int) {
        // With the limit of 2000: length 1985 shows 15 in the near-limit colour; 1980 hides the
        // counter; 2000 shows 0; 2005 shows 5 in the exceed colour.
        when {
            length > inputMaxLength -> {
                textCount.text = (length - inputMaxLength).toString()
                textCount.setTextColor(CharCountTextColor.EXCEED)
                setCharCountVisible(true)
            }
            length > inputMaxLength - 20 -> {
                textCount.text = (inputMaxLength - length).toString()
                textCount.setTextColor(CharCountTextColor.NEAR_LIMIT)
                setCharCountVisible(true)
            }
            else -> {
                setCharCountVisible(false)
            }
        }
    }

    private fun setCharCountVisible(visible: Boolean) {
        // Cancelling first stops a running fade from fighting the new one. A cancelled fade-out
        // skips its withEndAction, so the view stays VISIBLE and a fade-in continues from its
        // current alpha.
        textCount.animate().cancel()
        if (visible) {
            if (textCount.visibility != View.VISIBLE) {
                textCount.alpha = 0f
                textCount.visibility = View.VISIBLE
            }
            textCount.animate()
                .alpha(1f)
                .setDuration(180)
                .start()
        } else if (textCount.visibility != View.GONE) {
            textCount.animate()
                .alpha(0f)
                .setDuration(180)
                .withEndAction {
                    // Alpha goes back to 1 only after the view is GONE, so the next fade-in starts
                    // from its 0 reset.
                    textCount.visibility = View.GONE
                    textCount.alpha = 1f
                }
                .start()
        }
    }

    private fun setupWindowInsets() {
        // The insets are returned unconsumed, so children still receive them. The presentation is
        // refreshed only when keyboard visibility actually flips.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (isImeVisible != visible) {
                isImeVisible = visible
                refreshPresentation()
            }
            insets
        }
        // Asks for insets at once, so isImeVisible gets its first value without waiting for a
        // keyboard change.
        ViewCompat.requestApplyInsets(this)
    }

    private fun startRateLimitCountdown() {
        // The flag is set before updateSendState so the button shows the rate-limited state,
        // unless generating or voice mode wins. Cancelling any earlier runnable first keeps
        // exactly one countdown chain running.
        isRateLimited = true
        textInputView.isEnabled = false
        cancelRateLimitCountdown()
        updateSendState()
        val runnable = object : Runnable {
            // The first tick runs at once; each tick reads remainingSeconds again, puts it in the
            // hint, and posts itself 1000ms later. When nothing remains, the flag is cleared and
            // the chain stops.
            override fun run() {
                val remaining = rateLimiter.remainingSeconds()
                if (remaining <= 0) {
                    isRateLimited = false
                    if (!isGenerating) {
                        restoreInput()
                    }
                    return
                }
                textInputView.hint = context.getString(R.string.ai_send_too_fast, remaining)
                handler.postDelayed(this, 1000)
            }
        }
        rateLimitCountdownRunnable = runnable
        handler.post(runnable)
    }

    private fun restoreInput() {
        textInputView.isEnabled = true
        textInputView.alpha = 1f
        // The hint falls back to the default string when there is no current question or its text
        // is empty.
        textInputView.hint = placeholderRotator?.currentQuestion()?.text.orEmpty()
            .ifEmpty { context.getString(R.string.ai_input_hint_default) }
        updateSendState()
    }

    private fun updateSendState() {
        // Priority: generating, then voice mode, then rate limit, then drafts, text and hint
        // question. With drafts, the button is enabled only when every item is done. Here any
        // character counts as text, including spaces; the click handler trims.
        when {
            isGenerating -> sendStopButton.setState(AiInputState.GENERATING)
            isVoiceMode -> sendStopButton.setState(AiInputState.VOICE_MODE)
            isRateLimited -> sendStopButton.setState(AiInputState.RATE_LIMITED)
            else -> {
                val hasText = !textInputView.text.isNullOrEmpty()
                val hasRealTarget = placeholderRotator?.currentQuestion() != null

                if (hasDraftImages) {
                    if (draftAllSendable) {
                        sendStopButton.setState(AiInputState.NORMAL, true)
                    } else {
                        sendStopButton.setDisabled()
                    }
                } else if (hasText) {
                    sendStopButton.setState(AiInputState.NORMAL, true)
                } else if (hasRealTarget) {
                    sendStopButton.setHasHintQuestion(true)
                } else {
                    sendStopButton.setDisabled()
                }
            }
        }
        // The image entry follows canAddMoreImages on every send-state refresh, whatever branch
        // was taken above.
        updateImageEntryVisibility()
    }

    private fun onGenerationStarted() {
        updateSendState()
    }

    private fun onGenerationStopped() {
        updateSendState()
    }

    private fun updateImageEntryVisibility() {
        imageEntryView.visibility = if (canAddMoreImages) View.VISIBLE else View.GONE
    }

    // endregion

    // region presentation

    /**
     * 统一呈现刷新入口：根据键盘、输入焦点、是否有文字和是否有快捷问题数据，刷新快捷问题与胶囊阴影展示。
     */
    private fun refreshPresentation() {
        // The reducer decides from the keyboard, focus, text and chip data. Drafts also hide the
        // chips, even when the reducer would show them.
        val hasText = (textInputView.text?.length ?: 0) > 0
        val presentation = AiInputPresentationReducer.reduce(
            imeVisible = isImeVisible,
            focused = textInputView.hasFocus(),
            hasText = hasText,
            hasQuickQuestions = hasQuickQuestionData
        )

        val wasQuickChipsVisible = quickChipsView.visibility == View.VISIBLE
        quickChipsView.visibility = if (presentation.showQuickChips && !hasDraftImages) View.VISIBLE else View.GONE
        // The refresh is posted only on a change the reducer sees as hidden-to-shown, so it runs
        // after the chip row has been laid out.
        if (!wasQuickChipsVisible && presentation.showQuickChips) {
            quickChipsView.post {
                quickChipsView.refresh()
            }
        }

        applyCapsuleShadow(presentation.focused)
        // Posted so the anchor is measured after the visibility changes above have been laid out.
        post { dispatchVisualAnchor() }
    }


    /**
     * Returns the window y of the chip row when it is visible and laid out, otherwise that of the
     * capsule. It returns null while this view is detached or not yet laid out.
     * getLocationInWindow fills x then y, and only y is returned.
     */
    fun inputCapsuleTopInWindow(): Int? {
        if (!isAttachedToWindow || !isLaidOut) return null
        val anchor = when {
            quickChipsView.visibility == View.VISIBLE && quickChipsView.isLaidOut -> quickChipsView
            inputCapsule.isLaidOut -> inputCapsule
            else -> return null
        }
        val inputLeft = IntArray(2)
        anchor.getLocationInWindow(inputLeft)
        return inputLeft[1]
    }

    /**
     * The same choice as inputCapsuleTopInWindow, except the input row is the fallback instead of
     * the capsule; this is the value sent to anchor listeners.
     */
    fun visualAnchorTopInWindow(): Int? {
        if (!isAttachedToWindow || !isLaidOut) return null
        val anchor = when {
            quickChipsView.visibility == View.VISIBLE && quickChipsView.isLaidOut -> quickChipsView
            inputRow.isLaidOut -> inputRow
            else -> return null
        }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        return location[1]
    }

    private fun dispatchVisualAnchor() {
        val top = visualAnchorTopInWindow()
        if (top == lastVisualAnchorTopInWindow) return
        // A warning is logged only when a known position becomes unavailable, not on repeated
        // nulls.
        if (top == null && lastVisualAnchorTopInWindow != null) {
            Logger.warn(
                TAG,
                "visual anchor unavailable: attached=$isAttachedToWindow laidOut=$isLaidOut chipsVisible=${quickChipsView.visibility == View.VISIBLE}"
            )
        }
        lastVisualAnchorTopInWindow = top
        // Iterates over a copy, so a listener may remove itself during dispatch.
        visualAnchorListeners.toList().forEach { it.invoke(top) }
    }

    fun addVisualAnchorListener(listener: (Int?) -> Unit) {
        visualAnchorListeners.add(listener)
        // The new listener gets the current value at once, even if null.
        // lastVisualAnchorTopInWindow is not updated, so other listeners are not notified.
        listener.invoke(visualAnchorTopInWindow())
    }

    fun removeVisualAnchorListener(listener: (Int?) -> Unit) {
        visualAnchorListeners.remove(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(visualAnchorPreDrawListener)
    }

    override fun onDetachedFromWindow() {
        // The tree observer may no longer be alive at detach, so removal is attempted only on a
        // live one.
        val observer = viewTreeObserver.takeIf { it.isAlive }
        observer?.removeOnPreDrawListener(visualAnchorPreDrawListener)
        super.onDetachedFromWindow()
    }

    private fun applyCapsuleShadow(focused: Boolean) {
        // The focused state uses the _15 shadow colour and the unfocused state the _08 one. The
        // shadow is unhidden on every call, which ends the hidden state set in init.
        val color = ContextCompat.getColor(
            context,
            if (focused) R.color.ai_assistant_shadow_15 else R.color.ai_assistant_shadow_08
        )
        if (appliedCapsuleShadowColor != color) {
            appliedCapsuleShadowColor = color
            capsuleShadow.shadowColor = color
        }
        capsuleShadow.setShadowHidden(false)
    }

    private fun cancelRateLimitCountdown() {
        rateLimitCountdownRunnable?.let(handler::removeCallbacks)
        rateLimitCountdownRunnable = null
    }

    // endregion

    // region private methods

    private fun crossFade(showView: View, hideView: View) {
        // Both animations are cancelled first. A cancelled fade-out skips its GONE end action, so
        // a quick reverse crossFade finds the view still VISIBLE and fades it in from its current
        // alpha.
        showView.animate().cancel()
        hideView.animate().cancel()
        if (showView.visibility != View.VISIBLE) {
            showView.alpha = 0f
            showView.visibility = View.VISIBLE
        }
        showView.animate()
            .alpha(1f)
            .setDuration(220)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        hideView.animate()
            .alpha(0f)
            .setDuration(220)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { hideView.visibility = View.GONE }
            .start()
    }

    private fun startVoiceMode() {
        // The flag is set first so refreshPresentation and updateSendState below see voice mode.
        // The listeners are set again on every entry and call through the callback current at that
        // time.
        isVoiceMode = true
        voiceModeToggle.setVoiceMode(true)
        textInputView.clearFocus()
        InputUtils.showKeyboard(textInputView, false)
        refreshPresentation()

        crossFade(showView = voiceInputView, hideView = textInputLayout)
        recordingPanel.visibility = GONE
        recordingPanel.alpha = 1f

        voiceInputView.setAudioHelper(audioHelper)
        voiceInputView.setListeners(
            onAudioReady = { file ->
                callback?.onVoiceFileReady(file)
            },
            onAsrSuccess = { text ->
                callback?.setVoiceSending(true)
                if (callback?.canSend(text, AiSendSourceType.VOICE) != false) {
                    callback?.sendText(text, AiSendSourceType.VOICE)
                }
            },
            onAsrFailed = { isSilence ->
                callback?.setVoiceSending(false)
                ToastUtil.show(context, if (isSilence) R.string.ai_silence_detected else R.string.ai_recognition_failed)
            },
            onSilenceDetected = {
                ToastUtil.show(context, R.string.ai_silence_detected)
            },
            onTalkingTooShort = {
                ToastUtil.show(context, R.string.ai_talking_too_short)
            },
            onRecordingPanelShow = {
                recordingPanel.startRecording()
                recordingPanel.showPanel()
                callback?.activate(AiInputActivateSource.VOICE_RECORDING)
                callback?.setVoiceRecording(true)
            },
            onRecordingPanelHide = {
                recordingPanel.stopRecording()
                recordingPanel.hidePanel()
                callback?.setVoiceRecording(false)
            },
            onVolumeChanged = { volume ->
                recordingPanel.setVolume(volume)
            },
            onDurationChanged = { duration ->
                recordingPanel.setDuration(duration)
            },
            onCancelModeChanged = { isCancelMode ->
                recordingPanel.setCancelMode(isCancelMode)
            }
        )
        updateSendState()
    }

    private fun exitVoiceMode() {
        // No focus is requested here, so leaving voice mode does not open the keyboard; focusInput
        // and fillQuestion request focus after calling this.
        isVoiceMode = false
        voiceModeToggle.setVoiceMode(false)
        crossFade(showView = textInputLayout, hideView = voiceInputView)

        recordingPanel.visibility = GONE
        recordingPanel.alpha = 1f

        refreshPresentation()
        updateSendState()
    }

    private fun requestRecordPermission(onGranted: () -> Unit) {
        // If getRxPermissions returns null, nothing is requested and onGranted never runs.
        GLPermissionManager.getInstance().getRxPermissions(context)?.request(
            object : SimpleResultCall() {
                override fun granted() = onGranted.invoke()

                // Denial is ignored, whether permanent or not, so voice mode simply does not
                // start.
                override fun denied(permanent: Boolean) = Unit
            },
            PermissionRequest.Builder().addPermission(Manifest.permission.RECORD_AUDIO).build()
        )
    }

    // endregion

    // region image drafts

    /**
     * 绑定图片草稿 ViewModel，观察草稿状态驱动托盘展示，并挂载托盘拖拽排序。
     */
    fun bindDraftViewModel(viewModel: AiImageDraftViewModel) {
        // Rebinding the same instance is a no-op. A different instance removes the old observer
        // first, then observes the new state as LiveData. If the view has no
        // ViewTreeLifecycleOwner yet, the LiveData is stored but not observed.
        if (draftViewModel === viewModel) return
        draftObserver?.let { draftLiveData?.removeObserver(it) }
        draftViewModel = viewModel
        val observer = Observer<AiImageDraftState> { state -> applyDraftState(state) }
        draftObserver = observer
        val live = viewModel.state.asLiveData()
        draftLiveData = live
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            live.observe(owner, observer)
        }
        if (!trayDragAttached) {
            trayDragAttached = true
            // Items can be dragged left or right; the swipe directions are 0, so swiping does
            // nothing.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val from = viewHolder.bindingAdapterPosition
                    val to = target.bindingAdapterPosition
                    val draftCount = draftViewModel?.currentState()?.items?.size ?: 0
                    // Both positions must fall within the view model's current item count,
                    // otherwise the move is refused.
                    if (from < 0 || from >= draftCount || to < 0 || to >= draftCount) return false
                    // Tray positions are passed shifted by one: moving from 0 to 1 calls
                    // moveItem(1, 2). The tray's own list changes only when the view model emits a
                    // new state.
                    draftViewModel?.moveItem(from + 1, to + 1)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
            }).attachToRecyclerView(trayRecycler)
        }
    }

    private fun applyDraftState(state: AiImageDraftState) {
        // The flags are set first because refreshPresentation uses hasDraftImages to hide the
        // chips and updateSendState uses all three.
        hasDraftImages = state.items.isNotEmpty()
        draftAllSendable = state.allItemsDone()
        canAddMoreImages = state.canAddMore()
        imageTrayView.visibility = if (hasDraftImages) View.VISIBLE else View.GONE
        trayAdapter.submit(state)
        disclaimerText.text = if (hasDraftImages) sensitiveDisclaimer else defaultDisclaimerText
        refreshPresentation()
        updateSendState()
    }

    // endregion

    // region tray adapter & viewholder

    internal fun retryDraftImage(item: AiImageDraftItem) {
        val viewModel = draftViewModel ?: return
        // A prepare failure retries preparation; any other status retries the upload.
        if (item.status == AiImageDraftStatus.PREPARE_FAILED) {
            viewModel.retryPrepare(item.localId)
        } else {
            viewModel.retryUpload(item.localId)
        }
    }

    internal fun removeDraftImage(item: AiImageDraftItem) {
        draftViewModel?.removeItem(item.localId)
    }

    /** Opens the tray's uploaded images in the preview, at this one. */
    internal fun previewDraftImage(item: AiImageDraftItem) {
        // Only upload-complete items are previewed, and the position is counted within that
        // filtered list. For example, with [A done, B uploading, C done], tapping C opens [A, C]
        // at position 1. cachePath is used before uploadUrl, and an empty string when both are
        // null.
        val items = draftViewModel?.currentState()?.items.orEmpty().filter { it.isUploadComplete }
        val position = items.indexOfFirst { it.localId == item.localId }
        if (position < 0) return
        AiImagePreviewActivity.start(context, items.map { it.cachePath ?: it.uploadUrl.orEmpty() }, position)
    }

    private inner class ImageTrayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<AiImageDraftItem>()

        /**
         * Copies the state's items and redraws the whole tray; there is no per-item diff.
         */
        fun submit(state: AiImageDraftState) {
            items.clear()
            items.addAll(state.items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_image_tray, parent, false)
            return ImageTrayViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageTrayViewHolder).bind(items[position])
        }

        /**
         * The attach, detach and recycle hooks start and stop each holder's spinner, so rotation
         * runs only for thumbnails on screen.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            (holder as? ImageTrayViewHolder)?.onAttached()
            super.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            (holder as? ImageTrayViewHolder)?.onDetached()
            super.onViewDetachedFromWindow(holder)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? ImageTrayViewHolder)?.onRecycled()
            super.onViewRecycled(holder)
        }

        inner class ImageTrayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val image: ImageView = itemView.findViewById(R.id.iv_ai_tray_image)
            private val mask: View = itemView.findViewById(R.id.v_ai_tray_mask)
            private val loading: View = itemView.findViewById(R.id.iv_ai_tray_loading)
            private val retry: TextView = itemView.findViewById(R.id.tv_ai_tray_retry)
            private val sendFailedText: TextView = itemView.findViewById(R.id.tv_ai_tray_send_failed)
            private val delete: View = itemView.findViewById(R.id.iv_ai_tray_delete)
            private var loadingAnimator: ObjectAnimator? = null
            /**
             * Remembers what the last bind asked for, so onAttached can restart the spinner after
             * a detach.
             */
            private var loadingWanted = false

            init {
                image.clipToOutline = true
                image.outlineProvider = ImageOutlineProvider()
            }

            fun bind(item: AiImageDraftItem) {
                // Send-failed items show only the failed background and text. Preparing or pending
                // upload counts as loading; prepare failure or upload failure counts as failed,
                // which shows the mask and the retry label.
                val sendFailed = item.status == AiImageDraftStatus.SEND_FAILED
                val preparing = item.status == AiImageDraftStatus.PREPARING
                val prepareFailed = item.status == AiImageDraftStatus.PREPARE_FAILED
                val loadingState = preparing || item.isPendingUpload
                val failedState = prepareFailed || item.isUploadFailed

                itemView.setBackgroundResource(
                    if (sendFailed) R.drawable.bg_ai_input_image_send_failed else 0
                )
                image.visibility = if (sendFailed) View.GONE else View.VISIBLE
                // The drawable is cleared first so a recycled holder never shows the previous
                // item's picture.
                image.setImageDrawable(null)
                if (!sendFailed) {
                    val cachePath = item.cachePath
                    if (!cachePath.isNullOrBlank()) {
                        image.setImageURI(Uri.fromFile(File(cachePath)))
                    } else {
                        image.setBackgroundResource(R.drawable.bg_ai_input_image_thumb)
                    }
                }

                mask.visibility = if (!sendFailed && (loadingState || failedState)) View.VISIBLE else View.GONE
                setLoadingVisible(!sendFailed && loadingState)
                retry.visibility = if (!sendFailed && failedState) View.VISIBLE else View.GONE
                sendFailedText.visibility = if (sendFailed) View.VISIBLE else View.GONE

                retry.setOnClickListener(ImageRetryClickListener(item, this@AiChatInputLayout))
                delete.setOnClickListener(
                    ImageDeleteClickListener(this@AiChatInputLayout, item)
                )
                // Tap behaviour: send-failed items ignore taps; prepare or upload failures retry;
                // unfinished items ignore taps; completed uploads open the preview.
                when {
                    sendFailed -> {
                        itemView.setOnClickListener(null)
                        itemView.isClickable = false
                    }
                    item.status == AiImageDraftStatus.PREPARE_FAILED ||
                        item.uploadStatus == AiDraftUploadStatus.FAILED -> {
                        itemView.isClickable = true
                        itemView.setOnClickListener(
                            ImageRetryClickListener(item, this@AiChatInputLayout)
                        )
                    }
                    !item.isUploadComplete -> {
                        itemView.setOnClickListener(null)
                        itemView.isClickable = false
                    }
                    else -> {
                        itemView.isClickable = true
                        itemView.setOnClickListener(
                            ImageItemClickListener(this@AiChatInputLayout, item)
                        )
                    }
                }
            }

            fun onAttached() {
                // Restarts only if bind asked for the spinner and it is still visible.
                if (loadingWanted && loading.visibility == View.VISIBLE) {
                    startLoadingAnimation()
                }
            }

            fun onDetached() {
                stopLoadingAnimation()
            }

            fun onRecycled() {
                // Clears the wish too, so a later attach does not restart the spinner before the
                // next bind.
                loadingWanted = false
                stopLoadingAnimation()
                loading.visibility = View.GONE
            }

            private fun setLoadingVisible(visible: Boolean) {
                loadingWanted = visible
                if (!visible) {
                    stopLoadingAnimation()
                    loading.visibility = View.GONE
                    return
                }
                loading.visibility = View.VISIBLE
                startLoadingAnimation()
            }

            private fun startLoadingAnimation() {
                // A running animator is left alone, so repeated binds do not stack rotations. A
                // new one turns 360 degrees every LOADING_ROTATION_DURATION_MS with a linear
                // interpolator and repeats without end.
                if (loadingAnimator?.isRunning == true) return
                loading.rotation = 0f
                loadingAnimator = ObjectAnimator.ofFloat(loading, View.ROTATION, 0f, 360f).apply {
                    duration = LOADING_ROTATION_DURATION_MS
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }
            }

            private fun stopLoadingAnimation() {
                loadingAnimator?.cancel()
                loadingAnimator = null
                loading.rotation = 0f
            }
        }
    }

    // endregion

    private object CharCountTextColor {
        /**
         * 0xFFFA4A4A is a Long literal in Kotlin because it exceeds Int.MAX_VALUE; toInt() keeps
         * its 32 bits as an ARGB Int. NEAR_LIMIT fits in an Int as written.
         */
        const val EXCEED = 0xFFFA4A4A.toInt()
        const val NEAR_LIMIT = 0x28324880
    }

    private companion object {
        /**
         * Tag for the Logger.warn in dispatchVisualAnchor.
         */
        const val TAG = "AiChatInputLayout"
        const val LOADING_ROTATION_DURATION_MS = 1000L
        const val DISABLED_INPUT_ALPHA = 0.5f
    }
}
