package com.netease.callback;

/** A web page's share menu: the page asks the container to open it. */
public abstract class SupportShareMenu {

    public abstract void onShowShareMenu();
}
