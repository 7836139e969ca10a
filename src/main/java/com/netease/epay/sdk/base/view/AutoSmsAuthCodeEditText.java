/*
 * An EditText for an SMS verification code. It listens to its own text changes and, once
 * setTextBold has been called, uses a bold typeface while it holds text and the default typeface
 * when it is empty. Window attach and detach events and confirm-listener registration are passed
 * on to a NumKeyBoard only when one is present.
 */
package com.netease.epay.sdk.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.view.gridpwd.NumKeyBoard;

@SuppressLint("AppCompatCustomView")
public class AutoSmsAuthCodeEditText extends EditText implements TextWatcher {

    private NumKeyBoard numKeyBoard;
    private boolean isBold = false;
    private boolean boldTextWatcherAdded = false;

    public AutoSmsAuthCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are obtained and recycled right away, without any value being
        // read.
        getContext().obtainStyledAttributes(attrs, R.styleable.epaysdk_AutoSmsAuthCodeEditText, 0, 0).recycle();
        setHint("请输入验证码");
        // Every constructor chains to this one and then calls addBoldTextWatcher again. The
        // boolean guard turns those later calls into no-ops, so the view is registered as its own
        // listener once.
        addBoldTextWatcher();
    }

    public AutoSmsAuthCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        addBoldTextWatcher();
    }

    public AutoSmsAuthCodeEditText(Context context) {
        this(context, null);
        addBoldTextWatcher();
    }

    private void addBoldTextWatcher() {
        if (!boldTextWatcherAdded) {
            this.addTextChangedListener(this);
            boldTextWatcherAdded = true;
        }
    }

    public void addInputComfirmListener(View.OnClickListener listener) {
        if (numKeyBoard != null) {
            numKeyBoard.addInputComfirmListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (numKeyBoard != null) {
            numKeyBoard.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (numKeyBoard != null) {
            numKeyBoard.onDetachedFromWindow();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The typeface is re-evaluated on every edit, so clearing the text returns it to normal
        // weight.
        if (isBold)
            setTypeface(s.length() > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setTextBold(){
        // This only sets the flag. Text already present stays in its current typeface until the
        // next edit, and no method turns the flag back off.
        isBold = true;
    }
}
