/*
 * Wraps one UserSnsInfoFullEntity as a BaseUpdateEvent subtype; the entity is fixed at
 * construction and exposed only through its getter.
 */
package com.netease.gl.service.base.event.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

public class UpdateAlbumEvent extends BaseUpdateEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserSnsInfoFullEntity userSnsInfoFullEntity;

    public UpdateAlbumEvent(UserSnsInfoFullEntity userSnsInfoFullEntity) {
        this.userSnsInfoFullEntity = userSnsInfoFullEntity;
    }

    public UserSnsInfoFullEntity getUserSnsInfoFullEntity() {
        return userSnsInfoFullEntity;
    }
}
