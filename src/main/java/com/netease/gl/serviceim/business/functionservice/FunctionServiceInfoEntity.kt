/*
 * Maps a function service account both to the Room table im_service_account_info and to its Gson
 * JSON field names, and exposes it through IServiceContactInfo for display. The menus and
 * notifications lists are each stored in a single column through the listed type converters.
 * Sticky, mute, manual-enable and profile fields are @Ignore, so they are neither saved nor loaded
 * by Room. Derived getters read these fields: menuList filters menus, and isManualOptionOn
 * inspects profiles.
 */
package com.netease.gl.serviceim.business.functionservice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceim.api.IServiceContactInfo
import com.netease.xcrash.Util
import java.io.Serializable

@Entity(tableName = "im_service_account_info")
@TypeConverters(
        MenuListConverter::class,
        NotificationListConverter::class
)
class FunctionServiceInfoEntity(
        @SerializedName("id")
        @ColumnInfo(name = "id")
        @PrimaryKey
        var id: String = "",

        @SerializedName("name")
        @ColumnInfo(name = "name")
        var name: String = "",

        @SerializedName("desc")
        @ColumnInfo(name = "desc")
        var desc: String = "",

        @SerializedName("gameCode")
        @ColumnInfo(name = "gameCode")
        var gameCode:String = "",

        @SerializedName("avatar")
        @ColumnInfo(name = "avatar")
        var avatar: String = "",

        @SerializedName("menuEnable")
        @ColumnInfo(name = "menuEnable")
        var menuEnable: Boolean = false,

        @SerializedName("menus")
        @ColumnInfo(name = "menus")
        var menus: List<ServiceMenu>? = emptyList(),

        @SerializedName("notificationSwitches")
        @ColumnInfo(name = "notificationSwitches")
        var notifications: List<ServiceNotification>? = emptyList(),

        @Ignore
        var isSticky: Boolean = false,

        @Ignore
        var isMute: Boolean = false,

        @Ignore
        var isManualEnable: Boolean = false,

        @Ignore
        var profiles: List<ProfileEntity> = emptyList()

): Serializable, IServiceContactInfo {

    /**
     * Builds a new filtered list on every read, and a null menus value yields an empty list rather
     * than null.
     */
    val menuList: List<ServiceMenu>
        get() {
            return menus?.filter {
                it.isValid
            }?: emptyList()
        }

    val isManualOptionOn: Boolean get() {
        // Takes the first profile whose userProfileType matches a value from Util.d; with no match
        // the left side of the comparison below is null.
        val value = profiles.find { it. userProfileType == Util.d("") }
        return value?. value != Util.d("")
    }

    /**
     * Fixed at 2 for every instance of this class.
     */
    override val serviceType: Int get() = 2

    override val displayAvatar: String get() = avatar

    override val displayName: String get() = name

    override val serviceId: String get() = id

    companion object {
        /**
         * The anonymous subclass keeps the generic List element type at runtime so Gson can
         * deserialize a list of these entities.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<FunctionServiceInfoEntity>> = object : TypeToken<List<FunctionServiceInfoEntity>>() {}
    }

}
