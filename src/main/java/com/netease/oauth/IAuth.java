package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;

import com.netease.loginapi.expose.URSAPICallback;
import com.netease.oauth.expose.AuthConfig;

/**
 * Third-party authorisation as the product calls it: sign in through a channel, sign out, and hand
 * the channel's activity result back.
 */
public interface IAuth {
    void authorize(Activity activity, AuthConfig.AuthChannel channel, URSAPICallback callback, String... scopes);

    void logout();

    void logout(AuthConfig.AuthChannel channel);

    @Deprecated
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResult(AuthConfig.AuthChannel channel, int requestCode, int resultCode, Intent data);
}
