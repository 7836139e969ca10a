package gl

import java.io.Serializable

/**
 * Where a role-auth flow was started from (the AI chat's trace and session), carried into the auth
 * screens so that their exposure and result logs name it.
 */
data class AuthLogContext(
    val traceId: String?,
    val sessionId: String?,
) : Serializable {
    companion object {
        @JvmStatic
        fun of(traceId: String?, sessionId: String?): AuthLogContext = AuthLogContext(traceId, sessionId)
    }
}
