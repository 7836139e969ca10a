/*
 * Loads full user info rows from the local database for each follow entity's fid and posts every
 * row found as one list. Fids go to the DAO in batches. The list is posted even when it is empty,
 * when followEntities is null, or when a query fails.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量从本地数据库查询用户信息
 */
public class UserInfoBatchQueryTask implements Runnable {

    final MutableLiveData exposed;

    final List followEntities;

    final FollowRepoImp followRepo;

    UserInfoBatchQueryTask(FollowRepoImp followRepo, List followEntities, MutableLiveData mutableLiveData) {
        this.followRepo = followRepo;
        this.followEntities = followEntities;
        this.exposed = mutableLiveData;
    }

    @Override
    public void run() {

        List<UserInfoPojoDbFull> results = new ArrayList<>();
        // A set, so a fid repeated within one batch is queried once; a repeat that falls in a
        // later batch is queried again.
        Set<String> uids = new HashSet<>();
        // Any exception other than the per-batch IllegalStateException stops the loop, but rows
        // gathered so far are still posted.
        try {
            if (followEntities != null) {
                for (int i = 0; i < followEntities.size(); i++) {
                    uids.add(((FollowEntity)followEntities.get(i)).getFid());

                    //分批查询，每批最多 512 个
                    if (uids.size() >= 512) {
                        try {
                            List<UserInfoPojoDbFull> full = followRepo.database.userInfoAQDao().queryFullSource(uids);
                            results.addAll(full);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        uids.clear();
                    }
                }
                // Sends the remainder of fewer than 512 left after the loop.
                if (uids.size() > 0) {
                    try {
                        List<UserInfoPojoDbFull> full = followRepo.database.userInfoAQDao().queryFullSource(uids);
                        results.addAll(full);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    uids.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exposed.postValue(results);
    }
}
