package com.netease.gl.servicepush.repo;

/**
 * The notifications and the chat messages of the signed-in user taken together; follows the user's
 * sign-in and sign-out.
 */
public interface CompositeNotificationRepo {
    void onLogin();

    void onLogout();
}
