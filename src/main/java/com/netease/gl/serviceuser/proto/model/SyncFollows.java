package com.netease.gl.serviceuser.proto.model;

import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

/**
 * The follow relations of one sync together with the users they name, handed to the follow and
 * user info repos.
 */
public class SyncFollows {

    private List<FollowEntity> follows;

    private List<UserInfoPojoProto> userInfos;

    public List<FollowEntity> getFollows() {
        return follows;
    }

    public void setFollows(List<FollowEntity> follows) {
        this.follows = follows;
    }

    public List<UserInfoPojoProto> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfoPojoProto> userInfos) {
        this.userInfos = userInfos;
    }
}
