/*
 * Builds the ordered entrance list from an app config entity and ranks the entrances for yellow
 * bubble tips. The init block reads the entity's ext JSON. entranceList sets which item entries
 * appear and in what order, matching each id against an entry's value. Each matched entry becomes
 * an EntranceItem, whose constructor parses that entry's own ext for red dot, bubble tip, login
 * and beiDou fields. yellowBubbleList then assigns priorities and fills bubbleTipPriorityList. If
 * the entity is null, parsing throws, or no entrances result, addDefaultEntrances replaces
 * everything with a built-in list.
 */
package zenrotro

import com.google.gson.JsonElement
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * entrance config
 */
class ZenroTro(appConfigEntity: AppConfigEntity?) :
    AppConfigItem(appConfigEntity) {

    /**
     * entrance config list
     */
    private val mutableEntranceItemList = ArrayList<EntranceItem>()
    /**
     * Holds items in the order init ranks them: first those named in yellowBubbleList, then the
     * rest in entrance order. It is filled only when yellowBubbleList is present, and
     * addDefaultEntrances clears it.
     */
    private val bubbleTipPriorityList = ArrayList<EntranceItem>()
    val entranceItemList: List<EntranceItem>
        get() = mutableEntranceItemList

    /**
     * entrance config item
     */
    open class EntranceItem : AppConfigItem {
        /**
         * The config constructor starts this at -1, meaning unranked. Init replaces it with a
         * 0-based rank only when yellowBubbleList exists. The explicit constructor defaults it to
         * 0.
         */
        var yellowBubbleTipPriority: Int
        /**
         * Taken from the entry's value, which is also the key that init matches entranceList ids
         * against.
         */
        val id: String
        /**
         * name and icon are copied as they are, while url comes from the entry's content field.
         */
        val name: String?
        val icon: String?
        val url: String?
        var tinyRedDot: Boolean = false
            private set
        var textRedDot: String? = null
            private set
        var numberRedDot: Int = 0
            private set
        var redDotVersion: String? = null
            private set
        var yellowBubbleTip: String? = null
            private set
        var yellowBubbleTipVersion: String? = null
            private set
        var enterNeedLogin: Boolean = false
            private set
        /**
         * Set only when the beiDouChoice key exists. An explicit JSON null stores null here,
         * whereas the red dot and bubble fields skip JSON nulls and keep their defaults.
         */
        var beiDouChoice: Int? = null
            private set
        /**
         * Built as a new list holding each element of the beiDouID array read as a string. For
         * example, ["a","b"] gives a two-element list.
         */
        var beiDouIds: List<String>? = null
            private set

        companion object {
            private const val EXT_TINY_RED_DOT = "tinyRedDot"
            private const val EXT_TEXT_RED_DOT = "textRedDot"
            private const val EXT_NUMBER_RED_DOT = "numberRedDot"
            private const val EXT_RED_DOT_VERSION = "redDotVersion"
            private const val EXT_YELLOW_BUBBLE_TIP = "yellowBubbleTip"
            private const val EXT_YELLOW_BUBBLE_TIP_VERSION = "yellowBubbleTipVersion"
            private const val EXT_SHOULD_LOGIN_FOR_OPEN_WEB_VIEW = "shouldLoginForOpenWebView"
            private const val EXT_BEI_DOU_CHOOSE = "beiDouChoice"
            private const val EXT_BEI_DOU_ID = "beiDouID"
        }

        //小红点指定字段定位
        constructor(config: AppConfigEntity) : super(config) {
            // Parses one server item entry. The keys are applied in the order written below. If
            // one throws, every field set before it keeps its value and every later field stays at
            // its default.
            yellowBubbleTipPriority = -1
            id = config.value ?: ""
            name = config.name
            icon = config.icon
            url = config.content
            try {
                // A null or empty ext leaves every optional field at its default, for example
                // tinyRedDot false and numberRedDot 0.
                if (!config.extString.isNullOrEmpty()) {
                    val json = JsonUtil.fromJson(config.extString, JsonElement::class.java)?.asJsonObject
                    // Each key is applied only if it is present and not JSON null. A value of the
                    // wrong shape, such as an object where a number is expected, throws into the
                    // catch below.
                    json?.let { if (it[EXT_TINY_RED_DOT] != null && !it[EXT_TINY_RED_DOT].isJsonNull) tinyRedDot = it[EXT_TINY_RED_DOT].asBoolean }
                    json?.let { if (it[EXT_TEXT_RED_DOT] != null && !it[EXT_TEXT_RED_DOT].isJsonNull) textRedDot = it[EXT_TEXT_RED_DOT].asString }
                    json?.let { if (it[EXT_NUMBER_RED_DOT] != null && !it[EXT_NUMBER_RED_DOT].isJsonNull) numberRedDot = it[EXT_NUMBER_RED_DOT].asInt }
                    json?.let { if (it[EXT_RED_DOT_VERSION] != null && !it[EXT_RED_DOT_VERSION].isJsonNull) redDotVersion = it[EXT_RED_DOT_VERSION].asString }
                    json?.let { if (it[EXT_YELLOW_BUBBLE_TIP] != null && !it[EXT_YELLOW_BUBBLE_TIP].isJsonNull) yellowBubbleTip = it[EXT_YELLOW_BUBBLE_TIP].asString }
                    json?.let { if (it[EXT_YELLOW_BUBBLE_TIP_VERSION] != null && !it[EXT_YELLOW_BUBBLE_TIP_VERSION].isJsonNull) yellowBubbleTipVersion = it[EXT_YELLOW_BUBBLE_TIP_VERSION].asString }
                    json?.let { if (it[EXT_SHOULD_LOGIN_FOR_OPEN_WEB_VIEW] != null && !it[EXT_SHOULD_LOGIN_FOR_OPEN_WEB_VIEW].isJsonNull) enterNeedLogin = it[EXT_SHOULD_LOGIN_FOR_OPEN_WEB_VIEW].asBoolean }
                    json?.let {
                        if (it[EXT_BEI_DOU_CHOOSE] != null)
                            beiDouChoice = if (it[EXT_BEI_DOU_CHOOSE].isJsonNull) {
                                null
                            } else {
                                it[EXT_BEI_DOU_CHOOSE].asInt
                            }
                    }
                    json?.let {
                        if (it[EXT_BEI_DOU_ID] != null)
                            beiDouIds = if (it[EXT_BEI_DOU_ID].isJsonNull) {
                                null
                            } else {
                                ArrayList<String>().apply {
                                    it[EXT_BEI_DOU_ID].asJsonArray.forEach {
                                        add(it.asString)
                                    }
                                }
                            }
                    }
                }
            } catch (e : Exception) {
                // id is assigned before the try, so the log line can always name the entry that
                // failed.
                Logger.error(TAG, "parse EntranceItemConfig.ext fail.(id=$id)", e)
            }
        }

        /**
         * @param id 入口标识
         * @param name 入口名称
         * @param icon 图片地址
         * @param url 跳转链接地址
         * @param textRedDot 文字红点
         * @param redDotVersion 红点版本
         * @param yellowBubbleTip 黄色气泡提示
         * @param yellowBubbleTipVersion 黄色气泡提示版本
         */
        constructor(
            id: String,
            name: String? = null,
            icon: String? = null,
            url: String? = null,
            tinyRedDot: Boolean = false,
            textRedDot: String? = null,
            numberRedDot: Int = 0,
            redDotVersion: String = "",
            yellowBubbleTip: String? = null,
            yellowBubbleTipVersion: String? = null,
            yellowBubbleTipPriority: Int = 0,
            enterNeedLogin: Boolean = false
        ) : super(null) {
            // Builds an item with no config entity, as the built-in defaults do. Here beiDouChoice
            // and beiDouIds stay null and redDotVersion is never null.
            this.id = id
            this.name = name
            this.icon = icon
            this.url = url
            this.tinyRedDot = tinyRedDot
            this.textRedDot = textRedDot
            this.numberRedDot = numberRedDot
            this.redDotVersion = redDotVersion
            this.yellowBubbleTip = yellowBubbleTip
            this.yellowBubbleTipVersion = yellowBubbleTipVersion
            this.yellowBubbleTipPriority = yellowBubbleTipPriority
            this.enterNeedLogin = enterNeedLogin
        }
    }

    companion object {

        private const val TAG: String = "ZenroTro"
        /**
         * These ids match the id field. The built-in defaults use the same strings written out as
         * literals.
         */
        const val ENTRANCE_ID_MKEY_HOME = "mkey_home"
        const val ENTRANCE_ID_ACCOUNT_MAGIC_BOX = "account_magic_box"
        const val ENTRANCE_ID_CBG_ZONE = "cbg_zone"
        const val ENTRANCE_ID_POINT_CARD_RECHARGE = "point_card_recharge"
        const val ENTRANCE_ID_MOBILE_GAME_RECHARGE = "mobile_game_recharge"
        const val ENTRANCE_ID_EASY_PLAY_TEAM = "easy_play_team"
        const val ENTRANCE_ID_KOL_SELLER = "kol_seller"
        const val ENTRANCE_ID_LIKE_AND_COLLECT = "like_and_collect"
        const val ENTRANCE_ID_MY_INCOME = "my_income"
        const val ENTRANCE_ID_GAME_CENTER = "game_center"
        const val ENTRANCE_ID_EQUITY_CENTER = "equity_center"
        const val ENTRANCE_ID_REAL_NAME_AUTHENTICATION = "real_name_authentication"
        const val ENTRANCE_ID_REQUEST_AUTHENTICATION = "request_authentication"
        const val ENTRANCE_ID_BINDING_CCLIVE = "binding_cclive"
        const val ENTRANCE_ID_MY_CUSTOMER_SERVICE = "my_customer_service"
        const val ENTRANCE_ID_CREATOR_CENTER = "creator_center"
        const val ENTRANCE_ID_SYNC_CREATED_WORK = "sync_created_work"
        const val ENTRANCE_ID_VIEW_HISTORY = "view_history"

        /**
         * Keys in the top-level ext: one gives the entrance order and the other the bubble
         * ranking.
         */
        private const val EXT_ENTRANCE_LIST = "entranceList"
        private const val EXT_YELLOW_BUBBLE_LIST = "yellowBubbleList"
    }

    /**
     * Property initializers and init blocks run in declaration order. Both lists are declared
     * above, so they exist and are empty when this runs.
     */
    init {
        appConfigEntity?.let { appConfig ->
            if (appConfig.ext != null) {
                // Only a non-null ext is parsed. Without one the list stays empty, and the check
                // below loads the defaults.
                try {
                    val ext = JsonUtil.fromJson(appConfig.extString, JsonElement::class.java)
                    ext?.asJsonObject?.also {
                        if (it.has(EXT_ENTRANCE_LIST)) {
                            // Empty strings in the array are dropped before matching.
                            val zenroTroIds = it.get(EXT_ENTRANCE_LIST).asJsonArray?.iterator()?.asSequence()
                                ?.mapNotNull { i -> i.asString?.takeIf { it.isNotEmpty() } }?.toList()
                            if (zenroTroIds != null) {
                                // Entries are keyed by value, so when two entries share a value
                                // the last one wins. Ids with no matching entry are skipped. For
                                // example, entranceList ["b","a","x"] over entries a and b yields
                                // the items b then a.
                                val map = appConfig.itemList.associate { item -> item.value to item }
                                zenroTroIds.forEach { id ->
                                    map[id]?.also { entity ->
                                        mutableEntranceItemList += EntranceItem(entity)
                                    }
                                }
                            }
                        }
                        // Listed ids get priorities 0, 1, … in list order. Each unlisted entrance
                        // then takes the next number in entrance order. For example, entrances
                        // [a,b,c] with yellowBubbleList [c,a] give c=0, a=1, b=2, and
                        // bubbleTipPriorityList becomes [c,a,b]. Ids that are not entrances are
                        // ignored and use up no number.
                        if (it.has(EXT_YELLOW_BUBBLE_LIST)) {
                            var priority = 0
                            val yellowBubbleIds = it.get(EXT_YELLOW_BUBBLE_LIST).asJsonArray
                            if (yellowBubbleIds != null) {
                                // Only items built from entranceList can be ranked, so this block
                                // has to come after the entrance parsing above.
                                val map = mutableEntranceItemList.associateBy { item -> item.id }
                                yellowBubbleIds.forEach {
                                    map[it.asString]?.let {
                                        it.yellowBubbleTipPriority = priority;
                                        bubbleTipPriorityList += it
                                        priority++
                                    }
                                }
                                // An item still at -1 was not listed. A listed item already has a
                                // rank of 0 or more and is passed over.
                                mutableEntranceItemList.forEach {
                                    if (it.yellowBubbleTipPriority < 0) {
                                        it.yellowBubbleTipPriority = priority
                                        bubbleTipPriorityList += it
                                        priority++
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, even one thrown after some items were added, replaces the
                    // whole list with the defaults.
                    Logger.error(TAG, "init ZenroTro fail.", e)
                    addDefaultEntrances()
                }
            }
            // This also covers an ext with no entranceList key, or one whose ids match no entry.
            if (mutableEntranceItemList.isEmpty()) {
                addDefaultEntrances()
            }
        }
        // A null entity skips the let block entirely, so the defaults are loaded here.
        if (appConfigEntity == null) {
            addDefaultEntrances()
        }

    }

    /**
     * Clears both lists first, so a partly parsed result is never mixed with defaults. Default
     * names come from string resources through ContextProvider.globalContext. The defaults are not
     * added to bubbleTipPriorityList, which stays empty after this method.
     */
    private fun addDefaultEntrances() {
        val context = ContextProvider.globalContext
        mutableEntranceItemList.clear()
        bubbleTipPriorityList.clear()
        mutableEntranceItemList.apply {
            // Fifteen items follow. Each priority from 0 to 14 is used exactly once, and the order
            // of priorities differs from list order: point_card_recharge is 0, mkey_home 1,
            // account_magic_box 2, and easy_play_team 14. mkey_home is the only default with a
            // text red dot and a red dot version.
            add(
                EntranceItem(
                    "mkey_home",
                    name = context.getString(com.netease.gl.R.string.n_key),
                    icon = "https://static.example/entrance/1660813305415_lposqe.png",
                    textRedDot = "端游安全",
                    redDotVersion = "0.0.1",
                    yellowBubbleTipPriority = 1
                )
            )
            add(
                EntranceItem(
                    "account_magic_box",
                    name = context.getString(com.netease.gl.R.string.account_function_box),
                    icon = "https://static.example/entrance/1660813904999_5fa9gq.png",
                    yellowBubbleTipPriority = 2
                )
            )
            add(
                EntranceItem(
                    "mobile_game_recharge",
                    name = context.getString(com.netease.gl.R.string.mobile_game_recharge),
                    icon = "https://static.example/entrance/1660814718768_i6evun.png",
                    yellowBubbleTipPriority = 6
                )
            )
            add(
                EntranceItem(
                    "cbg_zone",
                    name = context.getString(com.netease.gl.R.string.cbg_mine_tab_entrance),
                    icon = "https://static.example/entrance/1660812424738_tyshji.png",
                    yellowBubbleTipPriority = 4
                )
            )
            add(
                EntranceItem(
                    "point_card_recharge",
                    name = context.getString(com.netease.gl.R.string.ecard_recharge),
                    icon = "https://static.example/entrance/1660814846464_eudevu.png",
                    yellowBubbleTipPriority = 0
                )
            )
            add(
                EntranceItem(
                    "easy_play_team",
                    name = context.getString(com.netease.gl.R.string.my_yiwantuan_service),
                    icon = "https://static.example/entrance/1660815319951_bz5wxp.png",
                    yellowBubbleTipPriority = 14
                )
            )
            add(
                EntranceItem(
                    "kol_seller",
                    name = context.getString(com.netease.gl.R.string.kol_seller_setting),
                    icon = "https://static.example/entrance/1660814518482_wyby5v.png",
                    yellowBubbleTipPriority = 5
                )
            )
            add(
                EntranceItem(
                    "like_and_collect",
                    name = context.getString(com.netease.gl.R.string.navi_like_favorite),
                    icon = "https://static.example/entrance/1660813832740_krzjzc.png",
                    yellowBubbleTipPriority = 9
                )
            )
            // my_income is one of the two defaults that set a url. The rest leave url null.
            add(
                EntranceItem(
                    "my_income",
                    name = context.getString(com.netease.gl.R.string.my_income_mine_tab_entrance),
                    icon = "https://static.example/entrance/1660812288209_uhs8op.png",
                    url = "https://act.example/c738b3e586888048/?wvSingle=true&wvFullScreen=true",
                    yellowBubbleTipPriority = 12
                )
            )
            add(
                EntranceItem(
                    "game_center",
                    name = context.getString(com.netease.gl.R.string.game_center),
                    icon = "https://static.example/entrance/1660813177160_gboqcn.png",
                    yellowBubbleTipPriority = 7
                )
            )
            add(
                EntranceItem(
                    "equity_center",
                    name = context.getString(com.netease.gl.R.string.equity_center_mine_tab_entrance),
                    icon = "https://static.example/entrance/1660813959941_sfvcgj.png",
                    yellowBubbleTipPriority = 3
                )
            )
            // real_name_authentication is the only default that sets enterNeedLogin to true.
            add(
                EntranceItem(
                    "real_name_authentication",
                    name = context.getString(com.netease.gl.R.string.real_name_authentication),
                    icon = "https://static.example/entrance/1660888757103_zqhkal.png",
                    url = "https://act.example/6f71125a1cc170ce/",
                    yellowBubbleTipPriority = 8,
                    enterNeedLogin = true
                )
            )
            add(
                EntranceItem(
                    "request_authentication",
                    name = context.getString(com.netease.gl.R.string.request_auth),
                    icon = "https://static.example/entrance/1660888731220_6mhbok.png",
                    yellowBubbleTipPriority = 10
                )
            )
            add(
                EntranceItem(
                    "binding_cclive",
                    name = context.getString(com.netease.gl.R.string.binding_cclive),
                    icon = "https://static.example/entrance/1660814252589_v2giqb.png",
                    yellowBubbleTipPriority = 11
                )
            )
            // my_customer_service closes the list with priority 13, one below the top value held
            // by easy_play_team.
            add(
                EntranceItem(
                    "my_customer_service",
                    name = context.getString(com.netease.gl.R.string.my_customer_service),
                    icon = "https://static.example/entrance/1660814368251_fmm6ya.png",
                    yellowBubbleTipPriority = 13
                )
            )
        }

    }


}
