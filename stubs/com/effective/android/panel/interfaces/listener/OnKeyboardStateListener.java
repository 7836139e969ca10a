// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// Told when the soft keyboard opens or closes, with its height.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
