/*
 * Adapts a wrapped object to the DialogButton interface. Click listeners and text go to the object
 * when it is a TextView or another DialogButton; for any other object the calls do nothing.
 * TextView is tested first, so an object that is both is treated as a TextView.
 */
package com.netease.loginapi.ursuiwidget.dialog;

import android.view.View;
import android.widget.TextView;

import com.netease.loginapi.expose.Reserved;

public class DialogButtonWrapper implements DialogButton, Reserved {
    private Object obj;

    public DialogButtonWrapper(Object obj) {
        this.obj = obj;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (this.obj instanceof TextView) {
            ((TextView) obj).setOnClickListener(listener);
        } else if (this.obj instanceof DialogButton) {
            ((DialogButton) obj).setOnClickListener(listener);
        }
    }

    @Override
    public void setText(int strRes) {
        if (this.obj instanceof TextView) {
            ((TextView) obj).setText(strRes);
        } else if (this.obj instanceof DialogButton) {
            ((DialogButton) obj).setText(strRes);
        }
    }

    @Override
    public void setText(CharSequence text) {
        if (this.obj instanceof TextView) {
            ((TextView) obj).setText(text);
        } else if (this.obj instanceof DialogButton) {
            ((DialogButton) obj).setText(text);
        }
    }

    @Override
    public View view() {
        // The cast requires the wrapped object to be a View; a wrapped DialogButton that is not a
        // View throws ClassCastException here.
        return (View) this.obj;
    }
}
