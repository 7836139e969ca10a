/*
 * Creates view holders for the gift reward list: the adapter's TYPE_ITEM inflates the reward item
 * layout and wraps it in the activity's inner GiftRewardHolder, while every other view type gets a
 * holder with no views and no binding.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardFloatBinding
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GiftRewardAdapterDelegate(private val adapter: WelfareAreaFloatActivity.GiftRewardAdapter, private val activity: WelfareAreaFloatActivity): AdvancedDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Only the adapter's TYPE_ITEM gets a real layout; attachToParent is false because
        // RecyclerView attaches the returned view itself.
        return if(viewType == adapter.TYPE_ITEM) {
            ItemWelfareAreaRewardFloatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ).let {
                activity.GiftRewardHolder(it)
            }
        } else {
            // Any other view type gets an empty placeholder holder
            View(adapter.context).let {
                // Both overrides are empty, so binding a position of this type changes nothing on
                // screen.
                object: BaseViewHolder<Unit>(it) {
                    override fun findViews() {}

                    override fun onBindViewHolder(data: Unit, position: List<Any>?) {}
                }
            }
        }
    }
}
