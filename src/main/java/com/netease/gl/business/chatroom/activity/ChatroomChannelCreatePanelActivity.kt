/*
 * Shows a bottom-sheet style panel that offers two ways to create a channel for a chat group, then
 * hands the group name, group id, server id and super-manager flag on to the chosen creation
 * screen. The static start method packs those four values into intent extras, and lazily evaluated
 * properties read them back only when an option is tapped. Every method and listener first asks
 * PatchProxy.proxy whether a hot-fix patch handles the call; when isSupported is true, the patch's
 * result is used and the normal body is skipped. The panel closes by dragging, by tapping outside
 * it, by the close button, or right after an option has been launched.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.activity.ChannelCreateActivity
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomChannelCreateBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ChatroomChannelCreatePanelActivity : GLActivity() {

    companion object {
        private const val EXTRA_SUPER_MANAGER = ""

        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds an explicit intent for this panel; isSuperManager defaults to false, so callers
         * that omit it open the panel as a non-super-manager.
         */
        @JvmStatic
        fun start(
            context: Context?,
            groupName: String,
            groupId: String,
            serverId: String,
            isSuperManager: Boolean = false,
        ) {
            // If a patch reports it handled the call, no intent is built and nothing is started.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        context,
                        groupName,
                        groupId,
                        serverId,
                        isSuperManager
                    ), this,
                    changeQuickRedirect, false,
                    2625, arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            Intent(context, ChatroomChannelCreatePanelActivity::class.java).run {
                putExtra(Util.d(""), groupName)
                putExtra(Util.d(""), groupId)
                putExtra(Util.d(""), serverId)
                putExtra(Util.d(""), isSuperManager)
                // With a null context the safe call skips startActivity, so the call silently does
                // nothing.
                context?.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityChatroomChannelCreateBinding

    /**
     * Reads the extra at most once, on first access, which happens only from a click handler after
     * onCreate. A missing extra yields an empty string rather than null, so the creation screens
     * never receive null.
     */
    private val groupNameLazy = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this@ChatroomChannelCreatePanelActivity),
            null,
            changeQuickRedirect,
            true,
            2616,
            arrayOf<Class<*>>(ChatroomChannelCreatePanelActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        intent.getStringExtra(Util.d("")) ?: ""
    }
    /**
     * The getter checks for a patch on every access; only without one does it fall back to the
     * cached lazy value.
     */
    private val groupName: String
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2610, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return groupNameLazy.value
        }

    private val groupIdLazy = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this@ChatroomChannelCreatePanelActivity),
            null,
            changeQuickRedirect,
            true,
            2617,
            arrayOf<Class<*>>(ChatroomChannelCreatePanelActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        intent.getStringExtra(Util.d("")) ?: ""
    }
    private val groupId: String
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2611, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return groupIdLazy.value
        }

    private val serverIdLazy = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this@ChatroomChannelCreatePanelActivity),
            null,
            changeQuickRedirect,
            true,
            2618,
            arrayOf<Class<*>>(ChatroomChannelCreatePanelActivity::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String
        }
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val serverId: String
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2612, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return serverIdLazy.value
        }

    private val isSuperManagerLazy = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this@ChatroomChannelCreatePanelActivity),
            null,
            changeQuickRedirect,
            true,
            2619,
            arrayOf<Class<*>>(ChatroomChannelCreatePanelActivity::class.java),
            Boolean::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as Boolean
        }
        // A missing flag reads as false, which matches the default in start.
        intent.getBooleanExtra(Util.d(""), false)
    }

    private val isSuperManager: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2613, arrayOf<Class<*>>(), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return isSuperManagerLazy.value
        }

    /**
     * The order matters: the patch check comes first, then super.onCreate, then the animation, the
     * layout and the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                2614,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Makes the panel slide in from the bottom while the screen underneath stays still.
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_chatroom_channel_create)

        // Must run after binding is assigned, because initView reads views from it.
        initView()
        updateLogInfo()
    }

    private fun initView() {

        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2615, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Wires dragging on the toolbar to the whole root view, so a completed drag-to-dismiss
        // finishes the activity instead of leaving an empty screen.
        LightDialogDragHelper(
            binding.toolbar,
            binding.root
        ).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {

                // Inside this anonymous object, this is the listener rather than the activity, so
                // the patch check is made against the listener instance.
                if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2627, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }

                finish()
            }
        })

        // The outer area acts like a dialog scrim: a tap there closes the panel. The click is
        // tracked before the patch check, so it is recorded even when a patch takes over.
        binding.vOuter.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2628, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            finish()
        }

        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackClick(it)

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2629, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }

            finish()
        }

        // Inside these lambdas, this still refers to the activity, so it serves as the Context for
        // the next screen.
        binding.viewChatChannel.setOnClickListener {
            ViewClickTracker.trackClick(it)

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2630, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }

            ChannelCreateActivity.start(
                this,
                groupName,
                groupId,
                serverId,
                isSuperManager
            )
            // Finishing right after launching the next screen takes the panel off the back stack,
            // so pressing back from creation returns to the screen that opened the panel.
            finish()
        }

        // Same flow as the chat-channel option, but it opens the custom-channel creation screen
        // with the same four values.
        binding.viewCustomChannel.setOnClickListener {
            ViewClickTracker.trackClick(it)

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2631, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }

            ChatroomCustomChannelCreateActivity.start(
                this,
                groupName,
                groupId,
                serverId,
                isSuperManager
            )
            finish()
        }
    }

    private fun updateLogInfo() {
    }


    /**
     * Returns a transparent color resource, so the status bar does not paint over the area around
     * the panel.
     */
    override fun getStatusBarColor() = R.color.transparent

    /**
     * Swipe-back is turned off, leaving the drag helper, the outer area and the close button as
     * the ways to dismiss the panel.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }
}
