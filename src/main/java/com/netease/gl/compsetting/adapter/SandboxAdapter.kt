package com.netease.gl.compsetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compsetting.viewmodel.StorageManageViewModel
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ItemSandboxGameInfoBinding

/**
 * The games installed in the sandbox, each with its icon, name, the space it takes and a button that
 * clears it (StorageManageViewModel.clearSandboxStorage).
 */
class SandboxAdapter(private val viewModel: StorageManageViewModel) : RecyclerView.Adapter<SandboxAdapter.SandboxGameItemViewHolder>() {

    private val list = mutableListOf<SandboxGameInfo>()

    fun updateList(gameInfos: List<SandboxGameInfo>) {
        list.clear()
        list.addAll(gameInfos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SandboxGameItemViewHolder =
        SandboxGameItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sandbox_game_info, parent, false))

    override fun onBindViewHolder(holder: SandboxGameItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class SandboxGameItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemSandboxGameInfoBinding by lazy(SandboxGameItemBindingLambda(this))

        fun bind(info: SandboxGameInfo) {
            binding.rivGameIcon.setImageDrawable(info.icon)
            binding.tvGameName.text = info.name
            binding.tvGameStorage.text = info.getStorageText()
            binding.tvGameAction.setText(R.string.clean_up)
            binding.tvGameAction.setOnClickListener { viewModel.clearSandboxStorage(info) }
        }
    }
}
