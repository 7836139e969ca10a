/*
 * Hosts an emoticon picker as a panel for a keyboard-panel framework, and routes emoji and sticker
 * picks into a bound EditText or a sticker listener. Construction reads the trigger-view
 * attributes and inflates the picker layout. bindInputText then attaches the editor and builds the
 * selection listener. initConfig chooses the visible categories, falling back when bun assets are
 * not ready, and shows the picker with a callback that reads that listener. The remaining public
 * methods forward to the picker only when it is an EmoticonPickerViewNew, and release ends that
 * forwarding by clearing vp.
 */
package com.netease.gl.input

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.netease.gl.service.base.keyboard.utils.StickerAutoAddHelper
import com.netease.gl.emoji.YXAbsEmojiWidget
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoMulti
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.serviceuser.event.UpdateStickerEvent
import com.netease.share.sticker.model.EmoticonStyle
import com.netease.share.sticker.model.StickerItem
import com.netease.share.sticker.model.v2.EmoticonPickerViewBase
import com.netease.share.sticker.model.v2.EmoticonPickerViewNew
import com.netease.share.sticker.util.AddStickItemHelper
import com.netease.share.sticker.view.IEmojiActionCallBack
import com.netease.share.sticker.view.IEmojiSelectedListener
import com.netease.share.sticker.view.OnUpdateSticker
import com.netease.xcrash.Util
import com.effective.android.panel.view.panel.IPanelView

open class EmojiMultiPanel : FrameLayout, IPanelView {
    var root: View? = null
    /**
     * Null until initConfig finds it inside root, and release may set it back to null, so every
     * use below goes through a safe call or a type check.
     */
    var vp: EmoticonPickerViewBase? = null

    lateinit var inputText: EditText
    /**
     * Set only by bindInputText, but read lazily by the selection callback built in initConfig, so
     * bindInputText must run before the user picks anything or the lateinit access throws.
     */
    lateinit var listener: YXAbsEmojiWidget.IEmojiListener

    private var isToggle: Boolean = true
    private var triggerViewId: Int = 0
    var emojiActionCallBack: IEmojiActionCallBack? = null
    lateinit var updateSticker: OnUpdateSticker

    /**
     * Requested category flags; initConfig may switch hasBun and hasPopo off and hasEmoji on when
     * bun assets are unavailable.
     */
    var hasBun = false
    var hasEmoji = true
    var hasSticker = true
    var hasPopo = false
    var mEmotionParameter: EmotionParameter? = null

    /**
     * Copied by value into DefaultEmojiListener when bindInputText runs, so the new limit set in
     * initConfig reaches only listeners built after initConfig.
     */
    var limitLength = 200

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The one-, two- and three-argument constructors all end here, and the four-argument one calls
     * initView too, so root is inflated before any other method runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, 0)
    }


    override fun assertView() {
        if (triggerViewId == 0) {
            // Called from onFinishInflate, so a panel inflated from XML with a trigger id of 0
            // fails during inflation.
            throw RuntimeException(Util.d(""))
        }
    }

    fun bindInputText(inputText: EditText) {
        bindInputText(inputText, null)
    }

    open fun bindInputText(inputText: EditText, listener: YXKeyboardPanelEmoMulti.IStickerListener?) {
        this.inputText = inputText
        // inputText must be assigned first, because the default getEmojiListener builds its
        // listener from this.inputText.
        this.listener = getEmojiListener(listener)
        this.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit pushes the whole current text to the picker when it is the
            // EmoticonPickerViewNew variant; each bindInputText call adds another watcher.
            override fun afterTextChanged(s: Editable?) {
                if (vp is EmoticonPickerViewNew) {
                    (vp as EmoticonPickerViewNew).setCurrentText(s.toString())
                }
            }
        })
    }

    /**
     * Override point for subclasses; the default listener captures limitLength as it is at this
     * moment.
     */
    open fun getEmojiListener(stickerListener: YXKeyboardPanelEmoMulti.IStickerListener?): YXAbsEmojiWidget.IEmojiListener {
        return DefaultEmojiListener(context, inputText, limitLength, stickerListener)
    }

    private fun getEmoticonStyleEnum(
        hasSticker: Boolean,
        hasBun: Boolean,
        hasEmoji: Boolean,
        hasPopo: Boolean
        ): EmoticonStyle {
        // Branches are tried top down, so the richest match wins and hasEmoji is ignored once
        // sticker, bun and popo are all set. Sticker alone, emoji alone or no flags at all fall
        // through to EMOJI_BUN_STICKER, while sticker with bun but without emoji and popo gives
        // BUN_STICKER.
        return when {
            hasSticker && hasBun && hasPopo -> EmoticonStyle.POPO_BUN_STICKER
            hasSticker && hasBun && hasEmoji -> EmoticonStyle.EMOJI_BUN_STICKER
            hasSticker && hasBun -> EmoticonStyle.BUN_STICKER
            hasSticker && hasPopo -> EmoticonStyle.POPO_STICKER
            hasSticker && hasEmoji -> EmoticonStyle.EMOJI_STICKER
            hasBun && hasPopo -> EmoticonStyle.POPO_BUN
            hasEmoji && hasBun -> EmoticonStyle.EMOJI_BUN
            hasBun -> EmoticonStyle.ONLY_BUN
            hasPopo -> EmoticonStyle.ONLY_POPO
            else -> EmoticonStyle.EMOJI_BUN_STICKER
        }
    }

    override fun getBindingTriggerViewId(): Int {
        return triggerViewId
    }

    fun initConfig(hasBun: Boolean) {
        // The short overloads use the same defaults as the full signature: sticker and emoji on,
        // popo off, no parameter.
        initConfig(true, hasBun, true, false, null)
    }

    fun initConfig(hasSticker: Boolean, hasBun: Boolean) {
        initConfig(hasSticker, hasBun, true, false, null)
    }

    fun initConfig(hasSticker: Boolean, hasBun: Boolean, hasEmoji: Boolean) {
        initConfig(hasSticker, hasBun, hasEmoji, false, null)
    }

    fun initConfig(hasSticker: Boolean, hasBun: Boolean, hasEmoji: Boolean, hasPopo: Boolean) {
        initConfig(hasSticker, hasBun, hasEmoji, hasPopo, null)
    }

    fun initConfig(
        hasSticker: Boolean = true,
        hasBun: Boolean,
        hasEmoji: Boolean = true,
        hasPopo: Boolean = false,
        mEmotionParameter: EmotionParameter? = null,
    ) {
        val config = this
        config.hasEmoji = hasEmoji
        config.hasSticker = hasSticker
        config.hasBun = hasBun
        config.hasPopo = hasPopo
        // Bun emoticons not ready yet: start syncing them and fall back to a layout without them
        if (!GlAssetsManager.bunEmoticonStorage.hasDownload() || GlAssetsManager.bunEmoticonStorage
                .needUpdated()
        ) {
            GlAssetsManager.syncRxBunEmoticon()
            config.hasBun = false
            // Popo is dropped along with bun, and emoji is forced on in its place. For example, a
            // request for sticker, bun and popo ends up as sticker and emoji, which gives
            // EMOJI_STICKER.
            if (config.hasPopo) {
                config.hasPopo = false
                config.hasEmoji = true
            }
        }
        config.mEmotionParameter = mEmotionParameter
        // Reassigned from root on every call, including after release has cleared it.
        this.vp = root?.findViewById(R.id.emoticon_picker_view)
        // Only a callback set before this call reaches the picker; setting it later has no effect
        // until initConfig runs again.
        emojiActionCallBack?.let {
            vp?.setIActionCallBack(it)
        }
        updateSticker = object : OnUpdateSticker {
            override fun update() {
                vp?.update()
            }
        }
        vp?.apply {
            visibility = View.VISIBLE
            // Uses the flags after the fallback, not the raw arguments, so the style matches what
            // the assets allow.
            setEmoticonStyle(getEmoticonStyleEnum(config.hasSticker, config.hasBun, config.hasEmoji, config.hasPopo))
            setEmotionGameType(mEmotionParameter)
            show(
                object : IEmojiSelectedListener {
                    override fun onEmojiSelected(i: Int, s: String?) {
                        // Resolved at selection time, so a later bindInputText changes where picks
                        // go without running initConfig again.
                        config.listener.onEmojiSelected(i, s)
                    }

                    override fun onStickerSelected(sticker: StickerItem?): Boolean {
                        return config.listener.onStickerSelected(sticker)
                    }
                },
            )
        }
        // Uses the flag after the fallback; with emoji on, the 200 default is replaced by the UI
        // kit's configured maximum input length.
        if (config.hasEmoji) {
            limitLength = NimUIKitImpl.getOptions().maxInputTextLength
        }
        StickerAutoAddHelper.checkAutoAdd()
    }

    open fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.EmojiMultiPanel, defStyleAttr, defStyleRes
        )
        // Id of the view that toggles this panel, reported through getBindingTriggerViewId; it is
        // -1 when the attribute is absent.
        triggerViewId = a.getResourceId(R.styleable.EmojiMultiPanel_emoji_trigger_id, -1)
        isToggle = a.getBoolean(R.styleable.EmojiMultiPanel_emoji_toggle, isToggle)
        // Both values are copied into fields before the TypedArray is recycled, since it must not
        // be read afterwards.
        a.recycle()

        // With attachToRoot true, inflate returns this FrameLayout, so root is the panel itself
        // holding the inflated children.
        root = LayoutInflater.from(context).inflate(R.layout.widget_emoji_2_keyboard_new, this, true)
    }

    override fun isShowing(): Boolean {
        // isShown is true only while this view and all its ancestors are visible and attached to a
        // window.
        return isShown
    }

    override fun isTriggerViewCanToggle(): Boolean {
        // Always true, independent of the isToggle value read in initView.
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        assertView()
    }

    fun refresh() {
        (vp as? EmoticonPickerViewNew)?.refresh()
    }

    fun release() {
        // Only the EmoticonPickerViewNew variant is released and cleared; a picker of any other
        // type keeps its reference.
        if (vp != null && vp is EmoticonPickerViewNew) {
            (vp as EmoticonPickerViewNew).release()
            vp = null
        }
    }

    fun setCurrentItem(categoryPosition: Int) {
        (vp as? EmoticonPickerViewNew)?.setCurrentItem(categoryPosition)
    }

    fun setCurrentItem(categoryCatalog: String) {
        (vp as? EmoticonPickerViewNew)?.setCurrentItem(categoryCatalog)
    }

    fun updateCategory() {
        (vp as? EmoticonPickerViewNew)?.updateAll()
    }

    open class DefaultEmojiListener(
        val context: Context,
        val inputText: EditText,
        val limitLength: Int,
        val stickerListener: YXKeyboardPanelEmoMulti.IStickerListener?,
    ) : YXAbsEmojiWidget.IEmojiListener {
        /**
         * Decides whether a key is the delete entry rather than an emoji to insert.
         */
        fun isDel(key: String?): Boolean {
            return Util.d("") == key
        }

        override fun onEmojiSelected(corpusID: Int, key: String?) {
            key?.let {
                if (isDel(it)) {
                    // Deleting goes through the EditText's own key handling, as a backspace key
                    // press would.
                    val deleteEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                    inputText.dispatchKeyEvent(deleteEvent)
                } else {
                    // Insertion, including enforcement of the limitLength captured at
                    // construction, is left to EmotionUtil.
                    EmotionUtil.addEmotionToEditText(inputText.context, it, corpusID, inputText, limitLength)
                }
            }
        }

        override fun onStickerSelected(sticker: StickerItem?): Boolean {
            // Nullable because onSelected yields null when stickerListener is null; the elvis
            // operator below turns that, a null sticker and the add entry into false.
            var isSend: Boolean? = false
            sticker?.let {
                if (AddStickItemHelper.isAddStickerItem(it.name)) {
                    // The add entry opens sticker management and never counts as sent.
                    stickerListener?.onStickManage(it.name)
                } else {
                    isSend = stickerListener?.onSelected(it)
                    if (AddStickItemHelper.isFavStickerItem(it.name)) {
                        // After a favourite sticker is handed on, an UpdateStickerEvent is posted
                        // whether or not it was sent.
                        EventbusUtil.post(UpdateStickerEvent())
                    }
                }
            }
            return isSend ?: false
        }
    }
}
