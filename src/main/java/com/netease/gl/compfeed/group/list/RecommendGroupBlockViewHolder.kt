/*
 * Shows a titled block of recommended groups as a two-column grid inside a config-driven feed
 * list. Its content comes from two LiveData streams on a GroupListViewModel obtained through the
 * fragment, not from the bound row data. findViews sets up the grid, the more button and both
 * observers. The config observer stores a title, a configured group id and a reason that the more
 * button and the inner item holders read later. The list observer hides the whole block when no
 * groups arrive and otherwise replaces the sub-adapter's data.
 */
package com.netease.gl.compfeed.group.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRecommendGroupBinding
import com.netease.gl.compfeed.databinding.ItemRecommendGroupBlockBinding
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.group.GroupDetailActivity
import com.netease.gl.compfeed.group.helper.GroupSwitchHelper
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup
import com.netease.xcrash.Util

/**
 * The constructor is private, so instances are built through create, which inflates the block
 * layout.
 */
class RecommendGroupBlockViewHolder private constructor(
    private val binding: ItemRecommendGroupBlockBinding,
    val fragment: GLFragment,
) : AbsConfigBlockVH<AppConfigWrapData>(binding.root, fragment) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): RecommendGroupBlockViewHolder {
            // Inflated with attachToRoot false so the parent RecyclerView attaches the root view
            // itself.
            val inflate = DataBindingUtil.inflate<ItemRecommendGroupBlockBinding>(LayoutInflater.from(parent.context), R.layout.item_recommend_group_block, parent, false)
            return RecommendGroupBlockViewHolder(inflate, glFragment)
        }
    }

    /**
     * Filled by configInfoObserver and empty until the first config value arrives, so an earlier
     * tap on the more button passes an empty id.
     */
    private var configGroupId = ""
    private var configRecommendReason = ""

    /**
     * Built on first use, which is the delayed exposure run after a list update.
     */
    private val logScrollListener: CommonCardLogScrollListener by lazy {
        CommonCardLogScrollListener(binding.recyclerView)
    }

    /**
     * There is a single view type, so every row is a RecommendGroupViewHolder; the list starts
     * empty and is replaced by the list observer.
     */
    private val subAdapter: BaseAdapter<SquareHotGroup> by lazy {
        BaseAdapter<SquareHotGroup>(mutableListOf()).apply {
            setDelegate(object : BaseDelegate<SquareHotGroup>() {
                override fun getItemViewType(data: SquareHotGroup?, pos: Int): Int {
                    return 0
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    val inflate = DataBindingUtil.inflate<ItemRecommendGroupBinding>(LayoutInflater.from(this@RecommendGroupBlockViewHolder.context), R.layout.item_recommend_group, parent, false)
                    return RecommendGroupViewHolder(inflate, fragment)
                }
            })
        }
    }

    private val viewModel: GroupListViewModel by lazy {
        fragment.getViewModel(GroupListViewModel::class.java)
    }

    override fun findViews() {
        super.findViews()
        // Two columns, with 8dp spacing converted to pixels for the device density.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, DisplayUtil.dip2px(context, 8f), false))
        binding.recyclerView.adapter = subAdapter
        binding.ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Ignores rapid repeat taps and taps while no groups are loaded, so the list
                // screen opens only when the block has content.
                if (Utils.isFastClick() || subAdapter.isEmpty()) return
                val lastGameSquare = Sdks.serviceFeedSdk.squareCache().lastGameSquare
                // Passes the cached last game square's id and name, or empty strings when nothing
                // is cached, plus the configured group id.
                GroupListActivity.start(fragment.activity!!,
                    lastGameSquare?.id ?: "",
                    lastGameSquare?.name ?: "",
                    configGroupId,
                    Util.d(""))
            }
        })
        // Both observers are bound to the fragment's lifecycle rather than this holder's, so
        // updates arrive even while the row is scrolled off screen.
        viewModel.configInfoLd.observe(fragment, configInfoObserver)
        viewModel.recommendGroupsLd.observe(fragment, observer)
    }

    private val observer = object : Observer<List<SquareHotGroup>> {
        override fun onChanged(list: List<SquareHotGroup>?) {
            // Report exposure once the new items have been laid out
            binding.recyclerView.postDelayed(object : Runnable {
                override fun run() {
                    logScrollListener.initVisibleCardAndExposure()
                }
            }, 300)
            if (list.isNullOrEmpty()) {
                // Setting the height to 0 as well as GONE keeps the row from taking space in the
                // parent list; the else branch restores WRAP_CONTENT so the block comes back at
                // its content height.
                val params = itemView.layoutParams.apply { height = 0 }
                itemView.layoutParams = params
                itemView.visibility = View.GONE
            } else {
                val params = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                itemView.layoutParams = params
                itemView.visibility = View.VISIBLE
                // A full data-set refresh rebinds every item, which is also when labels pick up
                // the current configured reason.
                subAdapter.resetDataList(list)
                subAdapter.notifyDataSetChanged()
            }
        }
    }
    private val configInfoObserver = object : Observer<GroupListViewModel.ConfigInfo> {
        override fun onChanged(configInfo: GroupListViewModel.ConfigInfo) {
            // The stored values are read only when items bind, so a config change shows on items
            // only after their next rebind.
            binding.tvTitle.text = configInfo.title
            configGroupId = configInfo.configGroupId
            configRecommendReason = configInfo.recommendReason
        }
    }

    /**
     * The bound AppConfigWrapData is not read here; all content comes from the ViewModel
     * observers.
     */
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
    }

    /**
     * Declared inner so it can read the outer configGroupId, configRecommendReason and context.
     */
    inner class RecommendGroupViewHolder(val binding: ItemRecommendGroupBinding, val fragment: GLFragment) : BaseViewHolder<SquareHotGroup>(binding.root), CommonCardLog {

        /**
         * Cached on each bind so the click and exposure logs reuse the values of the item
         * currently shown.
         */
        var recommendReason = ""
        var groupName = ""
        var groupId = ""

        override fun findViews() {
        }

        override fun onBindViewHolder(data: SquareHotGroup?, payloads: MutableList<Any>?) {
            data ?: return
            // An empty reason from the item falls back to a string from Util.d.
            recommendReason = if (!TextUtils.isEmpty(data.recommendReason)) data.recommendReason else Util.d("")
            groupName = data.groupInfo.group.name
            groupId = data.groupInfo.group.id
            // The same default avatar is used while loading, on error and as the placeholder.
            GLImageLoader.build(fragment).displayImage(data.groupInfo.group?.icon).setErrorPlaceHolder(R.drawable.ic_group_avatar_default).setLoadingPlaceHolder(R.drawable.ic_group_avatar_default).setPlaceHolder(R.drawable.ic_group_avatar_default).into(binding.ivGroupAvatar)
            // The configured group at position 3 shows the configured recommend reason
            binding.tvGroupLabel.text = if (adapterPosition == 3 && configGroupId == groupId && !TextUtils.isEmpty(configRecommendReason)) configRecommendReason else recommendReason
            binding.tvGroupName.text = data.groupInfo.group.name
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The logged position is 1-based, so adapterPosition 0 is sent as "1". The
                    // item's own reason is logged even when the label shows the configured one.
                    GroupLogHelper.clkTeamPlace(PageUtils.findPageId(fragment), (adapterPosition + 1).toString(), recommendReason, groupId, groupName, Util.d(""))
                    // When the group switch is off, a toast is shown instead of opening the detail
                    // page.
                    if (GroupSwitchHelper.isGroupOpen()) {
                        GroupDetailActivity.start(context, groupId)
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            })
        }

        override fun logExposure() {
            // Uses the same fields and 1-based position as the click log, so the exposure and
            // click records for an item line up.
            GroupLogHelper.exposureTeamPlace(PageUtils.findPageId(fragment), (adapterPosition + 1).toString(), recommendReason, groupId, groupName, Util.d(""))
        }

        override fun logConsume(time: Long) {
        }

        override fun isVailLogUnit(): Boolean {
            // Whether this row counts for logging is decided by FeedContentUtil from the row's
            // view.
            return FeedContentUtil.isVailLogUnit(itemView)
        }
    }
}
