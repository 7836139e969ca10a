// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// The layout that holds the input and its panels. fromArray(height) takes the keyboard height the screen
// knows, so that panels which follow the keyboard open at that height.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    private int keyboardHeight;

    public PanelSwitchLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fromArray(int keyboardHeight) {
        if (keyboardHeight > 0) {
            this.keyboardHeight = keyboardHeight;
        }
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}
