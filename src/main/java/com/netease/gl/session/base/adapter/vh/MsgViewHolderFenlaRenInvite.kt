/*
 * Renders a team invite chat message in two layout variants and lets the reader join the team from
 * it. inflateContentView binds the content view to one of two generated bindings chosen by
 * isVersion2(), and every private view accessor near the end reads from that same choice, so the
 * two must agree. bindContentView copies the invite's data into the views, builds the member strip
 * with placeholder slots, and stores the data in attachment, which the join click handler reads
 * later. Join actions go through a FenlaRenOperateViewModel taken lazily from the hosting context,
 * and a confirm dialog comes first when a current team id exists that differs from the invite's.
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.FenlaRenUtils
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteBinding
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.CircleImageView
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.session.fenlaren.operate.JoinFenlaRenHandler
import com.netease.gl.session.fenlaren.operate.FenlaRenOperateViewModel
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import android.content.Context
import com.netease.gl.glbase.dialog.CommonDialog

class MsgViewHolderFenlaRenInvite(adapter: BaseMultiItemFetchLoadAdapter<*,*>) : MsgViewHolderBase(adapter) {
    private val tag = Util.d("")
    /**
     * inflateContentView sets at most one of binding and bindingV2, matching isVersion2(), and
     * both stay null if the container has no child.
     */
    private var binding: NimMessageItemFenlaRenInviteBinding? = null
    private var bindingV2: NimMessageItemFenlaRenInviteV2Binding? = null
    /**
     * Data of the last successful bind; the join click handler reads it, so a click before
     * bindContentView finds a null teamId and does nothing.
     */
    private var attachment: FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel? = null
    /**
     * lazy caches whatever the first access returns, including null when the context is not a
     * ViewModelStoreOwner, so a holder never retries.
     */
    private val fenlaRenOperateViewModelDelegate = lazy { createFenlaRenOperateViewModel(this) }
    /**
     * Resolved through the view model on first use and then fixed for this holder's lifetime, even
     * when it is rebound to other messages.
     */
    private val currentPageAppKeyDelegate = lazy { resolveCurrentPageAppKey(this) }

    private val fenlaRenOperateViewModel: FenlaRenOperateViewModel?
        get() = fenlaRenOperateViewModelDelegate.value

    private val currentPageAppKey: String?
        get() = currentPageAppKeyDelegate.value

    @SuppressLint("CheckResult")
    override fun inflateContentView() {
        // Only the first child of the container is bound; an empty container leaves both bindings
        // null and every view accessor returning null.
        val stubView = contentContainer
        if (stubView != null && stubView.childCount > 0) {
            val view = stubView.getChildAt(0)
            if (isVersion2()) {
                bindingV2 = DataBindingUtil.bind(view)
            } else {
                binding = DataBindingUtil.bind(view)
            }
        }
        llJoinTeam?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // An invite already in this join state ignores clicks.
            if (attachment?.joinState == Util.d("")) {
                return@setOnClickListener
            }
            val teamId = attachment?.teamId
            if (teamId != null) {
                // Both values come from the same LiveData read; the current team data decides
                // which of the three paths below runs.
                val lastCreateTeam = FenlaRenDataHelper.gameFenlaRenDataLD.value
                val updatedTeam = FenlaRenDataHelper.gameFenlaRenDataLD.value
                val curTeamId = updatedTeam?.teamId
                // Invite for the team the user already has: open its chat, then rewrite this
                // message so its stored join state changes.
                if (teamId == curTeamId && lastCreateTeam != null) {
                    fenlaRenOperateViewModel?.goToTeamMessageActivity(curTeamId)

                    fenlaRenOperateViewModel?.let { viewModel ->
                        val attachment = FenlaRenUtils.createTeam2MsgAttachment(lastCreateTeam)
                        attachment.data?.joinState = Util.d("")
                        viewModel.updateMessageByResponse(attachment, JoinFenlaRenHandler(message))
                    }
                } else if (curTeamId != null) {
                    // A different current team id exists, so joining waits for the dialog's right
                    // action.
                    showChangeTeamDialog(context) { joinFenlaRen(curTeamId) }
                } else {
                    // With no current team id, startJoinTeam receives a null id together with the
                    // handler for this message.
                    fenlaRenOperateViewModel?.startJoinTeam(null, JoinFenlaRenHandler(message))
                }
            }
        }
    }

    /**
     * JoinFenlaRenHandler wraps the message this holder shows at the time of the call.
     */
    private fun joinFenlaRen(teamId: String) {
        fenlaRenOperateViewModel?.startJoinTeam(
            teamId, JoinFenlaRenHandler(message)
        )
    }

    @SuppressLint("", "CheckResult")
    override fun bindContentView() {
        // Non-invite attachments or missing data return early, leaving the views and the
        // attachment field as the previous bind set them.
        val attachmentIn = this.message?.attachment as? FenlaRenInviteAttachment ?: return
        val attachments = attachmentIn.data ?: return
        this.attachment = attachments
        tvTitle?.text = attachments.teamName
        if (isVersion2()) {
            tvMemberCount?.text = "${attachments.memberCount}"
            tvMemberLimit?.text = "${attachments.teamMaxMemberCount}"
        } else {
            tvMemberCount?.text = attachments.memberCount.toString()
            tvMemberLimit?.text = "${attachments.teamMaxMemberCount}"
        }
        // Tags are rebuilt from scratch on every bind because holders are recycled.
        layoutTag?.removeAllViews()
        val tagSize = attachments.tags?.size ?: 0
        attachments.tags?.forEachIndexed { index, tag ->
            val tagView = createTagView(tag.orEmpty())
            val lp = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT)
            // Every tag but the last gets a 6dp end margin: with three tags, indices 0 and 1 get
            // it and index 2 does not.
            if (index != tagSize -1) {
                lp.marginEnd = DisplayUtil.dip2px(ryMember?.context,6f)
            }
            layoutTag?.addView(tagView,lp)
        }
        // A new horizontal layout manager and a new adapter are set on each bind.
        ryMember?.layoutManager = LinearLayoutManager(ryMember?.context,RecyclerView.HORIZONTAL,false)
        setJoinState(attachments)
        // Real members get dark nickname text and a URL avatar.
        val members = (attachments.members?.map { FenlaRenMemberVBean(it.avatarUrl, it.nickname, 0xFF333440.toInt())}?.toMutableList()
            ?: mutableListOf())
        // Free seats fill the strip up to the team limit: a limit of 5 with 3 members adds 2
        // placeholder rows, 5 in total. List rejects a negative size, so memberCount must not
        // exceed teamMaxMemberCount.
        val emptyMemberCount = (attachments.teamMaxMemberCount - attachments.memberCount)
        members.addAll(
            List(emptyMemberCount) {
                // Placeholders carry a local drawable id, which makes the member row skip the URL
                // loader.
                FenlaRenMemberVBean("", Util.d(""), 0xFFADB0C0.toInt(),
                    R.drawable.icon_join_game_team_player)
            }
        )
        ryMember?.adapter = FenlaRenJoinMemberAdapter(members)
        // The game row is filled only for invites whose app key differs from the current page's;
        // the lookup runs on an IO thread and showGameInfo runs on the main thread.
        if (attachments.appKey != currentPageAppKey) {
            RepoHelper.getHomeRepo()?.loadGameByAppkey(attachments.appKey)?.compose(
                Rx2Schedulers.observableIoToMain()
            )?.subscribe { gameInfoEntity ->
                showGameInfo(gameInfoEntity)
            }
        } else {
            // The same app key, including both being null, hides the row.
            layoutGame?.visibility = View.GONE
        }
    }

    /**
     * Inflates one tag chip from the layout of the active version without attaching it; the caller
     * adds it with its own margins.
     */
    private fun createTagView(tagText: String): TextView {
        val tvTag = LayoutInflater.from(contentContainer.context).inflate(
            if (isVersion2()) R.layout.nim_message_item_join_game_team_tag_v2
            else R.layout.nim_message_item_join_game_team_tag
            , contentContainer, false) as TextView
        tvTag.text = tagText
        return tvTag
    }

    /**
     * Maps the invite's join state to the button label, then sets the label's colour; a null state
     * is replaced by a fixed key before each match.
     */
    private fun setJoinState(it: FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel) {
        when (it.joinState ?: Util.d("")) {
            Util.d("") -> {
                tvJoinTeam?.text = Util.d("")
            }

            Util.d("") -> {
                tvJoinTeam?.text = Util.d("")
            }

            Util.d("") -> {
                tvJoinTeam?.text = Util.d("")
            }

            else ->  {
                tvJoinTeam?.text = Util.d("")
            }
        }
        // Version 2 always uses white text; version 1 shows two of the states in blue with the
        // arrow and dims the rest with the arrow hidden.
        if (isVersion2()) {
            tvJoinTeam?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            when (it.joinState ?: Util.d("")) {
                Util.d(""), Util.d("") -> {
                    tvJoinTeam?.setTextColor(0xFF4C97F0.toInt());ivArrow?.visibility = View.VISIBLE
                }
                else ->  {
                    tvJoinTeam?.setTextColor(0x4D283248);ivArrow?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Makes the game row visible and loads the game icon as a circle when ivGameIcon exists.
     */
    private fun showGameInfo(it: GameInfoEntity) {
        layoutGame?.visibility = View.VISIBLE
        tvGameName?.text = it.getName()
        ivGameIcon?.let { mes ->
            GLImageLoader.build(mes)
                .displayCircleImage(it.getIcon())
                .into(mes)
        }
    }

    /**
     * Both sides return 0, which is never a valid Android resource id.
     */
    override fun rightBackground(): Int {
        return 0
    }

    override fun leftBackground(): Int {
        return 0
    }

    /**
     * The layout chosen here must match the binding type that inflateContentView picks, since both
     * read isVersion2().
     */
    override fun getContentResId(): Int {
        return if (isVersion2()) R.layout.nim_message_item_team_up_invite_v2 else R.layout.nim_message_item_team_up_invite
    }

    /**
     * ivArrow exists only in the version 1 binding; in version 2 it is null, so arrow visibility
     * calls do nothing.
     */
    private val ivArrow: ImageView?
        get() = if (isVersion2()) null else binding?.ivArrow

    /**
     * Each accessor checks isVersion2() again and reads the matching binding, returning null until
     * inflateContentView has bound one.
     */
    private val ivGameIcon: ImageView?
        get() = if (isVersion2()) bindingV2?.ivGameIcon else binding?.ivGameIcon

    private val layoutGame: View?
        get() = if (isVersion2()) bindingV2?.layoutGame else binding?.layoutGame

    private val layoutTag: ViewGroup?
        get() = if (isVersion2()) bindingV2?.layoutTag else binding?.layoutTag

    private val llJoinTeam: View?
        get() = if (isVersion2()) bindingV2?.llJoinTeam else binding?.llJoinTeam

    private val ryMember: RecyclerView?
        get() = if (isVersion2()) bindingV2?.ryMember else binding?.ryMember

    private val tvGameName: TextView?
        get() = if (isVersion2()) bindingV2?.tvGameName else binding?.tvGameName

    private val tvJoinTeam: TextView?
        get() = if (isVersion2()) bindingV2?.tvJoinTeam else binding?.tvJoinTeam

    private val tvMemberCount: TextView?
        get() = if (isVersion2()) bindingV2?.tvMemberCount else binding?.tvMemberCount

    private val tvMemberLimit: TextView?
        get() = if (isVersion2()) bindingV2?.tvMemberLimit else binding?.tvMemberLimit

    private val tvTitle: TextView?
        get() = if (isVersion2()) bindingV2?.tvTitle else binding?.tvTitle

    /**
     * A non-null avatarId takes priority over avatarUrl, and textColor is an ARGB int applied to
     * the nickname.
     */
    data class FenlaRenMemberVBean(val avatarUrl: String,val nickName: String,val textColor: Int, val avatarId : Int? = null)

    /**
     * An inner class so onCreateViewHolder can use the holder's ryMember context; data is the
     * combined list of members and placeholders.
     */
    inner class FenlaRenJoinMemberAdapter(val data: List<FenlaRenMemberVBean>) : RecyclerView.Adapter<FenlaRenJoinMemberAdapter.VH>() {
        inner class VH(itemView: View):RecyclerView.ViewHolder(itemView) {
            private var avatar: CircleImageView = itemView.findViewById(R.id.ivAvatar)
            private var nick: TextView = itemView.findViewById(R.id.tvNick)
            private var teamLeaderMark: ImageView = itemView.findViewById(R.id.teamLeaderMark)

            fun bindView(data: FenlaRenMemberVBean) {
                nick.text = data.nickName
                nick.setTextColor(data.textColor)
                if (data.avatarId != null) {
                    avatar.setImageResource(data.avatarId)
                } else {
                    GLImageLoader.build(avatar).displayAvatar(data.avatarUrl).into(avatar)
                }
                // The first row is marked as team leader; the other rows use INVISIBLE, so they
                // keep the mark's space and stay aligned.
                if (absoluteAdapterPosition == 0) {
                    teamLeaderMark.visibility = View.VISIBLE
                } else {
                    teamLeaderMark.visibility = View.INVISIBLE
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): VH {
            val itemView = LayoutInflater.from(ryMember?.context).inflate(R.layout.nim_message_item_join_game_team_member,parent,false)
            return VH(itemView)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(
            holder: VH,
            position: Int,
        ) {
            holder.bindView(data[position])
        }
    }

    companion object {

        private fun createFenlaRenOperateViewModel(invite: MsgViewHolderFenlaRenInvite): FenlaRenOperateViewModel? {
            // Returns null when the context cannot own view models; otherwise the provider returns
            // the instance scoped to that owner, so holders in the same page share one.
            return ((invite.context as? ViewModelStoreOwner) ?: return null).run {
                ViewModelProvider(this)[FenlaRenOperateViewModel::class.java]
            }
        }

        private fun resolveCurrentPageAppKey(invite: MsgViewHolderFenlaRenInvite): String? {
            // Reads through the view model delegate, creating the view model if this is its first
            // use.
            return invite.fenlaRenOperateViewModel?.currentPageAppKey
        }
    }
}

/**
 * Top-level confirm dialog; nothing is shown for a null context.
 */
fun showChangeTeamDialog(
    context: Context?,
    s: String = Util.d(""),
    sureCallback: () -> Unit
) {
    context?.let {
        val dialog = CommonDialog(it)
        dialog.setContent(s)
        // The left action only dismisses, while the right action runs sureCallback first and then
        // dismisses.
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }
        dialog.setRightAction(Util.d("")) {
            sureCallback.invoke()
            dialog.dismiss()
        }
        // Sizes are passed as plain numbers and colours as resource ids to the CommonDialog
        // setters.
        dialog.setContentTextSize(15)
        dialog.setContentTextColor(R.color.color_333440)
        dialog.setRightTextSize(16)
        dialog.setLeftTextSize(16)
        dialog.setLeftTextColor(R.color.color_a3a0ac)
        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.show()
    }


}
