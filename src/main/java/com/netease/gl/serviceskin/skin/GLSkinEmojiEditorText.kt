/*
 * An editable text view that combines skin support with emoji handling. Every constructor passes
 * its attributes to a SkinTextHelper, and applySkin and text-appearance changes later replay from
 * it. An EmojiEditTextHelper, built on first use, wraps the key listeners and input connections
 * the view hands out.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.emoji2.viewsintegration.EmojiEditTextHelper

import skinhelper.SkinSupportable
import skinhelper.SkinTextHelper

import com.netease.gl.service.base.keyboard.YXEditText

/**
 * 使用 EmojiEditTextHelper 处理 emoji
 */
public open class GLSkinEmojiEditorText : YXEditText, SkinSupportable {

    /**
     * Only getEmojiEditTextHelper assigns this field, on its first call.
     */
    private var mEmojiEditTextHelper: EmojiEditTextHelper? = null
    private var mTextHelper : SkinTextHelper? = null

    constructor(context: Context) : super(context) {
        initSkinCompat(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSkinCompat(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initSkinCompat(attrs, defStyle)
    }

    /**
     * Builds the helper for this view once and then reuses it. The non-null assertion holds
     * because the field was just assigned when it was null.
     */
    private fun getEmojiEditTextHelper(): EmojiEditTextHelper {
        if (mEmojiEditTextHelper == null) {
            mEmojiEditTextHelper = EmojiEditTextHelper(this)
        }
        return mEmojiEditTextHelper!!
    }

    /**
     * Loads the XML attributes and default style into the text helper, so later applySkin calls
     * know which resources to reapply.
     */
    private fun initSkinCompat(attrs: AttributeSet?, defStyleAttr: Int) {
        mTextHelper = SkinTextHelper.create(this)
        mTextHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    override fun   applySkin() {
        mTextHelper?.applySkin()
    }

    /**
     * Calls super.setKeyListener directly so that this class's setKeyListener override does not
     * wrap the emoji listener a second time.
     */
    override fun onInit() {
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(keyListener))
    }

    /**
     * Routes the one-argument form through the two-argument override, so the text helper is told
     * about either call.
     */
    override fun setTextAppearance(resId: Int) {
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)

        // Runs after the framework applies the style, so a later skin change reapplies from this
        // appearance.
        mTextHelper?.onSetTextAppearance(context,resId)
    }

    /**
     * Ensures that the input connection creates compatible InputConnection instances for Emoji keys.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        var ic = super.onCreateInputConnection(outAttrs)
        // The emoji helper wraps the framework connection. The result is asserted non-null, so a
        // null return from the helper throws here.
        return getEmojiEditTextHelper().onCreateInputConnection(ic, outAttrs)!!
    }

    /**
     * Ensures that the UI is initialized when adding a key listener.
     */
    override fun setKeyListener(keyListener: KeyListener?) {
        // A null keyListener throws at the non-null assertion before it reaches the helper.
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(keyListener!!))
    }
}
