package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

/**
 * 一个游戏账号下的角色列表，及绑定角色时要带上的账号密文
 */
public class UserRoleInfo {
    @SerializedName("appRoleList")
    public List<RoleEntity> appRoleList;
    @SerializedName("accountCipher")
    public String accountCipher;
}
