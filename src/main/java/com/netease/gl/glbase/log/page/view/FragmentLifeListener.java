package com.netease.gl.glbase.log.page.view;

/** The lifecycle of a {@link LifeFragment}, handed to those that listen to it. */
public interface FragmentLifeListener {
    void onFragmentAttached();

    void onFragmentCreateView();

    void onActivityCreated();

    void onFragmentStarted();

    void onFragmentResumed();

    void onFragmentPaused();

    void onFragmentStopped();

    void onFragmentDestroyView();

    void onFragmentDestroyed();

    void onFragmentDetached();
}
