/*
 * A named TypeToken for a list of LoginSilenceRoleEntity that also holds the GetLoginRoleListProto
 * that created it.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import java.util.List;

public class RoleListTypeToken extends TypeToken<List<LoginSilenceRoleEntity>> {
    final GetLoginRoleListProto owner;

    RoleListTypeToken(GetLoginRoleListProto owner) {
        this.owner = owner;
    }
}
