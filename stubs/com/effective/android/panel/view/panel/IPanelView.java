// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// A panel that the helper shows in place of the soft keyboard, opened by the view with its trigger id.
package com.effective.android.panel.view.panel;

public interface IPanelView {

    int getBindingTriggerViewId();

    boolean isTriggerViewCanToggle();

    boolean isShowing();

    void assertView();
}
