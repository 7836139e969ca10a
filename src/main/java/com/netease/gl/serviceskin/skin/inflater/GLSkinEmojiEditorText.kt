/*
 * Edit text that reapplies skin styling to its text and passes key input and input connections
 * through an emoji helper. Each constructor ends in initSkinCompat, which builds the skin text
 * helper and loads the inflated attributes. applySkin and the text appearance setters forward to
 * that helper so a skin switch can restyle the text. The emoji helper is built on first use, so
 * onInit, setKeyListener and onCreateInputConnection all share one instance.
 */
package com.netease.gl.serviceskin.skin.inflater

import android.content.Context
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import com.netease.gl.service.base.keyboard.YXEditText
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextHelper

open class GLSkinEmojiEditorText : YXEditText, SkinCompatSupportable {
    private var mTextHelper: SkinCompatTextHelper? = null
    private var mEmojiEditTextHelper: EmojiEditTextHelper? = null

    // Created on first use
    private val emojiEditTextHelper: EmojiEditTextHelper
        get() {
            // The helper is built from this view on the first read and reused after that; the !!
            // below cannot fail because the field was just set.
            if (mEmojiEditTextHelper == null) {
                mEmojiEditTextHelper = EmojiEditTextHelper(this)
            }
            return mEmojiEditTextHelper!!
        }

    constructor(context: Context) : super(context) {
        initSkinCompat(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSkinCompat(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSkinCompat(attrs, defStyleAttr)
    }

    private fun initSkinCompat(attrs: AttributeSet?, defStyle: Int) {
        // Attributes are loaded right after the helper is created, so the view's inflated text
        // style is known before any applySkin call.
        mTextHelper = SkinCompatTextHelper.create(this)
        mTextHelper?.loadFromAttributes(attrs, defStyle)
    }

    override fun applySkin() {
        mTextHelper?.applySkin()
    }

    override fun setTextAppearance(resId: Int) {
        // Goes through the two-argument overload so the helper is notified from one place.
        setTextAppearance(getContext(), resId)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        mTextHelper?.onSetTextAppearance(context, resId)
    }


    override fun onInit() {
        // Wraps whatever key listener the view already has, passing it to the base setter so it is
        // not wrapped a second time by the override below.
        super.setKeyListener(emojiEditTextHelper.getKeyListener(keyListener))
    }

    override fun setKeyListener(keyListener: KeyListener?) {
        // Every listener is wrapped by the emoji helper; a null listener throws a
        // NullPointerException at the !! assertion.
        super.setKeyListener(emojiEditTextHelper.getKeyListener(keyListener!!))
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        // The emoji helper wraps the base connection so emoji input is handled.
        return emojiEditTextHelper.onCreateInputConnection(connection, outAttrs)!!
    }

}
