/*
 * Describes one team listing for display. teamId and teamName can be read from outside but not
 * reassigned there, and the button label is derived from isMyTeam. Equality, hashing and the
 * string form all cover the same nine constructor values, including the private appKey and
 * isJoined.
 */
package app.fenlaren

import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean

/**
 * 组队信息
 */
class FenlaRenInfo(
    teamId: String,
    teamName: String,
    private val appKey: String,
    val memberCount: Int,
    val memberCountLimit: Int,
    val members: List<FenlaRenMemberVBean>,
    val tags: List<String>,
    private var isJoined: Boolean = false,
    var isMyTeam: Boolean = false // 是否是自己的队伍
) {
    /**
     * Copied from the constructor parameter into a property with a private setter, so outside code
     * can read it but not reassign it.
     */
    var teamId: String = teamId
        private set
    
    var teamName: String = teamName
        private set
    
    /**
     * Recomputed on every read from isMyTeam alone; isJoined plays no part, so a joined team that
     * is not the user's still shows the second label.
     */
    val actionText: String
        get() = if (isMyTeam) "回到队伍" else "加入队伍"
    
    /**
     * Lists are compared with their own equals, so members and tags must match element by element
     * and in the same order.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FenlaRenInfo) return false
        val that: FenlaRenInfo = o
        if (this.teamId != that.teamId) return false
        if (this.teamName != that.teamName) return false
        if (this.appKey != that.appKey) return false
        if (this.memberCount != that.memberCount) return false
        if (this.memberCountLimit != that.memberCountLimit) return false
        if (this.members != that.members) return false
        if (this.tags != that.tags) return false
        if (this.isJoined != that.isJoined) return false
        return this.isMyTeam == that.isMyTeam
    }
    
    /**
     * Mixes the same fields as equals with the usual 31 multiplier, so equal objects hash alike.
     * isMyTeam is a public var, so changing it after the object is used as a hash key changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result: Int = teamId.hashCode()
        result = 31 * result + teamName.hashCode()
        result = 31 * result + appKey.hashCode()
        result = 31 * result + memberCount.hashCode()
        result = 31 * result + memberCountLimit.hashCode()
        result = 31 * result + members.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + isJoined.hashCode()
        result = 31 * result + isMyTeam.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "FenlaRenInfoViewBean(teamId=$teamId, teamName=$teamName, appKey=$appKey, memberCount=$memberCount, " + "memberCountLimit=$memberCountLimit, members=$members, tags=$tags, isJoined=$isJoined, isMyTeam=$isMyTeam)"
    }
}
