/*
 * Shows a screen of chat room application notices for one server id and lets the user clear them
 * all. The companion start method puts the server id into the launch intent; onCreate reads it
 * back, and initView passes it to a ChatroomApplyNoticeFragment that renders the list. The
 * fragment's load callback is the only thing that enables the clear button. Tapping that button
 * opens a confirm dialog; confirming runs the view model's clear call off the main thread and
 * closes the screen when it reports success. Every method first asks PatchProxy whether a
 * replacement is supported and returns early when it is.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.chatroom.fragment.ChatroomApplyNoticeFragment
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewmodel.ChatroomApplyNoticeViewModel
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomApplyNoticeBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * Handles its own clicks through View.OnClickListener, and the clear button is the only view
 * registered with this listener.
 */
class ChatroomApplyNoticeActivity : GLActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initView runs, so no method reached from onCreate sees it
     * uninitialized.
     */
    private lateinit var mBinding: ActivityChatroomApplyNoticeBinding
    /**
     * Obtained once in onCreate and used again only by clearAll.
     */
    private var mViewModel: ChatroomApplyNoticeViewModel? = null

    private var mChatroomApplyNoticeFragment: ChatroomApplyNoticeFragment? = null

    /**
     * Read from the launch intent and reused as the fragment argument, the clear request key and
     * the lookup key for page logging, so all three refer to the same server.
     */
    private var mServerId: String? = null

    /**
     * The order matters: the binding must exist and mServerId must be read before initView,
     * because initView uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
//        Patch Code Start
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 2596, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
//        Patch Code End
        super.onCreate(savedInstanceState)
        mViewModel = getViewModel(ChatroomApplyNoticeViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chatroom_apply_notice)
        mServerId = intent.getStringExtra(Util.d(""))

        initView()
    }

    fun initView() {
//        Patch Code Start
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2597, arrayOf(), Void.TYPE).isSupported) {
            return
        }
//        Patch Code End
        mBinding.loadingWidget.onStateChanged(1)
        mBinding.loadingWidget.setLoadingText("")
        mBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
//                Patch Code Start
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2606, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
//                Patch Code End
                onBackPressed()
            }
        })
        ToolbarHelper.layoutTitleCenter(
            this,
            mBinding.toolbar,
            ContextProvider.getGlobalContext().getString(R.string.chatroom_apply_notice)
        )

        mBinding.tvClear.setOnClickListener(this)
        // The button starts disabled so the user can't clear until the fragment has loaded and
        // reported a non-empty list.
        mBinding.tvClear.setEnabled(false)


        val applyNoticeFragment = ChatroomApplyNoticeFragment()
        val bundle = Bundle().apply {
            putString(Util.d(""), mServerId)
        }
        applyNoticeFragment.arguments = bundle
        // Called by the fragment after a load. isEmpty true keeps or turns the button off; false
        // turns it on, so the button always matches the latest load.
        applyNoticeFragment.setOnLoadCallback { isEmpty ->
//            Patch Code Start
            if (PatchProxy.proxy(arrayOf(this, isEmpty), null, changeQuickRedirect, true, 2602, arrayOf(ChatroomApplyNoticeActivity::class.java, java.lang.Boolean.TYPE), Unit::class.java).isSupported) {
                return@setOnLoadCallback
            }
//            Patch Code End
            mBinding.tvClear.setEnabled(!isEmpty)
        }
        mChatroomApplyNoticeFragment = applyNoticeFragment
        // The fragment goes into fragment_container. The reference is also kept in
        // mChatroomApplyNoticeFragment.
        addFragment(R.id.fragment_container, applyNoticeFragment)
    }


    /**
     * Only tv_clear is dispatched, and other ids fall through without any action.
     */
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
//        Patch Code Start
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2598, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
//        Patch Code End
        when (v.id) {
            R.id.tv_clear -> {
                showConfirmClearDialog()
            }
        }
    }

    /**
     * Builds a two-button dialog. Cancel only dismisses it, while the right button dismisses it
     * and then starts the clear, so nothing is deleted without a confirmation.
     */
    private fun showConfirmClearDialog() {
//        Patch Code Start
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2599, arrayOf(), Void.TYPE).isSupported) {
            return
        }
//        Patch Code End
        val dialog = CommonDialog(this)
        dialog.setContent(getString(R.string.chatroom_apply_clear_all))
        dialog.setLeftAction(getString(R.string.cancel),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
//                    Patch Code Start
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2608, arrayOf(View::class.java), Void.TYPE)
                            .isSupported
                    ) {
                        return
                    }
//                    Patch Code End
                    dialog.dismiss()
                    // The cancel path records 0 with setWhich, and the confirm path records 1.
                    dialog.setWhich(0)
                }
            })

        dialog.setRightAction(R.string.clean_up, R.color.themeColorPrimary,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
//                    Patch Code Start
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2609, arrayOf(View::class.java), Void.TYPE)
                            .isSupported
                    ) {
                        return
                    }
//                    Patch Code End

                    dialog.dismiss()
                    dialog.setWhich(1)
                    // clearAll runs after the dialog is dismissed, so the loading state it sets is
                    // shown on the activity itself.
                    clearAll()
                }
            })
        // A tap outside the dialog closes it without calling either action, so no clear happens.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }


    /**
     * Switches the loading widget, then subscribes to the view model's clear request. The request
     * runs on the IO scheduler and the result arrives on the main thread.
     */
    private fun clearAll() {
//        Patch Code Start
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2600, arrayOf(), Void.TYPE).isSupported) {
            return
        }
//        Patch Code End
        mBinding.loadingWidget.onStateChanged(2)
        mViewModel!!.clearChatroomApplyNotice(mServerId)
            .compose(Rx2Schedulers.observableIoToMain()).subscribe {
//                Patch Code Start
                if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 2603, arrayOf(ChatroomApplyNoticeActivity::class.java, java.lang.Boolean.TYPE), Unit::class.java).isSupported) {
                    return@subscribe
                }
//                Patch Code End
                if (it) {
                    finish()
                }
            }
    }

    /**
     * Builds the page-view logging record for this screen from the chat room cached under
     * mServerId.
     */
    override fun buildPageInfo(): PageViewInfo {
//        Patch Code Start
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2601, arrayOf(), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
//        Patch Code End
        val chatRoomById: Chatroom? = ChatRoomManager.getChatRoomById(mServerId)

        var channel_id = null as String?
        var app_key = null as String?
        var server_id = null as String?
        var gang_id = null as String?
        if (chatRoomById != null) {
            channel_id = chatRoomById.serverId
            app_key = chatRoomById.gameServerInfo?.appKey
            server_id = chatRoomById.gameServerInfo?.server
            gang_id = chatRoomById.gameServerInfo?.gameGuildId

        }
        return PageViewInfo(
            InnerPageParam(
                Util.d(""), channel_id,
                app_key,
                server_id,
                gang_id
            )
        )
    }

    class InnerPageParam(
        key: String,
        @androidx.annotation.Keep
        val channel_id: String?,
        @androidx.annotation.Keep
        val app_key: String?,
        @androidx.annotation.Keep
        val server_id: String?,
        @androidx.annotation.Keep
        val gang_id: String?
    ) : Param(key)

    companion object {
        /**
         * This is the static redirect that every PatchProxy call in this class is checked against.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val EXTRA_SERVER_ID: String = "extra_server_id"

        /**
         * Starts the screen for serverId from any context.
         */
        fun start(context: Context, serverId: String?) {
//            Patch Code Start

            if (PatchProxy.proxy(arrayOf(context, serverId), this,
                    changeQuickRedirect,
                    false, 2605, arrayOf(Context::class.java,
                        String::class.java), Void.TYPE
                ).isSupported) {
                return
            }
//            Patch Code End
            val intent =
                Intent(context, ChatroomApplyNoticeActivity::class.java)
            intent.putExtra(Util.d(""), serverId)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, such as the application context. An Activity caller launches into its own
            // task instead.
            if (context !is Activity)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
