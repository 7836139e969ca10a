/*
 * Shows the chatroom member list by giving its parent select activity a member-list fragment and a
 * search fragment. The static start method writes the server id, member count, role type and
 * chatroom into the launching intent, and the lazy properties read the same extras back when the
 * member fragment is first built, so the keys for writing and reading must stay identical. Each
 * method first offers its call to PatchProxy and runs its own body only when no patch reports the
 * call as supported.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.activity.ChatroomMemberSelectBaseActivity
import com.netease.gl.business.channel.fragment.ChatroomMemberSearchFragment
import com.netease.gl.business.chatroom.fragment.ChatroomMemberFragment
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util

/**
 * 圈组成员页
 */
class ChatroomMemberActivity : ChatroomMemberSelectBaseActivity() {

    /**
     * Read once, on first use; a missing extra gives an empty string instead of null, so the
     * fragment always receives a non-null count.
     */
    private val memberCount by lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@ChatroomMemberActivity), null, changeQuickRedirect, true, 2682, arrayOf<Class<*>>(
      ChatroomMemberActivity::class.java), String::class.java)
    if (result.isSupported) 
      result.result as String
    else 
      intent.getStringExtra(Util.d(EXTRA_MEMBER_COUNT)) ?: ""
  }
    /**
     * Passed through from start unchanged and, like the count, falls back to an empty string when
     * the extra is absent.
     */
    private val roleType by lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@ChatroomMemberActivity), null, changeQuickRedirect, true, 2683, arrayOf<Class<*>>(
      ChatroomMemberActivity::class.java), String::class.java)
    if (result.isSupported) 
      result.result as String
    else 
      intent.getStringExtra(Util.d(EXTRA_MANAGER)) ?: ""
  }
    
    /**
     * Unlike the two values above, this one has no fallback, so a missing chatroom extra leaves it
     * null.
     */
    private val chatroomDelegate = lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@ChatroomMemberActivity), null, changeQuickRedirect, true, 2684, arrayOf<Class<*>>(
      ChatroomMemberActivity::class.java), Chatroom::class.java)
    if (result.isSupported) 
      result.result as Chatroom?
    else 
      intent.getParcelableExtra<Chatroom>(Util.d(EXTRA_CHATROOM))
  }

    /**
     * Delegates to chatroomDelegate, so the intent is parsed at most once.
     */
    private val chatroom by chatroomDelegate
    
    override fun getSearchFragment(): ChatroomMemberSearchFragment {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2681, arrayOf<Class<*>>(), ChatroomMemberSearchFragment::class.java)
    return if (result.isSupported) result.result as ChatroomMemberSearchFragment
    else ChatroomMemberSearchFragment.Companion.getInstance()
  }

    /**
     * Building this fragment is the first read of memberCount, roleType and chatroom, so the
     * intent extras are parsed here.
     */
    override fun getSelectFragment(): ChatroomMemberFragment {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2680, arrayOf<Class<*>>(), ChatroomMemberFragment::class.java)
    return if (result.isSupported) result.result as ChatroomMemberFragment
    else ChatroomMemberFragment.Companion.getInstance(memberCount, roleType, chatroom)
  }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
    }
    companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val EXTRA_MEMBER_COUNT = ""
  
    private val EXTRA_MANAGER = ""
  
    private val EXTRA_CHATROOM = ""

    @JvmStatic
    fun start(context: Context, serverId: String, memberCount: String, roleType: String, chatroom: Chatroom?) {
      val result = PatchProxy.proxy(arrayOf<Any?>(context, serverId, memberCount, roleType, chatroom), this, changeQuickRedirect, false, 2688, arrayOf<Class<*>>(
        Context::class.java, String::class.java, String::class.java, String::class.java,
        Chatroom::class.java), Void.TYPE)
      if (result.isSupported) {
        return
      }
      // A blank server id ends the launch silently, and the caller gets no signal that nothing
      // opened.
      if (serverId.isBlank()) return
      val intent = Intent(context, ChatroomMemberActivity::class.java).apply {
        putExtra(Util.d(""), serverId)
        putExtra(Util.d(EXTRA_MEMBER_COUNT), memberCount)
        putExtra(Util.d(EXTRA_MANAGER), roleType)
        // The safe cast turns a null or non-Parcelable chatroom into a null extra instead of
        // throwing.
        putExtra(Util.d(EXTRA_CHATROOM), chatroom as? Parcelable)
      }
      context.startActivity(intent)
    }
  }
}
