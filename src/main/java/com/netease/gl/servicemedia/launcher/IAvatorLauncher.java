package com.netease.gl.servicemedia.launcher;

import android.content.Context;
import android.content.Intent;

/** What AvatorLauncher.java offers the other modules. */
public interface IAvatorLauncher {
    void startAvatorCropActivity(Context context, Intent intent);
}
