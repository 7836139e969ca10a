/*
 * Stand-in for the Kwai (Kuaishou) sign-in SDK, com.kwai.auth: sign-in runs in the Kwai app or on the
 * maker's server, which can't be had here. No app is ever validated and every request fails at once
 * through the listener's onFailed; nothing is ever authorised.
 */
package com.kwai.auth;

import android.app.Activity;
import android.app.Application;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

public class KwaiAuthAPI {
    public static final int ERROR_UNAVAILABLE = -1;
    private static KwaiAuthAPI instance;

    private final Application application;

    private KwaiAuthAPI(Application application) {
        this.application = application;
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new KwaiAuthAPI(application);
        }
    }

    public static synchronized KwaiAuthAPI getInstance() {
        if (instance == null) {
            throw new IllegalStateException("KwaiAuthAPI.init was not called");
        }
        return instance;
    }

    public boolean validateApp() {
        return false;
    }

    public void sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        listener.onFailed(request.getState(), ERROR_UNAVAILABLE, "kwai sign-in is not available");
    }
}
