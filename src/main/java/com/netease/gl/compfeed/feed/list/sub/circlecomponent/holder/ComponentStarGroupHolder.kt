package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentStarGroupBinding
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupJoinedBinding
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupNotifyBinding
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupPreJoinBinding
import com.netease.gl.compfeed.discovery.activity.CpsDownloadRoleSelectActivity
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.StarGroupLogic
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2MyGuild
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2WidgetList
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The star group component (view type 2010): before the user joins a guild of the act, the pre-join card
 * (banner, how many guilds there are, an action to the guild page); once joined, the joined card (the guild
 * page, a red dot for leaders with applications to approve, a button to start the installed game); above
 * them the act's first recall notice that the user has not closed.
 */
class ComponentStarGroupHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<StarGroupLogic, HolderComponentStarGroupBinding>(
    parent, R.layout.holder_component_star_group, viewModel, pageId, squareId, lifecycleOwner
) {
    companion object {
        /** By uid: false once the user has opened the approvals, so the red dot stays off. */
        @JvmField
        val approvalConsumeRedDot = HashMap<String, Boolean>()

        private val closedNotifyIds = HashSet<String>()
    }

    private var preJoinBinding: ItemComponentStarGroupPreJoinBinding? = null
    private var joinedBinding: ItemComponentStarGroupJoinedBinding? = null
    private var notifyBinding: ItemComponentStarGroupNotifyBinding? = null
    private var ext: StarGroupExt? = null
    private var myGuild: GamePreGuildV2MyGuild? = null

    private val starGroupObserver = Observer<StarGroupLogic.StarGroupData?> { render(it) }
    private val guildCountObserver = Observer<Int> { preJoinBinding?.preBuildNumber?.setNumber(it) }

    override fun getLogicClass(): Class<StarGroupLogic> = StarGroupLogic::class.java

    override fun onFindViews() {
        logic.starGroupLd().observe(lifecycleOwner, starGroupObserver)
        logic.guildCountLd().observe(lifecycleOwner, guildCountObserver)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val config = data?.config
        ext = JsonUtil.fromJson(config?.extString, StarGroupExt::class.java)
        binding.headerLayout.setTitle(config, null)
        render(logic.starGroupLd().value)
    }

    private fun render(data: StarGroupLogic.StarGroupData?) {
        if (data == null) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        myGuild = data.myGuild
        val guild = data.myGuild
        if (guild == null) {
            joinedBinding?.root?.isGone = true
            bindPreJoin()
        } else {
            preJoinBinding?.root?.isGone = true
            bindJoined(guild)
        }
        bindNotify(data.notifyList.firstOrNull { it.id == null || !closedNotifyIds.contains(it.id) })
    }

    private fun bindPreJoin() {
        if (!binding.vsPreJoin.isInflated) {
            binding.vsPreJoin.viewStub?.inflate()
            preJoinBinding = binding.vsPreJoin.binding as? ItemComponentStarGroupPreJoinBinding
        }
        val preJoin = preJoinBinding ?: return
        preJoin.root.isGone = false
        val config = (mBindData as CircleComponentEntity?)?.config
        GLImageLoader.build(context).displayImage(config?.background).into(preJoin.ivPreBanner)
        logic.guildCountLd().value?.let { preJoin.preBuildNumber.setNumber(it) }
        preJoin.ivPreAction.setOnClickListener {
            logStarWidgetButtonClk(Util.d(""))
            launchWebPage(ext?.url)
        }
    }

    private fun bindJoined(guild: GamePreGuildV2MyGuild) {
        if (!binding.vsJoined.isInflated) {
            binding.vsJoined.viewStub?.inflate()
            joinedBinding = binding.vsJoined.binding as? ItemComponentStarGroupJoinedBinding
        }
        val joined = joinedBinding ?: return
        joined.root.isGone = false
        joined.root.setOnClickListener {
            logStarWidgetButtonClk(Util.d(""))
            launchWebPage(ext?.url)
        }
        val uid = RepoHelper.getUid().ifEmpty { Util.d("") }
        joined.vRedDot.isVisible = guild.canApproval() && approvalConsumeRedDot[uid] != false
        joined.vRedDot.setOnClickListener(ComponentStarGroupHolderApprovalClickListener(joined, this, ext?.url))
        bindCpsView(joined, guild.appKey)
    }

    // The start-game button shows when the remote switch allows it and the game is installed
    private fun bindCpsView(joined: ItemComponentStarGroupJoinedBinding, appKey: String?) {
        joined.gameActionView.isGone = true
        val scope = fragment?.lifecycleScope ?: return
        scope.launch(BindCpsViewExceptionHandler(joined)) {
            if (!downloadButtonSwitch() || appKey.isNullOrEmpty()) return@launch
            val game = withContext(Dispatchers.IO) {
                RepoHelper.getHomeRepo()?.loadGameByAppkey(appKey)?.blockingFirst()
            } ?: return@launch
            if (InstallUtil.isAppInstalled(context, game.packageName) || InstallUtil.isAppInstalled(context, game.miniPackageName)) {
                joined.gameActionView.isGone = false
                joined.gameActionView.setOnClickListener(BindCpsViewClickListener(this@ComponentStarGroupHolder, game))
            }
        }
    }

    private fun bindNotify(notify: GamePreGuildV2WidgetList.Notify?) {
        if (notify == null) {
            notifyBinding?.root?.isGone = true
            return
        }
        if (!binding.vsNotify.isInflated) {
            binding.vsNotify.viewStub?.inflate()
            notifyBinding = binding.vsNotify.binding as? ItemComponentStarGroupNotifyBinding
        }
        val item = notifyBinding ?: return
        item.root.isGone = false
        item.tvTitle.text = notify.title
        item.tvContent.text = notify.subTitle
        GLImageLoader.build(context).displayImage(ext?.notifyBg).into(item.ivBg)
        GLImageLoader.build(context).displayImage(notify.pushIcon).into(item.ivStart)
        val canJump = notify.skipAllowed && !notify.skipLink.isNullOrBlank()
        item.ivBtn.isVisible = canJump
        GLImageLoader.build(context).displayImage(ext?.notifyJumpUrlButton).into(item.ivBtn)
        item.ivBtn.setOnClickListener { launchWebPage(notify.skipLink) }
        item.vClose.setOnClickListener(ComponentStarGroupHolderNotifyClickListener(item, this, notify))
    }

    fun launchWebPage(url: String?) {
        if (!url.isNullOrBlank()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }
    }

    fun refreshTaskData() {
        logic.refresh()
    }

    fun setNotifyClose(id: String?) {
        id?.let { closedNotifyIds.add(it) }
    }

    fun startActTaskRoleSelectActivity() {
        val guild = myGuild ?: return
        CpsDownloadRoleSelectActivity.start(context, guild.actId, guild.appKey, null, null)
    }

    fun logStarWidgetButtonClk(button: String) {
        val blockPromoteInfo = getBlockPromoteInfo()?.apply {
            singleId = button
            singleValue = ""
            singleName = ""
            singleType = ""
        }
        logClickSingle(blockPromoteInfo)
    }
}
