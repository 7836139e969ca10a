package com.netease.godlikeshare;

import android.content.Intent;

/**
 * What an app can do with GodLike through the open SDK.
 */
public interface IGodLikeOpenApi {
    int getGLAppSupportAPI();

    boolean handleIntent(Intent intent, IGLAPIEventHandler handler);

    boolean isGLInstalled();

    boolean isGLSupportApi();

    boolean openGLAPP();

    boolean registerApp(String appId);

    boolean sendRequest(BaseReq req);

    boolean unRegisterApp(String appId);
}
