/*
 * Groups one app's info entity with the role entities collected for it. Roles are appended one at
 * a time through addRoleEntity and read back through getRoleEntities as the same live list.
 */
package com.netease.gl.service.base.model;

import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.LinkedList;
import java.util.List;

public class AppRoleInfos {
    private AppInfoEntity appInfoEntity;
    /**
     * Starts as an empty list, so getRoleEntities never returns null, and roles keep the order
     * they were added in.
     */
    private List<RoleEntity> roleEntities = new LinkedList<>();

    public AppRoleInfos(AppInfoEntity appInfoEntity) {
        this.appInfoEntity = appInfoEntity;
    }

    public void addRoleEntity(RoleEntity roleEntity) {
        roleEntities.add(roleEntity);
    }

    public AppInfoEntity getAppInfoEntity() {
        return appInfoEntity;
    }

    public List<RoleEntity> getRoleEntities() {
        return roleEntities;
    }
}
