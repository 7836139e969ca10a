package com.netease.gl.servicegamecenter.cps.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicegamecenter.bean.GameAutoUpdateSwitchWrapper
import com.netease.gl.servicegamecenter.cps.viewmodel.GameAutoUpdateViewModel
import com.netease.gl.servicegamecenter.databinding.ItemGameAutoUpdateGameBinding

/**
 * The games with an auto-update switch: icon, name and the switch, which the view model reports to the server.
 */
class GameAutoUpdateAdapter(
    private val fragment: Fragment,
    private val viewModel: GameAutoUpdateViewModel
) : ListAdapter<GameAutoUpdateSwitchWrapper, GameAutoUpdateAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemGameAutoUpdateGameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemGameAutoUpdateGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        GLImageLoader.build(binding.ivGameImg).displaySmallRoundImage(item.gameIcon, 10).into(binding.ivGameImg)
        binding.tvGameName.text = item.gameName
        binding.cbUpdateState.isChecked = item.open
        binding.cbUpdateState.isEnabled = true
        binding.cbUpdateState.setOnClickListener {
            // The checkbox has already toggled; it waits for the server and is reverted on failure.
            binding.cbUpdateState.isEnabled = false
            viewModel.toggleAutoUpdate(item).observe(fragment.viewLifecycleOwner, GameAutoUpdateAdapterObserver { answer ->
                @Suppress("UNCHECKED_CAST")
                val result = answer as? Pair<Boolean, String> ?: return@GameAutoUpdateAdapterObserver
                binding.cbUpdateState.isEnabled = true
                if (!result.first) {
                    binding.cbUpdateState.isChecked = item.open
                    if (!TextUtils.isEmpty(result.second)) {
                        ToastUtil.show(binding.root.context, result.second)
                    }
                }
            })
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GameAutoUpdateSwitchWrapper>() {
            override fun areItemsTheSame(oldItem: GameAutoUpdateSwitchWrapper, newItem: GameAutoUpdateSwitchWrapper): Boolean =
                oldItem.squareId == newItem.squareId

            override fun areContentsTheSame(oldItem: GameAutoUpdateSwitchWrapper, newItem: GameAutoUpdateSwitchWrapper): Boolean =
                oldItem == newItem
        }
    }
}
