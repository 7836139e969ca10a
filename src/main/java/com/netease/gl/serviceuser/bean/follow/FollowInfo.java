package com.netease.gl.serviceuser.bean.follow;

import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

/** A user in a follow list, with the follow relation it is listed by. */
public interface FollowInfo extends UserInfo {

    FollowEntity getFollow();
}
