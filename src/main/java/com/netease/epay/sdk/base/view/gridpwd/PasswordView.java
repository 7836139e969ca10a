package com.netease.epay.sdk.base.view.gridpwd;

/** The password grid that a pay page holds under the tag "GridPasswordView"; its page closes the grid's keyboard through it. */
public interface PasswordView {
    void hideKeyboard();
}
