/*
 * Builds analytics records from identifiers supplied by UI code. Each function turns its arguments
 * into key/value attributes. Nested values are serialized to JSON through JsonUtil, either from
 * the data classes below or from ad-hoc maps. Most functions pass the attributes to a new LogMap
 * through putAttrs and finish with commit, which takes an event name; two functions call the
 * service log SDK's event tracker instead. Keys, event names, fallback values and text wrappers
 * all come from Util.d calls, and no state is shared, so calls are independent and can happen in
 * any order.
 */
package com.netease.gl.compfeed.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

object EggPartyLogHelper {

    const val TAB_NAME = "tab_name"

    /**
     * Records the page id and tab name as two key/value pairs in a single record.
     */
    fun expU5MapLibraryTab(pageId: String, tabName: String){
        LogMap().putAttrs(Util.d(""), pageId, Util.d(""), tabName).commit(Util.d(""))
    }

    /**
     * The SerializedName annotations set the snake_case JSON keys Gson writes. mapUId defaults to
     * null, so callers that have no uid can leave it out.
     */
    data class MapInfo(
        @SerializedName("map_id") val mapId: String?,
        @SerializedName("map_name") val mapName: String?,
        @SerializedName("map_author_role_id") val authorRoleId: String?,
        @SerializedName("map_author_role_name") val authorRoleName: String?,
        @SerializedName("map_uid") val mapUId: String? = null
    )

    /**
     * All four fields are passed through exactly as the caller gives them, so any of them may be
     * serialized as null.
     */
    data class RankInfo(
        @SerializedName("is_rank") val isRank: String?,
        @SerializedName("rank_name") val rankName: String?,
        @SerializedName("rank_index") val rankIndex: String?,
        @SerializedName("rank_id") val rankId: String?
    )

    /**
     * This class has no SerializedName annotation, so Gson uses the property name uid as its key.
     */
    data class CardInfo(val uid:String?)

    data class MapCollectInfo(
        @SerializedName("map_collect_id") val mapCollectId: String?,
        @SerializedName("map_collect_name") val mapCollectName: String?,
        @SerializedName("map_collect_status") val mapCollectStatus: String?,
        @SerializedName("event_area") val eventArea: String?,
    )

    const val MAP_INFO = "map_info"
    const val RANK_INFO = "rank_info"

    /**
     * This overload reports a map with no ranking data. The rank name, index and id are null, and
     * isRank takes a fixed Util.d value. authorUid is forwarded as mapUid, so it ends up in the
     * map_uid field, and location is not forwarded.
     */
    fun expU5MapLibraryItem(pageId: String,
                            mapId: String?,
                            mapName: String?,
                            authorRoleId: String?,
                            authorRoleName: String?,
                            authorUid: String?,
                            location:Int
    ){

        expU5MapLibraryItem(
            pageId = pageId,
            isRank = Util.d(""),
            rankName = null,
            rankIndex = null,
            rankId = null,
            mapId = mapId,
            mapName = mapName,
            authorRoleId = authorRoleId,
            authorRoleName = authorRoleName,
            mapUid = authorUid
        )
    }

    /**
     * Calls resolve to this overload whenever the rank arguments are given by name or position.
     */
    fun expU5MapLibraryItem(pageId: String,
                            isRank: String?,
                            rankName: String?,
                            rankIndex: String?,
                            rankId: String?,
                            mapId: String?,
                            mapName: String?,
                            authorRoleId: String?,
                            authorRoleName: String?,
                            mapUid: String? = null
    ){
        // The four map fields are replaced with a Util.d value when they are null, while mapUid
        // keeps its null. For example, mapId = null and mapName = "X" produce a MapInfo with the
        // fallback value as the id and "X" as the name.
        val mapInfo = MapInfo(
            mapId?:Util.d(""),
            mapName?:Util.d(""),
            authorRoleId?:Util.d(""),
            authorRoleName ?:Util.d(""),
            mapUId = mapUid
        )

        val rankInfo = RankInfo(
            isRank,
            rankName,
            rankIndex,
            rankId
        )

        // The record holds three pairs: the page id, the map JSON and the rank JSON.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""),JsonUtil.toJsonString(mapInfo),
            Util.d(""), JsonUtil.toJsonString(rankInfo)
        ).commit(Util.d(""))
    }


    const val TYPE_CARD = "1"
    const val TYPE_DIALOG = "2"

    /**
     * pageId can be null and is passed through without a fallback.
     */
    fun clkU5MapDetailTab(pageId: String?){
        LogMap().putAttrs(Util.d(""), pageId).commit(Util.d(""))
    }

    /**
     * Kotlin picks between the two clkCommunityMapFilter overloads by argument count. This
     * two-argument version logs tagName as given, including null.
     */
    fun clkCommunityMapFilter(pageId: String,
                           tagName:String?){
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), tagName
        ).commit(Util.d(""))
    }

    fun clkCommunityMapFilter(pageId: String,
                              selectionTab: String,
                              selectionName: String
    ){
        // selectionTab and selectionName are joined into one string, with Util.d pieces before,
        // between and after them. For example, tab "A" and name "B" become prefix + "A" +
        // separator + "B" + suffix.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), "${Util.d("")}$selectionTab${Util.d("")}$selectionName${Util.d("")}"
        ).commit(Util.d(""))
    }



    /**
     * Each null argument is replaced with a Util.d value before the MapCollectInfo is built.
     * Because of this, all four JSON fields are always strings.
     */
    fun expU5MapLibraryCollect(pageId: String, mapSheetId: String?,
                               mapSheetName: String?,
                               mapSheetStatus: String?,
                               eventArea: String?,){
        var id = mapSheetId
        if (id == null) {
            id = Util.d("")
        }

        var name = mapSheetName
        if (name == null) {
            name = Util.d("")
        }

        var status = mapSheetStatus
        if (status == null) {
            status = Util.d("")
        }

        var area = eventArea
        if (area == null) {
            area = Util.d("")
        }

        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(MapCollectInfo(
                id, name, status, area
            ))
        ).commit(Util.d(""))

    }

    /**
     * The body matches expU5MapLibraryCollect except for the commit argument. A change to the
     * fallback handling in one function should be copied to the other.
     */
    fun clkU5MapLibraryCollect(pageId: String, mapSheetId: String?,
                               mapSheetName: String?,
                               mapSheetStatus: String?,
                               eventArea: String?,){
        var id = mapSheetId
        if (id == null) {
            id = Util.d("")
        }

        var name = mapSheetName
        if (name == null) {
            name = Util.d("")
        }

        var status = mapSheetStatus
        if (status == null) {
            status = Util.d("")
        }

        var area = eventArea
        if (area == null) {
            area = Util.d("")
        }

        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(MapCollectInfo(
                id, name, status, area
            ))
        ).commit(Util.d(""))

    }

    fun clkLongPressFavoriteMapItem(pageId: String,
                                    mapId: String?,
                                    mapName: String?,
                                    authorRoleId: String?,
                                    authorRoleName: String?,
                                    authorUid: String?,
                                    clkType:String?) {

        // The map info is built the same way as in expU5MapLibraryItem, with authorUid used as
        // map_uid. A null clkType is replaced by a Util.d value.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(
                MapInfo(
                    mapId?:Util.d(""),
                    mapName?:Util.d(""),
                    authorRoleId?:Util.d(""),
                    authorRoleName?:Util.d(""),
                    mapUId = authorUid
                )
            ),
            Util.d(""),clkType ?:Util.d("")
        ).commit(Util.d(""))
    }

    fun clk_u5_map_library_item(pageId: String,
                                   is_rank: Boolean,
                                   rank_name: String?,
                                   rank_index: String?,
                                   rank_id: String?,
                                   map_uid: String?,
                                   map_id: String?,
                                   map_name: String?,
                                   map_author_role_id: String?,
                                   map_author_role_name: String?,
                                   clk_type: String?,
                                is_empty: String?,
    ){
        // This function uses plain maps rather than the data classes, so the JSON keys come from
        // Util.d and not from annotations. is_rank selects one of two Util.d values.
        val rankInfo = mapOf(
            Util.d("") to if (is_rank) Util.d("") else Util.d(""),
            Util.d("") to rank_name,
            Util.d("") to rank_index,
            Util.d("") to rank_id
        )

        val mapInfo = mapOf(
            Util.d("") to map_uid,
            Util.d("") to map_id,
            Util.d("") to map_name,
            Util.d("") to map_author_role_id,
            Util.d("") to map_author_role_name
        )

        val emptyInfo = mapOf(
            Util.d("") to is_empty
        )


        // The LogMap is kept in a variable so that the optional empty-state attribute can be added
        // before commit.
        val logMap = LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(rankInfo),
            Util.d(""), JsonUtil.toJsonString(mapInfo),
            Util.d(""), clk_type
        )

        // is_empty is added only when it has visible text. null, "" and "  " leave it out, while
        // "1" adds its JSON.
        if (!is_empty.isNullOrBlank()) {
            logMap.putAttr(Util.d(""), JsonUtil.toJsonString(emptyInfo))
        }

        // commit must stay after the conditional putAttr, or the empty-state attribute is not part
        // of the record.
        logMap.commit(Util.d(""))

    }

    fun click_u5_map_try_play(pageId: String,
                            call_up_status: String?,
                            map_id: String?,
                            map_name: String?,
                            location: String?,
                            location_id: String?,
                            location_index: String?
    ){

        // The login state is read from RepoHelper at the time of the call and selects one of two
        // Util.d values. The other fields are passed through unchanged and may be null.
        val map = mapOf(
            Util.d("") to call_up_status,
            Util.d("") to if (RepoHelper.isLogined()) Util.d("") else Util.d(""),
            Util.d("") to map_id,
            Util.d("") to map_name,
            Util.d("") to location,
            Util.d("") to location_id,
            Util.d("") to location_index
        )

        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(map)
        ).commit(Util.d(""))
    }

    /**
     * index and commentId are joined into one wrapped string, in the same pattern used by
     * clkMapCommentCard.
     */
    fun exp_u5_map_library_comment_card(pageId: String, index:String,commentId:String){
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""),"${Util.d("")}$index${Util.d("")}$commentId${Util.d("")}"
        ).commit(Util.d(""))

    }

    fun clkMapCommentCard(pageId: String,index:String,commentId:String,clickType:String){
        // This uses the same wrapped index and comment string as the exposure function, plus a
        // separate click-type pair.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""),"${Util.d("")}$index${Util.d("")}$commentId${Util.d("")}",
            Util.d(""),clickType
        ).commit(Util.d(""))
    }

    fun exposurePersonalDsCardEntrance(pageId: String?,visitLocation:String,cardType:String,uid:String?){
        // The tracker receives two leading Util.d arguments and the page id, followed by key/value
        // pairs. uid is wrapped as CardInfo JSON, so a null uid still produces a JSON object.
        Sdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""), visitLocation,
                Util.d(""), cardType,
                Util.d(""), JsonUtil.toJsonString(CardInfo(uid))
            )
    }

    fun clkPersonalDsCardEntrance(pageId: String?){
        // Only the two leading arguments and pageId are sent, with no extra attributes.
        Sdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
    }

    /**
     * clkInfo defaults to an empty string, but a caller can still pass null explicitly. CardInfo
     * wraps uid the same way as in the exposure function.
     */
    fun clkPersonalDsCard(pageId: String?,visitLocation:String,cardType:String,uid:String?,clkType:String,clkInfo:String? = ""){
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), visitLocation,
            Util.d(""), cardType,
            Util.d(""), JsonUtil.toJsonString(CardInfo(uid)),
            Util.d(""),clkType,
            Util.d(""),clkInfo
        ).commit(Util.d(""))

    }

    const val MAP_COLLECT_INFO = "map_collect_info"

    fun clkU5MapLibraryCategory(pageId: String,
                                      tabName:String) {

        // tabName is logged as given. The pair layout matches expU5MapLibraryTab, but a different
        // event name is passed to commit.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""),tabName
        ).commit(Util.d(""))

    }

    fun clk_u5_banner_map_detail(pageId: String?,isVideo: Boolean){
        // isVideo chooses between two Util.d values.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), if (isVideo) Util.d("") else Util.d(""),
        ).commit(Util.d(""))
    }


    fun clkCreateU5MapCollect(pageId: String,isFirst:Boolean){
        // The chosen type is wrapped in Util.d pieces to form a single attribute value.
        val type = if (isFirst) Util.d("") else Util.d("")
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), "${Util.d("")}$type${Util.d("")}",
        ).commit(Util.d(""))

    }


    fun clkRoleFashion(pageId: String,fashion:String?,url:String?){
        // fashion and url can be null and are passed through without fallbacks.
        LogMap()
            .putAttrs(Util.d(""), pageId,Util.d(""),fashion,Util.d(""),url)
            .commit(Util.d(""))
    }


    /**
     * 绑定角色
     */
    fun clkBindMyRole(pageId: String,button:String,clkType:String,roleInfo:String? = null,roleInfoNew:String? = null){
        // roleInfo and roleInfoNew default to null, so callers that pass only the button and click
        // type still send both keys, with null values.
        LogMap()
            .putAttrs(Util.d(""), pageId,Util.d(""),button,Util.d(""),clkType,Util.d(""),roleInfo,Util.d(""),roleInfoNew)
            .commit(Util.d(""))
    }

    /**
     * 搜索页面点击以往搜索词
     */
    fun clkSearchHistoryWord(query:String,pageId: String?){
        // The query is wrapped with Util.d pieces into a single value. A nullable pageId is passed
        // through as is.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), "${Util.d("")}$query${Util.d("")}",
        ).commit(Util.d(""))
    }



}
