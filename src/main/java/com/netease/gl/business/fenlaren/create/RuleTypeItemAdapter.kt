/*
 * Shows the options of one rule type as a horizontal row of items, read from the parent bean's
 * option list. Each item shows an option's title and selected flag. A tap is not handled here: it
 * is passed, with the option and its position, to the owning RuleTypeViewHolder, which changes the
 * selection and refreshes this adapter.
 */
package com.netease.gl.business.fenlaren.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.fenlaren.create.RuleTypeListAdapter.RuleTypeViewHolder
import com.netease.gl.im.databinding.ViewHolderRuleItemBinding

class RuleTypeItemAdapter(
    private val parentBean: RuleTypeViewBean,
    internal val ruleTypeViewHolder: RuleTypeViewHolder
) : RecyclerView.Adapter<RuleTypeItemAdapter.RuleItemViewHolder>() {
    private val data = parentBean.ruleSelectorItemViewBeanList

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RuleItemViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RuleItemViewHolder {
        val binding = ViewHolderRuleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RuleItemViewHolder(binding)
    }

    inner class RuleItemViewHolder(internal val binding: ViewHolderRuleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A holder being removed or not yet laid out has no adapter position, so the tap
                // is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Here data is this holder's bound option, which shadows the adapter's list;
                    // bindData sets it when the row is bound, before the row can be tapped.
                    ruleTypeViewHolder.onItemClick(binding.root, data, bindingAdapterPosition)
                }
            }
        }

        private lateinit var data: RuleSelectorItemViewBean

        fun bindData(bean: RuleSelectorItemViewBean) {
            data = bean
            binding.ruleItemName.text = bean.title
            // Sets the view's selected state, which selector resources can react to.
            binding.ruleItemName.isSelected = bean.isSelected
        }
    }
}
