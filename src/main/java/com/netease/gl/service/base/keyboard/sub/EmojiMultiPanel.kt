/*
 * A keyboard panel that hosts an emoticon picker and feeds what is picked into a bound EditText.
 * The constructor inflates a v1 or v2 layout into root. bindInputText attaches the text field and
 * builds the listener. initConfig then finds the picker in root, chooses its tab style and hands
 * it a selection callback that forwards to that listener. Call bindInputText and
 * setEmojiActionCallBack before initConfig, because initConfig reads both.
 */
package com.netease.gl.service.base.keyboard.sub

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

import com.netease.gl.emoji.YXAbsEmojiWidget
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.keyboard.utils.StickerAutoAddHelper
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

import trigger.IBindingTriggerView

/**
 * 多表情键盘
 */
open class EmojiMultiPanel : FrameLayout, IBindingTriggerView {

    /**
     * Tab flags. initConfig overwrites all four and may change hasBun, hasPopo and hasEmoji again
     * before they pick the style.
     */
    var hasEmoji = true
    var hasSticker = true
    var hasBun = false
    var hasPopo = false
    /**
     * The picker view. It is null until initConfig finds it in root, and after release clears it,
     * so every use is null-safe.
     */
    private var vp: EmoticonPickerViewBase? = null
    var mEmotionParameter: EmotionParameter? = null
    /**
     * This callback reaches the picker only if it is set before initConfig runs.
     */
    private var emojiActionCallBack: IEmojiActionCallBack? = null
    var root: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The 3- and 4-argument constructors both call initView, so root is inflated before any public
     * method can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, 0)
    }

    /**
     * Popo is checked before emoji, so sticker+bun+popo+emoji gives POPO_BUN_STICKER. Any mix with
     * no branch of its own falls back to EMOJI_BUN_STICKER. That includes sticker alone, emoji
     * alone and sticker+popo+emoji, which gives POPO_STICKER before the emoji check.
     */
    private fun getEmoticonStyleEnum(hasSticker: Boolean, hasBun: Boolean, hasEmoji: Boolean, hasPopo: Boolean): EmoticonStyle {
        if (hasSticker && hasBun && hasPopo) return EmoticonStyle.POPO_BUN_STICKER
        else if (hasSticker && hasBun && hasEmoji) return EmoticonStyle.EMOJI_BUN_STICKER
        else if (hasSticker && hasBun) return EmoticonStyle.BUN_STICKER
        else if (hasSticker && hasPopo) return EmoticonStyle.POPO_STICKER
        else if (hasSticker && hasEmoji) return EmoticonStyle.EMOJI_STICKER
        else if (hasBun && hasPopo) return EmoticonStyle.POPO_BUN
        else if (hasEmoji && hasBun) return EmoticonStyle.EMOJI_BUN
        else if (hasBun) return EmoticonStyle.ONLY_BUN
        else if (hasPopo) return EmoticonStyle.ONLY_POPO
        else return EmoticonStyle.EMOJI_BUN_STICKER
    }


    /**
     * Runs from onFinishInflate, so it only fires for panels inflated from XML. It throws when
     * triggerViewId is 0.
     */
    open fun assertView() {
        if (triggerViewId == 0) {
            throw RuntimeException(Util.d(""))
        }
    }

    /**
     * Sets inputText first because getEmojiListener reads it. The listener copies limitLength when
     * it is built, so a later change made by initConfig does not reach it.
     */
    @JvmOverloads
    open fun bindInputText(edittext: EditText, stickerListener: YXKeyboardPanelEmoMulti.IStickerListener? = null) {
        inputText = edittext
        listener = getEmojiListener(stickerListener)
        // Each edit pushes the whole current text to the picker, but only when the picker is an
        // EmoticonPickerViewNew.
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(vp is EmoticonPickerViewNew) {
                    (vp as EmoticonPickerViewNew).setCurrentText(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getBindingTriggerViewId(): Int = triggerViewId

    override fun isTriggerViewCanToggle(): Boolean = true

    fun getEmojiActionCallBack(): IEmojiActionCallBack? {
        return emojiActionCallBack
    }

    /**
     * 非空…
     */
    lateinit var inputText: EditText

    /**
     * Defaults to 200. initConfig replaces it with the IM SDK's maximum input length whenever
     * emoji stays enabled.
     */
    var limitLength = 200 // input 字符限制

    open fun getEmojiListener(stickerListener: YXKeyboardPanelEmoMulti.IStickerListener?): YXAbsEmojiWidget.IEmojiListener {
        return DefaultEmojiListener(context, inputText, limitLength, stickerListener)
    }

    /**
     * Accessed by the picker callback set up in initConfig. A selection made before bindInputText
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: YXAbsEmojiWidget.IEmojiListener

    @JvmOverloads
    fun initConfig(hasSticker: Boolean = true, hasBun: Boolean, hasEmoji: Boolean = true, hasPopo: Boolean = false, emotionParameter: EmotionParameter? = null) {
        this.hasEmoji = hasEmoji
        this.hasSticker = hasSticker
        this.hasBun = hasBun
        this.hasPopo = hasPopo
        // 表情资源未下载或需要更新时先同步，本次不显示
        if (!Sdks.serviceAssetsSdk.bunEmotion().hasDownload()
                || Sdks.serviceAssetsSdk.bunEmotion().needUpdated()) {
            Sdks.serviceAssetsSdk.bunEmotion().syncRx()
            this.hasBun = false

            // Emoji is switched on only when popo was requested. This keeps a tab in place of the
            // popo one that was removed.
            if (this.hasPopo) {
                this.hasPopo = false
                this.hasEmoji = true
            }
        }
        this.mEmotionParameter = emotionParameter
        // Looks the picker up in the layout inflated by initView. It stays null if that layout has
        // no emoticon_picker_view.
        vp = root?.findViewById(R.id.emoticon_picker_view)

        val emojiActionCallBackTemp = emojiActionCallBack
        if (emojiActionCallBackTemp != null && vp != null) {
            vp!!.setIActionCallBack(emojiActionCallBackTemp)
        }

        // This is assigned even when vp is null, so update() becomes a no-op rather than a crash.
        updateSticker = object : OnUpdateSticker {
            override fun update() {
                vp?.update()
            }
        }

        vp?.run {
            visibility = View.VISIBLE
            setEmoticonStyle(getEmoticonStyleEnum(this@EmojiMultiPanel.hasSticker, this@EmojiMultiPanel.hasBun, this@EmojiMultiPanel.hasEmoji, this@EmojiMultiPanel.hasPopo))
            setEmotionGameType(mEmotionParameter)
            show(object : IEmojiSelectedListener {
                override fun onEmojiSelected(emojiType: Int, key: String?) {
                    this@EmojiMultiPanel.listener.onEmojiSelected(emojiType, key)
                }

                override fun onStickerSelected(sticker: StickerItem?): Boolean {
                    return this@EmojiMultiPanel.listener.onStickerSelected(sticker)
                }
            })
        }
        if (this.hasEmoji) {
            limitLength = Sdks.serviceIMSdk.getNimUIOptions().maxInputTextLength
        }
        StickerAutoAddHelper.checkAutoAdd()
    }

    private var isToggle = true

    private var triggerViewId: Int = 0

    /**
     * This is set only by initConfig. Reading it earlier throws.
     */
    lateinit var updateSticker: OnUpdateSticker

    /**
     * The 4-argument constructor also passes 0 here as defStyleRes.
     */
    open fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmojiMultiPanel, defStyleAttr, defStyleRes)
        // When the attribute is absent, this is View.NO_ID, not 0.
        triggerViewId = array.getResourceId(R.styleable.EmojiMultiPanel_emoji_trigger_id, View.NO_ID)
        isToggle = array.getBoolean(R.styleable.EmojiMultiPanel_emoji_toggle, isToggle)
        isImV2 = array.getBoolean(R.styleable.EmojiMultiPanel_is_im_v2, false)
        array.recycle()
        // The emoji_toggle and is_im_v2 attributes are read here. Only is_im_v2 affects which
        // layout is inflated.
        val layoutId = if (isImV2) R.layout.widget_emoji_keyboard_v2 else R.layout.widget_emoji_keyboard_v1
        root = LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    var isImV2 = false

    /**
     * isShown is true only when this view and every ancestor are visible and attached.
     */
    override fun isShowing(): Boolean {
        return isShown
    }

    fun setEmojiActionCallBack(emojiActionCallBack: IEmojiActionCallBack?) {
        this.emojiActionCallBack = emojiActionCallBack
    }

    /**
     * This and the three methods below do nothing unless vp is an EmoticonPickerViewNew, which
     * includes the case where vp is null before initConfig.
     */
    fun setCurrentItem(cid: String) {
        val v1 = vp as? EmoticonPickerViewNew
        v1?.setCurrentItem(cid)
    }

    fun setCurrentItem(index: Int) {
        val v1 = vp as? EmoticonPickerViewNew
        v1?.setCurrentItem(index)
    }

    fun updateCategory() {
        val v1 = vp as? EmoticonPickerViewNew
        v1?.updateAll()
    }

    fun refresh() {
        val v1 = vp as? EmoticonPickerViewNew
        v1?.refresh()
    }

    /**
     * Only an EmoticonPickerViewNew is released and cleared. Any other picker stays in vp.
     */
    fun release() {
        vp?.let {
            if(it is EmoticonPickerViewNew){
                it.release()
                vp = null
            }

        }
    }

    fun getVp(): EmoticonPickerViewBase? = vp

    fun setVp(vp: EmoticonPickerViewBase?) {
        this.vp = vp
    }

    /**
     * Runs after XML children are inflated, which is the point where the trigger id must already
     * be set.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        assertView()
    }

    /**
     * Turns picker events into edits on inputText. It also dispatches sticker actions to the
     * optional stickerListener.
     */
    open class DefaultEmojiListener(val context: Context,
                                    val inputText: EditText,
                                    val limitLength: Int,
                                    val stickerListener: YXKeyboardPanelEmoMulti.IStickerListener?) : YXAbsEmojiWidget.IEmojiListener {
        fun isDel(key: String?): Boolean {
            return Util.d("") == key
        }

        override fun onEmojiSelected(emojiType: Int, key: String?) {
            if (key == null) return
            // A delete key is sent as a DEL key-down event to the EditText, so the field handles
            // removing the last character or emoticon itself.
            if (isDel(key)) {
                inputText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else {
                // limitLength is passed along with the key, so insertion is bounded by the value
                // captured at construction.
                EmotionUtil.addEmotionToEditText(inputText.context, key, emojiType, inputText, limitLength)
            }
        }

        /**
         * A null sticker returns false. The add item only opens sticker management and also
         * returns false.
         */
        override fun onStickerSelected(sticker: StickerItem?): Boolean {
            sticker?.run {
                if (AddStickItemHelper.isAddStickerItem(name)) {
                    stickerListener?.onStickManage(name)
                } else {
                    val flag = stickerListener?.onSelected(this)
                    // After a favourite sticker is picked, an UpdateStickerEvent is posted on the
                    // event bus. This happens whatever onSelected returned.
                    if (AddStickItemHelper.isFavStickerItem(name)) {
                        EventbusUtil.post(UpdateStickerEvent())
                    }
                    // Without a stickerListener, flag is null, so the result is false.
                    return flag ?: false
                }

            }
            return false
        }
    }
}
