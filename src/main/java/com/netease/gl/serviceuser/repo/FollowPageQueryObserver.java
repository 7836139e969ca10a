/*
 * Handles one emission of a page of users plus a count, then adds follow relations to that page. A
 * missing or empty page is answered directly. Otherwise it collects the page's uids and queries
 * follow entities between the repo's current uid and those uids. A FollowPageUserInfoObserver then
 * merges the results and posts the final page/count pair to exposed.
 */
package com.netease.gl.serviceuser.repo;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页用户列表观察者，再查询与这些用户的关注关系
 */
public class FollowPageQueryObserver implements Observer<Pair<Paging<List<? extends UserInfo>>, Integer>> {

    final FollowRepoImp followRepo;

    final LiveData liveData;

    final MutableLiveData exposed;

    final String uid;

    FollowPageQueryObserver(FollowRepoImp followRepo, LiveData liveData, MutableLiveData exposed, String uid) {
        this.followRepo = followRepo;
        this.liveData = liveData;
        this.exposed = exposed;
        this.uid = uid;
    }

    @Override
    public void onChanged(@Nullable Pair<Paging<List<? extends UserInfo>>, Integer> pagingIntegerPair) {
        // One-shot: the observer detaches before handling, so later emissions of the page query
        // are ignored.
        liveData.removeObserver(this);

        // A null pair or a null paging is posted as null, not as an empty page.
        if (pagingIntegerPair == null || pagingIntegerPair.first == null) {
            exposed.postValue(null);
        } else {

            Paging<List<? extends UserInfo>> paging = pagingIntegerPair.first;
            // rt is the typed paging used in the reply; its data is set below or by the merge
            // observer.
            Paging<List<UserInfo>> rt = paging.toType();
            List<? extends UserInfo> userInfos = paging.getData();
            if (userInfos == null || userInfos.isEmpty()) {
                //空的情况
                exposed.postValue(new Pair(rt.setData(new ArrayList<>()), pagingIntegerPair.second));
            } else {
                List<String> uids = new ArrayList<>();
                // Null entries add no uid, so the follow query may cover fewer users than the page
                // holds.
                for (UserInfo u : userInfos) {
                    if (u != null) {
                        uids.add(u.getUid());
                    }
                }
                followRepo.queryFollowsByUid(followRepo.getUid(), uids)
                        .observeForever(new FollowPageUserInfoObserver(FollowPageQueryObserver.this, rt, userInfos, pagingIntegerPair));
            }
        }
    }
}
