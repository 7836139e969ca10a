// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// The Kotlin form of OnKeyboardStateListener: Builder.addKeyboardStateListener { onKeyboardChange { visible, height -> } }.
package com.effective.android.panel.interfaces.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class OnKeyboardStateListenerBuilder implements OnKeyboardStateListener {
    private Function2<? super Boolean, ? super Integer, Unit> onKeyboardChange;

    public void onKeyboardChange(Function2<? super Boolean, ? super Integer, Unit> onKeyboardChange) {
        this.onKeyboardChange = onKeyboardChange;
    }

    @Override
    public void onKeyboardChange(boolean visible, int height) {
        if (onKeyboardChange != null) {
            onKeyboardChange.invoke(visible, height);
        }
    }
}
