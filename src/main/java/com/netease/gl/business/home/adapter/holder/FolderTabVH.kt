/*
 * Draws a folder tab as a two-column grid previewing up to four child tabs, loading a chat-room
 * avatar into each cell. Clicking the tab's mask expands the folder in place: the folder entry in
 * the parent adapter's list is replaced by its children, framed by start and end marker tabs, and
 * DiffUtil applies the change before the expanded state is saved through MsgService. The red dot
 * adds up counts and flags from each child's data source. For drag and merge, canMerge always
 * returns false and acceptMerge always returns true. The background changes while a merge preview
 * shows, and the indicator is hidden during a drag and restored by a rebind afterwards.
 */
package com.netease.gl.business.home.adapter.holder

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.adapter.MsgTabDiffCallback
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.SimpleTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.service.MsgService
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.model.NosThumbParam
import com.netease.gl.coreim.utils.NosThumbImageUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class FolderTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {

    /**
     * The inner grid adapter keeps the caller's list by reference, so changes to that list show up
     * only after the adapter is notified or replaced.
     */
    class FolderAdapter(val context: Context, val data: List<IMsgTab>) :
        RecyclerView.Adapter<FolderItemVH>() {
        /**
         * The inflater is created lazily from the context passed in, on the first
         * onCreateViewHolder call.
         */
        private val inflaterDelegate = lazy { LayoutInflater.from(context) }
        private val inflater: LayoutInflater
            get() = inflaterDelegate.value

        override fun getItemCount(): Int {
            // At most four children are shown; for example, a folder with six tabs gets four
            // cells.
            return data.size.coerceAtMost(4)
        }

        override fun onBindViewHolder(holder: FolderItemVH, position: Int) {
            holder.bindData(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderItemVH {
            val view =
                inflater.inflate(R.layout.item_message_tab_merge_item_layout, parent, false)
            return FolderItemVH(view)
        }
    }

    class FolderItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only CHAT tabs set an image; other types leave the cell's image view as it is.
         */
        fun bindData(data: IMsgTab) {
            when (data.type) {
                TabType.CHAT -> showChatRoomIcon(data)
                else -> {
                }
            }
        }

        private fun showChatRoomIcon(data: IMsgTab) {
            // The class check is needed because a CHAT type alone does not prove the ChatRoomTab
            // cast, and a null chatroom loads nothing.
            if (data is ChatRoomTab) {
                data.chatroom?.let { cr ->
                    val avatarRadius =
                        itemView.context.resources.getDimension(R.dimen.avatar_max_size).toInt()
                    val iconUrl = NosThumbImageUtil.makeImageThumbUrl(
                        cr.icon ?: "",
                        NosThumbParam.ThumbType.Crop,
                        avatarRadius,
                        avatarRadius
                    )
                    GLImageLoader.build(itemView.context).options()
                        .setErrorPlaceHolder(R.drawable.ic_im_team_avatar_new)
                        .setLoadingPlaceHolder(R.drawable.ic_im_team_avatar_new)
                        .setTransformations(CenterCrop())
                        .setOverrideSize(Pair(avatarRadius, avatarRadius)).load(iconUrl)
                        .into(itemView.findViewById<ImageView>(R.id.iv_head_icon))
                }
            }
        }
    }

    /**
     * The null and count checks stop a recycled holder that is bound again from stacking extra
     * grid decorations.
     */
    private fun initRecyclerView(context: Context, recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
        }

        if (recyclerView.itemDecorationCount == 0) {
            val spaceDp = 2f
            // The 2dp gap is converted to pixels; the span count of 2 in the decoration must match
            // the GridLayoutManager's span count.
            var space = DisplayUtil.dip2px(context, spaceDp)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    space,
                    false
                )
            )
        }
    }

    private fun showIndicator(holder: BaseViewHolder, data: List<IMsgTab>) {
        // The indicator shows when the adapter's current tab matches any child by tabId.
        val isInFolder =
            data.find { it.tabId() == (adapter as MessageTabAdapter).mCurrentTab?.tabId() } != null
        holder.setVisible(R.id.iv_indicator, isInFolder)
    }

    override fun hasRedDot(): Boolean {
        return true
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
        super.onTabClick(holder, data)
        try {
            if (data.type == TabType.FOLDER && data is FolderTab) {
                // Read before the list changes: this is the folder's own index in the parent list,
                // which is where the children are spliced in.
                val position = holder.adapterPosition
                val list = data.list
                val startTab = SimpleTab(TabType.FOLDER_START)
                val endTab = SimpleTab(TabType.FOLDER_END)
                startTab.setFolderId(data.folderId)
                endTab.setFolderId(data.folderId)
                // This changes the folder's own list. For children [A,B] and parent [X,F,Y], the
                // parent becomes [X,start,A,B,end,Y].
                list.add(0, startTab)
                list.add(endTab)

                // The snapshot copy lets DiffUtil compare the old list with the changed one;
                // without toList both arguments would be the same list.
                val oldList = (adapter as MessageTabAdapter).data.toList()
                (adapter as MessageTabAdapter).data.removeAt(position)
                (adapter as MessageTabAdapter).data.addAll(position, list)
                val diffResult = DiffUtil.calculateDiff(
                    MsgTabDiffCallback(
                        oldList,
                        (adapter as MessageTabAdapter).data
                    )
                )
                diffResult.dispatchUpdatesTo(adapter)
                //更新展开状态
                MsgService.getInstance().updateTabFolderState(data.folderId, true)
            }

            //打点
            var pageId = PageUtils.findPageId((adapter as MessageTabAdapter).fragment)
            // The click is logged for every tab passed in, not only folders; any exception here or
            // in the expansion above is caught and printed.
            MsgTabLogHelper.clkMsgTab(pageId, Util.d(""), data.logInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each bind installs a new FolderAdapter; data that is not a FolderTab gives an empty grid.
     */
    override fun showTabUI(holder: BaseViewHolder, data: IMsgTab) {
        super.showTabUI(holder, data)
        val view = holder.getView<RecyclerView>(R.id.recycler_view)
        val context = holder.context
        initRecyclerView(context, view)
        val folder = data as? FolderTab
        val list = folder?.list ?: emptyList()
        view.adapter = FolderAdapter(holder.context, list)
        // The click is taken on the mask view, not the grid, so touches on the child cells still
        // reach the folder click.
        holder.getView<View>(R.id.iv_mask).setOnClickListener {
            onTabClick(holder, data)
        }

        // Resets any merge-preview background left on a recycled view before the indicator is
        // updated.
        showMergePreview(holder, false)
        showIndicator(holder, list)

        holder.getView<View>(R.id.recycler_view).setBackgroundResource(R.drawable.sh_msg_folder_tab_bg)
    }

    override fun canMerge(selected: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun acceptMerge(target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun showDragState(holder: RecyclerView.ViewHolder?, isCurrentlyActive: Boolean) {
        super.showDragState(holder, isCurrentlyActive)
        if (holder != null) {
            // While the tab is dragged, the indicator is hidden. After release, a rebind through
            // showTabUI recalculates it.
            if (isCurrentlyActive) {
                holder.itemView.findViewById<View>(R.id.iv_indicator).visibility = View.GONE
            } else {
                val position = holder.adapterPosition
                // adapterPosition is -1 when the holder is detached. Posting the notify puts it
                // after the current RecyclerView pass, where changing items directly can throw.
                if (position >= 0) {
                    holder.itemView.post(Runnable {
                        (adapter as MessageTabAdapter).notifyItemChanged(position)
                    })
                }
            }
        }
    }


    override fun showMergePreview(holder: RecyclerView.ViewHolder?, show: Boolean) {
        super.showMergePreview(holder, show)
        // Only BaseViewHolder instances are restyled; other holders only get the superclass
        // behaviour.
        val bHolder = holder as? BaseViewHolder
        if (bHolder != null) {
            (bHolder.getView<RecyclerView>(R.id.recycler_view))?.let { rv ->
                if (show) {
                    rv.setBackgroundResource(R.drawable.sh_msg_folder_tab_selected_bg)
                } else {
                    rv.setBackgroundResource(R.drawable.sh_msg_folder_tab_bg)
                }
            }
        }
    }

    override fun showRedDot(holder: BaseViewHolder, data: IMsgTab) {
        val borderFolder = data as? FolderTab
        val folderTabList = borderFolder?.list
        var totalDisplayRedCount = 0
        var needMiniDot = false
        var needRedDot = false
        // Each child is asked for its (count, mask-dot, must-display) triple by its type's data
        // source; children with no data source add nothing.
        folderTabList?.forEach {
            val dataSource = (adapter as MessageTabAdapter).viewModel.getDataSourceByTab(it.type)
            dataSource?.displayRedCount(it)?.let { count ->
                val displayRedCount = count.first
                val isMaskDot = count.second
                val mustDisplayRedCount = count.third
                totalDisplayRedCount += displayRedCount
                needRedDot = mustDisplayRedCount || needRedDot
                needMiniDot = isMaskDot || needMiniDot
            }
        }
        if (totalDisplayRedCount > 0) {
            holder.setVisible(R.id.tv_red_dot, true)
            holder.setVisible(R.id.tv_mini_red_dot, false)

            // Counts are summed, so children with 60 and 50 give 110; that is over 99, so the text
            // from Util.d("") is shown instead of the number.
            var displayRedCount =
                if (totalDisplayRedCount > 99) Util.d("") else totalDisplayRedCount.toString()
            // One child that must display its dot overrides the text, whatever the total.
            if (needRedDot) {
                displayRedCount = Util.d("")
            }
            holder.setText(R.id.tv_red_dot, displayRedCount)
        } else {
            // The mini dot appears only when the total is zero and at least one child reported a
            // mask dot.
            if (needMiniDot) {
                holder.setVisible(R.id.tv_red_dot, false)
                holder.setVisible(R.id.tv_mini_red_dot, true)
            } else {
                holder.setVisible(R.id.tv_red_dot, false)
                holder.setVisible(R.id.tv_mini_red_dot, false)
            }
        }
    }
}
