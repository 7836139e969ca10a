package com.netease.gl.serviceim.business.game.gamegroup.model;

import java.util.List;

/**
 * 帮会成员列表的一组：category 为分组（首字母或职务），gangRoleInfoEntityList 为组内成员
 */
public class GangMembersMainEntity {

    private String category;

    private List<GangRoleInfoEntity> gangRoleInfoEntityList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<GangRoleInfoEntity> getGangRoleInfoEntityList() {
        return gangRoleInfoEntityList;
    }

    public void setGangRoleInfoEntityList(List<GangRoleInfoEntity> gangRoleInfoEntityList) {
        this.gangRoleInfoEntityList = gangRoleInfoEntityList;
    }
}
