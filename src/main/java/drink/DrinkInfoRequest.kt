/*
 * Calls /act/module/drink/info. It packs the activity id, the id list, a fixed asType of 26 and an
 * optional square id into the request params. It then parses the returned array into ActDrinkInfo
 * items, stamps each with this request's actId and exposes them as actDrinkInfoResult.
 */
package drink

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * desc: act.module.drink.info
 */
class DrinkInfoRequest(
    private val actId: String?,
    private val asIdList: List<String>?,
    private val squareId: String?
): GLApiProto() {
    var actDrinkInfoResult: ActDrinkInfoResult? = null
        private set

    override fun api(): String? {
        return "/act/module/drink/info"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("actId", actId)
        val array = JsonArray()
        // A null asIdList still sends an empty array, because the array is always added below.
        asIdList?.toMutableList()?.forEach {
            array.add(it)
        }
        // squareId is left out entirely when it is null or empty.
        squareId.takeIf { !it.isNullOrEmpty() }?.let {
            params?.addProperty("squareId", it)
        }
        params?.add("asIdList", array)
        params?.addProperty("asType", 26)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        val list = JsonUtil.parseList(
            results,
            ActDrinkInfo.LIST_TYPE_TOKEN
        )
        list?.forEach {
            it.actId = actId
        }
        // This is reassigned on every unpack, replacing any earlier result, even when parsing
        // yields no list.
        actDrinkInfoResult = ActDrinkInfoResult(list)
    }
}
