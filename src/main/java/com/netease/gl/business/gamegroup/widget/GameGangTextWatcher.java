/*
 * Extends ChineseLengthTextWatcher so that, after the base class handles each edit, an optional
 * RemainCallback learns how many units are left: mLitmitLength minus defineLength of the field's
 * current text.
 */
package com.netease.gl.business.gamegroup.widget;

import android.text.Editable;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;

public class GameGangTextWatcher extends ChineseLengthTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    RemainCallback remainCallback;

    public GameGangTextWatcher(int maxLength, EditText editText, @Nullable RemainCallback callback) {
        super(maxLength, editText);
        this.remainCallback = callback;
    }


    public static interface RemainCallback {
        void onRemain(int remainin);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5846, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class runs first, so the count reflects the text after its handling.
        super.afterTextChanged(s);
        try {
            // Any exception here is printed and dropped so that typing goes on; a null text counts
            // as "".
            if (remainCallback != null && mEditText != null) {
                String finalText = mEditText.getText() != null ? mEditText.getText().toString() : "";
                int length = defineLength(finalText);
                remainCallback.onRemain(mLitmitLength - length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
