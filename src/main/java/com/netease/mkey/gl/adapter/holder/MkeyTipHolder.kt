/*
 * Shows a MkeyTip's text in the item_mkey_tip row. The view binding is created lazily from
 * itemView on the first bind. A null item leaves the row unchanged.
 */
package com.netease.mkey.gl.adapter.holder

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemMkeyTipBinding

class MkeyTipHolder(parent: ViewGroup) : BaseViewHolder<MkeyTip>(parent, R.layout.item_mkey_tip) {

    private val mBinding: ItemMkeyTipBinding by lazy {
        ItemMkeyTipBinding.bind(itemView)
    }

    override fun findViews() {

    }

    override fun onBindViewHolder(data: MkeyTip?, payloads: MutableList<Any>?) {
        data?.let {
            mBinding.tvTipShow.text = it.tip
        }
    }
}
