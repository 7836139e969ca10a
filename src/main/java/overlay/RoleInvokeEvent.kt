package overlay

/**
 * Posted when a game role call that a web page made (by appKey) ends; the web views hand the
 * result back to the page.
 */
data class RoleInvokeEvent(
    @JvmField val appKey: String?,
    @JvmField val success: Boolean
)
