/*
 * Holds a nullable nextPageBound string and a nullable list of teams, with equals, hashCode and
 * toString written out by hand over those two fields. Each of the three first asks PatchProxy
 * through changeQuickRedirect and returns the replacement result when isSupported is true.
 */
package com.netease.gl.session.fenlaren

import androidx.annotation.Keep
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.xcrash.Util

@Keep
data class FenlaRenRecruitResponseModel(
    val nextPageBound: String? = null,
    val teams: List<CreateGameTeamResponseJModel>? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun equals(other: Any?): Boolean {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 131907, arrayOf(Any::class.java), Boolean::class.java)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            if (this === other) return true
            if (other !is FenlaRenRecruitResponseModel) return false
            // Models are equal when the bounds match and the lists are equal element by element in
            // order; two nulls count as equal.
            return this.nextPageBound == other.nextPageBound
                    && this.teams == other.teams
        }
    }

    override fun hashCode(): Int {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 131906, arrayOf(), Int::class.java)
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            // hashCode() on a null value gives 0, so a model with both fields null hashes to
            // 0*31+0 = 0. Equal models hash alike because the same two fields are used.
            val result = this.nextPageBound.hashCode()
            result * 31 + this.teams.hashCode()
        }
    }

    override fun toString(): String {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 131905, arrayOf(), String::class.java)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Null fields are written as the text null. The output is Util.d's value, the bound, a
            // second Util.d value, the list and a closing parenthesis.
            StringBuilder(Util.d("")).run {
                append(nextPageBound)
                append(Util.d(""))
                append(teams)
                append(")")
                toString()
            }
        }
    }
}
