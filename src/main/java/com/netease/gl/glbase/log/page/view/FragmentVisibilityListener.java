package com.netease.gl.glbase.log.page.view;

/** Told when a fragment becomes visible to the user or stops being so. */
public interface FragmentVisibilityListener {
    void onFragmentVisibilityChanged(boolean visible);
}
