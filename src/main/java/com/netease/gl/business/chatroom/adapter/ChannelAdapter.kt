/*
 * Feeds a RecyclerView of channel groups and channels for a chat-room management screen, creating
 * one of two view holder classes per view type and letting the user reorder rows by dragging. A
 * single ItemTouchHelper built around this adapter calls onItemMove, which reorders dataList in
 * place and tells the SortCallback whether the order now differs from originData, the snapshot
 * taken in setData. removeChannel and removeChannelGroup prune rows by id. The group holder's
 * options menu hands group deletion to the view model. The companion constants select both the
 * holder class and which buttons and click actions a row shows.
 */
package com.netease.gl.business.chatroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import com.netease.gl.business.channel.activity.ChannelAdminActivity
import com.netease.gl.business.channel.activity.ChannelGroupProfileUpdateActivity
import com.netease.gl.business.channel.activity.ChannelSettingActivity
import com.netease.gl.business.channel.activity.CustomChannelSettingActivity
import com.netease.gl.business.chatroom.activity.ChatroomChannelCreatePanelActivity
import com.netease.gl.business.chatroom.callback.ChannelItemTouchHelperCallback
import com.netease.gl.business.chatroom.callback.SortCallback
import com.netease.gl.business.chatroom.dialog.BottomOptionsDialog
import com.netease.gl.business.chatroom.viewmodel.ChatroomManagementVM
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemChannelGroupSortBinding
import com.netease.gl.im.databinding.ItemChannelSortBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.CommonUrlProto
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.xcrash.Util

/**
 * serverId goes into every activity launch and group deletion started from a row; callback and
 * viewModel are optional, and the calls that use them are skipped when they are null.
 */
class ChannelAdapter(
    val serverId: String,
    val callback: SortCallback? = null,
    val viewModel: ChatroomManagementVM? = null,
    val isSuperManager: Boolean = false,
) : AdvancedAdapter(), ItemTouchHelperListener {

    /**
     * The helper's callback receives this adapter as its ItemTouchHelperListener, so drags end up
     * in onItemMove; the helper must be attached to the RecyclerView, through getItemTouchHelper,
     * before startDrag from a long press has any effect.
     */
    private val itemTouchHelper = ItemTouchHelper(ChannelItemTouchHelperCallback(this))
    fun getItemTouchHelper() = itemTouchHelper

    /**
     * Snapshot used only by isDataDiffFromOrigin to decide whether a drag changed the order; only
     * setData assigns it.
     */
    var originData: List<BaseViewHolderData> = emptyList()

    /**
     * Both fields are overwritten on every onCreateViewHolder call, so they only hold the latest
     * inflation; each holder keeps its own binding reference.
     */
    private lateinit var channelBinding: ItemChannelSortBinding
    private lateinit var channelGroupBinding: ItemChannelGroupSortBinding

    init {
        // Replaces the list with an ArrayList copy so that removeAt and add in onItemMove and
        // iterator removal in the remove methods act on a mutable list.
        dataList = ArrayList(dataList)
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                var holder: BaseViewHolder<*>? = null
                // Both layouts are inflated on each call whatever the view type is; only the one
                // matching viewType goes into a holder.
                channelBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_channel_sort,
                    parent,
                    false
                )
                channelGroupBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_channel_group_sort,
                    parent,
                    false
                )
                // A viewType outside the six constants leaves holder null, and null is returned.
                when(viewType){
                    TYPE_CHANNEL_GROUP_SORT,
                    TYPE_CHANNEL_GROUP_EXHIBIT,
                    TYPE_CHANNEL_GROUP_NORMAL -> {
                        holder = ChannelGroupViewHolder(channelGroupBinding, viewType)
                    }
                    TYPE_CHANNEL_SORT,
                    TYPE_CHANNEL_EXHIBIT,
                    TYPE_CHANNEL_MANAGER -> {
                        holder = ChannelSortViewHolder(channelBinding, viewType)
                    }
                }
                return holder
            }
        })
    }

    override fun onItemDismiss(position: Int) {
    }

    /**
     * Example: dataList [A, B, C] moved from 0 to 2 removes A to give [B, C] and then inserts it
     * at index 2 to give [B, C, A]. An empty list returns false, so no move is recorded.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (dataList.isEmpty()) {
            return false
        }
        val fromItem = dataList.removeAt(fromPosition)
        dataList.add(toPosition, fromItem)
        notifyItemMoved(fromPosition, toPosition)
        // Called after every successful move, so the callback sees the result of each single step
        // of a drag.
        callback?.update(isDataDiffFromOrigin())
        return true
    }

    override fun onItemStateIdle() {

    }

    /**
     * Walks originData by index and returns true at the first element that is not equal to the row
     * at the same position. Example: originData [A, B, C] and dataList [B, A, C] differ at index
     * 0, so the result is true; dragging A back gives false again. Only the first originData.size
     * rows are compared.
     */
    private fun isDataDiffFromOrigin(): Boolean {
        for ((i, data) in originData.withIndex()) {
            if (data != dataList[i]) {
                return true
            }
        }
        return false
    }

    /**
     * Each id triggers a full new pass over dataList. i is the current adapter position: it grows
     * only for kept rows, because a removal shifts the next row into the same index. Example: [X,
     * Y, Z] with Y removed: X moves i to 1, Y is removed and reported at 1, then Z moves i to 2.
     * Rows whose data is not a Channel are counted but never removed.
     */
    fun removeChannel(channelList: List<String>) {
        for (channelID in channelList) {
            val modelIterator: MutableIterator<BaseViewHolderData> = dataList.iterator()
            var i = 0
            while (modelIterator.hasNext()) {
                val channel = modelIterator.next().data as? Channel
                if (channel != null && channel.channelId.equals(channelID)) {
                    modelIterator.remove()
                    notifyItemRemoved(i)
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Same position tracking as removeChannel, matching ChannelGroup rows by groupId; channel rows
     * that follow the group stay in the list.
     */
    fun removeChannelGroup(groupList: List<String>) {
        for (groupID in groupList) {
            val modelIterator: MutableIterator<BaseViewHolderData> = dataList.iterator()
            var i = 0
            while (modelIterator.hasNext()) {
                val group = modelIterator.next().data as? ChannelGroup
                if (group != null && group.groupId.equals(groupID)) {
                    modelIterator.remove()
                    notifyItemRemoved(i)
                } else {
                    i++
                }
            }
        }
    }

    /**
     * Each value is both the RecyclerView view type and the display mode that the holder's bind
     * switches on.
     */
    companion object {
        const val TYPE_CHANNEL_GROUP_SORT = 0
        const val TYPE_CHANNEL_GROUP_EXHIBIT = 1
        const val TYPE_CHANNEL_GROUP_NORMAL = 2
        const val TYPE_CHANNEL_SORT = 3
        const val TYPE_CHANNEL_EXHIBIT = 4
        const val TYPE_CHANNEL_MANAGER = 5      // 频道管理列表
    }


    /**
     * originData keeps the given list itself, while dataList appends its elements after any rows
     * already present instead of replacing them.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: List<BaseViewHolderData>) {
        originData = data
        dataList.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * type is fixed when the holder is created, so a recycled holder always binds in the same
     * mode.
     */
    inner class ChannelSortViewHolder(
        val binding: ItemChannelSortBinding,
        val type:Int
    ) : BaseViewHolder<Channel>(binding.root) {
        override fun findViews() {

        }

        /**
         * A null channel returns at once, leaving whatever the previous bind put into the views.
         */
        override fun onBindViewHolder(channel: Channel?, payloads: List<Any?>) {
            if (channel == null) {
                return
            }
            binding.tvChannelName.text = channel.name ?: ""
            channel.let {
                // The local icon, chosen by whether nameLink is empty, is set first so the row has
                // an icon before any remote load.
                binding.ivIcon.setImageResource(
                    if (!TextUtils.isEmpty(it.nameLink)) R.drawable.ic_chatroom_channel_link
                    else R.drawable.ic_channel_default_icon
                )
                // Only the first branch does work: with a non-empty icon URL it loads the image
                // and then checks the URL through the home repo. A false result or an error
                // replaces the audit value and restores the local icon. The other listed audit
                // values leave the row as it is.
                it.linkData?.audit?.let { audit ->
                    when (audit) {
                        Util.d("") -> {
                            it.icon?.let { linkIcon ->
                                if (linkIcon.isNotEmpty()) {
                                    GLImageLoader.build(binding.ivIcon)
                                        .displayImage(linkIcon)
                                        .into(binding.ivIcon)
                                    // When getHomeRepo returns null, the safe-call chain skips the
                                    // check, and the remotely loaded image stays.
                                    RepoHelper.getHomeRepo()?.isProtoAvailable(CommonUrlProto(linkIcon, false))
                                        ?.compose(Rx2Schedulers.observableIoToMain())
                                        ?.subscribe({ success ->
                                            if (!success) {
                                                // The new audit value is written onto the Channel
                                                // model itself, so it lasts beyond this bind.
                                                it.linkData?.audit = Util.d("")
                                                binding.ivIcon.setImageResource(
                                                    if (!TextUtils.isEmpty(it.nameLink)) R.drawable.ic_chatroom_channel_link
                                                    else R.drawable.ic_channel_default_icon
                                                )
                                            }
                                        }, { throwable ->
                                            throwable.printStackTrace()
                                            it.linkData?.audit = Util.d("")
                                            binding.ivIcon.setImageResource(
                                                if (!TextUtils.isEmpty(it.nameLink)) R.drawable.ic_chatroom_channel_link
                                                else R.drawable.ic_channel_default_icon
                                            )
                                        })
                                }
                            }
                        }
                        Util.d(""), Util.d("") -> Unit
                    }
                }
            }

            when (type) {
                TYPE_CHANNEL_EXHIBIT -> { // 频道展示，点击进入频道设置
                    binding.ivMore.visibility = View.VISIBLE
                    (binding.tvChannelName.layoutParams as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.START_OF,
                        binding.ivMore.id
                    )
                    // Assigning layoutParams back to the view makes it apply the rule added just
                    // above; changing the params object alone does not trigger a new layout.
                    binding.tvChannelName.layoutParams =
                        binding.tvChannelName.layoutParams
                    binding.ivOperation.visibility = View.GONE
                    binding.tvMemberCount.visibility = View.GONE

                    // Text channels open ChannelSettingActivity and text-link channels open
                    // CustomChannelSettingActivity with their icon; any other type only shows a
                    // toast. Null server or channel ids are passed on as empty strings.
                    itemView.setOnClickListener {
                        if (channel.isTextType()) {
                            ChannelSettingActivity.startForResult(ActivityUtils.scanForActivity(context), channel.serverId ?: "", channel.channelId ?: "",null)
                        } else if (channel.isTextLinkType()) {
                            CustomChannelSettingActivity.startForResult(
                                ActivityUtils.scanForActivity(context),
                                channel.serverId ?: "",
                                channel.channelId ?: "",
                                channel.icon ?: ""
                            )
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }
                }
                TYPE_CHANNEL_SORT -> { // 拖动排序
                    (binding.tvChannelName.layoutParams as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.START_OF,
                        binding.ivOperation.id
                    )
                    binding.tvChannelName.layoutParams =
                        binding.tvChannelName.layoutParams
                    binding.ivMore.visibility = View.GONE
                    binding.ivOperation.visibility = View.VISIBLE
                    binding.tvMemberCount.visibility = View.GONE

                    // A long press starts a drag on the shared itemTouchHelper and returns true so
                    // that the press is consumed.
                    itemView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(v: View): Boolean {
                            // 长按列表项拖动
                            itemTouchHelper.startDrag(this@ChannelSortViewHolder)
                            return true
                        }
                    })
                }

                TYPE_CHANNEL_MANAGER -> { // 管理员频道展示
                    (binding.tvChannelName.layoutParams as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.START_OF,
                        binding.tvMemberCount.id
                    )
                    binding.tvChannelName.layoutParams =
                        binding.tvChannelName.layoutParams
                    binding.ivMore.visibility = View.VISIBLE
                    binding.ivOperation.visibility = View.GONE
                    binding.tvMemberCount.visibility = View.VISIBLE
                    // If channelManagerList is null, the string template puts the text null before
                    // the suffix.
                    binding.tvMemberCount.text = "${channel.channelManagerList?.size}人"

                    itemView.setOnClickListener {
                        // Uses the adapter's serverId, not the channel's own serverId as the
                        // exhibit mode does.
                        ChannelAdminActivity.startForResult(ActivityUtils.scanForActivity(context), serverId, channel.channelId, false)
                    }
                }
            }
        }

    }

    inner class ChannelGroupViewHolder(
        val binding: ItemChannelGroupSortBinding,
        val type:Int
    ) : BaseViewHolder<ChannelGroup>(binding.root) {
        override fun findViews() {

        }

        override fun onBindViewHolder(data: ChannelGroup?, payloads: List<Any?>) {
            // The elvis return leaves the bind before any view changes when data is null, so data
            // is non-null in every branch below.
            binding.tvChannelGroupName.text = data?.groupName ?: return
            when (type) {
                TYPE_CHANNEL_GROUP_SORT -> {
                    binding.ivModify.visibility = View.GONE
                    binding.tvAddChannel.visibility = View.GONE // 排序不显示
                    binding.ivOperation.visibility = View.VISIBLE

                    itemView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(v: View): Boolean {
                            // 频道组长按拖动
                            itemTouchHelper.startDrag(this@ChannelGroupViewHolder)
                            return true
                        }
                    })
                }
                TYPE_CHANNEL_GROUP_NORMAL -> {
                    // Normal mode clears the row background and hides every action view, leaving
                    // the group name only.
                    itemView.background = null
                    binding.ivModify.visibility = View.GONE
                    binding.tvAddChannel.visibility = View.GONE
                    binding.ivOperation.visibility = View.GONE
                }
                TYPE_CHANNEL_GROUP_EXHIBIT -> {
                    binding.root.background = null
                    binding.tvAddChannel.visibility = View.VISIBLE
                    binding.tvAddChannel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The create panel receives the group name and id, defaulting to empty
                            // strings, plus the adapter's serverId and isSuperManager.
                            ChatroomChannelCreatePanelActivity.start(
                                binding.tvAddChannel.context,
                                data.groupName ?: "",
                                data.groupId ?: "",
                                serverId,
                                isSuperManager
                            )
                        }
                    })

                    binding.ivModify.visibility = View.VISIBLE
                    binding.ivModify.setOnClickListener {
                        // Each tap on the modify icon builds a new options dialog and replaces the
                        // holder's dialog field, which the option actions then dismiss.
                        dialog = BottomOptionsDialog(context)
                        dialog.addOption(R.string.delete_channel_group, R.color.color_EC4747) {
                            // 下一项不是频道组时，说明该频道组下还有频道
                            val isTagChannel = adapterPosition + 1 != itemCount && (adapterPosition + 1 >= itemCount || dataList[adapterPosition + 1].viewType != TYPE_CHANNEL_GROUP_EXHIBIT)
                            val deleteGroupDialog = CommonDialog(context)
                            if (!isTagChannel) {
                                // 空频道组二次确认后删除
                                deleteGroupDialog.setContent(R.string.channel_group_delete_confirm)
                                deleteGroupDialog.setLeftAction(R.string.cancel) {
                                    deleteGroupDialog.dismiss()
                                }
                                deleteGroupDialog.setRightAction(R.string.confirm_channel_group_delete) {
                                    // Deletion is only requested when both groupId and viewModel
                                    // are non-null; the row stays in this adapter until
                                    // removeChannelGroup drops it.
                                    data.groupId?.let { groupId ->
                                        viewModel?.deleteChannelGroup(groupId, serverId)
                                    }
                                    deleteGroupDialog.dismiss()
                                }
                            } else {
                                // For a group that still has channels, the dialog only informs:
                                // its single action dismisses it, and nothing is deleted.
                                deleteGroupDialog.setContentAction(Util.d(""), R.color.color_17171B) {}
                                deleteGroupDialog.setLeftAction(R.string.ok) {
                                    deleteGroupDialog.dismiss()
                                }
                            }
                            deleteGroupDialog.show()
                            // The options sheet is dismissed after the follow-up dialog is shown,
                            // so both choices close it.
                            dialog.dismiss()
                        }
                        dialog.addOption(R.string.modify_channel_group_name) {
                            ChannelGroupProfileUpdateActivity.start(context, serverId, data.groupId, data.groupName)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }

                    binding.ivOperation.visibility = View.GONE
                }
            }
        }

        /**
         * This initializer runs when the holder is constructed, even though it is declared after
         * the bind method, so dialog is never uninitialized when the click handlers read it.
         */
        private var dialog = BottomOptionsDialog(context)
    }

}
