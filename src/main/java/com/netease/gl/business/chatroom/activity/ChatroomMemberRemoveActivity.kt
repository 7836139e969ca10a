/*
 * Shows a member picker for removing chatroom members, reusing the shared select activity with its
 * own removal fragment. initData excludes admins from both the list and the search before the base
 * class loads data. startForResult opens this activity through the base class's result-returning
 * launcher, passing only a server id.
 */
package com.netease.gl.business.chatroom.activity

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.activity.ChatroomMemberSelectBaseActivity
import com.netease.gl.business.chatroom.fragment.ChatroomMemberRemoveFragment

/**
 * 移除成员页
 */
class ChatroomMemberRemoveActivity : ChatroomMemberSelectBaseActivity() {

    override fun getSelectFragment(): ChatroomMemberRemoveFragment {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2690, arrayOf<Class<*>>(), ChatroomMemberRemoveFragment::class.java)
    return if (result.isSupported) result.result as ChatroomMemberRemoveFragment
    else ChatroomMemberRemoveFragment.Companion.instance
  }
    
    override fun initData() {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2689, arrayOf<Class<*>>(), Void.TYPE)
    if (result.isSupported) {
      return
    }
    // These flags must be set before super.initData so the base loading already excludes admins,
    // and clearing both means admins can't be picked from search either.
    viewModel.includeAdmin = false
    viewModel.searchIncludeAdmin = false
    super.initData()
  }
    companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun startForResult(fragment: Fragment, serverId: String) {
      val result = PatchProxy.proxy(arrayOf<Any>(fragment, serverId), this, changeQuickRedirect, false, 2693, arrayOf<Class<*>>(
        Fragment::class.java, String::class.java), Void.TYPE)
      if (result.isSupported) {
        return
      }
      // Passing the concrete class tells the shared launcher which activity to open.
      ChatroomMemberSelectBaseActivity.Companion.startForResult(fragment, serverId, null, ChatroomMemberRemoveActivity::class.java)
    }
  }
}
