package com.netease.gl.serviceuser.proto.model;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

/** A user as a query returns it (from the database or the server), with every game role it has. */
public interface UserInfoPojo extends UserInfo {
    List<RoleEntity> getRoles();
}
