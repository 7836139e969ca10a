package com.netease.mkey.gl.adapter.holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.mkey.databinding.ItemMkeyMoreBinding
import com.netease.mkey.gl.adapter.MkeyFootEntity

/** Shows the footer's state under the login records. */
class MkeyMoreFooterHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseViewHolder<MkeyFootEntity?>(parent, layoutId) {
    private val mBinding by lazy { ItemMkeyMoreBinding.bind(itemView) }

    override fun onBindViewHolder(data: MkeyFootEntity?, payloads: MutableList<Any>?) {
        mBinding.tvMore.text = when (data?.statusType) {
            FooterEntity.Type.LOADING -> "加载中…"
            FooterEntity.Type.NET_ERROR, FooterEntity.Type.BIZ_ERROR -> "加载失败，点击重试"
            FooterEntity.Type.MORE -> "上拉加载更多"
            else -> "没有更多了"
        }
    }
}
