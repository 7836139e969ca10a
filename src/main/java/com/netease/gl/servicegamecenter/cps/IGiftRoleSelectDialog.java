package com.netease.gl.servicegamecenter.cps;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

/**
 * The dialog in which the user picks the game role that a gift goes to.
 */
public interface IGiftRoleSelectDialog {
    void setCallback(RoleCallback callback);

    void show();

    interface RoleCallback {
        void onRoleSelect(RoleEntity role);
    }
}
