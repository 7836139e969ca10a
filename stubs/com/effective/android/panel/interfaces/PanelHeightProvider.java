// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// PanelHeightMeasurer in the form the keyboard-helper builder takes.
package com.effective.android.panel.interfaces;

public interface PanelHeightProvider {

    int getPanelHeight();

    boolean synchronizeKeyboardHeight();

    int getTriggerViewId();
}
