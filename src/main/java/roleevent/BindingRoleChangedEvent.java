package roleevent;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

/** Posted when the bound role changes. */
public class BindingRoleChangedEvent {

    public RoleEntity bindingRole;

    public BindingRoleChangedEvent(RoleEntity bindingRole) {
        this.bindingRole = bindingRole;
    }

    public RoleEntity getBindingRole() {
        return bindingRole;
    }
}
