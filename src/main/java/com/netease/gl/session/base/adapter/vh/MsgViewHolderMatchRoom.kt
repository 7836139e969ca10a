/*
 * Renders a chat message whose attachment is a MatchRoomAttachment as a live-room card, in one of
 * two layout families chosen by isVersion2(). getContentResId picks the layout. inflateContentView
 * binds its root and the three nested sub-card bindings. bindContentView then caches the
 * attachment, fills the shared header and shows at most one sub-card, chosen by fight type. A
 * click opens the schedule's live URL and sends a click event, while exposure_pre sends an
 * exposure event; both attach getModuleInfo's JSON, built from the cached attachment. Every view
 * step checks isVersion2() again, so it has to give the same answer during inflation and binding.
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.coreim.chat.common.model.MsgScheduleTeamInfo
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMsgMassBattleCardBinding
import com.netease.gl.im.databinding.ItemMsgMassBattleCardV2Binding
import com.netease.gl.im.databinding.ItemMsgMatchRankCardBinding
import com.netease.gl.im.databinding.ItemMsgMatchRankCardV2Binding
import com.netease.gl.im.databinding.ItemMsgSoloCardBinding
import com.netease.gl.im.databinding.ItemMsgSoloCardV2Binding
import com.netease.gl.im.databinding.NimMessageItemMatchRoomBinding
import com.netease.gl.im.databinding.NimMessageItemMatchRoomV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.xcrash.Util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Message card showing a match live room (mass, solo or rank fight).
 */
class MsgViewHolderMatchRoom : MsgViewHolderBase, ILogCircle {

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : super(adapter)

    /**
     * Set only by the non-V2 branch of inflateContentView and still null if the container had no
     * child, so every use goes through a safe call.
     */
    private var mBinding: NimMessageItemMatchRoomBinding? = null

    private var mBindingV2: NimMessageItemMatchRoomV2Binding? = null

    /**
     * The sub-card bindings come from the nested includes of the root binding, so each is non-null
     * only when its root binding is.
     */
    private var mGroupBinding: ItemMsgMassBattleCardBinding? = null

    private var mBattleBinding: ItemMsgSoloCardBinding? = null

    private var mScoreBinding: ItemMsgMatchRankCardBinding? = null

    private var mGroupBindingV2: ItemMsgMassBattleCardV2Binding? = null

    private var mBattleBindingV2: ItemMsgSoloCardV2Binding? = null

    private var mScoreBindingV2: ItemMsgMatchRankCardV2Binding? = null

    /**
     * findAttachment overwrites this on every bind. onItemClick and getModuleInfo read it, so they
     * reflect the last bound message, or nothing when that message carried another attachment
     * type.
     */
    private var mAttachment: MatchRoomAttachment? = null

    /**
     * Nothing changes when the attachment is not a MatchRoomAttachment or has no schedule info.
     * The root is set VISIBLE first because initContestView may have hidden it for an unknown
     * fight type on an earlier bind of this recycled holder.
     */
    override fun bindContentView() {
        val attachment = findAttachment()
        if (attachment != null) {
            val scheduleInfo = attachment.mMsgScheduleInfo
            if (scheduleInfo != null) {
                if(isVersion2()){
                    mBindingV2?.root?.visibility = View.VISIBLE
                }else{
                    mBinding?.root?.visibility = View.VISIBLE
                }
                initCommonView(scheduleInfo)
                initContestView(scheduleInfo)
            }
        }
    }

    /**
     * Must match the branch taken in inflateContentView, which binds the container's first child
     * as the binding type of the same family.
     */
    override fun getContentResId(): Int {
        return if(isVersion2()){
            R.layout.nim_message_item_match_room_v2
        }else{
            R.layout.nim_message_item_match_room
        }
    }

    override fun inflateContentView() {
        val container = contentContainer
        // Binding happens only when the layout is already in the container; otherwise all bindings
        // keep their previous values.
        if (container != null && container.childCount > 0) {
            if(isVersion2()) {
                mBindingV2 = DataBindingUtil.bind(container.getChildAt(0))
                mGroupBindingV2 = mBindingV2?.vMassCard
                mBattleBindingV2 = mBindingV2?.vSoloCard
                mScoreBindingV2 = mBindingV2?.vRankCard
            }else{
                mBinding = DataBindingUtil.bind(container.getChildAt(0))
                mGroupBinding = mBinding?.vMassCard
                mBattleBinding = mBinding?.vSoloCard
                mScoreBinding = mBinding?.vRankCard
            }
        }
    }

    /**
     * Both bubble background hooks return 0 rather than a drawable resource id; the card draws its
     * own background through rivBackground.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * super runs first. The live URL is launched only when it is non-null and non-empty, and the
     * click event is sent in every case, even with no cached attachment.
     */
    override fun onItemClick() {
        super.onItemClick()
        val scheduleInfo = mAttachment?.mMsgScheduleInfo
        if (scheduleInfo != null) {
            scheduleInfo.getCCLiveUrl()?.takeIf { it.isNotEmpty() }?.let {url ->
                ImSdks.serviceH5.webLaunchUtil().launch(context, url)
            }
        }
        clkLiveMsgCard()
    }

    /**
     * Both return paths also update mAttachment, so a recycled holder never keeps the previous
     * message's attachment.
     */
    private fun findAttachment(): MatchRoomAttachment? {
        val attachment = message.attachment
        if (attachment is MatchRoomAttachment) {
            mAttachment = attachment
            return attachment
        }
        mAttachment = null
        return null
    }

    private fun initCommonView(contestInfo: MsgScheduleInfo?) {
        if (contestInfo == null) {
            return
        }
        if(isVersion2()) {
            // Returns early when the binding is missing. Both families fill the same header
            // fields, and a missing contest gives an empty title rather than null.
            val binding = mBindingV2 ?: return
            GLImageLoader.build(binding.rivBackground).displayImage(contestInfo.contestBackground)
                .into(binding.rivBackground)
            GLImageLoader.build(binding.rivGameIcon).displayImage(contestInfo.gameIcon).into(binding.rivGameIcon)
            binding.tvGameName.text = contestInfo.gameName
            binding.tvTitle.text = contestInfo.contest?.contestName ?: ""
        }else {
            val binding = mBinding ?: return
            GLImageLoader.build(binding.rivBackground).displayImage(contestInfo.contestBackground)
                .into(binding.rivBackground)
            GLImageLoader.build(binding.rivGameIcon).displayImage(contestInfo.gameIcon).into(binding.rivGameIcon)
            binding.tvGameName.text = contestInfo.gameName
            binding.tvTitle.text = contestInfo.contest?.contestName ?: ""
        }
    }

    private fun initContestView(scheduleInfo: MsgScheduleInfo) {
        // All three sub-cards are hidden first, so a recycled holder shows only the card for the
        // current fight type.
        if(isVersion2()){
            mGroupBindingV2?.root?.visibility = View.GONE
            mBattleBindingV2?.root?.visibility = View.GONE
            mScoreBindingV2?.root?.visibility = View.GONE

            // fightType is compared in order against three values from Util.d, and the first equal
            // one picks the mass, solo or rank card. Any other value, null included, hides the
            // whole card root; bindContentView makes it visible again on the next bind.
            when(scheduleInfo?.fightType){
                Util.d("") -> {
                    mGroupBindingV2?.root?.visibility = View.VISIBLE
                    onGroupType(scheduleInfo)
                }
                Util.d("") -> {
                    mBattleBindingV2?.root?.visibility = View.VISIBLE
                    onBattleType(scheduleInfo)
                }
                Util.d("") -> {
                    mScoreBindingV2?.root?.visibility = View.VISIBLE
                    onScoreType(scheduleInfo)
                }
                else -> {
                    mBindingV2?.root?.visibility = View.GONE
                }
            }
        }else {
            mGroupBinding?.root?.visibility = View.GONE
            mBattleBinding?.root?.visibility = View.GONE
            mScoreBinding?.root?.visibility = View.GONE

            when (scheduleInfo?.fightType) {
                Util.d("") -> {
                    mGroupBinding?.root?.visibility = View.VISIBLE
                    onGroupType(scheduleInfo)
                }
                Util.d("") -> {
                    mBattleBinding?.root?.visibility = View.VISIBLE
                    onBattleType(scheduleInfo)
                }
                Util.d("") -> {
                    mScoreBinding?.root?.visibility = View.VISIBLE
                    onScoreType(scheduleInfo)
                }
                else -> {
                    mBinding?.root?.visibility = View.GONE
                }
            }
        }
    }

    private fun onGroupType(scheduleInfo: MsgScheduleInfo) {
        if(isVersion2()){
            val binding = mGroupBindingV2 ?: return
            binding.tvFightTypeDesc.text = scheduleInfo.fightTypeDesc
            setupDate(binding.tvDate, scheduleInfo)
            // Always walks three slots. With a teams list of two, slot 2 gets a null team and
            // shows the default logo placeholder; teams beyond the third are ignored.
            for (i in 0 until 3) {
                val team = scheduleInfo.teams?.getOrNull(i)
                val imageView = when (i) {
                    0 -> binding.ivTeamHead1
                    1 -> binding.ivTeamHead2
                    2 -> binding.ivTeamHead3
                    else -> null
                }
                displayTeam(imageView, null, team)
            }
        }else {
            val binding = mGroupBinding ?: return
            binding.tvFightTypeDesc.text = scheduleInfo.fightTypeDesc
            setupDate(binding.tvDate, scheduleInfo)
            for (i in 0 until 3) {
                val team = scheduleInfo.teams?.getOrNull(i)
                val imageView = when (i) {
                    0 -> binding.ivTeamHead1
                    1 -> binding.ivTeamHead2
                    2 -> binding.ivTeamHead3
                    else -> null
                }
                displayTeam(imageView, null, team)
            }
        }
    }

    private fun onBattleType(scheduleInfo: MsgScheduleInfo) {
        if(isVersion2()){
            val binding = mBattleBindingV2 ?: return
            // The V2 solo card splits startTime into a date line and a time line with two patterns
            // from Util.d, while the V1 card uses setupDate's single pattern.
            val formatDate = SimpleDateFormat(Util.d(""), Locale.getDefault())
            val formatTime =
            SimpleDateFormat(Util.d(""), Locale.getDefault())
            val date = formatDate.format(scheduleInfo!!.startTime)
            val time = formatTime.format(scheduleInfo!!.startTime)
            binding.tvDate.text = date
            binding.tvTime.text = time
            displayTeam(binding.ivTeamAvatar1, binding.tvTeamName1, scheduleInfo.teams?.getOrNull(0))
            displayTeam(binding.ivTeamAvatar2, binding.tvTeamName2, scheduleInfo.teams?.getOrNull(1))
            // Asks the whole card to lay out again after the team names and avatars change.
            mBindingV2?.root?.requestLayout()
        }else {
            val binding = mBattleBinding ?: return
            setupDate(binding.tvDate, scheduleInfo)
            displayTeam(binding.ivTeamAvatar1, binding.tvTeamName1, scheduleInfo.teams?.getOrNull(0))
            displayTeam(binding.ivTeamAvatar2, binding.tvTeamName2, scheduleInfo.teams?.getOrNull(1))
            mBinding?.root?.requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onScoreType(scheduleInfo: MsgScheduleInfo) {
        if(isVersion2()){
            val binding = mScoreBindingV2 ?: return
            setupDate(binding.tvDate, scheduleInfo)
            val team1 = scheduleInfo.teams?.getOrNull(0)
            displayTeam(binding.ivTeamAvatar1, binding.tvTeamName1, team1)
            // A team without a score shows a fallback text from Util.d instead of a number.
            binding.tvRank1.text = team1?.score?.toString() ?: Util.d("")
            val team2 = scheduleInfo!!.teams?.getOrNull(1)
            displayTeam(binding.ivTeamAvatar2, binding.tvTeamName2, team2)
            binding.tvRank2.text = team2?.score?.toString() ?: Util.d("")

            val colorFirst = Color.parseColor(Util.d(""))
            val colorSecond = Color.parseColor(Util.d(""))
            // The higher score gets colorFirst and the lower one colorSecond; a tie or any missing
            // score gives both colorFirst. Example: scores 3 and 1 colour tvRank1 with colorFirst
            // and tvRank2 with colorSecond.
            if (team1?.score == null || team2?.score == null) {
                binding.tvRank1.setTextColor(colorFirst)
                binding.tvRank2.setTextColor(colorFirst)
            } else {
                when {
                    team1.score!! > team2.score!! -> {
                        binding.tvRank1.setTextColor(colorFirst)
                        binding.tvRank2.setTextColor(colorSecond)
                    }
                    team1.score!! < team2.score!! -> {
                        binding.tvRank1.setTextColor(colorSecond)
                        binding.tvRank2.setTextColor(colorFirst)
                    }
                    else -> {
                        binding.tvRank1.setTextColor(colorFirst)
                        binding.tvRank2.setTextColor(colorFirst)
                    }
                }
            }
        }else {
            // The V1 rank card sets the score texts but leaves their colours as the layout defines
            // them.
            val binding = mScoreBinding ?: return
            setupDate(binding.tvDate, scheduleInfo)
            val team1 = scheduleInfo.teams?.getOrNull(0)
            displayTeam(binding.ivTeamAvatar1, binding.tvTeamName1, team1)
            binding.tvRank1.text = team1?.score?.toString() ?: Util.d("")
            val team2 = scheduleInfo.teams?.getOrNull(1)
            displayTeam(binding.ivTeamAvatar2, binding.tvTeamName2, team2)
            binding.tvRank2.text = team2?.score?.toString() ?: Util.d("")
        }
    }

    /**
     * A new formatter is built on every call with the default locale. The formatting runs even
     * when tvDate is null; only the assignment is skipped.
     */
    private fun setupDate(tvDate: TextView?, scheduleInfo: MsgScheduleInfo) {
        val dateStr = SimpleDateFormat(Util.d(""), Locale.getDefault()).format(scheduleInfo.startTime)
        tvDate?.text = dateStr
    }

    /**
     * A null ImageView returns at once, so the name is not set either, even when tv is given. A
     * null team still makes the image visible with the placeholder logo, and the name falls back
     * to a Util.d text.
     */
    private fun displayTeam(iv: ImageView?, tv: TextView?, team: MsgScheduleTeamInfo?) {
        if (iv == null) {
            return
        }
        iv.visibility = View.VISIBLE
        GLImageLoader.build(iv)
            .displayAvatar(team?.logo)
            .setPlaceHolder(R.drawable.ic_msg_schedule_team_default_logo)
            .into(iv)
        tv?.text = team?.name ?: Util.d("")
    }

    /**
     * The exposure event carries the page id, the message id when the message is an IMMessageImpl
     * (otherwise null) and getModuleInfo's JSON. Any exception is swallowed, so a tracking failure
     * does not reach the caller.
     */
    override fun exposure_pre() {
        try {
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                PageUtils.findPageId(context), Util.d(""), (message as? IMMessageImpl)?.messageEntity?.messageId?.toString(), Util.d(""), getModuleInfo()
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Has the same argument shape as exposure_pre and is called from onItemClick after any URL
     * launch; exceptions are swallowed here too.
     */
    private fun clkLiveMsgCard(){
        try {
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                PageUtils.findPageId(context), Util.d(""), (message as? IMMessageImpl)?.messageEntity?.messageId?.toString(), Util.d(""), getModuleInfo()
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Delegates the check to ExposureLogHelper, using this holder's item view.
     */
    override fun isVailLogUnit(): Boolean = ExposureLogHelper.isVailLogUnit(view)

    override fun log_consume(startTime: Long, endTime: Long) {

    }

    /**
     * Returns null until a MatchRoomAttachment that has schedule info has been bound.
     */
    override fun getModuleInfo(): String?{
        return getCardInfo(mAttachment?.mMsgScheduleInfo)
    }

    /**
     * Builds five string properties, replacing each null with an empty string so every key is
     * present. Example: a schedule with a roomId but no contest gives an empty contest id and an
     * empty contest name.
     */
    private fun getCardInfo(scheduleInfo: MsgScheduleInfo?): String? {
        if (scheduleInfo == null) {
            return null
        }
        val obj = JsonObject()
        obj.addProperty(Util.d(""), scheduleInfo.roomId ?: "")
        obj.addProperty(Util.d(""), scheduleInfo.liveTitle ?: "")
        obj.addProperty(Util.d(""), scheduleInfo.appKey ?: "")
        obj.addProperty(Util.d(""), scheduleInfo.contest?.contestId ?: "")
        obj.addProperty(Util.d(""), scheduleInfo.contest?.contestName ?: "")
        return obj.toString()
    }

}
