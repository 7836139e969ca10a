package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

class GameDetailViewModel : DefaultViewModel() {
    private var gameInfo: GameInfoEntity? = null

    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    private val tag: String by lazy { this.toString() }

    companion object {
        @JvmStatic
        fun getByICircleTabOwner(fragment: GLFragment): GameDetailViewModel {
            return getByTabOwner(fragment, getTab(fragment))
        }
    }

    /**
     * 按 bdId 与已安装包名过滤配置项
     * @return 保留下来的配置项
     */
    private fun filterConfigItems(items: List<AppConfigEntity>?, userBdList: List<String>,
                                  roleBdList: List<String>, installedPackages: Set<String>): List<AppConfigEntity> {
        return if (items.isNullOrEmpty()) {
            emptyList()
        } else {
            val allInstalledPackages = installedPackages.toSet()
            val allBdList = userBdList.toSet()
            val allBdListWithRole = roleBdList.toSet()
            items.filter { item ->
                // 找到至少一项 bdId 在用户的 bdList 或角色的 bdList 中
                var anyIsBd = true
                if (!item.bdId.isNullOrEmpty()) {
                    anyIsBd = item.bdId!!.split(Util.d("")).map { it.trim() }.any { allBdList.contains(it) || allBdListWithRole.contains(it) }
                }

                // 包含已安装的包名
                var containsInstalledPackage = true
                if (!item.gameChannelPackages.isNullOrEmpty()) {
                    containsInstalledPackage = item.gameChannelPackages!!.toSet().intersect(allInstalledPackages).isNotEmpty()
                }

                anyIsBd && containsInstalledPackage
            }
        }
    }

    private val mVipInfoWrapperLd: LiveData<NeteaseVipInfoWrapper> by lazy { getBalanceRepo().getMyVipInfo(tag) }

    private fun getCanLayoutBlockList(config: AppConfigEntity?): MutableList<AppConfigEntity>? {
        return if (config == null || !CollectionUtil.isNoEmpty(config.itemList)) {
            null
        } else {
            val itemListReally = ArrayList(config.itemList)
            ConfigBlockHelper.filter(itemListReally)
            if (params?.shouldLayoutBlockByIndex == true) {
                return itemListReally
            }
            null
        }
    }

    private fun filterToolConfig(config: AppConfigEntity): AppConfigEntity? {
        val itemList = config.itemList
        val toolConfigItems = ArrayList<AppConfigEntity>()
        if (itemList != null) {
            toolConfigItems.addAll(itemList)
        }
        val find = ListUtils.find(toolConfigItems) { it?.type == AppConfigEntity.TYPE_TOOL_CONFIG } ?: return null
        val isHideGameCenter = MarketChannelHelper.hideGameCenter(Util.d(""))
        // 无游戏信息或配置了隐藏时，均视为隐藏
        val isHideAndroidSquare = gameInfo?.isHideBtnAndroidSquare != false
        if (isHideGameCenter || isHideAndroidSquare) {
            ListUtils.filter(find.itemList) {
                it?.type == AppConfigEntity.TYPE_DISCOVERY_GAME_CENTER || it?.type == AppConfigEntity.TYPE_ANDROID_SQUARE
            }
        }

        return find
    }

    private fun getUpdatedRoleList(roleUpdated: RoleEntity?, roleList: List<RoleEntity>?): List<RoleEntity>? {
        if (roleList.isNullOrEmpty() || roleUpdated == null) return null

        val reordered = roleList.toMutableList()
        var update = false
        var index = 0
        val iterator = reordered.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != null && TextUtils.equals(next.compositeRoleKey, roleUpdated.compositeRoleKey)) {
                iterator.remove()
                update = true
            }
            if (!update) index++
        }
        if (update) {
            reordered.add(index, roleUpdated)
        }
        return reordered
    }

    private fun filterBeidouAdTypes(gameConfig: AppConfigEntity?): List<String> {
        // 未登录的用户不展示任何广告
        if (!RepoHelper.isLogined()) return emptyList()

        val items = gameConfig?.itemList
        if (items.isNullOrEmpty()) return emptyList()

        val hiddenTypesFromRemote = 
                gameConfig?.ext?.beidouAdHiddenTypes ?: ""
        if (hiddenTypesFromRemote.equals(Util.d(""), ignoreCase = true)) {
            return emptyList()
        }

        val hiddenTypes = if (hiddenTypesFromRemote.isNotEmpty()) {
            hiddenTypesFromRemote.split(Util.d("")).map { it.trim() }.toSet()
        } else {
            emptySet()
        }

        val typeMap =
                mapOf(
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""))

        val blockTypesShowIfHasItems =
                setOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""))

        val finalTypes = LinkedHashSet<String>()
        items.forEach { item ->
            val beidouType = typeMap[item.type]
            if (beidouType == null) return@forEach  // 忽略非广告
            // 某些广告位，显示的前提是有内容需要展示
            if (blockTypesShowIfHasItems.contains(item.type)) {
                val itemList = item.itemList
                if (itemList.isNullOrEmpty()) {
                    return@forEach  // 内容为空
                }
            }
            if (!hiddenTypes.contains(item.type)) {
                finalTypes.add(beidouType)
            }
        }
        return finalTypes.toList()
    }
}
