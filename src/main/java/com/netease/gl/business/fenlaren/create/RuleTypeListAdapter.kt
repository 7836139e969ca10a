/*
 * Lists rule types, each row with a name and a horizontal list of its options, and applies the
 * selection rules when an option is tapped. Taps come from RuleTypeItemAdapter into
 * RuleTypeViewHolder.onItemClick. That method changes the option's isSelected flag according to
 * the type's single or multiple mode, reports the option to the bean's callback, redraws the item
 * and asks the view model to recheck the create button.
 */
package com.netease.gl.business.fenlaren.create

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.databinding.ViewHolderRuleTypeBinding
import com.netease.xcrash.Util

class RuleTypeListAdapter(private val viewModel: FenlaRenCreateViewModel) : RecyclerView.Adapter<RuleTypeListAdapter.RuleTypeViewHolder>() {
    private val data = ArrayList<RuleTypeViewBean>()
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    override fun onBindViewHolder(holder: RuleTypeViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RuleTypeViewHolder {
        val binding = ViewHolderRuleTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RuleTypeViewHolder(binding, viewModel)
    }

    /**
     * Replaces the held beans with newList's elements; the adapter is not notified here.
     */
    fun submit(newList : List<RuleTypeViewBean>) {
        data.clear()
        data.addAll(newList)
    }

    class RuleTypeViewHolder(private val binding: ViewHolderRuleTypeBinding, private val viewModel: FenlaRenCreateViewModel) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var adapter: RuleTypeItemAdapter

        private lateinit var data: RuleTypeViewBean

        init {
            with(binding.ruleItemNameList) {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // With no item animator, notifyItemChanged redraws an option in place without a
                // change animation.
                itemAnimator = null
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    val margin16 = DisplayUtil.dip2px(context,16f)
                    val margin8 = DisplayUtil.dip2px(context,8f)
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val pos = parent.getChildAdapterPosition(view)
                        val itemCount = parent.adapter?.itemCount ?:0

                        // Outer ends get 16dp and inner gaps get 8dp per side. With three options
                        // the left/right offsets are 16/8, 8/8 and 8/16; a single option gets 16
                        // on both sides.
                        outRect.left = if (pos == 0) margin16 else margin8
                        outRect.right = if (pos == itemCount - 1) margin16 else margin8
                    }
                })
            }
        }

        // Deselects the selected item that was selected earliest
        private fun unSelectedLast() {
            data.run {
                // Among the selected options, the one with the smallest lastSelectedTime is
                // cleared and redrawn at the index found by indexOf; nothing happens when none is
                // selected.
                ruleSelectorItemViewBeanList.filter { it.isSelected }
                    .minByOrNull {
                        it.lastSelectedTime
                    }?.let {
                        it.isSelected = false
                        adapter.notifyItemChanged(ruleSelectorItemViewBeanList.indexOf(it))
                    }
            }
        }

        fun bindData(bean: RuleTypeViewBean) {
            data = bean
            binding.ruleTypeName.text = bean.ruleName
            // A new inner adapter is built on each bind and tied to this holder, so taps in a
            // recycled row act on the bean now bound.
            adapter = RuleTypeItemAdapter(bean, this)
            binding.ruleItemNameList.adapter = adapter
        }

        fun onItemClick(itemView: View,itemData: RuleSelectorItemViewBean, position: Int) {
            val toSelected = !itemData.isSelected
            // Single mode: tapping an unselected option first clears the earliest selected one,
            // then selects the tapped one. Tapping the selected option reaches the early return,
            // so a selection can't be cleared to none.
            if (data.isSingleSelection) {
                if (toSelected) {
                    unSelectedLast()
                }
                if (itemData.isSelected) {
                    return
                }
                itemData.isSelected = toSelected
            } else {
                if (toSelected) {
                    //选中
                    if (data.isSelectMax) {
                        ToastUtil.showToast(
                            itemView.context,
                            Util.d("") + data.maxSelectedCount + '\u4e2a'
                        )
                        return
                    }
                    itemData.isSelected = true
                } else {
                    itemData.isSelected = false
                }
            }
            // Reached only when a flag changed; the callback, redraw and button check follow in
            // that order.
            data.onItemClickCallback.invoke(itemData)
            adapter.notifyItemChanged(position)
            viewModel.requestCheckCreateButtonValid()
        }
    }
}
