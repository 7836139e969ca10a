/*
 * Calls /act/module/drink/apply. It sends the activity id, asId, nodeId and an optional square id.
 * It then reads the won prizes from the response's winPrizeList into prizeInfoList.
 */
package drink

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * desc: act.module.drink.apply
 */
class DrinkPrizeRequest constructor(
    private val actId: String?,
    private val asId: String?,
    private val nodeId: String,
    private val squareId: String?
): GLApiProto() {
    var prizeInfoList: List<DrinkPrizeInfo>? = null
        private set
    override fun api(): String? {
        return "/act/module/drink/apply"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("actId", actId)
        params?.addProperty("asId", asId)
        params?.addProperty("nodeId", nodeId)
        // squareId is omitted when it is null or empty.
        squareId.takeIf { !it.isNullOrEmpty() }?.let {
            params?.addProperty("squareId", it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // When the key is absent, prizeInfoList keeps its earlier value, which is null if it was
        // never set.
        if (results?.has("winPrizeList") == true) {
            prizeInfoList = JsonUtil.parseList(
                results.getAsJsonArray("winPrizeList"),
                DrinkPrizeInfo.LIST_TYPE_TOKEN
            )
        }
    }
}
