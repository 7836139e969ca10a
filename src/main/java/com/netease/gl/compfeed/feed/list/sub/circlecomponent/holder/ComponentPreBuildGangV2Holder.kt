package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangPreJoinV2Binding
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangSubscribeV2Binding
import com.netease.gl.compfeed.databinding.ItemSquarePreBuildGangV2Binding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.StarGroupLogic
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2MyGuild
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/**
 * The pre-built guild component, second version (view type 1034), on the act's guild data of [StarGroupLogic]:
 * before the user joins, the create-or-join card with how many guilds there are; once joined, the guild card
 * (name, members, leader) with the game's start button and, for members, a chat with the leader.
 */
class ComponentPreBuildGangV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<StarGroupLogic, ItemSquarePreBuildGangV2Binding>(
    parent, R.layout.item_square_pre_build_gang_v2, viewModel, pageId, squareId, lifecycleOwner
) {
    private var preJoinBinding: ItemSquarePreBuildGangPreJoinV2Binding? = null
    private var joinedBinding: ItemSquarePreBuildGangSubscribeV2Binding? = null

    private val guildObserver = Observer<StarGroupLogic.StarGroupData?> { render(it) }
    private val guildCountObserver = Observer<Int> { preJoinBinding?.preBuildNumber?.setNumber(it) }

    override fun getLogicClass(): Class<StarGroupLogic> = StarGroupLogic::class.java

    override fun onFindViews() {
        logic.starGroupLd().observe(lifecycleOwner, guildObserver)
        logic.guildCountLd().observe(lifecycleOwner, guildCountObserver)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val config = data?.config
        binding.headerLayout.setTitle(config, null)
        binding.headerLayout.setActionTextAndFunction(!config?.value.isNullOrBlank(), config?.content ?: Util.d("")) {
            logClickSingle(Util.d(""), config?.value.orEmpty())
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, config?.value)
        }
        render(logic.starGroupLd().value)
    }

    private fun render(data: StarGroupLogic.StarGroupData?) {
        if (data == null) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        val guild = data.myGuild
        if (guild == null) {
            joinedBinding?.root?.isGone = true
            bindPreJoin()
        } else {
            preJoinBinding?.root?.isGone = true
            bindJoined(guild)
        }
    }

    private fun bindPreJoin() {
        if (!binding.vsPreJoin.isInflated) {
            binding.vsPreJoin.viewStub?.inflate()
            preJoinBinding = binding.vsPreJoin.binding as? ItemSquarePreBuildGangPreJoinV2Binding
        }
        val preJoin = preJoinBinding ?: return
        preJoin.root.isGone = false
        val config = mBindData?.config
        GLImageLoader.build(context).displayImage(config?.background).into(preJoin.ivTop)
        logic.guildCountLd().value?.let { preJoin.preBuildNumber.setNumber(it) }
        preJoin.ivCreateJoin.setOnClickListener {
            logClickSingle(Util.d(""), config?.value.orEmpty())
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, config?.value)
        }
    }

    private fun bindJoined(guild: GamePreGuildV2MyGuild) {
        if (!binding.vsSubsc.isInflated) {
            binding.vsSubsc.viewStub?.inflate()
            joinedBinding = binding.vsSubsc.binding as? ItemSquarePreBuildGangSubscribeV2Binding
        }
        val joined = joinedBinding ?: return
        joined.root.isGone = false
        joined.groupTask.isGone = true
        joined.tvGangName.text = guild.name
        joined.tvGangMemberCount.text = guild.memberCount.toString()
        joined.tvGangOwnerName.text = guild.creatorNick
        GLImageLoader.build(context).displayImage(guild.creatorIcon).into(joined.ivGangOwnerAvatar)
        joined.groupLaunch.isGone = true
        val appKey = guild.appKey ?: return
        val homeRepo = RepoHelper.getHomeRepo() ?: return
        homeRepo.loadGameByAppkey(appKey)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(ComponentPreBuildGangV2HolderConsumer { game ->
                game as GameInfoEntity
                joined.groupLaunch.isVisible = true
                joined.ivLaunch.setOnClickListener(ComponentPreBuildGangV2HolderReleaseStatusClickListener(false, this, game, guild))
                if (!guild.isLeader()) {
                    joined.tvGangOwner.setOnClickListener(ComponentPreBuildGangV2HolderReleaseStatusClickListener(true, this, game, guild))
                }
            }, ComponentPreBuildGangV2HolderConsumer { })
            .also { logic.getDisposeList().add(it) }
    }

    fun launchOrDownloadGame(gameInfo: GameInfoEntity?) {
        Sdks.serviceGameCenterSdk.gameGiftCardHelper().launchGame(context, gameInfo ?: return)
    }

    fun callGuildOwner(creatorUid: String?) {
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
            logic.getDisposeList().add(it)
        }
    }

    fun logClickSingle(singleId: String, singleValue: String) {
        val blockPromoteInfo = getBlockPromoteInfo()?.apply {
            this.singleId = singleId
            this.singleValue = singleValue
            singleName = ""
            singleType = ""
        }
        super.logClickSingle(blockPromoteInfo)
    }
}
