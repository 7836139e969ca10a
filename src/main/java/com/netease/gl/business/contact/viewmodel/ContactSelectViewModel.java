/*
 * Loads the user's contact list once and publishes it as a selection-session object for a picker.
 * In team mode the source is the followed list, with each FollowInfo passed on as a UserInfo.
 * Otherwise the source is the mutual-follow list. A forever-observer takes the first emission,
 * updates the inherited friendCount, posts the built sessions into a fresh LiveData and then
 * detaches itself.
 */
package com.netease.gl.business.contact.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选择器：选择联系人
 * - 默认：使用好友列表
 * - 团队：使用关注列表
 */
public class ContactSelectViewModel extends BaseSelectViewModel {
    public ContactSelectViewModel(Application application) {
        super(application);
    }

    @Override
    public LiveData<BaseSelectSessions> load() {
        // Returned at once and filled later through postValue, so callers must observe it rather
        // than read its value straight away.
        MutableLiveData liveData = new MutableLiveData();

        //获取联系人列表数据
        LiveData<List<? extends UserInfo>> data;
        // includeTeamMode is inherited state that is read only here, so it must be set before
        // load() is called.
        if (includeTeamMode) {
            data = Transformations.map(getUserRepos().getFollowRepo().getFollowed(), new Function<List<? extends FollowInfo>, List<? extends UserInfo>>() {
                        @Override
                        public List<? extends UserInfo> apply(List<? extends FollowInfo> followInfoList) {
                            // A new list is built on every emission, so a null or empty follow
                            // list becomes an empty list rather than null.
                            List<UserInfo> userInfos = new ArrayList<>();
                            if (null != followInfoList && !followInfoList.isEmpty()) {
                                for (FollowInfo info: followInfoList) {
                                    userInfos.add(info);
                                }
                            }

                            return userInfos;
                        }
                    });
        } else {
            data = getUserRepos().getFollowRepo().getFollowsEachOther();
        }
        // observeForever needs no lifecycle owner, so this observer stays attached until it
        // removes itself below.
        data.observeForever(new Observer<List<? extends UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends UserInfo> userInfos) {

                // Both branches post and then detach, so only the first emission is used and later
                // repository updates are ignored.
                if (null != userInfos && !userInfos.isEmpty()) {
                    friendCount.set(userInfos.size());
                    liveData.postValue(ContactSelectSessions.build(userInfos));
                    data.removeObserver(this);
                } else {
                    // A null list and an empty list are treated the same way: zero friends and an
                    // empty session set.
                    friendCount.set(0);
                    liveData.postValue(ContactSelectSessions.empty());
                    data.removeObserver(this);
                }
            }
        });

        return liveData;
    }

}
