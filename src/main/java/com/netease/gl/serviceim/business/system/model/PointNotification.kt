/*
 * Holds one point notification row, with hand-written value equality, hashing and a debug string
 * over all seven constructor fields.
 */
package com.netease.gl.serviceim.business.system.model

/**
 * dbRowId is a var that feeds equals and hashCode, so reassigning it changes the instance's hash.
 */
class PointNotification(var dbRowId: Long, @JvmField val squareId: String = "", private val title: String = "", private val amount: String, private val unit: String,
                        private val url: String, val endTime: Long)
    {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointNotification) return false

        return dbRowId == other.dbRowId &&
                squareId == other.squareId &&
                title == other.title &&
                amount == other.amount &&
                unit == other.unit &&
                url == other.url &&
                endTime == other.endTime
    }

    /**
     * Folds the fields in the same order as equals, using a multiplier of 31, so instances that
     * are equal always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = dbRowId.hashCode()
        result = 31 * result + squareId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointNotificationEntity(dbRowId=$dbRowId, squareId=$squareId, title=$title, amount=$amount, unit=$unit, url=$url, endTime=$endTime)"
    }
}
