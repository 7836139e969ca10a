package com.netease.callback;

/** A web page's more-menu button: the page asks to show it, or to hide it ({@code cannotClose}: for good). */
public interface SupportMenu {

    void onShowMenuBtn();

    void onHideMenuBtn(boolean cannotClose);
}
