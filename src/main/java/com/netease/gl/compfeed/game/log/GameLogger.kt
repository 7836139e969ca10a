/*
 * Builds string key-value maps and sends them as tracking events through
 * Sdks.serviceLogSdk.eventTracker().trackEvent, covering clicks and exposures of the game
 * discovery entries, recommended games, game categories and the top banner. Each key and event
 * name is produced by Util.d at the point of use. Null string arguments are replaced with empty
 * strings before they go into a map. Banner events built from GameMemorabiliaData also attach a
 * material-info JSON string from buildMaterialInfo, and they merge ad fields from getAiAdLogInfo
 * when aiAdEntity is set, or from getAdLogInfo when only adData is set.
 */
package com.netease.gl.compfeed.game.log

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.xcrash.Util

object GameLogger {

    const val VERSION_V1 = "0"
    const val VERSION_V2 = "1"
    const val TYPE_AD = "1"
    const val TYPE_RECOMM = "2"
    const val TYPE_DEFAULT = "3"
    const val LOCATION_SRC = 1
    const val LOCATION_CIRCLE = 2
    const val LOCATION_DETAIL = 3
    const val LOCATION_BUTTON = 4
    const val MATERIAL_TYPE_IMAGE = "1"
    const val MATERIAL_TYPE_VIDEO = "2"
    const val MATERIAL_STATE_IDLE = "0"
    const val MATERIAL_STATE_PLAYING = "1"
    private const val EXPOSURE_FIND_TOP_BANNER = "exposure_find_top_banner"
    private const val CLK_FIND_TOP_BANNER = "clk_find_top_banner"
    private const val KEY_MATERIAL_INFO = "material_info"
    private const val MATERIAL_TYPE = "type"
    private const val MATERIAL_STATE = "state"

    @JvmStatic
    fun clkFindGame(pageId: String?, text: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), text ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    @JvmStatic
    fun expFindGame(pageId: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    /**
     * The square id is replaced by a Util.d default when it is null or empty. The non-null
     * assertion is reached only after TextUtils.isEmpty has returned false, and that check also
     * rejects null.
     */
    @JvmStatic
    fun expZennoRioCard(pageId: String?, tabName: String?, squareId: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), tabName ?: "")
            put(Util.d(""), if (TextUtils.isEmpty(squareId)) Util.d("") else squareId!!)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    /**
     * 推荐游戏点击
     */
    @JvmStatic
    fun clkRecommendGame(pageId: String?, game: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), game ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    /**
     * 推荐游戏曝光
     */
    @JvmStatic
    fun expRecommendGame(pageId: String?, game: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), game ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    /**
     * 游戏分类点击
     */
    @JvmStatic
    fun clkGameClassification(pageId: String?, text: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), text ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                valueMap
        )
    }

    /**
     * 游戏分类曝光
     */
    @JvmStatic
    fun expGameClassification(pageId: String?) {
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                valueMap
        )
    }

    /**
     * 资源位区域点击
     */
    @JvmStatic
    fun clkFindTopBanner(
        pageId: String?,
        visitLocation: Int,
        location:String?,
        squareId:String?,
        type:String?,
        data: GameMemorabiliaData,
        friendInfo: String?
    ) {
        // Derives material info from data with isPlaying fixed to false, so clicks sent through
        // this overload never report a playing state.
        clkFindTopBanner(pageId, visitLocation, location, squareId, type, data, friendInfo,
            buildMaterialInfo(data, false))
    }

    /**
     * 资源位区域点击
     */
    @JvmStatic
    fun clkFindTopBanner(
        pageId: String?,
        visitLocation: Int,
        location:String?,
        squareId:String?,
        type:String?,
        data: GameMemorabiliaData,
        friendInfo: String?,
        materialInfo: String
    ) {
        // Common fields go in first and ad fields are merged last, so an ad key that matches an
        // earlier key replaces its value. aiAdEntity takes precedence, and adData is read only
        // when aiAdEntity is null.
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            // The Int is written as decimal text, for example visitLocation 3 becomes "3".
            put(Util.d(""), "$visitLocation")
            put(Util.d(""), location ?: "")
            put(Util.d(""), squareId ?: "")
            put(Util.d(""), type ?: "")
            put(Util.d(""), friendInfo ?: "")
            put(Util.d(""), materialInfo)
            if (data.aiAdEntity != null) {
                putAll(getAiAdLogInfo(data.aiAdEntity))
            } else if (data.adData != null) {
                putAll(getAdLogInfo(data.adData))
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    @JvmStatic
    fun clkFindTopBanner(
        pageId: String?,
        adData: AdData?,
        location: Int
    ) {
        // This overload takes a bare AdData and sends the whole object serialized as JSON instead
        // of going through getAdLogInfo. A null adData, or a null or empty promoVideoUrl, is
        // reported as non-video material.
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), JsonUtil.toJsonString(adData))
            put(Util.d(""), location.toString())
            put(Util.d(""), buildMaterialInfo(!(adData?.promoVideoUrl.isNullOrEmpty()), false))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                valueMap
        )
    }

    /**
     * 发现页 banner 点击
     */
    @JvmStatic
    fun clk_discover_banner(
        pageId: String?,
        content: String?,
        position: Int,
        materialInfo: String?
    ) {
        // materialInfo is sent exactly as the caller built it, or as an empty string when it is
        // null.
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), content ?: "")
            put(Util.d(""), position.toString())
            put(Util.d(""), materialInfo ?: "")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            valueMap
        )
    }

    /**
     * 资源位区域曝光
     */
    @JvmStatic
    fun exposureFindTopBanner(
        pageId: String?,
        location: String?,
        squareId:String?,
        type:String?,
        data: GameMemorabiliaData,
        friendInfo: String?
    ) {
        // Same as the click overload: material info comes from data with isPlaying false.
        exposureFindTopBanner(pageId, location, squareId, type, data, friendInfo,
            buildMaterialInfo(data, false))
    }

    /**
     * 资源位区域曝光
     *
     * @param materialInfo 素材信息
     */
    @JvmStatic
    fun exposureFindTopBanner(
        pageId: String?,
        location: String?,
        squareId:String?,
        type:String?,
        data: GameMemorabiliaData,
        friendInfo: String?,
        materialInfo: String
    ) {
        // Same fields as the banner click event, minus visitLocation.
        val valueMap = HashMap<String, String>().apply {
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), location ?: "")
            put(Util.d(""), squareId ?: "")
            put(Util.d(""), type ?: "")
            put(Util.d(""), friendInfo ?: "")
            put(Util.d(""), materialInfo)
            if (data.aiAdEntity != null) {
                putAll(getAiAdLogInfo(data.aiAdEntity))
            } else if (data.adData != null) {
                putAll(getAdLogInfo(data.adData))
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                valueMap
        )
    }

    /**
     * 非ai广告埋点信息
     */
    private fun getAdLogInfo(adData: AdData?): Map<String, String> {
        // Returns an empty map when adData is null. The caller only calls this after checking that
        // adData is non-null.
        val valueMap = HashMap<String, String>()
        adData?.let {
            valueMap[Util.d("")] = JsonUtil.toJsonString(it)
            val adFlag = Util.d("")
            valueMap[Util.d("")] = adFlag
            if(!TextUtils.isEmpty(it.experiment)){
                valueMap[Util.d("")] = it.experiment!!
            }
            // Only -1 is treated as an invalid index. A non-negative index is written as text, and
            // any other negative value gets a Util.d default while still counting as valid.
            // Example: 5 is valid with "5", -1 is invalid with the default, and -2 is valid with
            // the default.
            val adIndex = it.idx
            val isValidIdx = adIndex != -1
            val idx = if (adIndex >= 0) adIndex.toString() else Util.d("")
            valueMap[Util.d("")] = if (!isValidIdx) Util.d("") else adFlag
            valueMap[Util.d("")] = idx
            // The red-dot style is added only for the two resource types accepted by
            // isRedDotAdType.
            if(isRedDotAdType(it.adResourceType)) valueMap[Util.d("")] = getRedDotStyle(it.redDotType)
        }
        return valueMap
    }


    /**
     * ai广告埋点信息
     */
    @JvmStatic
    fun getAiAdLogInfo(entity: AiAdEntity?): Map<String, String> {
        // Returns an empty map for a null entity. The raw JSON field is added only when rawJson is
        // non-null.
        val valueMap = HashMap<String, String>()
        entity?.rawJson?.let {
            valueMap[Util.d("")] = JsonUtil.toJsonString(entity.rawJson)
        }
        entity?.let {
            val isAdData = TextUtils.equals(Util.d(""), it.itemType)
            // True only when idx is non-null and its toInt() value differs from -1. A null idx
            // yields false here and a Util.d default for the idx text below.
            val isValidIdx =
                if (it.idx != null) (it.idx != null && it.idx!!.toInt() != -1) else false
            val idx = it.idx?.toString() ?: Util.d("")
            val flagOn = Util.d("")
            val flagOff = Util.d("")
            val isFallback = it.isFallback
            // Both flags use the same on/off pair. isFallback is compared with true, so a null
            // isFallback is reported as off.
            valueMap[Util.d("")] = if (isAdData) flagOn else flagOff
            valueMap[Util.d("")] = if(isFallback==true) flagOn else flagOff
            // The experiment object is serialized to JSON and added only when it is non-null.
            it.experiment?.let { experiment ->
                valueMap[Util.d("")] = JsonUtil.toJsonString(experiment)
            }
            valueMap[Util.d("")] = if (isValidIdx) flagOn else flagOff
            valueMap[Util.d("")] = idx
            // gameId is added only when it is neither null nor empty.
            if (!TextUtils.isEmpty(it.gameId)) {
                valueMap[Util.d("")] = it.gameId.toString()
            }
        }
        return valueMap
    }

    /**
     * Returns a default for a null or empty type, a separate value for each of the two recognized
     * types, and a third value for any other type.
     */
    private fun getRedDotStyle(redDotType: String?): String {
        if (TextUtils.isEmpty(redDotType)) return Util.d("")
        return when (redDotType) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * False for a null or empty type, and true only when the type equals one of the two Util.d
     * values.
     */
    private fun isRedDotAdType(adType: String?) :Boolean{
        if(TextUtils.isEmpty(adType)) return false
        return when (adType) {
            Util.d(""), Util.d("") -> { true }
            else -> false
        }
    }

    /**
     * Treats the banner as video when its promoVideoUrl is non-empty. A null data object or an
     * empty URL counts as image material.
     */
    @JvmStatic
    fun buildMaterialInfo(data: GameMemorabiliaData?, isPlaying: Boolean): String {
        return buildMaterialInfo(!data?.promoVideoUrl.isNullOrEmpty(), isPlaying)
    }

    private fun buildMaterialInfo(isVideo: Boolean, isPlaying: Boolean): String {
        // LinkedHashMap keeps the type entry ahead of the state entry in iteration order.
        val materialMap = LinkedHashMap<String, String>()
        val activeValue = Util.d("")
        // The image type reuses activeValue, the same value the state field uses for playing.
        materialMap[Util.d("")] = if (isVideo) Util.d("") else activeValue
        // The state is set to activeValue only when the material is video and isPlaying is true.
        // Example: video and not playing gives the idle value, image and playing also gives the
        // idle value, and only video and playing gives activeValue.
        materialMap[Util.d("")] = if (!isVideo || !isPlaying) Util.d("") else activeValue
        return JsonUtil.toJsonString(materialMap)
    }

}
