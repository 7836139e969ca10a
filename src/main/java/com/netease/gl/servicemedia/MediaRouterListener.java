package com.netease.gl.servicemedia;

import android.app.Activity;
import android.util.Pair;

/** What the media picker asks of the app: event reports and the camera screen, which live outside it. */
public interface MediaRouterListener {
    void dataReport(String eventId, Pair<String, String>... params);

    void setClkPhotoEventLocation(String location);

    void startRecordFromResult(Activity activity, int requestCode, boolean onlyPhoto);
}
