/*
 * Holds one prize-win entry with five fields, and its companion keeps a single Gson TypeToken so a
 * JSON array can be read as List<WinPrizeRecord>. Equality, hashing and the string form are
 * written out by hand over the same five fields in the same order.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class WinPrizeRecord(
        val asId: String?,
        val behavior: String?,
        val prizeName: String?,
        val nick: String?,
        val createTime: Long) {


    companion object {

        /**
         * Set once in the companion's init block; the anonymous subclass keeps the List element
         * type that generic erasure would otherwise drop.
         */
        private val LIST_TYPE_TOKEN_VALUE: TypeToken<List<WinPrizeRecord>>

        val LIST_TYPE_TOKEN: TypeToken<List<WinPrizeRecord>>
            get() = LIST_TYPE_TOKEN_VALUE

        init {
            LIST_TYPE_TOKEN_VALUE = object : TypeToken<List<WinPrizeRecord>>() {

            }
        }
    }

    /**
     * Joins a Util.d piece before each field in declared order and closes with ")"; a null field
     * prints as "null".
     */
    override fun toString(): String {
        return Util.d("") + asId +
                Util.d("") + behavior +
                Util.d("") + prizeName +
                Util.d("") + nick +
                Util.d("") + createTime + ")"
    }

    override fun hashCode(): Int {
        // A null field adds 0 before the next multiply-by-31, so an all-null record with
        // createTime 0 hashes to 0.
        var result = asId?.hashCode() ?: 0
        result = 31 * result + (behavior?.hashCode() ?: 0)
        result = 31 * result + (prizeName?.hashCode() ?: 0)
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WinPrizeRecord) return false

        return (asId == other.asId
                && behavior == other.behavior
                && prizeName == other.prizeName
                && nick == other.nick
                && createTime == other.createTime)
    }
}
