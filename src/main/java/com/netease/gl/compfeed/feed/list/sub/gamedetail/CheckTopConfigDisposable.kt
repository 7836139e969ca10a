/*
 * Filters a tab's top config entries for the current user and returns the list together with a
 * flag saying whether a Lynx view can be shown. An entry whose ext JSON holds no square ids is
 * kept for everyone. An entry that lists ids is kept only if one of them is in the user's bd list.
 * Entries whose ext cannot be read or parsed are dropped. call forwards to callTopConfig.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONObject
import java.util.concurrent.Callable

class CheckTopConfigDisposable(
        private val tabConfig: AppConfigEntity?,
        private val viewModel: GameDetailViewModel
) : Callable<Any?> {

    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49369, arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return callTopConfig()
    }

    @Suppress("UNCHECKED_CAST")
    fun callTopConfig(): Pair<Boolean, ArrayList<AppConfigEntity>> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49368, arrayOf<Class<*>>(), Pair::class.java)
        if (result.isSupported) {
            return result.result as Pair<Boolean, ArrayList<AppConfigEntity>>
        }
        //只保留配置类型为135的条目
        val topConfigList = tabConfig?.itemList?.filter {
            Sdks.serviceConfigSdk.configManager().configType(it) == 135
        } ?: emptyList()
        // A null tabConfig or item list arrives here as an empty list, so the result stays empty
        // and only the Lynx flag carries information.
        val resultList = arrayListOf<AppConfigEntity>()

        topConfigList.forEach {
            val extString = try {
                // A blank extString is swapped for a fixed fallback text before parsing.
                if (it.extString.isNullOrBlank()) Util.d("") else it.extString
            } catch (e: Exception) {
                //出错跳过
                return@forEach
            }
            try {
                val squareIds = JSONObject(extString).optString(Util.d("")).orEmpty()
                // Blank pieces are dropped, so an empty or separator-only value counts as no
                // restriction.
                val splits = squareIds.split(Util.d("")).filter { it.isNotBlank() }
                val bdList = viewModel.uInfoRepo.getBdListForUser()

                if (splits.isNullOrEmpty()) {
                    resultList.add(it)
                } else {
                    // The entry is kept as soon as any listed id is in the bd list; the order of
                    // the ids does not change the outcome.
                    val matchBdId = splits.firstOrNull { bdList.contains(it) }
                    if (!matchBdId.isNullOrBlank()) {
                        resultList.add(it)
                    }
                }
            } catch (e: Exception) {
            }
        }

        // canLynxView is asked once after the loop, so the flag does not depend on which entries
        // were kept.
        return Pair(Sdks.serviceRnSdk.canLynxView(ContextProvider.getGlobalContext(), Util.d("")), resultList)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
