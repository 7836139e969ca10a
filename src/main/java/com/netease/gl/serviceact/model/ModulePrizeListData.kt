/*
 * Groups prizes under an asId and gives a Gson TypeToken for reading a JSON list of these groups.
 */
package com.netease.gl.serviceact.model

import com.google.gson.reflect.TypeToken

data class ModulePrizeListData(
    val asId: String? = null,
    val prizeList: List<ModulePrizeData>? = null,
) {
    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<ModulePrizeListData>> = object : TypeToken<List<ModulePrizeListData>>() {}
    }
}
