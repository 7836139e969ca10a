package com.netease.loginapi.ursuiwidget.dialog;

import android.view.View;

/**
 * A button of a DialogBuilder dialog.
 */
public interface DialogButton {
    void setOnClickListener(View.OnClickListener listener);

    void setText(int strRes);

    void setText(CharSequence text);

    View view();
}
