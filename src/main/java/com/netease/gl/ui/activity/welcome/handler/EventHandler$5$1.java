/*
 * Resets the static EventHandler.isMkeyAuthLoginGodDialogShow flag to false when the dialog this
 * listener is attached to is dismissed, undoing the true value set by the MkeyGuideAuthEvent
 * handler.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.DialogInterface;

public class EventHandler$5$1 implements DialogInterface.OnDismissListener {
    final /* synthetic */ EventHandler$5 this$1;

    EventHandler$5$1(EventHandler$5 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventHandler.isMkeyAuthLoginGodDialogShow = false;
    }
}
