/*
 * Shows a list of bot discussion entries: one header row at the top, one row per discussion, and
 * optionally a footer row. The init block registers a delegate that builds the header and
 * discussion holders, plus a special delegate that builds the footer holder. refreshData rebuilds
 * the list from scratch, while appendData and addNoMore only add to its end. Tapping a discussion
 * row opens a discussion dialog and logs the click.
 */
package com.netease.gl.session.team.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.gl.business.discusscluster.DiscussClusterDialogFragment
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemTeamCbgBotMsgBinding
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo
import com.netease.gl.session.team.adapter.vh.TeamCbgBotFooterViewHolder
import com.netease.gl.session.team.utils.TeamCbgBotLogHelper
import com.netease.xcrash.Util

class TeamCbgProductMsgAdapter : AdvancedAdapter() {

    init {
        // Maps the two companion view types to their holders and returns null for any other type.
        val delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                when (viewType) {
                    TYPE_NORMAL -> return CbgMsgHolder(parent, R.layout.item_team_cbg_bot_msg)
                    TYPE_HEADER_TIPS -> return CbgMsgTitleHolder(parent, R.layout.item_team_cbg_msg_title)
                }
                return null
            }
        }

        // The footer type goes to a separate special delegate, apart from the two item types in
        // the companion object.
        setSpecialDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                when (viewType) {
                    // footer view type, the same one added by addNoMore
                    569103 -> return TeamCbgBotFooterViewHolder(parent)
                }
                return null
            }
        })

        setDelegate(delegate)
    }

    /**
     * Clears all rows, then adds the header with an empty payload, which CbgMsgTitleHolder
     * ignores, and then one normal row per item. A null list still leaves the header:
     * refreshData(null) gives 1 row, and a list of 3 gives 4.
     */
    fun refreshData(data: List<TeamBotDiscussInfo.BotDiscuss>?) {
        clear()

        dataList.add(BaseViewHolderData(TYPE_HEADER_TIPS, ""))
        data?.forEach {
            dataList.add(BaseViewHolderData(TYPE_NORMAL, it))
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the existing header and rows. Null or empty input returns before notifyDataSetChanged,
     * so nothing redraws.
     */
    fun appendData(data: List<TeamBotDiscussInfo.BotDiscuss>?) {
        if (CollectionUtil.isEmpty(data)) {
            return
        }

        data?.forEach {
            dataList.add(BaseViewHolderData(TYPE_NORMAL, it))
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing here checks for an existing footer, so each call adds another footer row.
     */
    fun addNoMore() {
        // footer view type with the "no more" footer entity
        add(569103, FooterEntity(hashCode(), 6))
        notifyDataSetChanged()
    }

    class CbgMsgHolder(parent: ViewGroup, layoutId: Int) :
        BaseBindingViewHolder<TeamBotDiscussInfo.BotDiscuss, ItemTeamCbgBotMsgBinding>(parent, layoutId) {

        /**
         * Content, reply count, time, avatar and name are filled only when discuss is non-null,
         * but the click listener is set in either case. The reply count is discussCount followed
         * by a fixed suffix.
         */
        override fun onBindViewHolder(data: TeamBotDiscussInfo.BotDiscuss?, payloads: MutableList<Any>?) {
            if (data == null) {
                return
            }

            val msg = data.discuss
            if (msg != null) {
                mBinding.tvContent.text = msg.content
                mBinding.tvReplyCount.text = data.discussCount.toString() + Util.d("")
                mBinding.tvTime.text = TimeUtil.getTimeShowString(msg.msgTime, TimeUtil.ShowLocation.FEED_DETAIL)
                mBinding.ivAvatar.loadBuddyAvatar(msg.uid)
                mBinding.tvName.text = TeamHelper.getDisplayNameWithoutMe(msg.teamId, msg.uid)
            }

            // The listener is replaced on every bind, so a recycled row always acts on its current
            // data. The dialog is shown only when the holder's context is a FragmentActivity, but
            // the log call runs either way.
            itemView.setOnClickListener {
                DiscussClusterDialogFragment.instance(data.discuss.discussId, data.discuss.teamId, SessionTypeEnum.Team, Util.d(""))
                        .also {
                            val context = context
                            if (context is FragmentActivity) {
                                it.show(context.supportFragmentManager, Util.d(""))
                            }
                        }
                TeamCbgBotLogHelper.clkGoodsChatDiscuss(PageUtils.findPageId(itemView.context), data.discuss?.uid, data.discuss?.discussId, data.discuss?.clientMsgId)
            }
        }
    }

    /**
     * The header row binds nothing, so it shows only what its layout defines.
     */
    class CbgMsgTitleHolder(parent: ViewGroup, layoutId: Int) :
        BaseBindingViewHolder<String, ViewDataBinding>(parent, layoutId) {

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
        }
    }

    companion object {

        /**
         * View type ids for the delegate. TYPE_HEADER_TIPS is used only for the single header row
         * that refreshData inserts.
         */
        private const val TYPE_NORMAL = 1
        private const val TYPE_HEADER_TIPS = 2
    }
}
