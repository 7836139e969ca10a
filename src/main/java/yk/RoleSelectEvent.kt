package yk

/**
 * Posted on the EventBus when the role picker returns: the game's appKey and the chosen role
 * (a RoleEntity when one was picked, else null).
 */
class RoleSelectEvent(
    val appKey: String?,
    val roleEntity: Any?
)
