/*
 * Caps input length as measured by ChineseCharUtil.getLength, using the truncating rule inherited
 * from LengthTextWatcher.
 */
package com.netease.gl.glbase.util.textwatcher;

import android.widget.EditText;

import com.netease.gl.glbase.util.ChineseCharUtil;

public class ChineseLengthTextWatcher extends LengthTextWatcher{

    public ChineseLengthTextWatcher(int litmitLength, EditText mEdittext) {
        super(litmitLength, mEdittext);
    }

    @Override
    public int defineLength(String str) {
        return ChineseCharUtil.getLength(str);
    }
}
