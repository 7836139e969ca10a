/*
 * Converts the menus column between List<ServiceMenu> and a JSON string for Room through JsonUtil.
 */
package com.netease.gl.serviceim.business.functionservice

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil

class MenuListConverter {

    companion object {

        @JvmStatic
        @TypeConverter
        fun menuListToString(list: List<ServiceMenu>): String {
            return JsonUtil.toJsonString(list)
        }

        @JvmStatic
        @TypeConverter
        fun stringToMenuList(data: String): List<ServiceMenu> {
            // The anonymous TypeToken keeps the ServiceMenu element type, and a null parse result
            // becomes an empty ArrayList, so this method never returns null.
            val menuList: List<ServiceMenu>? = JsonUtil.fromJson<List<ServiceMenu>>(data, object : TypeToken<List<ServiceMenu>>() {}.type)
            return menuList ?: ArrayList()
        }
    }
}
