/*
 * Shows a list of StateMachineInfo entries as cards in an AdvancedAdapter. setDataList wraps each
 * entry in a BaseViewHolderData tagged TYPE_STATE. The delegate turns that type into a StateHolder
 * and any other type into an empty AnyHolder. StateHolder fills in the card and sets its click
 * handlers. Depending on hasGLAccount, a card either opens a chat and home page or starts an
 * invite, and it reports exposure and clicks through StateMachineLogHelper with the current page
 * id.
 */
package com.netease.gl.business.statemachine

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.netease.gl.api.NimUIKit
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemStateMachineBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

class StateMachineModuleAdapter : AdvancedAdapter() {

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Only TYPE_STATE gets a real card; any other view type gets a bare View, so every
                // position still has a holder.
                return when (viewType) {
                    TYPE_STATE -> StateHolder(parent)
                    else -> AnyHolder(View(parent.context))
                }
            }

        })
    }

    fun setDataList(dataList: List<StateMachineInfo>?) {
        // A null or empty list returns before anything is touched, so the items already shown stay
        // on screen.
        if (dataList.isNullOrEmpty()) return

        val holderDataList = ArrayList<BaseViewHolderData>(dataList.size)
        dataList.forEach { info ->
            holderDataList += BaseViewHolderData(TYPE_STATE, info)
        }

        // The whole list is replaced and redrawn at once rather than item by item.
        this.dataList = holderDataList
        notifyDataSetChanged()
    }

    /**
     * Holder with nothing to find or bind.
     */
    class AnyHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

        override fun findViews() = Unit

        override fun onBindViewHolder(data: Any?, payloads: List<Any>) = Unit
    }

    class StateHolder(
        parent: ViewGroup
    ) : BaseViewHolder<StateMachineInfo>(parent, R.layout.item_state_machine), CommonCardLog {

        /**
         * Kept from the last bind so logExposure can report the entry this holder currently shows.
         */
        private var info: StateMachineInfo? = null
        private val binding: ItemStateMachineBinding by lazy {
            ItemStateMachineBinding.bind(this.itemView)
        }

        /**
         * Cuts a string to at most count characters and appends ellipsisStr only when it was
         * longer; null or blank gives an empty string. For example "ABCDEFGH".ellipsis(6) keeps
         * "ABCDEF" plus the suffix, while "ABC" comes back unchanged.
         */
        private fun String?.ellipsis(
            count: Int,
            ellipsisStr: String = Util.d("")
        ): String {
            return if (this.isNullOrBlank()) ""
            else if (length > count) this.substring(0, count) + ellipsisStr
            else this
        }


        override fun isVailLogUnit(): Boolean {
            return StateMachineLogHelper.isVailLogUnit(itemView)
        }

        override fun logExposure() {
            val pageId = getPageId()
            val info = info
            StateMachineLogHelper.expTopUserRecord(pageId, info)
        }

        override fun logConsume(time: Long) {

        }


        override fun findViews() = Unit

        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any>) {
            // A null entry hides the whole row and skips the rest of the bind.
            if (data == null) {
                itemView.isVisible = false
                return
            }

            info = data

            // Online and offline differ only in background drawable and dot visibility; the status
            // text is set the same way in both branches.
            if (data.isOnline) {
                binding.llState.background =
                    ContextCompat.getDrawable(context, R.drawable.sh_state_machine_module_state)
                binding.ivDot.isVisible = true
                binding.tvState.text = data.statusStr.orEmpty()
            } else {
                binding.llState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.sh_state_machine_module_state_offline
                )
                binding.ivDot.isVisible = false
                binding.tvState.text = data.statusStr.orEmpty()
            }

            GLImageLoader.build(binding.rivAvatar)
                .displayAvatar(data.icon.orEmpty())
                .into(binding.rivAvatar)
            binding.tvNickname.text = data.nickName.orEmpty()
            // The role line shows only for entries with a GL account and a non-blank role name;
            // otherwise it is hidden, so a recycled row does not keep an earlier role.
            val roleName = data.realRoleInfo?.name?.takeIf {
                data.hasGLAccount() && it.isNotBlank()
            }
            if (roleName != null) {
                binding.tvRole.isVisible = true
                binding.tvRole.text = Util.d("") + roleName
            } else {
                binding.tvRole.isVisible = false
            }

            val serverName = data.realRoleInfo?.serverName


            // With a server name, the game name is first cut to six characters. For example, a
            // seven-letter name becomes its first six letters plus the suffix, then "·" and the
            // server name.
            if (serverName.isNullOrBlank()) {
                binding.tvGameName.text = data.gameName
            } else {
                binding.tvGameName.text =
                    data.gameName.ellipsis(6) + "·" +
                            (data.realRoleInfo?.serverName)

            }
            binding.ivGameType.isVisible = data.isGameFriend

            // Listeners are set on every bind, replacing those from an earlier entry in a reused
            // holder. With an account, the row opens a P2P chat and the avatar opens the home
            // page, each only for a non-blank uid. The click log is sent either way.
            if (data.hasGLAccount()) {
                itemView.setOnClickListener {
                    val uid = data.userInfo?.uid?.takeIf { it.isNotBlank() }
                    if (uid != null) {
                        NimUIKit.startP2PSession(context, uid)
                    }
                    StateMachineLogHelper.clkTopUserRecordContent(getPageId(), data)
                }
                binding.rivAvatar.setOnClickListener {
                    val uid = data.userInfo?.uid?.takeIf { it.isNotBlank() }
                    if (uid != null) {
                        NimUIKitImpl.getSessionListener().onHomePage(context, uid, 0)
                    }
                    StateMachineLogHelper.clkTopUserRecordAvatar(getPageId(), data)
                }
            } else {
                // Without an account, both the avatar and the row send an invite built from the
                // friend and master role info.
                binding.rivAvatar.setOnClickListener {
                    handleInvite(data)
                    StateMachineLogHelper.clkTopUserRecordAvatar(getPageId(), data)
                }
                itemView.setOnClickListener {
                    handleInvite(data)
                    StateMachineLogHelper.clkTopUserRecordContent(getPageId(), data)
                }
            }
        }

        private fun handleInvite(data: StateMachineInfo?) {
            if (data == null) return
            StateMachineActionHelper.invite(data.friendRoleInfo, data.masterRoleInfo)
        }

        private fun getPageId(): String {
            // Falls back to an empty page id when the current page provides none.
            return ActivityUtils.getCurrentPageItemFragmentPageId(this.context) ?: ""
        }
    }

    companion object {
        private const val TYPE_STATE = 1
    }
}
