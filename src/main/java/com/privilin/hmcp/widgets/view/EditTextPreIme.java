/*
 * An EditText that reports back key events to a listener before the input method consumes them, so
 * the host can react while the keyboard is still open.
 */
package com.privilin.hmcp.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入法输入框
 */
public class EditTextPreIme extends EditText {

    /**
     * Null until setKeyEventListener is called; until then back keys are only passed to the
     * superclass.
     */
    private KeyEventPreImeListener mKeyEventPreImeListener;



    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only back key events reach the listener, for both down and up actions. The event still
        // goes to the superclass, so normal handling continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mKeyEventPreImeListener != null) {
                mKeyEventPreImeListener.onEvent(event);
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setKeyEventListener(KeyEventPreImeListener keyEventPreImeListener) {
        mKeyEventPreImeListener = keyEventPreImeListener;
    }

    public interface KeyEventPreImeListener {
        public void onEvent(KeyEvent event);
    }

}
