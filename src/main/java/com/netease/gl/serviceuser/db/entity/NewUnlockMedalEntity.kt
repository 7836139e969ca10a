package com.netease.gl.serviceuser.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A medal the user has newly unlocked and not yet been shown, one row per medal id. */
@Entity(tableName = "new_unlock_medal")
class NewUnlockMedalEntity {

    @PrimaryKey
    @SerializedName("id")
    var id: String = ""

    @JvmField
    @SerializedName("identifier")
    var identifier: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("blessingDesc")
    var blessingDesc: String? = null

    @SerializedName("extraDesc")
    var extraDesc: String? = null

    @SerializedName("squareId")
    var squareId: String? = null

    @SerializedName("medalSubType")
    var medalSubType: String? = null

    @SerializedName("weight")
    var weight: Int = 0

    @SerializedName("seriesWeight")
    var seriesWeight: Int = 0

    @SerializedName("achievementTime")
    var achievementTime: Long = 0

    @SerializedName("exposureTime")
    var exposureTime: Int = 0
}
