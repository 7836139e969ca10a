/*
 * EditText that watches its own text and, once setTextBold has been called, shows bold type while
 * the field holds text and the default type when it is empty. Each constructor registers the
 * watcher through a guarded helper, so it is attached only once.
 */
package com.netease.epay.sdk.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SimpleEditText extends EditText implements TextWatcher {

    private boolean isBold = false;
    private boolean boldTextWatcherAdded = false;

    public SimpleEditText(Context context) {
        super(context);
        addBoldTextWatcher();
    }

    public SimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBoldTextWatcher();
    }

    public SimpleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addBoldTextWatcher();
    }

    public void setTextBold() {
        // Only sets the flag; the typeface changes on the next text change, so text already
        // present keeps its current type until it is edited.
        isBold = true;
    }

    private void addBoldTextWatcher() {
        if (!boldTextWatcherAdded) {
            addTextChangedListener(this);
            boldTextWatcherAdded = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While isBold is unset the typeface is left alone. After setTextBold, typing one
        // character switches to bold, and deleting back to empty restores the default.
        if (isBold) {
            if (s.length() > 0) {
                setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
