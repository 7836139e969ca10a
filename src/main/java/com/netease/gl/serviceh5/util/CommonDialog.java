/*
 * Dialog contract on top of DialogInterface that adds showing, a switch for user dismissal, and a
 * labelled left button with its click listener.
 */
package com.netease.gl.serviceh5.util;

import android.content.DialogInterface;
import android.view.View;

public interface CommonDialog extends DialogInterface {
    void setDismissable(boolean cancel);

    void show();

    void setLeftAction(CharSequence text, View.OnClickListener listener);
}
