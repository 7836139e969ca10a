// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// The height of the panel opened by one trigger view: its own, or the keyboard's once that is known.
package com.effective.android.panel.interfaces;

public interface PanelHeightMeasurer {

    int getPanelTriggerId();

    int getTargetPanelDefaultHeight();

    boolean synchronizeKeyboardHeight();
}
