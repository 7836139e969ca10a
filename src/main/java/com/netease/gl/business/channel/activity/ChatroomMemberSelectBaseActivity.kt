/*
 * Hosts a chatroom member-selection screen in one fragment container. The static starters put the
 * chatroom, channel and square ids into intent extras and launch the given activity class.
 * onCreate then copies those extras into a lazily created view model before showing the select
 * fragment. Later, each emission of the view model's search-click live data pushes a search
 * fragment onto the back stack. Subclasses swap the view model class and both fragments through
 * the open getters.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.gl.business.channel.fragment.ChatroomMemberSearchBaseFragment
import com.netease.gl.business.channel.fragment.ChatroomMemberSelectBaseFragment
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

open class ChatroomMemberSelectBaseActivity : GLActivity() {
    companion object {
        const val REQUEST_CODE = 10013

        const val EXTRA_CHATROOM_ID = ""
        const val EXTRA_CHANNEL_ID = ""
        const val EXTRA_SQUARE_ID = ""

        @JvmStatic
        fun start(context: Context, chatroomId: String?, channelId: String?, clazz: Class<*>, squareId: String? = null) {
            if (chatroomId.isNullOrBlank()) return

            context.startActivity(Intent(context, clazz).setData(chatroomId, channelId, squareId))
        }

        @JvmStatic
        fun startForResult(activity: Activity, chatroomId: String?,  channelId: String?, clazz: Class<*>, squareId: String? = null) {
            if (chatroomId.isNullOrBlank()) return

            activity.startActivityForResult(Intent(activity, clazz).setData(chatroomId, channelId, squareId), REQUEST_CODE)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, chatroomId: String?,  channelId: String?, clazz: Class<*>, squareId: String? = null) {
            if (chatroomId.isNullOrBlank()) return

            fragment.startActivityForResult(Intent(fragment.context, clazz).setData(chatroomId, channelId, squareId), REQUEST_CODE)
        }

        /**
         * Extension used by every starter; apply returns the same intent, so the result can be
         * passed straight to the start call.
         */
        fun Intent.setData(chatroomId: String?,  channelId: String?, squareId: String?): Intent {
            return apply {
                putExtra(Util.d(""), channelId)
                putExtra(Util.d(""), chatroomId)
                putExtra(Util.d(""), squareId)
            }
        }
    }

    /**
     * Created on first access, which happens in initData, so an overridden getViewModelClass is
     * already in effect.
     */
    val viewModel by lazy {
        getViewModel(getViewModelClass())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // Runs before initFragments so the ids are set on the view model before any fragment is
        // added.
        initData()
        initFragments()
    }

    override fun finish() {
        // Every call to finish reports RESULT_OK to a caller that launched with REQUEST_CODE.
        setResult(RESULT_OK)
        super.finish()
    }

    open fun getViewModelClass(): Class<out ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }

    open fun initData() {
        intent.extras?.let {
            viewModel.channelId = it.getString(Util.d(""))
            viewModel.chatroomId = it.getString(Util.d(""))
            viewModel.squareId = it.getString(Util.d(""))
        }
    }

    open fun initFragments() {
        // Observed with this activity as lifecycle owner; each emission adds a new search fragment
        // instance to the back stack.
        viewModel.onSearchClickLd.observe(this) {
            addFragmentToBackStack(R.id.fragment_container, getSearchFragment())
        }

        replaceFragment(R.id.fragment_container, getSelectFragment())
    }

    open fun getSelectFragment(): GLFragment {
        return ChatroomMemberSelectBaseFragment.getInstance()
    }

    open fun getSearchFragment(): GLFragment {
        return ChatroomMemberSearchBaseFragment.getInstance()
    }

    /**
     * 当前用户是否为服务器管理员
     */
    fun meIsServerManager(): Boolean {
        // Returns false without querying ChatRoomManager when the uid is null or blank.
        return RepoHelper.getUid()?.isBlank() == false
            && ChatRoomManager.isServerManager(viewModel.chatroomId, RepoHelper.getUid())
    }
}
