// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// The same news as OnPanelChangeListener, in the form the keyboard-helper builder takes.
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

public interface PanelStateListener {

    void onPanelSizeChanged(IPanelView panel, boolean visible, int height, int oldHeight, int width, int oldWidth);

    void onPanelShown(IPanelView panel);

    void onAllHidden();

    void onKeyboardShown();
}
