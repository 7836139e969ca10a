/*
 * Builds the ordered list of entrance items for a personal page from a remote AppConfigEntity. It
 * falls back to a built-in list of fifteen entries when the config is null, has no ext string,
 * fails to parse or yields no entries. The init block reads an entrance-name array from the root
 * entity's ext JSON and resolves each name against the entity's sub-items by their value. Each
 * match becomes an ItemConfig, whose constructor reads badge, bubble-tip and display fields from
 * that sub-item's own ext JSON. A second array then ranks the items for yellow bubble tips and
 * fills bubbleTipPriorityList, and both lists are built once, during construction.
 */
package com.netease.gl.self.config

import com.google.gson.JsonElement
import com.netease.gl.R
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

public class ZenroTro(appConfigEntity: AppConfigEntity?) : SelfPageConfig(appConfigEntity) {

    companion object {
        private const val TAG = "ZenroTro"

        const val ENTRANCE_ID_ACCOUNT_MAGIC_BOX = "account_magic_box"
        const val ENTRANCE_ID_VIEW_HISTORY = "view_history"
        const val ENTRANCE_ID_MOBILE_GAME_RECHARGE = "mobile_game_recharge"
        const val ENTRANCE_ID_CBG_ZONE = ""
        const val ENTRANCE_ID_POINT_CARD_RECHARGE = "point_card_recharge"
        const val ENTRANCE_ID_MKEY_HOME = "mkey_home"
        const val ENTRANCE_ID_KOL_SELLER = "kol_seller"
        const val ENTRANCE_ID_LIKE_AND_COLLECT = "like_and_collect"
        const val ENTRANCE_ID_MY_INCOME = "my_income"
        const val ENTRANCE_ID_GAME_CENTER = "game_center"
        const val ENTRANCE_ID_EQUITY_CENTER = "equity_center"
        const val ENTRANCE_ID_REAL_NAME_AUTHENTICATION = "real_name_authentication"
        const val ENTRANCE_ID_REQUEST_AUTHENTICATION = "request_authentication"
        const val ENTRANCE_ID_BINDING_CCLIVE = "binding_cclive"
        const val ENTRANCE_ID_CREATOR_CENTER = "creator_center"
        const val ENTRANCE_ID_MY_CUSTOMER_SERVICE = "my_customer_service"
        const val ENTRANCE_ID_EASY_PLAY_TEAM = "easy_play_team"
        const val ENTRANCE_ID_SYNC_CREATED_WORK = "sync_created_work"

        private const val EXT_ENTRANCE_LIST = "entranceList"
        private const val EXT_YELLOW_BUBBLE_LIST = "yellowBubbleList"

    }

    /**
     * Describes one entrance: id, name, icon and url are fixed when it is built, while the badge,
     * bubble-tip and styling fields stay mutable. It extends SelfPageConfig, so it can also be
     * built straight from a sub-item entity.
     */
    open class ItemConfig : SelfPageConfig {

        companion object {
            private const val EXT_TINY_RED_DOT = "tinyRedDot"
            private const val EXT_TEXT_RED_DOT = "textRedDot"
            private const val EXT_NUMBER_RED_DOT = "numberRedDot"
            private const val EXT_RED_DOT_VERSION = "redDotVersion"
            private const val EXT_YELLOW_BUBBLE_TIP = "yellowBubbleTip"
            private const val EXT_YELLOW_BUBBLE_TIP_VERSION = "yellowBubbleTipVersion"
            private const val EXT_SHOULD_LOGIN_FOR_OPEN_WEB_VIEW = "shouldLoginForOpenWebView"
            const val EXT_SINGLE_STYLE_NAME = "singleStyleName"
            private const val EXT_SINGLE_STYLE_ICON = "singleStyleIcon"
            private const val EXT_BEI_DOU_ID = ""
            private const val EXT_BEI_DOU_CHOOSE = ""
        }

        /**
         * Builds an item in code without an entity and passes null to the superclass; the built-in
         * fallback list uses it. Its defaults differ from the field defaults: redDotVersion
         * becomes an empty string instead of null, and yellowBubbleTipPriority becomes 0 instead
         * of -1.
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
            enterNeedLogin: Boolean = false,
        ) : super(null) {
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

        /**
         * Builds an item from one config sub-item: value becomes the id (an empty string when
         * null), and content becomes the url. yellowBubbleTipPriority is not set here, so it stays
         * -1 until the outer init ranks it.
         */
        constructor(appConfigEntity: AppConfigEntity) : super(appConfigEntity) {
            this.id = appConfigEntity.value ?: ""
            this.name = appConfigEntity.name
            this.icon = appConfigEntity.icon
            this.url = appConfigEntity.content
            try {
                // The ext JSON is parsed only when it is non-empty. Each optional field comes from
                // its own key and overwrites the field default only when the key is present and
                // not JSON null; a missing key leaves the default in place.
                appConfigEntity.extString?.takeIf { it.isNotEmpty() }?.let {
                    val jsonObject = JsonUtil.fromJson(appConfigEntity.getExtString(), JsonElement::class.java)?.asJsonObject
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.tinyRedDot = it.asBoolean
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.textRedDot = it.asString
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.numberRedDot = it.asInt
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.redDotVersion = it.asString
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.yellowBubbleTip = it.asString
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.yellowBubbleTipVersion = it.asString
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.enterNeedLogin = it.asBoolean
                    }
                    // Unlike the fields above, an explicit JSON null here resets beiDouChoice to
                    // null instead of being skipped.
                    jsonObject?.get(Util.d(""))?.let {
                        beiDouChoice = if (it.isJsonNull) null else it.asInt
                    }
                    // A JSON null clears beiDouIds. Otherwise the value must be an array, and each
                    // element is read as a string, so ["1","2"] gives a list of two ids.
                    jsonObject?.get(Util.d(""))?.let {
                        beiDouIds = if (it.isJsonNull) null else arrayListOf<String>().also { ids ->
                            it.asJsonArray.forEach {
                                ids.add(it.asString)
                            }
                        }
                    }
                    // An empty string is stored as null, so displayName falls back to name instead
                    // of showing a blank label.
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.singleStyleName = it.asString.takeIf {
                            !it.isEmpty()
                        }
                    }
                    jsonObject?.get(Util.d(""))?.takeIf { !it.isJsonNull }?.let {
                        this.singleStyleIcon = it.asString.takeIf {
                            !it.isEmpty()
                        }
                    }
                }
            } catch (e: Exception) {
                // A value of the wrong type throws, for example a non-array where ids are
                // expected. Fields read before the failure keep their parsed values, later ones
                // keep their defaults, and the item's id goes into the log message.
                LogUtil.e(Util.d(""), Util.d("") + id + ")", e)
            }
        }

        val id: String

        val name: String?

        val icon: String?

        val url: String?

        var tinyRedDot = false

        var textRedDot: String? = null

        var numberRedDot = 0

        var redDotVersion: String? = null

        var yellowBubbleTip: String? = null

        var yellowBubbleTipVersion: String? = null

        /**
         * -1 marks an item not yet ranked for bubble tips; the outer init relies on this to find
         * items missing from the bubble list.
         */
        var yellowBubbleTipPriority: Int = -1

        var enterNeedLogin = false

        var beiDouChoice: Int? = null
        var beiDouIds: List<String>? = null

        var singleStyleName: String? = null

        var singleStyleIcon: String? = null

        /**
         * In the new style a non-empty singleStyleName wins, then name, then an empty string. For
         * example, name "Wallet" with singleStyleName null gives "Wallet" in both styles.
         */
        fun displayName(isNewStyle: Boolean): String {
            return if (!isNewStyle) {
                name ?: ""
            } else {
                singleStyleName.takeIf {
                    !it.isNullOrEmpty()
                } ?: name ?: ""
            }
        }

    }

    /**
     * Entrances in display order, taken from the entrance array or from the fallback entries.
     */
    val entranceItemList: MutableList<ItemConfig> = arrayListOf()

    /**
     * Items in ascending yellowBubbleTipPriority, filled only from the remote bubble array. The
     * fallback path leaves it empty and sets priorities directly on each item.
     */
    val bubbleTipPriorityList: MutableList<ItemConfig> = arrayListOf()

    init {
        // A null entity goes straight to the fallback. A non-null entity with a null ext string
        // adds nothing here and is caught by the empty check below.
        if (appConfigEntity == null) {
            useReserveEntranceItemList()
        } else {
            if (appConfigEntity.extString != null) {
                try {
                    val rootObject = JsonUtil.fromJson(appConfigEntity.getExtString(), JsonElement::class.java)?.asJsonObject
                    if (rootObject?.has(Util.d("")) == true) {
                        rootObject.get(Util.d(""))?.asJsonArray?.let { entrances ->
                            val resultList = mutableListOf<String>()
                            // Elements must be JSON strings. Empty names are dropped, and a
                            // repeated name later yields two separate ItemConfig objects for the
                            // same sub-item.
                            entrances.forEach {
                                val name = it.asString
                                if (!name.isNullOrEmpty()) {
                                    resultList.add(name)
                                }
                            }
                            // Sub-items are indexed by value, and when two share a value the later
                            // one replaces the earlier. Names with no matching sub-item are
                            // skipped, so entranceItemList follows the order of the entrance
                            // array, not of the sub-item list.
                            val appConfigEntityMap = hashMapOf<String, AppConfigEntity>()
                            appConfigEntity.getItemList().forEach {
                                it.value?.let { value ->
                                    appConfigEntityMap.put(value, it)
                                }
                            }
                            resultList.forEach {
                                appConfigEntityMap[it]?.let { itemConfigEntity ->
                                    entranceItemList.add(ItemConfig(itemConfigEntity))
                                }
                            }
                        }
                    }
                    // If the bubble array is absent, no item is ranked: priorities stay -1 and
                    // bubbleTipPriorityList stays empty.
                    if (rootObject?.has(Util.d("")) == true) {
                        var priority = 0
                        rootObject.get(Util.d(""))?.asJsonArray?.let { bubbleList ->
                            val filterItemConfig = entranceItemList.associateBy {
                                it.id
                            }
                            bubbleList.forEach {
                                filterItemConfig[it.asString]?.let { itemConfig ->
                                    itemConfig.yellowBubbleTipPriority = priority++
                                    bubbleTipPriorityList.add(itemConfig)
                                }
                            }
                            // Entries not named in the bubble list are ranked after the listed ones
                            entranceItemList.forEach {
                                if (it.yellowBubbleTipPriority < 0) {
                                    it.yellowBubbleTipPriority = priority++
                                    bubbleTipPriorityList.add(it)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e(Util.d(""), Util.d(""), e)
                    // A parse failure throws away everything built so far, because the fallback
                    // clears both lists before refilling entranceItemList.
                    useReserveEntranceItemList()
                }
            }
            // This also covers a parse that matched no sub-item, so entranceItemList is not left
            // empty.
            if (entranceItemList.isEmpty()) {
                useReserveEntranceItemList()
            }

        }
    }

    // Built-in fallback entrances used when the remote config is missing or unusable
    private fun useReserveEntranceItemList() {
        val context = ContextProvider.getGlobalContext()
        // Clearing first means a call after a partial parse replaces what was built instead of
        // appending to it.
        entranceItemList.clear()
        bubbleTipPriorityList.clear()
        // Fifteen entries with fixed priorities 0 to 14, each used once. The priorities are set
        // through the constructor, so bubbleTipPriorityList stays empty on this path. Only the
        // real-name entry below requires login to enter.
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.n_key), icon = Util.d(""), textRedDot = Util.d(""), redDotVersion = Util.d(""), yellowBubbleTipPriority = 1))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.account_function_box), icon = Util.d(""), yellowBubbleTipPriority = 2))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.mobile_game_recharge), icon = Util.d(""), yellowBubbleTipPriority = 6))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.cbg_mine_tab_entrance), url = Util.d(""), yellowBubbleTipPriority = 4))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.ecard_recharge), icon = Util.d(""), yellowBubbleTipPriority = 0))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.my_yiwantuan_service), icon = Util.d(""), yellowBubbleTipPriority = 14))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.kol_seller_setting), icon = Util.d(""), yellowBubbleTipPriority = 5))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.navi_like_favorite), icon = Util.d(""), yellowBubbleTipPriority = 9))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.my_income_mine_tab_entrance), icon = Util.d(""), url = Util.d(""), yellowBubbleTipPriority = 12))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.game_center), icon = Util.d(""), yellowBubbleTipPriority = 7))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.equity_center_mine_tab_entrance), icon = Util.d(""), yellowBubbleTipPriority = 3))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.real_name_authentication), icon = Util.d(""), url = Util.d(""), yellowBubbleTipPriority = 8, enterNeedLogin = true))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.request_auth), icon = Util.d(""), yellowBubbleTipPriority = 10))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.binding_cclive), icon = Util.d(""), yellowBubbleTipPriority = 11))
        entranceItemList.add(ItemConfig(Util.d(""), context.getString(R.string.my_customer_service), icon = Util.d(""), yellowBubbleTipPriority = 13))
    }

}
