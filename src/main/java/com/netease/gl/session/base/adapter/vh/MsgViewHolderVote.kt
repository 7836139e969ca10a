/*
 * Renders a team-vote chat message as a card with a titled header, a choice-type label, an option
 * list, a vote count and a row of up to three action buttons. inflateContentView must run before
 * binding: it attaches MsgVoteOptionAdapter to the RecyclerView and wires its callbacks, so that
 * selecting an option restyles the vote button and tapping an option's result opens the detail
 * dialog. bindContentView reads the message's TeamVoteAttachment and, only when it carries a
 * TeamVoteEntity, fills the header, the options and the action area in that order. isVersion2
 * picks both the layout and which of the two style tables setupStyle applies.
 */
package com.netease.gl.session.base.adapter.vh

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.teamvote.MsgVoteOptionAdapter
import com.netease.gl.business.teamvote.TeamVoteDetailDialogFragment
import com.netease.gl.business.teamvote.TeamVoteLogHelper
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.im.R
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class MsgViewHolderVote : MsgViewHolderBase, ILogCircle {

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : super(adapter)

    /**
     * 宏定义
     */
    private val TYPE_DISABLE = 1 //不可用

    private val TYPE_COMMON = 2 //常规可用

    private val TYPE_STRONG = 3 //重要操作

    /**
     * 变量
     */
    private val mSpaceDelegate = lazy {
        DisplayUtil.dp2px(context, 8f)
    }

    private val mSpace: Int
        get() {
            return mSpaceDelegate.value
        }

    /**
     * Each view lookup is lazy, so it runs after the content layout exists and only once per
     * holder; both layout versions must contain these ids for the non-null getters to hold.
     */
    private val rvVoteOptionsDelegate = lazy {
        contentContainer.findViewById<RecyclerView>(R.id.rv_vote_options)
    }

    private val rvVoteOptions: RecyclerView
        get() {
            return rvVoteOptionsDelegate.value
        }

    private val tvVoteTitleDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_vote_title)
    }

    private val tvVoteTitle: TextView
        get() {
            return tvVoteTitleDelegate.value
        }

    private val tvVoteTypeDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_vote_type)
    }

    private val tvVoteType: TextView
        get() {
            return tvVoteTypeDelegate.value
        }

    private val tvCountDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_count)
    }

    private val tvCount: TextView
        get() {
            return tvCountDelegate.value
        }

    private val tvActionVoteDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_action_vote)
    }

    private val tvActionVote: TextView
        get() {
            return tvActionVoteDelegate.value
        }

    private val tvActionEndDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_action_end)
    }

    private val tvActionEnd: TextView
        get() {
            return tvActionEndDelegate.value
        }

    private val tvActionResentDelegate = lazy {
        contentContainer.findViewById<TextView>(R.id.tv_action_resent)
    }

    private val tvActionResent: TextView
        get() {
            return tvActionResentDelegate.value
        }

    private val llActionDelegate = lazy {
        contentContainer.findViewById<LinearLayout>(R.id.ll_action)
    }

    private val llAction: LinearLayout
        get() {
            return llActionDelegate.value
        }

    private val vDivider1Delegate = lazy {
        contentContainer.findViewById<View>(R.id.v_divider1)
    }

    /**
     * Read as nullable so that a layout without this divider is skipped through the safe calls in
     * setupActionArea.
     */
    private val vDivider1: View?
        get() {
            return vDivider1Delegate.value
        }

    private val vDivider2Delegate = lazy {
        contentContainer.findViewById<View>(R.id.v_divider2)
    }

    private val vDivider2: View?
        get() {
            return vDivider2Delegate.value
        }

    /**
     * Overwritten on every bind by findAttachment, and becomes null when the message's attachment
     * is not a vote.
     */
    private var mAttachment: TeamVoteAttachment? = null

    /**
     * Built with the isVersion2 value at first access, so the adapter's version is fixed for the
     * life of this holder.
     */
    private val mAdapterDelegate = lazy {
        MsgVoteOptionAdapter(rvVoteOptions, isVersion2)
    }

    private val mAdapter: MsgVoteOptionAdapter
        get() {
            return mAdapterDelegate.value
        }

    // 当前投票内容
    private var mVoteEntity: TeamVoteEntity? = null

    /**
     * 接口实现
     */
    override fun rightBackground(): Int {
        return 0
    }

    override fun leftBackground(): Int {
        return 0
    }

    /**
     * Exposure validity is decided by ExposureLogHelper from this holder's root view, while the
     * other logging hooks do nothing and report no module info.
     */
    override fun isVailLogUnit(): Boolean {
        return ExposureLogHelper.isVailLogUnit(view)
    }

    override fun getModuleInfo(): String? {
        return null
    }

    override fun log_consume(startTime: Long, endTime: Long) {
    }

    override fun exposure_pre() {
    }

    override fun getContentResId(): Int {
        return if (isVersion2) R.layout.nim_message_item_vote_v2 else R.layout.nim_message_item_vote
    }

    override fun inflateContentView() {
        val space = mSpace

        rvVoteOptions.run {
            layoutManager = LinearLayoutManager(this@MsgViewHolderVote.context)
            // The guard keeps a second decoration from being stacked on the same RecyclerView if
            // inflation runs again, which would double the gaps; with mSpace at 8dp in pixels each
            // gap is 16dp.
            if (itemDecorationCount == 0) {
                addItemDecoration(ListSpacesItemDecoration(space * 2, false, true, true))
            }
            adapter = mAdapter
        }

        // Selecting an option only refreshes the vote button, and tapping an option's result
        // passes that option's id to the detail dialog.
        mAdapter.setSelectedOptionListener {
            tryUpdateActionVote()
        }
        mAdapter.setClkOptionResultListener {
            launchVoteDetail(it)
        }
    }

    override fun bindContentView() {
        // Nothing is refreshed when the attachment is missing or has no entity, so the views keep
        // whatever the previous bind showed.
        findAttachment()?.let {
            mAttachment = it

            val voteEntity = it.mTeamVoteEntity

            if (voteEntity != null) {
                this.mVoteEntity = voteEntity
                initTopView()
                setupOptions()
                setupActionArea()
            }
        }
    }

    /**
     * Private Methods
     */
    private fun findAttachment(): TeamVoteAttachment? {
        val attachment = message.attachment

        // The safe cast yields null for any other attachment type, and the result is also stored
        // in mAttachment.
        return (attachment as? TeamVoteAttachment).also {
            mAttachment = it
        }
    }

    private fun initTopView() {
        this.mVoteEntity?.let {
            //Title
            val titleIconResId = if (isVersion2) {
                R.drawable.ic_team_vote_icon_v2
            } else {
                R.drawable.ic_team_vote_icon
            }
            SpanUtils.with(tvVoteTitle)
                .appendImage(titleIconResId, 2)
                .appendSpace(mSpace)
                .append(it.title ?: "")
                .create()

            //Type
            tvVoteType.text = if (it.isSingleChoice) {
                if (isVersion2) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            } else if (it.isMultiChoice) {
                if (isVersion2) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            } else {
                ""
            }
        }
    }

    private fun setupOptions() {
        this.mVoteEntity?.let {
            // The count is shown only after the vote has ended, as a Util.d prefix plus voteNumber
            // as an Int, 0 when null; for example a voteNumber of 12 appends "12".
            mAdapter.setData(it)
            tvCount.run {
                visibility = if (it.isVoteEnd) View.VISIBLE else View.GONE
                text = Util.d("") + (it.voteNumber?.toInt() ?: 0)
            }
        }
    }

    private fun launchVoteDetail(optionId: Int?) {
        // Rapid repeat taps are dropped before the dialog opens or a click is logged.
        if (Utils.isFastClick()) {
            return
        }

        // The activity cast may yield null and is passed through unchanged, and optionId may also
        // be null.
        TeamVoteDetailDialogFragment.start((msgAdapter?.container?.activity as? FragmentActivity), mVoteEntity, optionId)
        val clkType = if (mVoteEntity?.end == true) {
            Util.d("")
        } else {
            Util.d("")
        }
        TeamVoteLogHelper.clkGroupChatVotedUserToList(context, clkType)
    }

    private fun setupActionArea() {
        this.mVoteEntity?.let {
            // The three flags are read once and drive every visibility and style decision below.
            val isSender = it.isSender
            val voteHasChosen = it.voteHasChosen()
            val isVoteEnd = it.isVoteEnd

            //可见性
            tvActionVote.visibility = if (isVoteEnd) View.VISIBLE else if (voteHasChosen) View.GONE else View.VISIBLE
            tvActionEnd.visibility = if (isSender && !isVoteEnd) View.VISIBLE else View.GONE
            tvActionResent.visibility = if (isSender && !isVoteEnd) View.VISIBLE else View.GONE

            if (!isVersion2) {
                // In the first layout version, an ended or already-voted card lays its buttons out
                // in a right-to-left row, and otherwise stacks them vertically.
                llAction.orientation = if (isVoteEnd || voteHasChosen) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                llAction.layoutDirection = if (isVoteEnd || voteHasChosen) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }

            // A divider appears only between two neighbouring visible buttons, and the whole row
            // hides when none are visible, as for a non-sender who has voted on an open vote.
            vDivider1?.visibility = if (tvActionVote.visibility == View.VISIBLE && tvActionEnd.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            vDivider2?.visibility = if (tvActionEnd.visibility == View.VISIBLE && tvActionResent.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            llAction.visibility = if (tvActionVote.visibility == View.VISIBLE || tvActionEnd.visibility == View.VISIBLE || tvActionResent.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // The end button gets the strong style once the user has voted and the common style
            // before that.
            setupStyle(tvActionEnd, if (voteHasChosen) TYPE_STRONG else TYPE_COMMON)
            tvActionVote.text = if (isVoteEnd) {
                Util.d("")
            } else {
                Util.d("")
            }
            // Unlike voteHasChosen, this checks the options' current selection, so the vote button
            // becomes strong only while the vote is open and at least one option is selected; a
            // null option list counts as no selection.
            val hasChosen = it.options?.any { it.isOptionChosen() } ?: false
            setupStyle(tvActionVote, if (!isVoteEnd && hasChosen) TYPE_STRONG else TYPE_DISABLE)
            // Listeners are replaced on each bind; each drops fast repeat taps, forwards its own
            // event code to the adapter's event listener, then logs the click.
            tvActionVote.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                msgAdapter?.eventListener?.onViewHolderEvent(tvActionVote, view, message, 4)
                TeamVoteLogHelper.clkGroupChatVoteOption(context, Util.d(""))
            }
            tvActionEnd.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                msgAdapter?.eventListener?.onViewHolderEvent(tvActionVote, view, message, 6)
                TeamVoteLogHelper.clkGroupChatVoteOption(context, Util.d(""))
            }
            tvActionResent.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                msgAdapter?.eventListener?.onViewHolderEvent(tvActionVote, view, message, 5)
                TeamVoteLogHelper.clkGroupChatVoteOption(context, Util.d(""))
            }
        }
    }

    private fun tryUpdateActionVote() {
        this.mVoteEntity?.let {
            // An ended vote keeps the label and disabled style set in setupActionArea, so
            // selection changes are ignored.
            if (it.isVoteEnd) {
                return
            }

            val hasChosen = it.options?.any { it.isOptionChosen() } ?: false
            tvActionVote?.text = if (hasChosen) {
                Util.d("")
            } else {
                Util.d("")
            }
            tvActionVote?.let {
                setupStyle(it, if (hasChosen) TYPE_STRONG else TYPE_DISABLE)
            }
        }
    }

    private fun setupStyle(textView: TextView, type: Int) {
        // Version-two cards use their own style table and skip the one below.
        if (isVersion2) {
            setupStyleV2(textView, type)
            return
        }

        if (type == TYPE_DISABLE) {
            textView.run {
                isEnabled = false
                setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_ADB0C0))
                setBackgroundResource(R.drawable.bg_team_vote_button_disable)
            }
        } else if (type == TYPE_COMMON) {
            textView.run {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.color_333440))
                setBackgroundResource(R.drawable.bg_team_vote_button_common)
            }
        } else if (type == TYPE_STRONG) {
            textView.run {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.bg_team_vote_button_strong)
            }
        }
    }

    private fun setupStyleV2(textView: TextView, type: Int) {
        // Every branch sets alpha explicitly, so a recycled view that was dimmed to 0.5 as
        // disabled returns to full opacity when it is enabled again.
        if (type == TYPE_DISABLE) {
            textView.run {
                isEnabled = false
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setBackgroundResource(R.drawable.bg_round_white_20)
                alpha = 0.5f
            }
        } else if (type == TYPE_COMMON) {
            textView.run {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setBackgroundResource(R.drawable.bg_round_white_20)
                alpha = 1f
            }
        } else if (type == TYPE_STRONG) {
            textView.run {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.bg_round_black_20_dp)
                alpha = 1f
            }
        }
    }
}
