/*
 * Lets Room store a vote's option list in a single JSON string column, converting it in both
 * directions through JsonUtil.
 */
package com.netease.gl.serviceim.business.team.model

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil

class OptionListConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun stringToOptionList(data: String): MutableList<Option> {
            // The anonymous TypeToken keeps the element type Option, so Gson builds Option objects
            // and not generic maps.
            val optionList: MutableList<Option>? =
                JsonUtil.fromJson(data, object : TypeToken<MutableList<Option>>() {}.getType())
            // A null result from JsonUtil becomes an empty mutable list, so the entity receives a
            // list rather than null.
            return optionList ?: mutableListOf()
        }

        @TypeConverter
        @JvmStatic
        fun optionListToString(list: MutableList<Option>): String {
            return JsonUtil.toJsonString(list)
        }
    }
}
