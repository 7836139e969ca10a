/*
 * Shows one game row with a rounded icon and a name, both taken from the app info the view model
 * returns for the entity's app key. create inflates the row without attaching it to the parent.
 */
package com.netease.gl.serviceaccount.role.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.databinding.ItemBindGameInfoBinding
import com.netease.gl.serviceaccount.role.fragment.OneKeyBindRoleFragment
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel

class OneKeyGameHolder private constructor(
    private val binding: ItemBindGameInfoBinding,
    private val viewModel: BindRoleViewModel
) : BaseViewHolder<OneKeyBindRoleFragment.GameSimpleInfoEntity>(binding.root) {

    override fun findViews() {
    }

    override fun onBindViewHolder(data: OneKeyBindRoleFragment.GameSimpleInfoEntity?, payloads: MutableList<Any>) {
        // A null entity returns before any view is touched.
        data ?: kotlin.run { return }
        val appInfo = viewModel.queryGame(data.appKey)
        // If the lookup finds no app, a null icon goes to the image loader and the name text is
        // set to null.
        GLImageLoader.build(binding.ivGame).displayRoundImage(appInfo?.icon, 10, false)
            .into(binding.ivGame)
        binding.tvGame.text = appInfo?.appName
        // The mask is hidden only at adapter position 1. For example, position 1 hides it, while
        // positions 0 and 2 show it.
        binding.vMask.visibility = if (adapterPosition != 1) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            viewModel: BindRoleViewModel
        ): OneKeyGameHolder {
            val binding = ItemBindGameInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OneKeyGameHolder(binding, viewModel)
        }
    }
}
