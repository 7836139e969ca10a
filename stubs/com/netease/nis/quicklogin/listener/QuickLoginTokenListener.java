/* Stand-in for the one-click login SDK's token listener (see QuickLogin). */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String ydToken, String accessCode);

    void onGetTokenError(String ydToken, String msg);
}
