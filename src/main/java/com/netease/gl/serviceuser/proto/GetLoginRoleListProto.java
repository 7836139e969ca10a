/*
 * Requests game role lists through silent-login authorization. The constructors set an auth entity
 * and, optionally, a bound-role filter and an app key. packParams adds only the parts that are
 * present, and unpackResults deserializes the array response through a RoleListTypeToken tied to
 * this request.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 免登录授权方式获取对应游戏角色信息列表
 *
 */
public class GetLoginRoleListProto extends GLApiProto {
    private AuthEntity mEntity;
    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getRoleList.
     */
    List<LoginSilenceRoleEntity> mRoleList;

    private String appKey;
    /**
     * Boxed so that null means the filter is not set and its key is left out, which is distinct
     * from sending false.
     */
    private Boolean filterUnBindRole;


    public GetLoginRoleListProto(AuthEntity entity) {
        this.mEntity = entity;
    }

    public GetLoginRoleListProto(AuthEntity entity, Boolean filterUnBoundRole) {
        this.mEntity = entity;
        this.filterUnBindRole = filterUnBoundRole;
    }

    public GetLoginRoleListProto(AuthEntity entity, Boolean filterUnBoundRole, String appKey) {
        this.mEntity = entity;
        this.filterUnBindRole = filterUnBoundRole;
        this.appKey = appKey;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public List<LoginSilenceRoleEntity> getRoleList() {
        return mRoleList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        // With no auth entity, all three auth fields are left out of the request.
        if (mEntity != null) {
            jsonObject.addProperty(Util.d(""), mEntity.getAuthType());
            jsonObject.addProperty(Util.d(""), mEntity.getUrsAuthedToken());
            jsonObject.addProperty(Util.d(""), mEntity.getUrsAuhtedId());
        }

        if (filterUnBindRole != null) {
            jsonObject.addProperty(Util.d(""), filterUnBindRole);
        }

        // Both null and empty app keys are skipped.
        if (!TextUtils.isEmpty(appKey)) {
            jsonObject.addProperty(Util.d(""), appKey);
        }
    }


    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        mRoleList = JsonUtil.fromJson(jsonArray, new RoleListTypeToken(this));
    }

}
