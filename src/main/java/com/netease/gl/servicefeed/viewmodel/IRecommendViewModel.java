package com.netease.gl.servicefeed.viewmodel;

import androidx.lifecycle.LiveData;

/**
 * The recommended-users view model as pages outside the feed part hold it: they ask it to refresh
 * and observe when the user's follows change.
 */
public interface IRecommendViewModel {

    void refreshRepo();

    LiveData<Boolean> followedDataChanges();
}
