/*
 * Fills a list adapter with reward rows and picks a row holder for each view type. initData
 * converts IReward values into RewardItemHolder.RewardItemData, while initRewardItemData takes
 * them ready-made. Both clear the list, add every item under the one view type passed in, and then
 * refresh. When a holder is created, the delegate chooses it by view type, passes the current
 * colors, and passes whether the list holds exactly one item. Every method first asks PatchProxy
 * and returns its result instead when the redirect reports isSupported.
 */
package com.netease.gl.compfeed.immerseVideo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceact.bean.act.immerse.IReward

class RewardAdapter(context: Context) : AdvancedAdapter() {

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_ITEM_WITH_STYLE = 2

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The colors are read only when a styled holder is created, so set them before loading data;
     * holders that already exist keep the old colors.
     */
    var bgColor: String? = null
    var txtColor: String? = null

    private fun single(): Boolean {
        // Only when the redirect is unsupported does the real check run: a null dataList gives
        // false, one item gives true, and three items give false.
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60301, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        return if (redirect.isSupported) redirect.result as Boolean else dataList?.size == 1
    }

    init {
        delegate = object : AdvancedDelegate() {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*> {
                val redirect = PatchProxy.proxy(arrayOf<Any?>(parent, type), this, this.changeQuickRedirect, false, 60308, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
                return if (redirect.isSupported) redirect.result as BaseViewHolder<*> else when (type) {
                    // single() is checked when the holder is created, so it reflects the list size
                    // at that moment.
                    TYPE_ITEM_WITH_STYLE -> RewardItemHolder.createWithStyle(parent, this@RewardAdapter.bgColor, this@RewardAdapter.txtColor, single())
                    TYPE_ITEM -> RewardItemHolder.create(parent, single())
                    else -> {
                        // Empty holder for unknown view types
                        val view1 = View(context)
                        // Unknown types get a holder on a bare View that finds and binds nothing,
                        // so they take no visible content.
                        object : BaseViewHolder<Any>(view1) {
                            override fun findViews() {
                            }

                            override fun onBindViewHolder(t: Any, payloads: MutableList<Any>) {
                            }
                        }
                    }
                }
            }
        }
    }

    private fun toRewardItemData(reward: IReward): RewardItemHolder.RewardItemData {
        val redirect = PatchProxy.proxy(arrayOf<Any>(reward), this, changeQuickRedirect, false, 60306, arrayOf<Class<*>>(IReward::class.java), RewardItemHolder.RewardItemData::class.java)
        return if (redirect.isSupported) redirect.result as RewardItemHolder.RewardItemData else RewardItemHolder.RewardItemData(reward)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun initData(data: List<IReward>?, typeItem: Int = TYPE_ITEM) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(data, typeItem), this, changeQuickRedirect, false, 60302, arrayOf<Class<*>?>(MutableList::class.java, Int::class.javaPrimitiveType), Void.TYPE)
        if (redirect.isSupported) {
            return
        }

        // A null list leaves the current rows untouched; an empty list clears them and still
        // refreshes.
        data?.let {
            clear()
            for (i in data.indices) {
                // Every row gets the same typeItem, so a single call cannot mix styled and plain
                // rows.
                add(typeItem, toRewardItemData(data[i]))

            }
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initRewardItemData(data: List<RewardItemHolder.RewardItemData>?, typeItem: Int = TYPE_ITEM) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(data, typeItem), this, changeQuickRedirect, false, 60304, arrayOf<Class<*>?>(MutableList::class.java, Int::class.javaPrimitiveType), Void.TYPE)
        if (redirect.isSupported) {
            return
        }
        data?.let {
            clear()
            for (i in data.indices) {
                add(typeItem, data[i])

            }
            notifyDataSetChanged()
        }
    }
}
