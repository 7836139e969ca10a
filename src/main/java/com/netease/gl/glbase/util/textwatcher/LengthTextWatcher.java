/*
 * Keeps an EditText within mLitmitLength units as counted by the subclass's defineLength; only
 * afterTextChanged acts. Over-limit text is cut back to a prefix found by growing it one char at a
 * time. setNewContentToEdittext writes that prefix back with the watcher detached, so the write
 * does not trigger another check.
 */
package com.netease.gl.glbase.util.textwatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入内容限制器
 */
public abstract class LengthTextWatcher implements TextWatcher {

    protected EditText mEditText;
    protected int mLitmitLength;   // 最大输入文字限制


    public LengthTextWatcher(int litmitLength, EditText mEdittext) {
        this.mLitmitLength = litmitLength;
        this.mEditText = mEdittext;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or empty text is never checked against the limit, so nothing is done.
        if (s == null || s.length() == 0) {
            return;
        }
        String content = s.toString();
        if(defineLength(content) > mLitmitLength) {
            CharSequence newStr = "";
            // Each pass measures the prefix of length i. With limit 3 and each char counting 1,
            // "abcd" stores "a" and "ab" in newStr, then "abc" equals the limit and is written
            // before the break. If a two-unit char makes the measure jump from 2 to 4, the
            // length-2 prefix held in newStr is written instead.
            for (int i = 1; i <= content.length(); i++) {
                CharSequence temp = content.subSequence(0, i);
                int tempLength = defineLength(temp.toString());
                if(tempLength == mLitmitLength) {
                    setNewContentToEdittext(temp.toString());
                    break;
                }else if(tempLength > mLitmitLength){    //数据量超过限制
                    setNewContentToEdittext(newStr.toString());
                } else if(tempLength < mLitmitLength) {   //限制情况一共有三种情况：小于、等于、大于
                    //限制循环计数，满足条件的前提下，继续增加字符。
                    newStr = temp;
                }
            }
        }
    }

    public void setNewContentToEdittext(String s) {
        // With no EditText attached, the call does nothing.
        if (mEditText != null) {
            mEditText.removeTextChangedListener(this);                      // 取消监听。
            mEditText.setText(s);
            // The cursor is moved only when there is text to place it after.
            if (!TextUtils.isEmpty(s)) {
                mEditText.setSelection(s.length());                             // 将光标放至最后
            }
            mEditText.addTextChangedListener(this);                         // 必须在赋值后出发改变，否则在赋值前被改变构成循环。
        }
    }

    /**
     * Measure used for every limit check; afterTextChanged calls it on the full text and then once
     * per prefix.
     */
    public abstract int defineLength(String str);
}
