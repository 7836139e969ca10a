/*
 * Reply panel around a post editor that switches between the system keyboard and an emoji
 * keyboard, keeps the toggle icon and label in step, and shows a length count once the text grows
 * long. onInitComponent looks up the views and wires the toggle, the done button, a touch listener
 * on the editor and a TextWatcher; onInitKeyboardPlugin registers the emoji keyboard with the
 * manager. isEmojiStatus is the state shared by these paths: the toggle clears it when it opens
 * the emoji keyboard, and onKeyboardChanged sets it again when keyboard id 0 is reported.
 */
package com.netease.gl.compfeed.widget.emoji

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.service.base.keyboard.YXEditText
import com.netease.gl.service.base.keyboard.YXKeyboardManager
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class PostTextPanel(
    replyLayout: YXReplyPanelLayout?,
    editText: YXEditText,
    listener: AbsReplyPanel.Listener
): AbsReplyPanel(replyLayout, listener) {

    /**
     * Kept in its own property to serve getEditText.
     */
    private val editText: YXEditText = editText

    private var emojiIcon: ImageView? = null
    private var emojiText: TextView? = null
    private var doneText: TextView? = null
    private var textCount: TextView? = null
    private var emojiLayout: LinearLayout? = null
    /**
     * True while the toggle offers the emoji keyboard.
     */
    private var isEmojiStatus = false

    init {
        init()
    }

    override fun getEditText(): YXEditText {
        return editText
    }

    fun isEmojiStatus(): Boolean {
        return isEmojiStatus
    }

    /**
     * Puts the toggle back in the state that offers the emoji keyboard.
     */
    private fun ensureKeyboardState() {
        isEmojiStatus = true
        setEmojiStyle()
    }

    /**
     * Id 7 is the value getKeyboardIdEmoji returns.
     */
    private fun isCurrentEmojiOrPostMoreKeyboard(): Boolean {
        return currentKeyboard == 1
                || currentKeyboard == 6
                || currentKeyboard == 7
    }

    private fun setEmojiStyle() {
        emojiIcon?.let {
            it.setImageResource(R.drawable.ic_feed_emotion)
        }

        emojiText?.let {
            it.text = Util.d("")
        }
    }

    private fun setKeyboardStyle() {
        emojiIcon?.let {
            it.setImageResource(R.drawable.ic_input_keyboard)
        }
        emojiText?.let {
            it.text = Util.d("")
        }
    }

    /**
     * Only set up when the editor is a GLNoDragDropEmojiEditorText. On up, cancel or outside, if
     * one of those keyboards is current the system keyboard is opened; it returns false so the
     * editor still handles the touch, and exceptions are printed rather than thrown.
     */
    private fun setOpenKeyBoardOnActionUp() {
        if (editText is GLNoDragDropEmojiEditorText) {
            (editText as GLNoDragDropEmojiEditorText).setInnerTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    try {
                        when (event.action) {
                            MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                                if (isCurrentEmojiOrPostMoreKeyboard()) {
                                    openKeyBoard()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return false
                }
            })
        }
    }

    private fun updateContentTextCount() {
        // Integer division by 2, so a ChineseCharUtil length of 85 gives 42.
        val count = ChineseCharUtil.getLength(editText.text.toString()) / 2
        // At 40 or less the counter is hidden; above 60 part of the text is coloured.
        if (count <= 40) {
            textCount?.let {
                it.visibility = View.GONE
            }
        } else {
            val result = String.format(Util.d(""), count.toString())
            val spannable = SpannableString(result)

            if (count > 60) {
                // Any failure in parsing the colour or placing the span leaves the counter
                // uncoloured but still shown.
                try {
                    val end = result.indexOf(Util.d(""), 0, false)
                    val color = Color.parseColor(Util.d(""))
                    val foregroundColor = ForegroundColorSpan(color)
                    spannable.setSpan(foregroundColor, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {

                }
            }

            textCount?.let {
                it.text = spannable
            }
            textCount?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun getKeyboardIdEmoji(): Int {
        return 7
    }

    override fun onInitComponent(replyLayout: YXReplyPanelLayout) {
        emojiIcon = replyLayout.findViewById(R.id.iv_emoji)
        emojiText = replyLayout.findViewById(R.id.tv_emoji)
        doneText = replyLayout.findViewById(R.id.tv_done)
        textCount = replyLayout.findViewById(R.id.tv_text_count)
        emojiLayout = replyLayout.findViewById(R.id.ll_wrapper_emoji_icon)

        emojiLayout?.let {
            // The listener gets the state before toggling; isEmojiStatus is cleared here only when
            // the emoji keyboard opens, while switching back relies on onKeyboardChanged to set it
            // again.
            it.setOnClickListener(object :View.OnClickListener{

                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)

                    listener?.let {
                        it.onEmoji(isEmojiStatus())
                    }

                    if (isEmojiStatus()) {
                        openEmoji()
                        setKeyboardStyle()
                        isEmojiStatus = false
                    } else {
                        openKeyBoard()
                        setEmojiStyle()
                    }
                }
            })
        }

        doneText?.let {
            it.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    // The done button behaves like pressing back.
                    handleBackPressed()
                }
            })
        }
        setOpenKeyBoardOnActionUp()

        // The counter is refreshed after every text change.
        editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                updateContentTextCount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Adds the emoji keyboard, bound to the panel's bottom layout and this editor.
     */
    override fun onInitKeyboardPlugin(keyboardManager: YXKeyboardManager) {
        val bottomLayout = replyLayout.bottomLayout
        keyboardManager.addKeyboard(PostFeedEmojiKeyboardNew(bottomLayout, editText))
    }

    override fun onKeyboardChanged(keyboardId: Int) {
        // Only id 0 changes state here; other ids leave the toggle as it is.
        if (keyboardId == 0) {
            ensureKeyboardState()
        }
    }
}
