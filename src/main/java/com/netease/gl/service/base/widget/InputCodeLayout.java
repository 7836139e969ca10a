package com.netease.gl.service.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A box for a 6-digit verification code: tells its listener the code once all digits are in. */
public class InputCodeLayout extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    /** Told the code when its last digit is typed. */
    public interface OnInputCompleteCallback {
        void onInputCompleteListener(String code);
    }

    private final EditText mInput;
    private OnInputCompleteCallback mCallback;

    public InputCodeLayout(Context context) {
        this(context, null);
    }

    public InputCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mInput.setGravity(Gravity.CENTER);
        mInput.setLetterSpacing(0.5f);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && mCallback != null) {
                    mCallback.onInputCompleteListener(s.toString());
                }
            }
        });
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnInputCompleteListener(OnInputCompleteCallback callback) {
        mCallback = callback;
    }

    /** Focuses the box and opens the keyboard. */
    public void requestFocu() {
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clear() {
        mInput.setText("");
    }
}
