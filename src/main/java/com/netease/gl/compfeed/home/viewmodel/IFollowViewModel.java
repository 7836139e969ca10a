package com.netease.gl.compfeed.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.model.FollowSelectNewSessions;
import com.netease.gl.service.base.model.FollowSelectSessions;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/** The follow lists a contact picker shows (followed, following, mutual) and the user updates among them. */
public interface IFollowViewModel {
    void init();

    void loadFollow();

    void loadFollowEachOther();

    void loadFollowed();

    void loadUpdatedUser(List<String> uids);

    MutableLiveData<FollowSelectNewSessions> observeFollow();

    LiveData<List<UserInfo>> queryWithKeyWord(String keyword, List<UserInfo> list);

    MutableLiveData<FollowSelectSessions> observeFollowed();

    LiveData observeFollowEachOther();

    MutableLiveData<FollowSelectSessions> observeFollowEachOther_2();

    MutableLiveData<List<UserInfo>> observeUserInfoUpdated();
}
