package com.netease.gl.service.base.base.ui;

import android.view.View;

import java.util.List;

/** A page whose chrome (bars, buttons) hides while a video plays in clear-screen mode: the views to hide. */
public interface IClearScreenChromeProvider {

    List<View> viewsForClearScreenMode();

    /** Asks the page to lay its chrome out again (after the views above change). */
    default void onChromeRefreshRequested() {
    }
}
