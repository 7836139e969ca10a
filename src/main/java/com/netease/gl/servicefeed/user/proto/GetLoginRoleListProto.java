/*
 * Builds the request for a role list used in password-free login and parses the reply. Three
 * constructors choose which optional parameters are sent. The auth entity's type, token and id go
 * out when the entity is present, the unbound-role filter when it is non-null, and the app key
 * when it is non-empty. unpackResults turns the reply array into LoginSilenceRoleEntity items,
 * which getRoleList reads.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc: 免密登录获取角色列表
 */
public class GetLoginRoleListProto extends GLApiProto {

    /**
     * Package-private; null until a reply array is unpacked.
     */
    List<LoginSilenceRoleEntity> mRoleList;

    private AuthEntity mEntity;
    /**
     * Boxed Boolean so that null can mean not set, which packParams uses to omit the parameter
     * rather than send false.
     */
    private Boolean filterUnBindRole;
    private String appKey;

    public GetLoginRoleListProto(AuthEntity entity) {
        mEntity = entity;
    }


    public GetLoginRoleListProto(AuthEntity entity, Boolean filterUnBindRole) {
        mEntity = entity;
        this.filterUnBindRole = filterUnBindRole;
    }

    public GetLoginRoleListProto(AuthEntity entity, Boolean filterUnBindRole, String appKey) {
        mEntity = entity;
        this.filterUnBindRole = filterUnBindRole;
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // With a null entity no auth fields are sent, so the request carries only the base
        // parameters plus any filter or app key.
        if (mEntity != null) {
            params.addProperty(Util.d(""), mEntity.getAuthType());
            params.addProperty(Util.d(""), mEntity.getUrsAuthedToken());
            params.addProperty(Util.d(""), mEntity.getUrsAuhtedId());
        }
        if (filterUnBindRole != null) {
            params.addProperty(Util.d(""), filterUnBindRole);
        }
        // TextUtils.isEmpty treats both null and "" as absent, so neither sends the parameter.
        if (!TextUtils.isEmpty(appKey)) {
            params.addProperty(Util.d(""), appKey);
        }
    }


    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        mRoleList = JsonUtil.fromJson(results, new TypeToken<List<LoginSilenceRoleEntity>>() {
        });
    }


    public List<LoginSilenceRoleEntity> getRoleList() {
        return this.mRoleList;
    }

}
