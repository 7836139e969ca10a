/*
 * Handles the reply to a role-switch request, and only a successful reply has any effect. If the
 * role needs activation, caches are cleared and the returned role becomes the current role. The
 * role is then cached, a binding event is posted, role tracking is updated and page lifecycles are
 * told of the change.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import event.RoleBindingEvent;
import roleproto.RoleSyncProto;

class RoleSwitchCallback extends ProtoExecutor.ProtoCallback<RoleSyncProto> {
    final UInfoRepoImp repo;

    /**
     * 角色.
     */
    final LoginSilenceRoleEntity role;

    RoleSwitchCallback(UInfoRepoImp repo, LoginSilenceRoleEntity role) {
        this.repo=repo;
        this.role = role;
    }

    @Override
    public void onResult(RoleSyncProto proto) {
        if(proto.getResult().isSuccess()) {
            if (role.needActive) {
                repo.clearCaches();
                // This runs before onRoleChanged below, so for an activated role the current role
                // read there is already the returned entity. Otherwise it is the role that was
                // current before.
                CurrentRoleCache.getInstance().update(proto.getRoleEntity());
            }
            repo.cacheRole2(proto.getRoleEntity());
            EventBusHelper.post(new RoleBindingEvent(0,proto.getRoleEntity()));
            repo.getMyUserInfoTracker().roleCount();
            PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleCache.getInstance().getCurrent());
        }
    }
}
