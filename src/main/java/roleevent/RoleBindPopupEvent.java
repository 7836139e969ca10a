package roleevent;

/** Posted when the role binding popup closes. */
public class RoleBindPopupEvent {

}
