package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.FollowEntry;
import com.netease.gl.serviceuser.proto.model.FollowEvent;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

import lu.b_2;

/**
 * Every collection and LiveData here uses a raw type, so callers cast the contents themselves.
 */
public interface FollowRepo extends RequestExecutor {

    String TAG = "FollowRepo";

    b_2 saveFollow(FollowEntity follow, UserInfoPojoProto user);

    LiveData observeFollowing(String uid);

    LiveData observeFollowers();

    LiveData observeFollowingIds();

    List getCachedFollowIds();

    List getCachedFollows();

    void handleFollowEvent(FollowEvent followEvent);

    Observable requestFollowTotal();

    List queryFollow(String s, long l);

    LiveData observeFollowUpdates();

    LiveData observeFollowCandidates();

    LiveData observeFollowEntity(String id);

    FollowEntity getFollowEntity(String id);

    void deleteFollowCache(String id, long time);

    void saveFollowEntity(FollowEntity follow);

    Observable requestFollowChange(String uid, boolean follow);


    LiveData observeFollowCount();

    /**
     * 获取关注列表刷新的消息live data
     */
    LiveData observeFollowNotify();


    void init();


    LiveData observeFollowByUid(String uid);

    LiveData observeFollowState(String uid);

    LiveData bindFollowState(String uid, String skin, LiveData live);

    /**
     * 获取关注列表
     */
    Observable requestFollowList();
    /**
     * 获取关注列表
     */
    Observable requestFollowsByIds(String uid, List targetUids, Paging paging);

    Observable requestFollowRelation(String id, String targetUid);

    LiveData observeFollowRelation(String selfUid, String uid);

    LiveData getFollowPage(String targetId, Paging paging);

    LiveData getFollowPageByUid(Paging paging, String uid);

    Observable requestUnfollow(String uid);

    Observable requestUnfollowById(String id);

    void onFollowChanged(FollowEntry followEntry);


    Observable requestFollowCount(String targetUid);


    LiveData fetchFollowStatuses(List targetUids);


    LiveData observeFollowStatus(String targetUid);


    LiveData observeBlockStatus(String targetUid);
}
