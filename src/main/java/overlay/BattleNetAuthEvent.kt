package overlay

/**
 * Posted when a Battle.net authorisation comes back; type 2 carries the access token with which
 * the role list is loaded.
 */
data class BattleNetAuthEvent(
    val type: Int,
    val bnAccessToken: String?
)
