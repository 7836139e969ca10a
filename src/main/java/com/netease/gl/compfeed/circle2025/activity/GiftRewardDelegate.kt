/*
 * Creates the view holders for the welfare reward list of PlayEssentialV2WelfareFloatActivity.
 * onCreateViewHolder first gives a PatchProxy patch the chance to supply the holder. Otherwise it
 * compares viewType with the adapter's TYPE_ITEM and builds either a GiftRewardHolder on an
 * inflated reward-item binding or a GiftRewardPlaceholderHolder on a blank View. GiftRewardHolder
 * is created as an inner class of the activity, which is why the delegate keeps the activity
 * reference.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ItemPlayEssentialV2WelfareRewardFloatBinding
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GiftRewardDelegate(
    private val adapter: PlayEssentialV2WelfareFloatActivity.GiftRewardAdapter,
    private val activity: PlayEssentialV2WelfareFloatActivity
) : AdvancedDelegate() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val patch = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 19544, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
        if (patch.isSupported) {
            return patch.result as BaseViewHolder<*>
        }
        // Every viewType other than TYPE_ITEM falls to the placeholder branch, so an unexpected
        // type yields an empty view rather than an error.
        return if (viewType == adapter.TYPE_ITEM) {
            // attachToRoot is false because the RecyclerView adds the item view itself. The parent
            // is still passed so the inflated root gets layout params from it.
            activity.GiftRewardHolder(
                ItemPlayEssentialV2WelfareRewardFloatBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            // The blank View is built from the adapter's context and has no content of its own.
            GiftRewardPlaceholderHolder(View(adapter.context))
        }
    }
}
