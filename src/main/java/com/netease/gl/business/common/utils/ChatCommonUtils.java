package com.netease.gl.business.common.utils;

import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

public class ChatCommonUtils {

    /**
     * Flyme on Android M keeps a TextView's text selection (and its handles) after the view stops
     * being selectable: the focus and the selection are dropped here.
     */
    public static void compatMZTextView(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.clearFocus();
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
        }
    }
}
