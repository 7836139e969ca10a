package com.netease.gl.service.sdk.base;

import android.content.Context;

public interface IChannelGetterHelper {

    String getChannel(Context context);

    String getCurrentApkChannel(Context context);

    boolean reset(Context context);

    boolean setChannel(Context context, String channel);
}
