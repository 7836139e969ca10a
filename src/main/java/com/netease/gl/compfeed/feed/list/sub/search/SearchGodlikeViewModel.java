/*
 * Looks up user follow info by nickname for search by passing the keyword straight to the follow
 * repository from the inherited user repos, and returns its LiveData unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;

import java.util.List;

public class SearchGodlikeViewModel extends GodlikeViewModel {
    public SearchGodlikeViewModel(Application application) {
        super(application);
    }

    public final LiveData<List<? extends FollowInfo>> query(String keyword) {
        return getUserRepos().getFollowRepo().getUserInfoByNick(keyword);
    }
}
