/*
 * Builds the ordered tab configuration for the egg-party map tab bar. The result is a list of four
 * TabConfig entries, and each entry pairs a width weight with selected and unselected drawables
 * and a tab type constant. The recommend tab gets MAIN_TAB_WEIGHT, 96, and the other three share
 * TAB_WEIGHT, 87, so the first tab's weight exceeds each other tab's by 96 to 87.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.view.EggPartyMapTabLayout

object EggPartyMapTabHelper {

    // @formatter:off
    const val MAIN_TAB_WEIGHT = 96f  // 主tab宽度比例
    const val TAB_WEIGHT = 87f  // 其他tab宽度比例

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TabType

    const val TAB_RECOMMEND = 0  // 推荐
    const val TAB_SOAR = 1  // 疯狂飙升
    const val TAB_HOT = 2  // 最新热门
    const val TAB_PRAISE = 3  // 最近点赞
    // @formatter:on

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取地图鸡蛋tab顺序
     * @return List<[EggPartyMapTabLayout.TabConfig]>
     */
    fun getEggPartyTabList(): List<EggPartyMapTabLayout.TabConfig>? {
        // If a patch is installed through changeQuickRedirect and reports that it supports this
        // call, the patch's result is returned and the list below is not built.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43451, arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            return result.result as List<EggPartyMapTabLayout.TabConfig>?
        }

        // A new list is created on every call, and insertion order is the tab order: recommend,
        // soar, hot, then praise.
        val list = ArrayList<EggPartyMapTabLayout.TabConfig>()
        // Only this entry uses MAIN_TAB_WEIGHT; the three entries below all use TAB_WEIGHT.
        list.add(EggPartyMapTabLayout.TabConfig(
            MAIN_TAB_WEIGHT,
            R.drawable.ic_recommend_selected,
            R.drawable.ic_recommend_unselected,
            TAB_RECOMMEND
        ))
        list.add(EggPartyMapTabLayout.TabConfig(
            TAB_WEIGHT,
            R.drawable.ic_soar_selected,
            R.drawable.ic_soar_unselected,
            TAB_SOAR
        ))
        list.add(EggPartyMapTabLayout.TabConfig(
            TAB_WEIGHT,
            R.drawable.ic_hot_selected,
            R.drawable.ic_hot_unselected,
            TAB_HOT
        ))
        list.add(EggPartyMapTabLayout.TabConfig(
            TAB_WEIGHT,
            R.drawable.ic_praise_selected,
            R.drawable.ic_praise_unselected,
            TAB_PRAISE
        ))
        return list
    }
}
