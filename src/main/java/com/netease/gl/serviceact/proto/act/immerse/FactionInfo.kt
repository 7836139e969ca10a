/*
 * Holds a faction's name and rank, which Gson maps from the name and rank fields.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class FactionInfo(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("rank")
        val rank: Int = 0
) {
        override fun equals(other: Any?): Boolean {
                return if (this === other) true
                else if (other is FactionInfo) name == other.name && rank == other.rank
                else false
        }


        override fun hashCode(): Int {
                // Mixes the name's hash (0 when the name is null) with the rank, so objects that
                // are equal get equal hashes; for example, a null name with rank 2 gives 0*31+2 =
                // 2.
                return (name?.hashCode() ?: 0) * 31 + rank.hashCode()
        }

        override fun toString(): String {
                // Joins two Util.d pieces with name and rank and ends the text with ")".
                return "${Util.d("")}$name${Util.d("")}$rank)"
        }
}
