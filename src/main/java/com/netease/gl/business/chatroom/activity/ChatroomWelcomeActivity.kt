/*
 * Shows a chatroom's welcome card as a sheet that slides up, for the server id carried by the
 * launching intent. onCreate plays the open animation, inflates the binding and wires tap and drag
 * dismissal. It then asks the view model to fetch the detail for serverId and observes the result.
 * A result without a chatroom closes the screen. Otherwise updateWelcomeDetail fills the name,
 * description, member count, images and channel list, and updateLogPageInfo copies chatroom fields
 * into the page-tracking parameters. Each close that goes through finish also plays the exit
 * animation.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.chatroom.adapter.ChannelWelcomeAdapter
import com.netease.gl.business.chatroom.cache.ChatroomRoleCache
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomWelcomeViewModel
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomWelcomeBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.xcrash.Util

class ChatroomWelcomeActivity : GLActivity() {

    private lateinit var binding: ActivityChatroomWelcomeBinding

    /**
     * A missing extra becomes an empty id, so serverId is never null, and that empty id is still
     * passed to the fetch.
     */
    private val serverId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val size12DpInPx: Int by lazy {
        DisplayUtil.dip2px(this@ChatroomWelcomeActivity, 12f)
    }

    /**
     * Bounds are set here because setCompoundDrawables draws with the drawable's own bounds,
     * unlike the WithIntrinsicBounds variant. Without them the icon would not appear at the 12dp
     * size.
     */
    private val iconOnline: Drawable? by lazy {
        ContextCompat.getDrawable(this@ChatroomWelcomeActivity, R.drawable.ic_chatroom_online_small)?.also { drawable ->
            drawable.setBounds(0, 0, size12DpInPx, size12DpInPx)
        }
    }

    private val iconMemberGroup: Drawable? by lazy {
        ContextCompat.getDrawable(this@ChatroomWelcomeActivity, R.drawable.ic_chatroom_member_group_small)?.also { drawable ->
            drawable.setBounds(0, 0, size12DpInPx, size12DpInPx)
        }
    }

    private val channelAdapter: ChannelWelcomeAdapter = ChannelWelcomeAdapter()

    val viewModel: ChatroomWelcomeViewModel by lazy {
        getViewModel(ChatroomWelcomeViewModel::class.java)
    }

    private fun initViews() {
        // Tapping the area outside the card closes the screen.
        binding.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // This empty listener consumes clicks on the card, so they never reach rootLayout and
        // close the screen.
        binding.rlContainer.setOnClickListener { }
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = channelAdapter
        // The helper links the toolbar to the card for dragging, and the screen finishes when the
        // helper reports a dismiss.
        LightDialogDragHelper(binding.dragToolbar, binding.rlContainer)
                .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                    override fun onDismiss() {
                        finish()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the content is set so the bottom-up enter animation replaces the
        // default one. A failure here is only printed.
        transitionOpen()
        binding = ActivityChatroomWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        subscribeToViewModel()
    }

    override fun finish() {
        super.finish()
        transitionExit()
    }

    private fun setMemberCount(chatroom: Chatroom, chatroomInfo: ChatroomIntroduction?) {
        // Online count is shown only when the introduction exists, allows it and reports more than
        // zero. For example, onlineCount 0 falls through to the member-count branch with the group
        // icon.
        if (chatroomInfo != null && chatroomInfo.showOnlineCount && chatroomInfo.onlineCount > 0) {
            binding.tvMemberCount.setCompoundDrawables(iconOnline, null, null, null)
            (ChatRoomHelper.getChatRoomOnlineMemberCount(chatroomInfo.onlineCount.toInt())).also {
                // A blank formatted count leaves the label empty rather than showing the template
                // without a number.
                binding.tvMemberCount.text = if (it.isNotBlank()) getString(R.string.chatroom_member_online_count, it) else ""
            }
        } else {
            binding.tvMemberCount.setCompoundDrawables(iconMemberGroup, null, null, null)
            // The introduction's count is preferred, then the chatroom's, then 0.
            val memberCount = chatroomInfo?.memberCount ?: chatroom.memberCount ?: 0L
            (ChatRoomHelper.getChatRoomMemberCount(memberCount)).also {
                binding.tvMemberCount.text =
                    if (it.isNotBlank()) getString(R.string.chatroom_member_count, it) else ""
            }
        }
    }

    private fun subscribeToViewModel() {
        // Fetching before observing is harmless, because LiveData hands its latest value to a
        // newly active observer.
        viewModel.fetchChatroomWelcomeDetail(serverId)
        viewModel.chatroomWelcomeLd().observe(this, Observer {
            // A null pair or null chatroom is logged with the server id, and then the screen
            // closes.
            if (it?.first == null) {
                LogUtil.d(Util.d(""), Util.d("") + serverId + Util.d(""))
                finish()
            } else {
                updateWelcomeDetail(it.first!!, it.second)
                updateLogPageInfo(viewModel.chatroom)
            }
        })
    }

    private fun transitionExit() {
        try {
            overridePendingTransition(0, R.anim.activity_exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun transitionOpen() {
        try {
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateLogPageInfo(chatroom: Chatroom?) {
        val pageInfoMap = hashMapOf<String, Any>()
        chatroom?.also {
            pageInfoMap[Util.d("")] = it.name ?: ""
            pageInfoMap[Util.d("")] = it.serverId
            pageInfoMap[Util.d("")] = it.squareId ?: ""
            pageInfoMap[Util.d("")] = it.serverType ?: ""
            val yes = Util.d("")
            val no = Util.d("")
            pageInfoMap[Util.d("")] = (if (it.showSquareEntrance) yes else no)
            // Role and game-server fields are recorded only for these two server kinds.
            if (it.isServerServer || it.isServerGameGuild) {
                // The flag records whether a role is cached for this chatroom id.
                pageInfoMap[Util.d("")] = (if (ChatroomRoleCache.getCacheRoleByChatroomId(it.serverId) == null) no else yes)
                pageInfoMap[Util.d("")] = it.gameServerInfo?.appKey ?: ""
                pageInfoMap[Util.d("")] = it.gameServerInfo?.server ?: ""
                pageInfoMap[Util.d("")] = it.gameServerInfo?.serverName ?: ""
            }
        }
        // The map is attached only when the param is a ChatroomWelcomeParam, which buildPageInfo
        // supplies. If chatroom was null, the map stays empty.
        singlePageInfo.parent = null
        (singlePageInfo.param as? ChatroomWelcomeParam)?.info = pageInfoMap
    }

    private fun updateWelcomeDetail(chatroom: Chatroom, chatroomInfo: ChatroomIntroduction?) {
        binding.tvName.text = chatroom.name
        val text = chatroomInfo?.welcomeText ?: ""
        // Blank or missing welcome text falls back to the chatroom's own description.
        binding.tvDesc.text = if (text.isBlank()) chatroom.desc else text
        setMemberCount(chatroom, chatroomInfo)
        // The background and icon are loaded with rounded corners of different radii.
        GLImageLoader.build(this).displayRoundImage(
            chatroom.bgImg, 12
        ).into(binding.ivBgImg)
        GLImageLoader.build(this).displayRoundImage(
            chatroom.icon, 16
        ).into(binding.ivIcon)
        // Channel rows come from the view model's state, not from the observed pair.
        channelAdapter.submitData(viewModel.getWelcomeContentDataList())
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(ChatroomWelcomeParam())
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Swipe-back is off, so gesture dismissal goes only through the drag helper.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun start(context: Context, serverId: String?) {
            val intent = Intent(context, ChatroomWelcomeActivity::class.java)
            // A null serverId is stored as is, and the reader turns it into an empty id.
            intent.putExtra(Util.d(""), serverId)
            // A non-activity context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)

        }
    }
}
