/*
 * Backs a RecyclerView list for editing vote options, where each row is either an editable option
 * or one trailing add row. setDataList fills the list, pads it to two options and appends the add
 * row while the list is under ten rows. After that, clicks in OptionHolder call onItemAdd or
 * onItemDelete to grow or shrink the list. The holder writes typed text straight into the shared
 * Option objects, so getOptions reads the current input with no extra sync step. An optional
 * ItemTouchHelper, set before holders are created, lets the drag handle start reordering.
 */
package com.netease.gl.business.teamvote

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemTeamVoteOptionBinding
import com.netease.xcrash.Util
import java.util.concurrent.atomic.AtomicLong

class TeamVoteEditOptionAdapter : AdvancedAdapter() {

    /**
     * The same add-row instance is reused, so tryAddOption can append it again after it was
     * removed.
     */
    private val mOptionAdd by lazy {
        BaseViewHolderData(TYPE_OPTION, VoteOption.OptionAdd)
    }

    /**
     * Read only when a holder is created, so setItemTouchHelper must be called before rows are
     * inflated for dragging to work.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mCheckOption: (() -> Unit)? = null

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_OPTION -> OptionHolder(parent, mItemTouchHelper)
                    else -> AnyHolder(View(parent.context))
                }
            }
        })
    }

    /**
     * Pads the list with blank options, e.g. one given option gets one blank added to reach two;
     * lists of two or more are left alone.
     */
    private fun tryAddDefaultOption() {
        if (dataList.size < DEFAULT_OPTION_COUNT) {
            val before = dataList.size
            for (i in 0 until (DEFAULT_OPTION_COUNT - before)) {
                dataList.add(BaseViewHolderData(TYPE_OPTION, VoteOption.Option()))
            }
        }
    }

    /**
     * The add row goes last only when absent and the list is below ten rows, so ten options leave
     * no add row.
     */
    private fun tryAddOption() {
        val hasAddBtn = dataList.any { it.data is VoteOption.OptionAdd }
        if (!hasAddBtn && dataList.size < MAX_OPTION_COUNT) {
            dataList.add(mOptionAdd)
        }
    }

    fun checkOptions() {
        mCheckOption?.invoke()
    }

    fun getOptions(): List<String> {
        // The safe cast skips the add row, mapNotNull drops untyped options and the filter drops
        // blank ones.
        return dataList?.mapNotNull { (it.data as? VoteOption.Option)?.option }?.filter {
            it.isNotEmpty()
        } ?: emptyList()
    }

    /**
     * Sizes here include the add row. At ten rows with the add row at index 9, it is swapped for a
     * new option, giving ten options and no add row; below ten, the new option goes before the
     * last row.
     */
    fun onItemAdd() {
        if (dataList.size <= MAX_OPTION_COUNT) {
            if (dataList.size == MAX_OPTION_COUNT) {
                // 后面移除添加按钮
                val index = dataList.indexOfFirst { it.data is VoteOption.OptionAdd }
                if (index == MAX_OPTION_COUNT - 1) {
                    // 还在最后的话就不需要
                    dataList.removeAt(index)
                    dataList.add(BaseViewHolderData(TYPE_OPTION, VoteOption.Option()))
                    notifyItemChanged(index)
                } else if (index >= 0) {
                    // 添加按钮未在list最后，移除后在list最后添加新选项
                    dataList.removeAt(index)
                    dataList.add(BaseViewHolderData(TYPE_OPTION, VoteOption.Option()))
                    notifyDataSetChanged()
                }
            } else {
                // 添加到添加按钮前面
                val index = dataList.size - 1
                // The index is -1 only when the list is empty.
                if (index >= 0) {
                    dataList.add(index, BaseViewHolderData(TYPE_OPTION, VoteOption.Option()))
                    notifyItemInserted(index)
                } else {
                    dataList.add(0, BaseViewHolderData(TYPE_OPTION, VoteOption.Option()))
                    notifyItemInserted(0)
                }
            }
        }
    }

    fun onItemDelete(data: VoteOption.Option?) {
        data ?: return
        // Matching by clientId rather than equals is needed because equals compares only hint and
        // text, so two blank options would look the same.
        val index = dataList?.indexOfFirst { (it.data as? VoteOption.Option)?.clientId == data.clientId } ?: return
        if (index >= 0) {
            dataList.removeAt(index)
            // Deleting from ten options drops the size to nine, so the add row comes back here.
            tryAddOption()
            notifyDataSetChanged()
        }
        // Runs even when no row matched.
        checkOptions()
    }

    fun setCheckOption(check: (() -> Unit)?) {
        mCheckOption = check
    }

    fun setDataList(optionList: List<VoteOption>?) {
        dataList.clear()
        optionList?.forEach { option ->
            dataList.add(BaseViewHolderData(TYPE_OPTION, option))
        }
        tryAddDefaultOption()
        tryAddOption()
        notifyDataSetChanged()
    }

    fun setItemTouchHelper(touchHelper: ItemTouchHelper?) {
        mItemTouchHelper = touchHelper
    }

    class AnyHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

        override fun findViews() {

        }

        override fun onBindViewHolder(data: Any, payloads: MutableList<Any>) {

        }
    }

    /**
     * One holder type draws both option rows and the add row, switching the edit text between
     * editable and inert.
     */
    class OptionHolder(parent: ViewGroup,
                       private val mItemTouchHelper: ItemTouchHelper?)
        : BaseViewHolder<Companion.VoteOption>(parent, R.layout.item_team_vote_option) {

        private val binding: ItemTeamVoteOptionBinding by lazy {
            ItemTeamVoteOptionBinding.bind(itemView)
        }

        /**
         * Listeners are set once in findViews but read this at event time, so a recycled holder
         * acts on whatever it was last bound to.
         */
        private var data: VoteOption? = null

        private fun setupOption(option: VoteOption.Option) {
            binding.etOption.setHint(option.hint)
            binding.ivAction.setImageResource(R.drawable.ic_team_vote_option_delete)
            binding.ivDrag.visibility = View.VISIBLE

            binding.etOption.setText(option.option ?: "")
            binding.etOption.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            binding.etOption.isFocusableInTouchMode = true
            binding.etOption.isFocusable = true
            binding.etOption.isCursorVisible = true
        }

        private fun setupOptionAdd() {
            binding.etOption.setHint(Util.d(""))
            binding.ivAction.setImageResource(R.drawable.ic_team_vote_option_add)
            binding.ivDrag.visibility = View.GONE

            binding.etOption.setText("")
            binding.etOption.inputType = InputType.TYPE_NULL
            binding.etOption.isFocusableInTouchMode = false
            binding.etOption.isFocusable = false
            binding.etOption.isCursorVisible = false
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun findViews() {
            // The touch listener returns false, so the touch is not consumed after a drag starts.
            mItemTouchHelper?.let { helper ->
                binding.ivDrag.setOnTouchListener { _, event ->
                    if (data is VoteOption.Option
                        && event.action == MotionEvent.ACTION_DOWN) {
                        helper.startDrag(this)
                    }
                    false
                }
            }

            // The text is written back to the bound Option on every change, while the check runs
            // only when the new text is not empty.
            binding.etOption.addTextChangedListener(TeamVoteTextWatcher(
                mMaxLength = 100, view = binding.etOption) {
                if (data is VoteOption.Option) {
                    (data as? VoteOption.Option)?.option = binding.etOption.text.toString()
                    if (it.isNotEmpty()) {
                        (adapter as? TeamVoteEditOptionAdapter)?.checkOptions()
                    }
                }
            })

            // On an option row the icon deletes, and on the add row it adds.
            binding.ivAction.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (data is VoteOption.Option) {
                    (adapter as? TeamVoteEditOptionAdapter)?.onItemDelete((data as? VoteOption.Option))
                } else if (data is VoteOption.OptionAdd) {
                    (adapter as? TeamVoteEditOptionAdapter)?.onItemAdd()
                }
            }

            // The add row's edit text cannot take focus, so the whole row and the field both act
            // as the add button.
            itemView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (data is VoteOption.OptionAdd) {
                    (adapter as? TeamVoteEditOptionAdapter)?.onItemAdd()
                }
            }

            binding.etOption.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (data is VoteOption.OptionAdd) {
                    (adapter as? TeamVoteEditOptionAdapter)?.onItemAdd()
                }
            }
        }

        override fun onBindViewHolder(data: VoteOption, payloads: MutableList<Any>) {
            this.data = data
            // The when covers both cases of the sealed interface.
            when (data) {
                is VoteOption.Option -> setupOption(data)
                is VoteOption.OptionAdd -> setupOptionAdd()
            }
        }
    }

    companion object {
        private const val TYPE_OPTION = 1

        private const val DEFAULT_OPTION_COUNT = 2
        private const val MAX_OPTION_COUNT = 10
        /**
         * Shared by all adapters; the atomic counter gives every Option a distinct id.
         */
        private val sNextClientId = AtomicLong()

        sealed interface VoteOption {
            // clientId lives in the body, so it stays out of equals, hashCode and copy, and copy()
            // gets a fresh id.
            data class Option(
                val hint: String = Util.d(""),
                var option: String? = null
            ) : VoteOption {
                // 创建序号，删除时用于定位选项
                val clientId = sNextClientId.incrementAndGet()

                override fun equals(other: Any?): Boolean {
                    return when {
                        this === other -> true
                        other is Option -> {
                            hint == other.hint && option == other.option
                        }
                        else -> false
                    }
                }

                /**
                 * Uses the same two fields as equals, so equal options hash alike.
                 */
                override fun hashCode(): Int {
                    var result = hint.hashCode()
                    result = 31 * result + (option?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "${Util.d("")}$hint${Util.d("")}$option"
                }
            }

            // A single marker object, so checks with is find the add row wherever it sits.
            object OptionAdd : VoteOption
        }
    }
}
