/*
 * Feeds a list of friend state rows, optionally headed by one scrolling notice row and optionally
 * followed by a load-more footer. setData wraps each StateMachineInfo as a TYPE_STATE row, then
 * insertActNotice puts a notice row at index 0 when StateMachineDataHelper's notice map is
 * non-empty. The delegate maps each row's view type to its holder. The notice holder reads that
 * same shared map at bind time, so the map decides both whether the row exists and what it
 * scrolls. StateHolder binds avatar, live outline, role text and game-friend badge, then wires
 * clicks through a V1 or V2 branch chosen by an AB test.
 */
package com.netease.gl.business.statemachine

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemFriendsStateBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.DisplayStatus
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

class StateMachineListAdapter : AdvancedAdapter() {

    /**
     * View type codes stored in each BaseViewHolderData; onCreateViewHolder switches on exactly
     * these three.
     */
    companion object {
        private const val TYPE_STATE = 1
        private const val TYPE_ACT_NOTICE = 2
        private const val TYPE_LOADING_FOOTER = 3
    }

    init {
        setDelegate(object : AdvancedDelegate() {
            // Any other view type gets a bare View holder that binds nothing, so such a row
            // renders empty.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_STATE -> StateHolder(parent)
                    TYPE_ACT_NOTICE -> ActNoticeHolder(parent)
                    TYPE_LOADING_FOOTER -> LoadingFooterHolder(parent)
                    else -> AnyHolder(View(parent.context))
                }
            }
        })
    }

    /**
     * Called only from setData, after dataList has been replaced, and does not notify; setData
     * does that. With two states and a non-empty notice map the list becomes [notice, state,
     * state].
     */
    private fun insertActNotice() {
        if (!StateMachineDataHelper.currentStateMachineNoticeMap.values.toList().isEmpty()) {
            dataList.add(0, BaseViewHolderData(TYPE_ACT_NOTICE, null))
        }
    }

    /**
     * Appends at the end with no check for an existing footer; removeLoadingFooter removes only
     * the first footer it finds.
     */
    fun addLoadingFooter() {
        dataList.add(BaseViewHolderData(TYPE_LOADING_FOOTER, null))
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter position of the first row of the given type, or -1 when there is none or
     * dataList is null. With a notice row present, the first TYPE_STATE row is at 1.
     */
    fun getFirstIndex(viewType: Int = TYPE_STATE): Int {
        return dataList?.indexOfFirst { it.viewType == viewType } ?: -1
    }

    /**
     * Removes only the footer row and animates it away; when no footer is present nothing changes.
     */
    fun removeLoadingFooter() {
        val index = dataList.indexOfFirst { it.viewType == TYPE_LOADING_FOOTER }
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Java callers see this as setStateMachineList.
     */
    @JvmName("setStateMachineList")
    fun setData(datas: List<StateMachineInfo>) {
        // Replaces the whole list, so any footer or earlier notice row is dropped. An empty input
        // with a non-empty notice map leaves only the notice row.
        dataList = datas.map {
            BaseViewHolderData(TYPE_STATE, it)
        }
        insertActNotice()
        notifyDataSetChanged()
    }

    class AnyHolder(parent: View) : BaseViewHolder<Any>(parent) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: Any?, payloads: List<Any>?) {
        }
    }

    /**
     * The bound data is ignored; every value shown comes from the shared notice map.
     */
    class ActNoticeHolder(parent: ViewGroup) : BaseViewHolder<StateMachineInfo>(parent, R.layout.item_state_machine_act_notice) {
        private var marqueeNoticeView: MarqueeView<String>? = null

        override fun findViews() {
            marqueeNoticeView = itemView.findViewById(R.id.marquee_view_notice)
            marqueeNoticeView?.visibility = View.VISIBLE
        }

        private fun clickNoticeItem(actNoticeInfo: ActNoticeInfo?) {
            // Opens the H5 page only for a non-empty jumpUrl; a null notice or empty url does
            // nothing.
            if (!TextUtils.isEmpty(actNoticeInfo?.jumpUrl)) {
                ImSdks.serviceH5.webLaunchUtil()
                        .launch(itemView.context, actNoticeInfo?.jumpUrl)
            }
        }

        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any>?) {
            // Snapshot taken at bind time; both click listeners index into this list, so positions
            // stay aligned with the strings handed to the marquee even if the map changes later.
            val noticeList = StateMachineDataHelper.currentStateMachineNoticeMap.values.toList()
            // Null notices become empty strings so the marquee keeps one entry per list element.
            marqueeNoticeView?.startWithList(noticeList.map { it?.noticeContent ?: "" })
            marqueeNoticeView?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(i: Int, view: TextView?) {
                    clickNoticeItem(noticeList[i])
                }
            })
            itemView.setOnClickListener {
                // A tap anywhere on the row uses the marquee's current item, or index 0 when the
                // marquee view is absent.
                clickNoticeItem(noticeList[marqueeNoticeView?.position ?: 0])
            }
        }
    }

    class StateHolder(parent: ViewGroup) : BaseViewHolder<StateMachineInfo>(parent, R.layout.item_friends_state), CommonCardLog {
        /**
         * Evaluated on every access from the holder's context, so logs use the page current at tap
         * or exposure time.
         */
        private val pageId
            get() = ActivityUtils.getCurrentPageItemFragmentPageId(context)

        private val binding by lazy {
            ItemFriendsStateBinding.bind(itemView)
        }

        /**
         * Set on each non-null bind; the exposure and click logs read it.
         */
        var info: StateMachineInfo? = null

        override fun findViews() {
        }

        override fun isVailLogUnit(): Boolean {
            return StateMachineLogHelper.isVailLogUnit(itemView)
        }

        override fun logConsume(time: Long) {
        }

        /**
         * Exposure reports the row last bound; logConsume records nothing.
         */
        override fun logExposure() {
            StateMachineLogHelper.expChatUserRecord(pageId.orEmpty(), info)
        }

        private fun handleInvite(data: StateMachineInfo?) {
            // A null row neither invites nor logs.
            data ?: return
            StateMachineActionHelper.invite(data.friendRoleInfo, data.masterRoleInfo)
            StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any>?) {
            // A null row is hidden and info keeps the value from the previous bind.
            data ?: run { itemView.isGone = true; return }
            info = data
            val rivAvatar = binding.rivAvatar
            GLImageLoader.build(rivAvatar).displayAvatar(data.icon ?: "").into(binding.rivAvatar)
            var animation: Animation? = null
            // For a live user the animation is loaded fresh and restarted; clearing first stops
            // one left on a recycled view. The else branch clears it so a recycled row does not
            // keep animating.
            if (data.displayStatus == DisplayStatus.LIVING) {
                animation = AnimationUtils.loadAnimation(binding.ivLivingOutlineAnimate.context, R.anim.user_head_border_anim_scale_alpha)
                binding.ivLivingOutlineAnimate.isVisible = true
                binding.layoutLivingOutlineStill.isVisible = true
                binding.ivLivingOutlineAnimate.clearAnimation()
                binding.ivLivingOutlineAnimate.startAnimation(animation)
            } else {
                binding.ivLivingOutlineAnimate.clearAnimation()
                binding.ivLivingOutlineAnimate.isVisible = false
                binding.layoutLivingOutlineStill.isVisible = false
            }
            binding.tvNickname.text = data.nickName ?: ""
            // The state area receives the whole record and renders it itself.
            binding.flState.setData(data)
            //更新角色头像
            val realRoleInfo = data.realRoleInfo
            val realRoleAppKey = realRoleInfo?.icon
            // The role avatar shows only for a non-blank role icon; a null realRoleInfo also hides
            // it.
            if (realRoleAppKey.isNullOrBlank()) {
                binding.rivRoleAvatar.isGone = true
            } else {
                binding.rivRoleAvatar.isVisible = true
                GLImageLoader.build(binding.rivRoleAvatar).displayAvatar(realRoleInfo?.icon ?: "").into(binding.rivRoleAvatar)
            }
            //更新角色信息
            val serverName = realRoleInfo?.serverName
            val roleName = realRoleInfo?.name
            val roleInfo: String
            // Four cases: both server and role name, name only, server only, or neither, which
            // gives an empty string. For example a role name with a null server takes the second
            // branch.
            roleInfo = if (!roleName.isNullOrBlank() && !serverName.isNullOrBlank()) {
                serverName + "" + roleName
            } else if (!roleName.isNullOrBlank()) {
                Util.d("") + roleName
            } else if (!serverName.isNullOrBlank()) {
                Util.d("") + serverName
            } else {
                ""
            }
            binding.tvRoleInfo.text = roleInfo
            // Uses the main avatar's current visibility: when it is not visible, blank role text
            // hides the text, avatar and divider, and non-blank text shows all three. When the
            // avatar is visible, all three are shown.
            if (rivAvatar.visibility != View.VISIBLE) {
                if (binding.tvRoleInfo.text.isNullOrBlank()) {
                    binding.tvRoleInfo.isGone = true
                    binding.rivAvatar.isGone = true
                    binding.divider.isGone = true
                } else {
                    binding.tvRoleInfo.isVisible = true
                    binding.rivAvatar.isVisible = true
                    binding.divider.isVisible = true
                }
            } else {
                binding.tvRoleInfo.isVisible = true
                binding.rivAvatar.isVisible = true
                binding.divider.isVisible = true
            }
            //更新用户是否游戏内好友标识
            binding.ivGameType.isVisible = data.isGameFriend
            // Both branches set listeners on every bind, replacing those from an earlier bind of
            // this holder.
            if (Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
                handleActionV2(data)
            } else {
                handleActionV1(data)
            }
        }

        private fun handleActionV1(data: StateMachineInfo) {
            // Without a GL account the invite button shows and chat hides; with one, the reverse.
            val hasGLAccount = data.hasGLAccount()
            binding.tvInvite.isVisible = hasGLAccount.not()
            //无游板号
            binding.tvChat.isVisible = hasGLAccount
            if (hasGLAccount.not()) {
                binding.rivAvatar.setOnClickListener {
                    handleInvite(data)
                    StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                }
                itemView.setOnClickListener {
                    handleInvite(data)
                    StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                }
                // Shares only when the current activity is a FragmentActivity; otherwise neither
                // the share nor the log happens.
                binding.tvInvite.setOnClickListener {
                    (BaseActivityManager.getInstance().currentActivity as? FragmentActivity)?.let {
                        StateMachineActionHelper.doShare(it, (data.realRoleInfo)?.appKey)
                        StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                    }
                }
            } else {
                //有游板号
                binding.rivAvatar.setOnClickListener {
                    // The home page opens only for a non-blank uid, but the click is logged either
                    // way.
                    data.userInfo?.uid.takeIf { it.isNullOrBlank().not() }?.let {
                        NimUIKitImpl.getSessionListener().onHomePage(context, it, 0)
                    }
                    StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                }
                itemView.setOnClickListener {
                    data.userInfo?.uid.takeIf { it.isNullOrBlank().not() }?.let {
                        // Row and chat-button taps both open a P2P session with the same uid
                        // check.
                        NimUIKit.startP2PSession(context, it)
                    }
                    StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                }
                binding.tvChat.setOnClickListener {
                    data.userInfo?.uid.takeIf { it.isNullOrBlank().not() }?.let {
                        NimUIKit.startP2PSession(context, it)
                    }
                    StateMachineLogHelper.clkChatUserRecord(pageId.orEmpty(), info)
                }
            }
        }

        private fun handleActionV2(data: StateMachineInfo) {
            // V2 hides invite and shows chat whether or not the user has a GL account.
            binding.tvInvite.isVisible = false
            binding.tvChat.isVisible = true
            binding.rivAvatar.setOnClickListener {
                // A live user's avatar opens the live room and logs the entry with the live ids.
                // Otherwise it opens the home page, and the V2 click is logged only when the uid
                // is non-blank.
                if (data.displayStatus == DisplayStatus.LIVING) {
                    StateMachineActionHelper.goToLiveRoom(context, data, Util.d(""))
                    RecentContactLogHelper.clkEnterLiveRoom(
                            pageId,
                            data.liveInfo?.anchorCcUid,
                            null,
                            data.liveInfo?.roomId,
                            data.liveInfo?.channelId,
                            Util.d("")
                    )
                } else {
                    data.userInfo?.uid.takeIf { it.isNullOrBlank().not() }?.let {
                        NimUIKitImpl.getSessionListener().onHomePage(context, it, 0)
                        StateMachineLogHelper.clkChatUserRecordV2(pageId.orEmpty(), info)
                    }
                }
            }
            // A row tap hands the whole record to handleGoToChat and always logs.
            itemView.setOnClickListener {
                StateMachineActionHelper.handleGoToChat(context, data)
                StateMachineLogHelper.clkChatUserRecordV2(pageId.orEmpty(), info)
            }
        }
    }

    /**
     * The footer's layout comes from the modulebase module; it binds no data and only shows the
     * load-more view.
     */
    class LoadingFooterHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent, com.netease.gl.modulebase.R.layout.item_comm_load_more) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: Any?, payloads: List<Any>?) {
        }
    }
}
