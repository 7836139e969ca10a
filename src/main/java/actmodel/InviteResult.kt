package actmodel

/**
 * The answer to accepting a rating invite: whether it was accepted, who invited, and the server's message
 * with whether it is meant to be shown.
 */
data class InviteResult(
    val success: Boolean = false,
    val inviterName: String? = null,
    val showMessage: Boolean = false,
    val message: String? = null
)
