/*
 * Shows a bottom-anchored, cancelable dialog that lists contest schedules in a two-column grid and
 * marks the one whose id equals scheduleId. onCreate puts the lazily inflated binding into the
 * window, then initView wires the adapter, the spacing, the click handling and the optional top
 * margin, and finally loads the data. submitDataList wraps each schedule with its selection flag,
 * puts the count in the title and scrolls to the selected entry. A tap hands the item to
 * ScheduleItemInfoWrapper.refreshSchedule and closes the dialog only when that call returns true.
 */
package com.netease.gl.compfeed.match.dialog

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogMatchScheduleListBinding
import com.netease.gl.compfeed.databinding.ItemMatchScheduleName2Binding
import com.netease.gl.compfeed.feed.util.scrollToIndexWithOffset
import com.netease.gl.compfeed.match.model.ScheduleItemInfoWrapper
import com.netease.gl.compfeed.widget.recyclerview.AnyHolder
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

/**
 * @Desc 赛程列表弹框
 */
class MatchScheduleListDialog(
    context: Context,
    private val scheduleList: List<ContestScheduleInfo>?,
    private val scheduleId: String?,
    /**
     * 外部偏移距离，用来将[binding]的根部局向下偏移
     */
    private val outMarginTop: Int = 0,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private val adapter by lazy { ScheduleNameListAdapter() }
    /**
     * Inflated with no parent, so the root gets its layout params only once onCreate hands it to
     * the window. initView reads those params for the top margin, so it must run after
     * setContentView.
     */
    private val binding by lazy { DialogMatchScheduleListBinding.inflate(layoutInflater, null, false) }
    private val dp16 by lazy { DisplayUtil.dip2px(context, 16f) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            this.setContentView(binding.root)
            setGravity(Gravity.BOTTOM)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.rvSchedules.adapter = adapter
        binding.rvSchedules.layoutManager = GridLayoutManager(context, 2)
        binding.rvSchedules.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // An even adapter position is the left column and gets half the gap on its right side,
            // and an odd position is the right column and gets it on its left. With dp16 = 48px,
            // each side of the centre line gets 24px and every cell gets 48px below it. A
            // NO_POSITION value of -1 gives -1 % 2 = -1, so it is spaced as a right-column cell.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = binding.rvSchedules.getChildAdapterPosition(view)
                outRect.bottom = dp16
                if (position % 2 == 0) {
                    outRect.left = 0
                    outRect.right = dp16 / 2
                } else {
                    outRect.left = dp16 / 2
                    outRect.right = 0
                }
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                // The dialog stays open when refreshSchedule returns false. The long-click handler
                // below reports the event as not consumed.
                if (ScheduleItemInfoWrapper.refreshSchedule(data, true)) {
                    dismiss()
                }
            }

            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?) = false
        })
        submitDataList()
        // The margin is applied only when the root's params are MarginLayoutParams. Otherwise the
        // cast yields null and the root keeps its position.
        if (outMarginTop > 0) {
            val root = binding.root
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = outMarginTop
                root.layoutParams = it
            }
        }
    }

    private fun submitDataList() {
        // A null list becomes empty, so the title shows a count of 0 and idx is -1.
        val dataList: List<ContestScheduleInfo> = scheduleList ?: emptyList()
        adapter.setData(dataList, scheduleId)
        // 标题显示赛程数量
        binding.tvTitle.text = Util.d("") + dataList.size + ""
        // idx is -1 when no id matches, and that value is passed on to the scroll helper
        // unchanged. If scheduleId is null, the first item whose id is also null is treated as the
        // match.
        val idx = dataList.indexOfFirst { it.id == scheduleId }
        binding.rvSchedules.scrollToIndexWithOffset(idx)
    }

    class ScheduleNameListAdapter : AdvancedAdapter() {
        init {
            delegate = object : AdvancedDelegate() {
                // Only TYPE_SCHEDULE gets a real holder. Any other view type is given an AnyHolder
                // around an empty View.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
                    TYPE_SCHEDULE -> ScheduleNameHolder(parent)
                    else -> AnyHolder(View(parent.context))
                }
            }
        }

        /**
         * Builds a fresh list with one entry per schedule and replaces the whole data set with a
         * full refresh. The isSelected flags are fixed here, so showing a different selection
         * needs another call.
         */
        fun setData(dataList: List<ContestScheduleInfo>, scheduleId: String?) {
            val list = ArrayList<BaseViewHolderData>(dataList.size)
            dataList.forEach {
                list.add(
                    BaseViewHolderData(
                        TYPE_SCHEDULE,
                        ScheduleItemInfoWrapper(info = it, isSelected = it.id == scheduleId),
                    )
                )
            }
            this.dataList = list
            notifyDataSetChanged()
        }

        class ScheduleNameHolder(parent: ViewGroup) : BaseViewHolder<ScheduleItemInfoWrapper>(parent, R.layout.item_match_schedule_name_2) {

            private val itemBinding by lazy { ItemMatchScheduleName2Binding.bind(itemView) }
            private val colorCC283248 by lazy { Util.d("").parseToColor() }
            private val color17171B by lazy {
                ContextCompat.getColor(
                    context, R.color.color_17171B
                )
            }

            override fun findViews() {}
            /**
             * A missing wrapper or info hides the item. Because holders are recycled, the next
             * bind with real data must make the item visible again, as the line after the check
             * does.
             */
            override fun onBindViewHolder(wrapper: ScheduleItemInfoWrapper?, payloads: List<Any>?) {
                val info: ContestScheduleInfo? = wrapper?.info
                val isSelected: Boolean = wrapper?.isSelected ?: false
                if (info == null) {
                    itemView.isVisible = false
                    return
                }
                itemView.isVisible = true
                itemBinding.tvName.run {
                    // The view's selected state is set along with an explicit background and text
                    // colour, so both selector-based resources and the manual styling follow the
                    // same flag.
                    this.isSelected = isSelected
                    text = info.name.orEmpty()
                    background = buildBackground(isSelected)
                    setTextColor(if (isSelected) color17171B else colorCC283248)
                }
            }

            /**
             * Creates a new drawable on every bind: a rectangle with 4dp corners and a fixed fill
             * colour. A 1dp stroke is added only when isSelected is true.
             */
            private fun buildBackground(isSelected: Boolean = false): Drawable {
                // F8F8FA
                val bgColor = ContextCompat.getColor(context, R.color.color_F8F8FA)
                val borderColor = if (isSelected) Util.d("").parseToColor() else null
                return GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = DisplayUtil.dip2pxFloat(context, 4f)
                    setColor(bgColor)
                    if (borderColor != null) {
                        setStroke(DisplayUtil.dip2px(context, 1f), borderColor)
                    }
                }
            }
        }

        companion object {
            private const val TYPE_SCHEDULE = 1
        }
    }
}
