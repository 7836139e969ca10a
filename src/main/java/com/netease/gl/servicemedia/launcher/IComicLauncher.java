package com.netease.gl.servicemedia.launcher;

import android.content.Context;
import android.content.Intent;

/** What ComicLauncher.java offers the other modules. */
public interface IComicLauncher {
    void startComicCropActivity(Context context, Intent intent);
}
