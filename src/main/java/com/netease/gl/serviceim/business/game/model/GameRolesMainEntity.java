/*
 * Groups the RoleEntity objects of one game, named by appKey and game, into a list that addRole
 * creates on first use.
 */
package com.netease.gl.serviceim.business.game.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GameRolesMainEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appKey;

    private String game;

    /**
     * Stays null until the first addRole, so getRoleEntityList returns null for a game with no
     * roles and the live list itself afterwards.
     */
    private List<RoleEntity> roleEntityList;

    public GameRolesMainEntity(String appKey, String game) {
        this.game = game;
        this.appKey = appKey;
    }

    public void addRole(RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 113625, new Class[]{RoleEntity.class}, void.class).isSupported) {
            return;
        }
        // Created lazily, so each addRole after the first appends to the same list.
        if (roleEntityList == null)
            roleEntityList = new ArrayList<>();
        roleEntityList.add(role);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGame() {
        return game;
    }

    public List<RoleEntity> getRoleEntityList() {
        return roleEntityList;
    }
}
