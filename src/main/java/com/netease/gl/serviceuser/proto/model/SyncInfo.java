package com.netease.gl.serviceuser.proto.model;

import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What one info sync (SyncInfoProto) returns: the follow relations, the users they name, the
 * current user's roles and records. Any list may be null when the server leaves it out.
 */
public class SyncInfo {

    private List<FollowEntity> follows;

    private List<UserInfoEntity> uinfos;

    private List<RoleEntity> roles;

    private List<RecordEntity> records;

    public List<FollowEntity> getFollows() {
        return follows;
    }

    public List<UserInfoEntity> getUinfos() {
        return uinfos;
    }

    public List<RoleEntity> getRoles() {
        return roles;
    }

    public List<RecordEntity> getRecords() {
        return records;
    }

    /**
     * The users wrapped one by one, in list order, as the follow list builders take them.
     */
    public List<UserInfoPojoProto> getUserInfos() {
        List<UserInfoPojoProto> userInfos = new ArrayList<>();
        if (uinfos != null) {
            for (UserInfoEntity uinfo : uinfos) {
                UserInfoPojoProto userInfoPojoProto = new UserInfoPojoProto();
                userInfoPojoProto.setUinfo(uinfo);
                userInfos.add(userInfoPojoProto);
            }
        }
        return userInfos;
    }
}
