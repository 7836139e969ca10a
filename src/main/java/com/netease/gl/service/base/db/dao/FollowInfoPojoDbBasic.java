/*
 * Room result holder that maps a row's follow columns into an embedded entity and exposes it as an
 * AiChatItem.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Embedded;

import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import follow.AiChatItem;

public class FollowInfoPojoDbBasic implements AiChatItem {
    @Embedded
    @Nullable
    FollowEntity follow;

    @Override
    public FollowEntity getFollow() {
        return follow;
    }

    /**
     * No user info columns are mapped, so this stays null.
     */
    @Override
    public UserInfoPojoProto getUinfo() {
        return null;
    }
}
