/*
 * Ties a reply panel to the given edit text, registers an emoji keyboard, and toggles one icon
 * between emoji and keyboard modes. Clicking the icon opens either emoji or the keyboard based on
 * isKeyboardStatus. onKeyboardChanged resets the flag and icon when keyboard 0 is reported. A
 * touch on a GLNoDragDropEmojiEditorText reopens the keyboard while keyboard 1, 6 or 7 is current.
 */
package com.netease.gl.ui.widget

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.netease.gl.R
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText
import com.netease.gl.service.base.keyboard.YXEditText
import com.netease.gl.service.base.keyboard.YXKeyboardManager
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout
import tracking.ViewClickTracker

class MsgCommentReplyPanel(panelLayout: YXReplyPanelLayout?, private val editText: YXEditText) :
    AbsReplyPanel(panelLayout, null) {

    private var emojiIcon: ImageView? = null

    /**
     * 表情与键盘切换按钮的状态（true为键盘，false为表情），此flag只表示该按钮的状态，并不能作为键盘的状态
     */
    private var isKeyboardStatus = false

    /**
     * Runs after the editText property is assigned, so overrides reached from init() can already
     * use getEditText().
     */
    init {
        init()
    }

    override fun getEditText(): YXEditText {
        return editText
    }

    override fun onInitComponent(replyLayout: YXReplyPanelLayout) {
        emojiIcon = replyLayout.findViewById(R.id.emoji_icon)
        // Selected means the emoji style, so the panel starts by offering emoji.
        emojiIcon?.isSelected = true
        emojiIcon?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // The listener gets true when this click opens emoji and false when it opens the
            // keyboard.
            listener?.onEmoji(!isKeyboardStatus)
            // The flag is not cleared on this branch; it goes back to false only through
            // ensureKeyboardState when keyboard 0 is reported.
            if (isKeyboardStatus) {
                openKeyBoard()
                setEmojiStyle()
            } else {
                openEmoji()
                setKeyboardStyle()
                isKeyboardStatus = true
            }
        }
        // 点击那个不允许拖拽的输入框，编辑框也有自己的响应事件，需要主动切换表情和键盘状态
        setOpenKeyBoardOnActionUp()
    }

    override fun onInitKeyboardPlugin(keyboardManager: YXKeyboardManager) {
        keyboardManager.addKeyboard(MsgCommentEmojiKeyboard(replyLayout.bottomLayout, editText))
    }

    override fun getKeyboardIdEmoji(): Int {
        // Id reported for the emoji keyboard, and one of the ids checked in
        // isCurrentEmojiOrPostMoreKeyboard.
        return 7
    }

    override fun onKeyboardChanged(keyboardId: Int) {
        // Only id 0 resets the toggle; other ids leave the flag and icon as they are.
        if (keyboardId == 0) {
            ensureKeyboardState()
        }
    }

    private fun ensureKeyboardState() {
        isKeyboardStatus = false
        setEmojiStyle()
    }

    /**
     * 是否是展示emoji或者postMore键盘
     * @return 如果当前是这两个键盘中的其中一个返回true，否则返回false
     */
    private fun isCurrentEmojiOrPostMoreKeyboard(): Boolean {
        return currentKeyboard == 1
                || currentKeyboard == 6
                || currentKeyboard == 7
    }

    private fun setEmojiStyle() {
        emojiIcon?.isSelected = true
    }

    private fun setKeyboardStyle() {
        emojiIcon?.isSelected = false
    }


    /**
     * 点击那个不允许拖拽的输入框，编辑框也有自己的响应事件，需要主动切换表情和键盘状态
     */
    private fun setOpenKeyBoardOnActionUp() {
        if (getEditText() == null) return
        val editText = getEditText()
        // Only this edit text type gets the inner touch listener.
        if (editText is GLNoDragDropEmojiEditorText) {
            val glNoDragDropEmojiEditorText = editText
            glNoDragDropEmojiEditorText.setInnerTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    try {
                        // A null event throws here and is caught below, which leaves the keyboard
                        // unchanged.
                        val action = motionEvent!!.action
                        if ((action == MotionEvent.ACTION_UP
                                    || action == MotionEvent.ACTION_CANCEL
                                    || action == MotionEvent.ACTION_OUTSIDE)
                            && isCurrentEmojiOrPostMoreKeyboard()
                        ) {
                            openKeyBoard()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning false leaves the event to the edit text's own touch handling.
                    return false
                }
            })
        }
    }
}
