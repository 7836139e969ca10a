package com.netease.gl.serviceconfig.game

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * A custom identity a user may wear in the maps' comments (from the app config): its id, name, icon
 * and type. Kept in the home database.
 */
@Entity
data class UserCustomIdentity(
    @PrimaryKey
    var id: String,
    var name: String?,
    var icon: String?,
    var type: String?,
) : Serializable {
    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<UserCustomIdentity>> = object : TypeToken<List<UserCustomIdentity>>() {}
    }
}
