// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// How far the content view (by id) moves up when the keyboard or a panel of the given height opens.
package com.effective.android.panel.interfaces;

public interface PanelOffsetProvider {

    int getScrollOffset(int offset);

    int getContentViewId();
}
