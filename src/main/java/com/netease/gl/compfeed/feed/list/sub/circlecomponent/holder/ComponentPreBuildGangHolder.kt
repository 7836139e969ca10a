/*
 * Renders one feed card for a pre-built guild campaign, switching between a pre-join panel and a
 * joined or released panel. The pre-join panel has a counter, a start button and a looping list of
 * join notices. The joined or released panel shows guild info, stage task progress, rewards, group
 * chat and game launch actions. onBindViewHolder observes the logic's status, and
 * preBuildStatusObserver then triggers either the notify load or the guild-info load and observes
 * its LiveData. Those observers bind into two ViewStub bindings that are inflated lazily, with one
 * panel hidden whenever the other is shown. Snapshots of the last config and guild skip rebinding
 * unchanged data and also feed exposure logging, while onViewRecycled stops the loop, the unread
 * timer and unread updates.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.adapter.PreBuildGangAdapter
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangBinding
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangPreJoinBinding
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangSubscribeBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshPreBuildGang
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.PreBuildGangLogic
import com.netease.gl.compfeed.feed.list.view.MarqueeLayoutManager
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildGlobalConfig
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlinx.coroutines.launch

/**
 * The layout holds two ViewStubs, vsPreJoin and vsSubsc, and each bind path hides the other stub's
 * panel before showing its own.
 */
class ComponentPreBuildGangHolder(
        parent: ViewGroup?,
        viewModel: CircleComponentViewModel,
        pageId: String,
        squareId: String?,
        lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<PreBuildGangLogic, ItemSquarePreBuildGangBinding>(
        parent,
        R.layout.item_square_pre_build_gang,
        viewModel,
        pageId,
        squareId,
        lifecycleOwner
) {

    companion object {
        /**
         * Shared by every holder in the process. 0 means the unread count bubble has not yet been
         * timed, 1 means the 10-second timer is posted, and -1 means the timer fired. From -1 on,
         * each holder shows only the dot instead of the count.
         */
        private var unreadPopState = 0
    }

    /**
     * Set from guild.cgid in bindJoined, even when that method returns false, and matched against
     * contactId in unreadCountObserver.
     */
    private var guildTeamId: String? = null

    /**
     * Both stay null until their stub is first inflated, so every access goes through safe calls.
     */
    private var preJoinBinding: ItemSquarePreBuildGangPreJoinBinding? = null
    private var joinedBinding: ItemSquarePreBuildGangSubscribeBinding? = null

    /**
     * Reset by preBuildStatusObserver and chosen in bindReleaseStatus when the launch group is
     * visible; only getBlockPromoteInfo reads it.
     */
    private var downloadStatusForLog: String = Util.d("")

    /**
     * Copies of the last config and guild bound into the joined panel; bindJoined compares against
     * them to skip rebinding, and getBlockPromoteInfo derives stage progress from them.
     */
    private var lastGlobalConfig: GamePreGuildGlobalConfig? = null
    private var lastGuild: GamePreGuildInfo? = null

    /**
     * Copy taken on each guild-info emission and read only for exposure logging.
     */
    private var lastShowRecordForLog: PreBuildGangLogic.LastShowRecord? = null


    /**
     * While loading, the header turns invisible so it keeps its space, and the skeleton views
     * show; any other state hides the skeleton. ERROR collapses the whole item, and no state here
     * re-expands it.
     */
    private val loadingObserver = Observer<LoadingState> { state ->
        val loading = state == LoadingState.LOADING
        binding.headerLayout.isInvisible = loading
        binding.rlFramework.isGone = !loading
        binding.vFramework.isGone = !loading
        if (state == LoadingState.ERROR) {
            setViewHolderVisible(false)
        }
    }

    /**
     * A null wrapper means there is no guild info to show, so the card collapses.
     */
    private val guildInfoObserver = Observer<PreBuildGangLogic.GuildInfoWrapper?> { pair ->
        if (pair == null) {
            setViewHolderVisible(false)
            return@Observer
        }
        val (globalConfig, guild, gameInfo, lastShowNsh) = pair
        lastShowRecordForLog = lastShowNsh.copy()
        // When bindJoined declines, because the status is not a join status or some data is
        // missing, the card is collapsed only if neither panel is already showing. A previously
        // bound panel therefore stays in place.
        if (!bindJoined(mBindData as CircleComponentEntity?, globalConfig, guild, gameInfo, lastShowNsh)) {
            val joinVisible = joinedBinding?.root?.isVisible == true
            val preJoinVisible = preJoinBinding?.root?.isVisible == true
            if (!joinVisible && !preJoinVisible) {
                setViewHolderVisible(false)
            }
        }
    }

    /**
     * Returns true whenever the status is one of the six join or release statuses and data,
     * globalConfig and guild are all non-null, whether or not a rebind happened. Otherwise it
     * returns false.
     */
    private fun bindJoined(
            data: CircleComponentEntity?,
            globalConfig: GamePreGuildGlobalConfig?,
            guild: GamePreGuildInfo?,
            gameInfo: GameInfoEntity?,
            lastShowNsh: PreBuildGangLogic.LastShowRecord,
    ): Boolean {
        val status = logic.componentStatus()
        val isJoinStatus = status?.isPreBindRoleJoin() == true || status?.isPreJoin() == true || status?.isWaitReleaseJoin() == true || status?.isReleaseLeaderUnInherit() == true || status?.isReleaseMemberInherit() == true || status?.isReleaseMemberUnInherit() == true
        guildTeamId = guild?.cgid
        if (isJoinStatus && data != null && globalConfig != null && guild != null) {
            // Rebinds when the config or guild differs from the snapshot by equals, or when the
            // joined panel is not visible, for example on first bind or after bindPreBuild hid it.
            val globalConfigChanged = globalConfig != lastGlobalConfig || guild != lastGuild || joinedBinding?.root?.isVisible != true
            if (globalConfigChanged) {
                // Hiding the pre-join panel also stops its marquee so it does not keep scrolling
                // off-screen.
                preJoinBinding?.root?.isGone = true
                preJoinBinding?.recyclerView?.stopLoop()
                val viewStubBinding = binding.vsSubsc
                // A ViewStub can be inflated only once, so inflation and the binding lookup run
                // only on the first pass.
                if (!viewStubBinding.isInflated) {
                    viewStubBinding.viewStub?.inflate()
                    joinedBinding = viewStubBinding.binding as? ItemSquarePreBuildGangSubscribeBinding
                }
                lastGuild = guild.copy()
                // The stages list is copied into a new list because copy() is shallow. Without
                // this, the snapshot would share the source's list and could not detect later
                // changes to it.
                lastGlobalConfig = globalConfig.copy(stages = mutableListOf<GamePreGuildGlobalConfig.Stage>().also { l ->
                    globalConfig.stages?.let { l.addAll(it) }
                })
                // Ownership requires being logged in and having the current uid equal creatorUid;
                // when logged out, the holder counts as a member.
                val isOwner = RepoHelper.isLogined() && RepoHelper.getUid() == guild.creatorUid
                joinedBinding?.let {
                    it.root.isGone = false
                    it.tvJoined.text = if (isOwner) Util.d("") else Util.d("")
                    it.tvGangName.text = guild.name.orEmpty()
                    it.tvGangMemberCount.text = "${guild.memberCount}${Util.d("")}"
                    // The avatar text is the first character of the guild name, or empty when the
                    // name is null or empty.
                    it.tvGangAvatar.text = guild.name?.firstOrNull()?.toString().orEmpty()
                    it.tvGangOwnerName.text = guild.creatorNick.orEmpty()
                    GLImageLoader.build(it.ivGangOwnerAvatar).displayTinyAvatar(guild.creatorIcon).into(it.ivGangOwnerAvatar)

                    // The group button shows only for a non-blank cgid, and its click, image and
                    // unread observer are set up only in that case.
                    it.tvToGangGroup.isGone = guild.cgid.isNullOrBlank()
                    if (!it.tvToGangGroup.isGone) {
                        GLImageLoader.build(it.tvToGangGroup)
                                .displayImage(getExt()?.groupButton)
                                .setPlaceHolder(NshDefaultExtRes.groupButton)
                                .setErrorPlaceHolder(NshDefaultExtRes.groupButton)
                                .into(it.tvToGangGroup)
                        it.tvToGangGroup.setOnClickListener {
                            jumpTeam(guild.cgid)
                            logClickSingle(Util.d(""), guild.cgid.orEmpty())
                        }
                        // LiveData ignores re-registering the same observer with the same owner,
                        // which happens on each rebind. The try block swallows any throwable from
                        // this registration.
                        try {
                            logic.recentContactLd()?.observe(lifecycleOwner, unreadCountObserver)
                        } catch (th: Throwable) {
                        }
                    }

                    // Pre-join, wait-release and pre-bind-role join statuses show the task panel,
                    // with wait-release passed as frozen. The three release statuses show the
                    // launch panel.
                    val status = logic.componentStatus()
                    if (status != null) {
                        if (status.isPreJoin() || status.isWaitReleaseJoin() || status.isPreBindRoleJoin()) {
                            bindJoinedStatus(status.isWaitReleaseJoin(), data, globalConfig, guild, lastShowNsh)
                        } else {
                            bindReleaseStatus(isOwner, status.isReleaseMemberInherit(), data, globalConfig, guild, gameInfo, lastShowNsh)
                        }
                    }
                }
                return true
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Fills the joined panel with either the current stage task or, when frozen or all stages are
     * done, a reward message.
     */
    private fun bindJoinedStatus(
            frozen: Boolean,
            data: CircleComponentEntity,
            globalConfig: GamePreGuildGlobalConfig,
            guild: GamePreGuildInfo,
            lastShowNsh: PreBuildGangLogic.LastShowRecord,
    ) {
        getJoinedConfig()?.let {
            bindTitle(it, Util.d(""))
        }
        val sBinding = joinedBinding ?: return
        sBinding.groupLaunch.isGone = true
        // Example: stages are create, 10 members and 30 members, and the guild has 15 members.
        // calcStageNum returns 2, size is 3, so the panel is not complete and stage index 2 (30
        // members) is the current task.
        val cStageCount = calcStageNum(globalConfig, guild)
        val safeCStageCount = cStageCount.coerceAtLeast(0)
        // With null stages it returns after hiding the launch group, leaving the task views as
        // they were.
        val stages = globalConfig.stages?.toList() ?: return
        val complete = safeCStageCount >= stages.size
        val hideGroup = frozen || complete
        sBinding.groupTask.isGone = hideGroup
        sBinding.bgTask.isGone = hideGroup
        sBinding.ivTaskBtn.isGone = hideGroup
        sBinding.tvRewards.isGone = !hideGroup
        // Reward images stay hidden unless bindRewardIcons runs below and reveals them.
        sBinding.layoutRewardImagesContainer.isGone = true

        val joinedExt = getJoinedExt() ?: return
        if (hideGroup) {
            val waitReleaseText = if (frozen) {
                // Only the first show of the day marks the record and binds reward icons; later
                // shows get the second text and no icons.
                val waitReleaseShowedToday = lastShowNsh.isWaitReleaseShowedToday()
                val firstShowToday = !waitReleaseShowedToday
                if (firstShowToday) {
                    lastShowNsh.updateWaitRelease()
                    bindRewardIcons(getRewardsFromReleaseExt(safeCStageCount))
                }
                if (firstShowToday) {
                    joinedExt.freezeText
                } else {
                    joinedExt.freezeText2
                }
            } else {
                val allFinishShowedToday = lastShowNsh.isAllFinishShowedToday()
                val firstShowToday = !allFinishShowedToday
                if (firstShowToday) {
                    lastShowNsh.updateAllFinish()
                    // The all-finish gift field is one string split into several image ids.
                    val giftIds = joinedExt.taskAllFinishGift.orEmpty().split(Util.d(""))
                    bindRewardIcons(giftIds)
                }
                if (firstShowToday) {
                    joinedExt.taskAllFinishText1
                } else {
                    joinedExt.taskAllFinishText2
                }
            }
            sBinding.tvRewards.text = waitReleaseText
        } else {
            // Here safeCStageCount is below stages.size because hideGroup is false, so the index
            // is in range.
            val stage = stages[safeCStageCount]
            // When there are fewer rewards than stages, the first reward is reused. Each reward
            // triple holds the target text template, the reward label and the reward image.
            val rewardItem = (joinedExt.rewardList.getOrNull(safeCStageCount) ?: joinedExt.rewardList[0])
            val text = rewardItem.first
            val icon = rewardItem.second
            val deftColor = NshDefaultExtRes.numColor
            // A missing or unparseable numColor falls back to the default number color.
            val colorText = NshDefaultExtRes.parseToColorOr(joinedExt.numColor, deftColor)
            // Example: a 30-member stage with 15 members gives a target of 15, which replaces the
            // placeholder in colored text.
            val target = stage.memberCount - guild.memberCount
            sBinding.tvTaskTarget.text = replaceColorText(text, Util.d(""), "$target", colorText)
            sBinding.tvTaskReward.text = icon
            GLImageLoader.build(sBinding.ivTaskReward).displayImage(rewardItem.third)
                    .setOverrideSize(android.util.Pair(Int.MIN_VALUE, Int.MIN_VALUE))
                    .into(sBinding.ivTaskReward)
            val ext = getExt()
            val btnUrl = ext?.callBroButtonUrl
            // The button is hidden when callBroButtonUrl is blank. Its image comes from
            // callBroButton, and its click opens callBroButtonUrl.
            if (btnUrl.isNullOrBlank()) {
                sBinding.ivTaskBtn.isGone = true
            } else {
                GLImageLoader.build(sBinding.ivTaskBtn)
                        .displayImage(ext?.callBroButton)
                        .setPlaceHolder(NshDefaultExtRes.callBroButton)
                        .setErrorPlaceHolder(NshDefaultExtRes.callBroButton)
                        .into(sBinding.ivTaskBtn)
                sBinding.ivTaskBtn.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, btnUrl)
                }
            }
        }
    }

    /**
     * Colors only the first match. Example: "Need X more" with "X" replaced by "15" gives "Need 15
     * more", spanned 5..7. A fixValue of 1 widens the span to 4..8, clamped to the text bounds.
     * With no match or any exception, the text returns unchanged.
     */
    private fun replaceColorText(
            text: String,
            replacement: String,
            replacement2: String,
            @ColorInt color: Int,
            fixValue: Int = 0
    ): CharSequence {
        var result: CharSequence = text
        try {
            val index = text.indexOf(replacement)
            if (index >= 0) {
                val s = SpannableStringBuilder(text.replace(replacement, replacement2))
                // The start index comes from the original text, which is correct only because the
                // first match sits before any other replaced occurrence.
                s.setSpan(ForegroundColorSpan(color), (index - fixValue).coerceAtLeast(0), (index + replacement2.length + fixValue).coerceAtMost(s.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                result = s
            }
        } catch (th: Throwable) {
        }
        return result
    }

    /**
     * Rebuilds the reward row from scratch as 48dp images with an 8dp end margin. The container is
     * shown even for an empty list.
     */
    private fun bindRewardIcons(icons: List<String>) {
        val sBinding = joinedBinding ?: return
        sBinding.layoutRewardImages.removeAllViews()
        val size = DisplayUtil.dp2px(context, 48f)
        icons.forEach { icon ->
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.bg_nsh_pre_guild_reward)
            val lp = LinearLayoutCompat.LayoutParams(size, size)
            lp.marginEnd = DisplayUtil.dp2px(context, 8f)
            sBinding.layoutRewardImages.addView(imageView, lp)
            GLImageLoader.build(sBinding.layoutRewardImages).displayImage(icon)
                    .setPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                    .setErrorPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                    .into(imageView)
        }
        sBinding.layoutRewardImagesContainer.isGone = false
    }

    /**
     * Everything after the title runs in a coroutine on the fragment's lifecycleScope, so when
     * fragment is null only the title is bound.
     */
    private fun bindReleaseStatus(
            isOwner: Boolean,
            isInherit: Boolean,
            data: CircleComponentEntity,
            globalConfig: GamePreGuildGlobalConfig,
            guild: GamePreGuildInfo,
            gameInfo: GameInfoEntity?,
            lastShowNsh: PreBuildGangLogic.LastShowRecord,
    ) {
        getReleaseConfig()?.let {
            bindTitle(it, Util.d(""))
        }
        joinedBinding?.let { sBinding ->
            fragment?.lifecycleScope?.launch {
                val needShowDownload = (logic as PreBuildGangLogic).showDownloadButton()

                // Picks the show-record matching the role: owner, inherited member or other
                // member. It marks the record when it was not yet shown today, then negates the
                // result so true means first show today.
                val isFirstShowToday = if (isOwner) {
                    val rt = lastShowNsh.isReleaseOwnerNoGangShowedToday()
                    if (!rt) {
                        lastShowNsh.updateReleaseOwnerNoGang()
                    }
                    rt
                } else {
                    if (isInherit) {
                        val rt = lastShowNsh.isReleaseMemberHasGangShowedToday()
                        if (!rt) {
                            lastShowNsh.updateReleaseMemberHasGang()
                        }
                        rt
                    } else {
                        val rt = lastShowNsh.isReleaseMemberNoGangShowedToday()
                        if (!rt) {
                            lastShowNsh.updateReleaseMemberNoGang()
                        }
                        rt
                    }
                }.not()

                sBinding.groupTask.isGone = true
                sBinding.bgTask.isGone = true
                sBinding.ivTaskBtn.isGone = true
                val installGame = InstallUtil.isAppInstalled(context, Util.d(""))
                val notInGuild = !isOwner && !isInherit
                // The launch button shows when a download button is required, the game is
                // installed, or the user is a member not in the guild.
                sBinding.groupLaunch.isGone = !(needShowDownload || installGame || notInGuild)
                sBinding.tvRewards.isVisible = true
                // Reward images appear only on the first show of the day, matching the first-show
                // text chosen below.
                sBinding.layoutRewardImagesContainer.isVisible = isFirstShowToday

                getReleaseExt()?.let {
                    val rewardText = when {
                        isOwner -> {
                            if (isFirstShowToday) {
                                it.leaderNoGroupText1
                            } else {
                                it.leaderNoGroupText2
                            }
                        }
                        isInherit -> {
                            if (isFirstShowToday) {
                                it.menberGroupText1
                            } else {
                                it.menberGroupText2
                            }
                        }
                        else -> {
                            if (isFirstShowToday) {
                                it.menberNoGroupText1
                            } else {
                                it.menberNoGroupText2
                            }
                        }
                    }.orEmpty()
                    val colorText = NshDefaultExtRes.parseToColorOr(getReleaseExt()?.wordColor, NshDefaultExtRes.serverColor)
                    // A fixValue of 1 extends the server-name color one character beyond each side
                    // of the name.
                    sBinding.tvRewards.text = replaceColorText(rewardText, Util.d(""), guild.serverName.orEmpty(), colorText, 1)
                }

                if (isFirstShowToday) {
                    // Only rewards for reached stages are shown: calcStageNum of 2 takes the first
                    // two release rewards.
                    bindRewardIcons(getRewardsFromReleaseExt(calcStageNum(globalConfig, guild).coerceAtLeast(0)))
                }

                if (sBinding.groupLaunch.isVisible) {
                    // The checks are ordered so a member outside the guild is logged as such even
                    // when the game is installed.
                    downloadStatusForLog = when {
                        notInGuild -> Util.d("")
                        installGame -> Util.d("")
                        else -> Util.d("")
                    }
                    val iconUrl = getExt()
                    // Owners get the second start or download image set, inherited members the
                    // first, and other members the chat-leader image. Each comes with a bundled
                    // default for placeholder and error.
                    val (url, defUrl) = when {
                        isOwner -> {
                            if (installGame) {
                                Pair(iconUrl?.startGameButton2, NshDefaultExtRes.startGameButton2)
                            } else {
                                Pair(iconUrl?.downloadGameButton2, NshDefaultExtRes.downloadGameButton2)
                            }
                        }
                        isInherit -> {
                            if (installGame) {
                                Pair(iconUrl?.startGameButton1, NshDefaultExtRes.startGameButton1)
                            } else {
                                Pair(iconUrl?.downloadGameButton1, NshDefaultExtRes.downloadGameButton1)
                            }
                        }
                        else -> {
                            Pair(iconUrl?.chatLeaderButton, NshDefaultExtRes.chatLeaderButton)
                        }
                    }
                    GLImageLoader.build(sBinding.ivLaunch).displayImage(url)
                            .setPlaceHolder(defUrl)
                            .setErrorPlaceHolder(defUrl)
                            .into(sBinding.ivLaunch)
                    // Members outside the guild message the owner; owners and inherited members
                    // launch or download the game.
                    sBinding.ivLaunch.setOnClickListener {
                        if (notInGuild) {
                            callGuildOwner(guild.creatorUid)
                        } else {
                            launchOrDownloadGame(gameInfo)
                        }
                    }
                }
            }
        }
    }

    // Counts the reached stages in order; stops at the first member-count stage that is not reached yet.
    private fun calcStageNum(globalConfig: GamePreGuildGlobalConfig, guild: GamePreGuildInfo): Int {
        var stageNum = 0
        globalConfig.stages?.toList()?.let { stages ->
            for (stage in stages) {
                // Create-task stages always count as reached, and a member-count stage counts only
                // once memberCount reaches it. Stages of any other kind are skipped without
                // counting, so the result never exceeds the stage count.
                if (!stage.isCreateTask()) {
                    if (!stage.isMemberCountTask()) {
                        continue
                    }
                    if (guild.memberCount < stage.memberCount) {
                        return stageNum
                    }
                }
                stageNum++
            }
        }
        return stageNum
    }

    /**
     * Returns the first size release rewards, clamped to the list length: size 5 over 3 rewards
     * gives all 3. An exception from subList gives an empty list.
     */
    private fun getRewardsFromReleaseExt(size: Int): List<String> {
        getReleaseExt()?.rewardList?.let {
            return try {
                it.subList(0, size.coerceAtMost(it.size))
            } catch (th: Throwable) {
                emptyList()
            }
        }
        return emptyList()
    }

    /**
     * Looks up the owner on an IO thread and opens a P2P chat on the main thread only if the user
     * exists; otherwise it toasts. The disposable is handed to the logic's disposeList.
     */
    private fun callGuildOwner(creatorUid: String?) {
        if (creatorUid.isNullOrBlank()) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        Sdks.serviceUserSdk.queryUserInfo(creatorUid).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            if (it != null) {
                Sdks.serviceIMSdk.ui().startP2PSession(context, creatorUid, null, null)
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }) {
            ToastUtil.showToast(context, Util.d(""))
        }.also {
            (logic as PreBuildGangLogic).disposeList.add(it)
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the team is looked up locally on IO: members
     * open the team chat and others open team info. A null team or error falls back to a server
     * search.
     */
    @SuppressLint("CheckResult")
    private fun jumpTeam(teamId: String?) {
        if (teamId.isNullOrBlank()) return
        if (!RepoHelper.isLogined()) {
            val uiSdk = com.netease.gl.compfeed.component.Sdks.serviceAccountSdk.ui()
            val builder = LoginIntentBuilder.with(context)
            uiSdk.startLogin(builder)
        } else {
            Observable.just(teamId).map {
                Pair(it, Sdks.serviceIMSdk.nimUIKit().getTeamById(teamId))
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                val (teamId, team) = it
                if (team != null) {
                    if (team.isMyTeam) {
                        Sdks.serviceIMSdk.ui().startTeamSession(context, teamId)
                    } else {
                        Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, teamId)
                    }
                } else {
                    reqTeamInfoAndJump(teamId)
                }
            }) {
                reqTeamInfoAndJump(teamId)
            }
        }
    }

    /**
     * After 10 seconds the process-wide state becomes -1, and if the count bubble is still showing
     * here it is swapped for the plain dot.
     */
    private val unreadDotRunnable = Runnable {
        unreadPopState = -1
        joinedBinding?.let {
            if (it.root.isVisible && it.tvToGangGroup.isVisible && it.tvGroupUnreadPop.isVisible) {
                it.tvGroupUnreadPop.isGone = true
                it.vGroupUnreadDot.isVisible = true
            }
        }
    }

    /**
     * Reacts only to the team contact matching guildTeamId, and only while the joined panel and
     * group button are visible.
     */
    private val unreadCountObserver = Observer<List<RecentContact>?> { contacts ->
        if (contacts == null) return@Observer
        val teamSessionType = SessionTypeEnum.Team
        val recentContact = contacts.firstOrNull {
            it.sessionType == teamSessionType && it.contactId == guildTeamId
        } ?: return@Observer
        val bindView = joinedBinding ?: return@Observer
        if (bindView.root.visibility != View.VISIBLE || bindView.tvToGangGroup.visibility != View.VISIBLE) return@Observer
        val unreadCount = recentContact.unreadCount
        if (unreadCount > 0) {
            // The count bubble shows while the timer has not fired and the team is not muted;
            // otherwise the dot shows instead.
            val showPop = unreadPopState >= 0 && Sdks.serviceIMSdk.teamTabHelper()?.isMute(recentContact) != true
            bindView.tvGroupUnreadPop.isVisible = showPop
            bindView.vGroupUnreadDot.isGone = showPop
            if (showPop) {
                // Counts up to 99 show the number plus a suffix; larger counts show one fixed
                // text.
                bindView.tvGroupUnreadPop.text = if (unreadCount <= 99) "$unreadCount${Util.d("")}" else Util.d("")
            }
            // Only the first unread seen in the process, with state 0, starts the 10-second timer,
            // so later holders do not restart it.
            if (unreadPopState == 0) {
                unreadPopState = 1
                bindView.tvGroupUnreadPop.removeCallbacks(unreadDotRunnable)
                bindView.tvGroupUnreadPop.postDelayed(unreadDotRunnable, 10_000L)
            }
        } else {
            // With no unread messages, both the bubble and the dot are hidden.
            bindView.tvGroupUnreadPop.isVisible = false
            bindView.vGroupUnreadDot.isVisible = false
        }
    }

    private val preBuildNotifyObserver = Observer<PreBuildNotifyEntity?> { notifyEntity ->
        bindPreBuild(mBindData as CircleComponentEntity?, notifyEntity)
    }

    /**
     * first says whether to bind at all. Unjoined statuses load the pre-join panel, unknown
     * collapses the card, and every other status loads guild info.
     */
    private val preBuildStatusObserver = Observer<Pair<Boolean, NshPreGuildStatus>> { info ->
        val bindOld = info.first
        val status = info.second
        // The download label is reset here, so a stale value does not carry into logs when the
        // status moves away from the release panel.
        downloadStatusForLog = Util.d("")
        if (bindOld) {
            setViewHolderVisible(true)
            if (status.isPreUnJoin()) {
                initPreBuildData()
            } else if (status.isPreBindRoleUnJoin()) {
                initPreBuildData()
            } else if (status.isUnknown()) {
                setViewHolderVisible(false)
            } else {
                initGangData()
            }
        } else {
            setViewHolderVisible(false)
        }
    }

    /**
     * Finds the pre-join config item by name, collapsing the card when it is missing. It hides the
     * joined panel and inflates the pre-join stub once. The counter, layout manager and adapter
     * are replaced on each call.
     */
    private fun bindPreBuild(data: CircleComponentEntity?, notifyEntity: PreBuildNotifyEntity?) {
        val entity = data?.config?.itemList?.find { it.name == Util.d("") }
        if (entity == null) {
            setViewHolderVisible(false)
            return
        }
        setViewHolderVisible(true)

        bindTitle(entity, Util.d(""))

        joinedBinding?.root?.isGone = true
        val viewStubBinding = binding.vsPreJoin
        if (!viewStubBinding.isInflated) {
            viewStubBinding.viewStub?.inflate()
            preJoinBinding = viewStubBinding.binding as? ItemSquarePreBuildGangPreJoinBinding
        }

        preJoinBinding?.root?.isGone = false
        // The start button config comes from the component's top-level ext, not the pre-join item,
        // with a bundled drawable when startPic is empty.
        val ext = JsonUtil.fromJson(data.config?.extString, PreBuildExt::class.java)
        if (ext?.startPic.isNullOrEmpty()) {
            preJoinBinding?.ivCreateJoin?.setBackgroundResource(R.drawable.ic_pre_build_def_btn)
        } else {
            GLImageLoader.build(context).displayImage(ext?.startPic).into(preJoinBinding?.ivCreateJoin)
        }
        preJoinBinding?.ivCreateJoin?.setOnClickListener {
            logClickSingle(Util.d(""), "")
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, ext?.startUrl)
        }
        preJoinBinding?.preBuildNumber?.setNumber(notifyEntity?.totalCount ?: 0)
        preJoinBinding?.recyclerView?.layoutManager = MarqueeLayoutManager(context)
        val list = notifyEntity?.notifies ?: emptyList()
        preJoinBinding?.recyclerView?.adapter = PreBuildGangAdapter(context, list)
        // The marquee starts only if the panel is visible and the list is non-empty.
        tryStartLoop()
    }

    private fun bindTitle(config: AppConfigEntity?, defaultTitle: String?) {
        binding.headerLayout.setTitle(config, defaultTitle)
    }

    /**
     * Each call re-parses the JSON. mBindData must already be bound, because the cast is non-null.
     */
    private fun getExt(): PreBuildExt? {
        return JsonUtil.fromJson((mBindData as CircleComponentEntity).config?.extString, PreBuildExt::class.java)
    }

    private fun getJoinedExt(): PreBuildJoinExt? {
        getJoinedConfig()?.let {
            // build() runs on the parsed object before it is returned, so callers see its derived
            // fields, such as rewardList, already prepared.
            return JsonUtil.fromJson(it.extString, PreBuildJoinExt::class.java)?.apply {
                this.build()
            }
        }
        return null
    }

    private fun getReleaseExt(): PreBuildReleasedExt? {
        getReleaseConfig()?.let {
            return JsonUtil.fromJson(it.extString, PreBuildReleasedExt::class.java)?.apply {
                this.build()
            }
        }
        return null
    }

    private fun getJoinedConfig(): AppConfigEntity? {
        return (mBindData as CircleComponentEntity).config?.itemList?.find { it.name == Util.d("") }
    }

    private fun getReleaseConfig(): AppConfigEntity? {
        return (mBindData as CircleComponentEntity).config?.itemList?.firstOrNull { it.name == Util.d("") }
    }

    /**
     * Server-side team search: members open the team chat, and a null or non-member result opens
     * team info. Failures and exceptions both toast.
     */
    private fun reqTeamInfoAndJump(teamId: String) {
        Sdks.serviceIMSdk.teamService().searchTeam(teamId, object : RequestCallback<Team> {
            override fun onSuccess(t: Team?) {
                if (t != null && t.isMyTeam) {
                    Sdks.serviceIMSdk.ui().startTeamSession(context, teamId)
                } else {
                    Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, teamId)
                }
            }

            override fun onFailed(code: Int) {
                ToastUtil.showToast(context, Util.d(""))
            }

            override fun onException(exception: Throwable?) {
                onFailed(0)
            }
        })
    }


    /**
     * The load is requested first and then observed; repeat registrations with the same owner are
     * ignored by LiveData.
     */
    private fun initGangData() {
        logic.getGuildInfo()
        logic.guildInfoLd.observe(lifecycleOwner, guildInfoObserver)
    }

    private fun initPreBuildData() {
        (logic as PreBuildGangLogic).loadPreBuildNotify()
        (logic as PreBuildGangLogic).preBuildNotifyLd.observe(lifecycleOwner, preBuildNotifyObserver)
    }

    /**
     * The header action shows only when config.value is non-blank; its click logs and opens that
     * URL.
     */
    private fun bindActionText(data: CircleComponentEntity?) {
        binding.headerLayout.setActionTextAndFunction(!data?.config?.value.isNullOrBlank(), data?.config?.content ?: Util.d("")) {
            logClickSingle(Util.d(""), data?.config?.value.orEmpty())
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.config?.value)
        }
    }

    /**
     * Without game info it returns without launching anything.
     */
    private fun launchOrDownloadGame(gameInfo: GameInfoEntity?) {
        Sdks.serviceGameCenterSdk.gameGiftCardHelper().launchGame(context, gameInfo ?: return)
    }

    /**
     * A RefreshPreBuildGang event or any auth-state change reloads the data. Auth changes are
     * ignored until the first bind sets mBindData.
     */
    override fun onFindViews() {
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        viewModel.circleEvent().observe(lifecycleOwner, Observer {
            if (it is RefreshPreBuildGang) {
                logic.refreshData()
            }
        })
        viewModel.globalRepos.authRepo.authState.observe(lifecycleOwner, Observer {
            if (mBindData == null) return@Observer
            logic.refreshData()
        })
    }

    /**
     * Becoming visible lets the logic decide whether to reload, then resumes the marquee; becoming
     * hidden stops it.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            logic.tryRefreshData()
            tryStartLoop()
        } else {
            preJoinBinding?.recyclerView?.stopLoop()
        }
    }

    private fun logClickSingle(singleId: String, singleValue: String) {
        // The single fields are set on the info from the no-argument getBlockPromoteInfo, which
        // may be null, and that value is passed on as is.
        val blockPromoteInfo = getBlockPromoteInfo()?.apply {
            this.singleId = singleId
            this.singleValue = singleValue
            singleName = ""
            singleType = ""
        }
        super.logClickSingle(blockPromoteInfo)
    }

    override fun logExposure() {
        super.logExposure()
        logExposureSingle((mBindData as CircleComponentEntity?)?.config)
    }

    /**
     * Collapsing both sets the item to GONE and zeroes the height in the existing layout params,
     * so the list leaves no gap; showing restores WRAP_CONTENT.
     */
    private fun setViewHolderVisible(visible: Boolean) {
        itemView.isVisible = visible
        val p = itemView.layoutParams
        if (visible) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            p.height = 0
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        bindActionText(data)
        // The status observer is re-registered on each bind; with the same owner LiveData keeps a
        // single registration.
        logic.preBuildStatus.observe(lifecycleOwner, preBuildStatusObserver)
    }

    /**
     * Stops the marquee, cancels any pending dot swap and stops unread updates; the shared
     * unreadPopState is left as is.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        preJoinBinding?.recyclerView?.stopLoop()
        joinedBinding?.tvGroupUnreadPop?.removeCallbacks(unreadDotRunnable)
        logic.recentContactLd()?.removeObserver(unreadCountObserver)
    }

    private fun tryStartLoop() {
        preJoinBinding?.let { pb ->
            if (pb.root.isVisible) {
                val list = (pb.recyclerView.adapter as? PreBuildGangAdapter)?.list
                if (!list.isNullOrEmpty()) {
                    pb.recyclerView.startLoop()
                }
            }
        }
    }

    /**
     * Builds exposure fields from the snapshots. task_status gets one label when no stage is
     * reached or there are none, another when all are reached, and otherwise the next stage's
     * number. Any exception falls back to the base info.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        try {
            val globalConfig = lastGlobalConfig
            val guild = lastGuild
            val totalStageNum = globalConfig?.stages?.size ?: 0
            // With no snapshot yet, progress counts as 0, so logs from the pre-join panel report
            // no stage reached.
            val cStageNum = if (globalConfig == null || guild == null) 0 else calcStageNum(globalConfig, guild)
            val statusTaskStatus = if (cStageNum <= 0 || totalStageNum <= 0) Util.d("")
            else if (cStageNum >= totalStageNum) Util.d("")
            else lastGlobalConfig?.stages?.getOrNull(cStageNum)?.stage?.toString() ?: ""
            val isComplete = if (totalStageNum < 0) null else cStageNum >= totalStageNum

            val status = logic.componentStatus()
            val iStatus = lastShowRecordForLog
            // Reads today's show flag from the record matching the status. Pre-join only reports
            // it once all stages are complete, and unmatched statuses report null.
            val exposeStatus = if (status == null) null else if (status.isPreJoin()) {
                if (isComplete == true) iStatus?.isAllFinishShowedToday() else null
            } else if (status.isWaitReleaseJoin()) {
                iStatus?.isWaitReleaseShowedToday()
            } else if (status.isReleaseLeaderUnInherit()) {
                iStatus?.isReleaseMemberNoGangShowedToday()
            } else if (status.isReleaseMemberUnInherit()) {
                iStatus?.isReleaseMemberNoGangShowedToday()
            } else if (status.isReleaseMemberInherit()) {
                iStatus?.isReleaseMemberHasGangShowedToday()
            } else null

            return super.getBlockPromoteInfo(config).also {
                it.gang_status = if (lastGuild == null) Util.d("") else Util.d("")
                // Role is judged from login state and the guild snapshot's creator, in that order.
                it.gang_role = if (!RepoHelper.isLogined()) Util.d("") else if (lastGuild == null) Util.d("") else if (lastGuild?.creatorUid == RepoHelper.getUid()) Util.d("") else Util.d("")
                it.expose_status = if (exposeStatus == null) null else if (exposeStatus) Util.d("") else Util.d("")
                it.download_status = downloadStatusForLog
                it.task_status = statusTaskStatus
                // Bubble status reports the count bubble first, then the dot, else empty.
                it.bubble_status = if (joinedBinding?.tvGroupUnreadPop?.isVisible == true) Util.d("") else if (joinedBinding?.vGroupUnreadDot?.isVisible == true) Util.d("") else ""
            }
        } catch (th: Throwable) {
            return super.getBlockPromoteInfo(config)
        }
    }

    override fun getLogicClass() = PreBuildGangLogic::class.java

}
