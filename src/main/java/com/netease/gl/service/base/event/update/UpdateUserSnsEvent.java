/*
 * Pairs a UserSnsInfoFullEntity with an int type code, both fixed at construction. The constructor
 * does not check the code against the TYPE_ constants, so any int reaches getType unchanged.
 */
package com.netease.gl.service.base.event.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

public class UpdateUserSnsEvent extends BaseUpdateEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marks an event whose update type is left undefined.
     */
    public static final int TYPE_NOT_DEFINE = -1;
    public static final int TYPE_UPDATE_VOICE = 1;
    public static final int TYPE_UPDATE_PREFEREMCE = 2;
    public static final int TYPE_UPDATE_GAMECARD = 3;
    private int type;
    private UserSnsInfoFullEntity userSnsInfoFullEntity;

    public UpdateUserSnsEvent(UserSnsInfoFullEntity entity, int type) {
        this.userSnsInfoFullEntity = entity;
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public UserSnsInfoFullEntity getUserSnsInfoFullEntity() {
        return userSnsInfoFullEntity;
    }
}
