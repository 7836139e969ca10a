/*
 * Creates view holders for the bound-account list adapter. The adapter's item type gets a row
 * inflated from ItemQrcodeUrsMixBinding and wrapped in the fragment's MkeyUrsHolder. Every other
 * type gets an empty holder that finds and binds nothing.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeUrsMixBinding

class MkeyUrsAdapterDelegate(
    private val adapter: QrcodeLoginPickMkeyBaseFragment.MkeyUrsAdapter,
    private val fragment: QrcodeLoginPickMkeyBaseFragment
) :
    AdvancedDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return if (viewType == adapter.TYPE_ITEM) {
            // attachToRoot is false because the RecyclerView adds the row itself. The parent is
            // still passed so that the layout params from the row's XML are applied.
            val binding = ItemQrcodeUrsMixBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // MkeyUrsHolder is an inner class of the fragment, so it is created through the
            // fragment instance.
            fragment.MkeyUrsHolder(binding)
        } else {
            // Any other view type gets an empty placeholder view
            return object : BaseViewHolder<Unit>(View(adapter.context)) {
                override fun findViews() {}
                override fun onBindViewHolder(item: Unit?, payloads: MutableList<Any>?) {}
            }
        }
    }
}
