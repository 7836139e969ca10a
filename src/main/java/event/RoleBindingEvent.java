package event;

import com.netease.gl.serviceim.business.game.model.RoleEntity;

/** Posted on the event bus when a game role is bound (type 0) or its binding changes (type 1). */
public class RoleBindingEvent {

    public final int type;
    public final RoleEntity bindingRole;

    public RoleBindingEvent(int type, RoleEntity bindingRole) {
        this.type = type;
        this.bindingRole = bindingRole;
    }
}
