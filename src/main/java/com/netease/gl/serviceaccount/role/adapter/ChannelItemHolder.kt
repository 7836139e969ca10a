/*
 * Shows one channel's icon as a list row. create inflates the row layout without attaching it, so
 * the list can attach it later. Each bind hands the entry's icon to GLImageLoader for the row's
 * image view.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.databinding.ItemBindRoleChannelBinding
import com.netease.gl.serviceconfig.game.AppInfoEntity

/**
 * 展示渠道icon
 */
class ChannelItemHolder private constructor(
    private val binding: ItemBindRoleChannelBinding
) : BaseViewHolder<AppInfoEntity.OpenChannel>(binding.root) {
    companion object {

        @JvmStatic
        fun create(parent: ViewGroup): ChannelItemHolder {
            val binding = ItemBindRoleChannelBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ChannelItemHolder(binding)
        }
    }

    /**
     * The binding already holds the views, so there is nothing to look up here.
     */
    override fun findViews() {}

    override fun onBindViewHolder(data: AppInfoEntity.OpenChannel?, payloads: MutableList<Any>) {
        // A null entry returns before the image view is touched.
        data ?: return
        GLImageLoader.build(binding.ivChannel)
            .displayImage(data.icon)
            .into(binding.ivChannel)
    }
}
