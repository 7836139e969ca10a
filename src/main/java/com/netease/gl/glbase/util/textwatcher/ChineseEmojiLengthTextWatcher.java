/*
 * Enforces a length cap measured by ChineseCharUtil.getLengthWithEmoji. Unlike the base class,
 * which cuts the text down to a prefix, it rejects the whole edit and puts back lastString, the
 * most recent text that was within the limit.
 */
package com.netease.gl.glbase.util.textwatcher;

import android.text.Editable;
import android.widget.EditText;

import com.netease.gl.glbase.util.ChineseCharUtil;

/**
 * 输入内容限制器
 */
public class ChineseEmojiLengthTextWatcher extends LengthTextWatcher {

    private String lastString;

    public ChineseEmojiLengthTextWatcher(int litmitLength, EditText mEdittext) {
        super(litmitLength, mEdittext);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || s.length() == 0) {
            // Clearing the field resets the saved text, so a later over-limit edit restores an
            // empty field.
            lastString = "";
            return;
        }
        if (defineLength(s.toString()) > mLitmitLength) {         // 如果超出限制大小。监测是否包含emoj。
            // setNewContentToEdittext detaches this watcher while writing, so the restore does not
            // call afterTextChanged again.
            setNewContentToEdittext(lastString);                // 重新赋值，不在改变被监听的输入框。
        } else {
            lastString = s.toString();                            // 少于限制的大小的时候，最后的输入框的输入内容等于当前的内容
        }
    }

    @Override
    public int defineLength(String str) {
        return ChineseCharUtil.getLengthWithEmoji(str);               //含有emoji表情的字符串长度
    }
}
