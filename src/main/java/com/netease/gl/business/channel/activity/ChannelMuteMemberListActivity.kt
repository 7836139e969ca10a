/*
 * Specialises the channel member list for muted members. It supplies mute view-model classes and
 * titles, and wires the edit and search buttons to the add-muted-user and mute-search screens. A
 * remove action becomes an unmute dialog. Only after the dialog reports a successful commit is the
 * member dropped from the adapter, the status view shown if nothing remains, and updateWhenRemove
 * called. Each patched method first offers the call to PatchProxy and stops when a patch handles
 * it.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.viewmodel.ChannelMemberListVM
import com.netease.gl.business.channel.viewmodel.ChannelMuteMemberListVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMuteMemberVM
import com.netease.gl.business.chatroom.dialog.ChatroomMuteTimeDialog
import com.netease.gl.business.chatroom.utils.ChatroomMuteUserHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.xcrash.Util

class ChannelMuteMemberListActivity : ChannelMemberListActivity() {

    /**
     * These overrides are read by the inherited list code. Returning the mute view-model classes
     * here is how this screen reuses that code for muted members.
     */
    override val pageTitle: String
        get() = Util.d("")

    override val viewModelClass: Class<out ChannelMemberListVM>
        get() = ChannelMuteMemberListVM::class.java

    override val searchViewModelClass: Class<out ChannelSearchMemberVM>
        get() = ChannelSearchMuteMemberVM::class.java

    override fun emptyTips(): String = Util.d("")

    /**
     * Only section types 1 and 2 have a header text; any other type gets an empty string.
     */
    override fun getChannelListTitle(type: Int): String = when (type) {
        1 -> Util.d("")
        2 -> Util.d("")
        else -> ""
    }

    override fun initView() {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1646, arrayOf<Class<*>>(), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        // super.initView runs first, so any listener the base sets on tvEdit or tvSearch is
        // replaced by the ones below, since a view keeps a single click listener.
        super.initView()
        binding.tvEdit.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(v)
                PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1651, arrayOf<Class<*>>(View::class.java), Void.TYPE).let {
                    if (it.isSupported) {
                        return
                    }
                }
                // Opens the add screen for a result, passing the chatroom, channel and square ids
                // held by the view-model.
                ChannelMuteUserAddActivity.startForResult(
                    ActivityUtils.scanForActivity(this@ChannelMuteMemberListActivity),
                    viewModel.chatroomId,
                    viewModel.channelId,
                    viewModel.squareId
                )
            }
        })
        binding.tvSearch.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 1652, arrayOf<Class<*>>(View::class.java), Void.TYPE).let {
                    if (it.isSupported) {
                        return
                    }
                }
                // Goes to the same screen as onSearch, with the chatroom and channel ids but no
                // square id.
                ChannelMuteSearchMemberActivity.start(this@ChannelMuteMemberListActivity, viewModel.chatroomId, viewModel.channelId)
            }
        })
    }

    /**
     * The as? cast below yields null for a member that is not a MuteMember, so such a remove
     * request does nothing.
     */
    override fun onRemoveInternal(member: ChatroomMember?) {
        PatchProxy.proxy(arrayOf<Any?>(member), this, changeQuickRedirect, false, 1648, arrayOf<Class<*>>(ChatroomMember::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        (member as? MuteMember)?.let {
            // The dialog gets the member's scope flag and a one-element uid list; a null uid is
            // replaced so the list still has exactly one entry.
            ChatroomMuteUserHelper.showUnMuteDialog(this@ChannelMuteMemberListActivity, viewModel.chatroomId, viewModel.channelId, it.isServerScope(), mutableListOf<String>(it.uid ?: ""), object : ChatroomMuteTimeDialog.Callback {
                private var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onCommitSuccess(isServer: Boolean, timeMinutes: Int) {
                    val serverFlag: Byte = if (isServer) 1 else 0
                    PatchProxy.proxy(arrayOf<Any?>(serverFlag, timeMinutes), this, changeQuickRedirect, false, 1653, arrayOf<Class<*>>(Boolean::class.java, Int::class.java), Void.TYPE).let { result ->
                        if (result.isSupported) {
                            return
                        }
                    }
                    // The list changes only after the unmute commit succeeds. The captured member
                    // is removed by equality, and the whole adapter is redrawn.
                    adapter.dataList.remove(member)
                    adapter.notifyDataSetChanged()
                    // Removing the last member leaves an empty list, so the status view is made
                    // visible in its place.
                    if (adapter.dataList.isEmpty()) {
                        binding.vStatus.visibility = View.VISIBLE
                    }
                    // updateWhenRemove receives the same member, after the local list has already
                    // been updated.
                    updateWhenRemove(member)
                }
            })
        }
    }

    /**
     * Searching from this screen opens the mute search screen with the chatroom and channel ids.
     */
    override fun onSearch() {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1647, arrayOf<Class<*>>(), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        ChannelMuteSearchMemberActivity.start(this, viewModel.chatroomId, viewModel.channelId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A null activity makes this a no-op. Otherwise the three ids are put into the intent and
         * this screen is started for a result with request code 10012.
         */
        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?, channelId: String?, squareId: String?) {
            PatchProxy.proxy(arrayOf<Any?>(activity, chatroomId, channelId, squareId), this, changeQuickRedirect, false, 1650, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).let {
                if (it.isSupported) {
                    return
                }
            }
            if (null != activity) {
                val intent = Intent(activity, ChannelMuteMemberListActivity::class.java)
                intent.putExtra(Util.d(""), chatroomId)
                intent.putExtra(Util.d(""), channelId)
                intent.putExtra(Util.d(""), squareId)
                activity.startActivityForResult(intent, 10012)
            }
        }
    }
}
