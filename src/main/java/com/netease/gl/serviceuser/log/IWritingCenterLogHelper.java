package com.netease.gl.serviceuser.log;

import androidx.fragment.app.Fragment;

public interface IWritingCenterLogHelper {

    void exposureCreateGuide(boolean hasCreated, boolean isPublished);

    void clkCreateGuide(boolean hasCreated, boolean isPublished, String createId);

    void clickDataCenter(Fragment fragment);

    void clickHotFeed(Fragment fragment);

    void clickCreateActivity(Fragment source, String activityName);
}
