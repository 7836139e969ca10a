/*
 * Room result that loads a user's records and roles by matching uid and serves them through
 * UserInfoPojo. getRoles returns the full relation. getRole and getRoleCount read a filtered
 * active-role list instead, built on first use and then cached.
 */
package com.netease.gl.serviceuser.proto.model;

import androidx.room.Ignore;
import androidx.room.Relation;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPojoDbFull extends UserInfoPojoDbBasic implements UserInfoPojo {
    @Relation(parentColumn = "uid", entityColumn = "uid")
    public List<RecordEntity> records;
    @Relation(parentColumn = "uid", entityColumn = "uid")
    public List<RoleEntity> roles;
    @Ignore //需要过滤非活跃的
    private List<RoleEntity> activeRoles;
    private static final List<RoleEntity> EMPTY_ROLES = new ArrayList<>();

    @Override
    public List<RoleEntity> getRoles() {
        return roles;
    }

    /**
     * Runs RoleEntity.activeRoles once and keeps the result. A null result becomes the shared
     * empty list, so getRole and getRoleCount never see null.
     */
    private void ensureActiveRoles(){
        if (activeRoles == null){
            List<RoleEntity> list = RoleEntity.activeRoles(roles);
            activeRoles = list != null ? list : EMPTY_ROLES;
        }
    }

    @Override
    public RecordEntity getRecord() {
        // Gives the first related record, or null when the relation is null or empty.
        return records != null && records.size() > 0 ? records.get(0) :null;
    }

    @Override
    public RoleEntity getRole(int index) {
        ensureActiveRoles();
        // Indexes the filtered list, not getRoles. An index of -1 or of size gives null instead of
        // throwing.
        return index >=0 && index < activeRoles.size() ? activeRoles.get(index) : null;
    }

    @Override
    public int getRoleCount() {
        ensureActiveRoles();
        return activeRoles.size();
    }
}
