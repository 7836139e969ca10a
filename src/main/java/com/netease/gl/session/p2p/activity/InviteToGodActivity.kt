/*
 * Shows a screen for one chat role. start packs a contact id and the role, serialized to JSON,
 * into the intent; onCreate reads the role back, fills avatar and nickname, and wires the invite
 * button to InviteToGodClickListener. Each onResume refreshes the role's state-machine info,
 * showing or hiding the status bubble and summary, loading the game logo and, when a jump link is
 * configured, making the bubble open it. Views come from lazy delegates behind getters. Most
 * methods and getters first ask PatchProxy, returning its result instead of running the body when
 * the call is reported supported.
 */
package com.netease.gl.session.p2p.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.statemachine.StateMachineConfigHelper
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineLogHelper
import com.netease.gl.common.ui.activity.UI
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * chatRoleEntity is set in onCreate and read later by buildPageInfo, initStateMachineInfo and the
 * invite listener, so those rely on onCreate having run first.
 */
class InviteToGodActivity : UI() {

    companion object {
        /**
         * Shared by every PatchProxy call in this activity, including the lazy lookups, the
         * companion's start and the bubble click handler.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The role travels as JSON through JsonUtil, and onCreate reads it back with
         * JsonUtil.getExtra, so both sides must use the same extra key; the contact id is stored
         * as a plain string extra.
         */
        fun start(context: Context, contactId: String, roleEntity: ChatRoleEntity) {
            if (!PatchProxy.proxy(arrayOf<Any>(context, contactId, roleEntity), this, changeQuickRedirect, false, 130716, arrayOf<Class<*>>(Context::class.java, String::class.java, ChatRoleEntity::class.java), Void.TYPE).isSupported) {
                val intent = Intent()
                intent.putExtra(Util.d(""), contactId)
                JsonUtil.putExtra(intent, Util.d(""), roleEntity)
                intent.setClass(context, InviteToGodActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Each view is found once, on first access, and cached by lazy; the first access must come
     * after setContentView in onCreate, or the cached value is not the layout's view. The delegate
     * and its getter are checked by PatchProxy separately, the delegate with isStatic true and the
     * activity as argument.
     */
    private val ivAvatarDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130708, arrayOf<Class<*>>(InviteToGodActivity::class.java), HeadImageView::class.java)
        if (result.isSupported) result.result as HeadImageView
        else findViewById<HeadImageView>(
            R.id.iv_avatar
        )
    }
    private val ivAvatar: HeadImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130696, arrayOf<Class<*>>(), HeadImageView::class.java)
            return if (result.isSupported) result.result as HeadImageView else ivAvatarDelegate.value
        }
    private val tvNicknameDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130709, arrayOf<Class<*>>(InviteToGodActivity::class.java), TextView::class.java)
        if (result.isSupported) result.result as TextView
        else findViewById<TextView>(
            R.id.tv_nickname
        )
    }
    private val tvNickname: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130697, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else tvNicknameDelegate.value
        }
    /**
     * Bubble container: hidden when there is no info or the role is offline, and made clickable
     * when a jump link is configured.
     */
    private val llStateBubbleDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130710, arrayOf<Class<*>>(InviteToGodActivity::class.java), View::class.java)
        if (result.isSupported) result.result as View
        else findViewById<View>(
            R.id.ll_state_bubble
        )
    }
    private val llStateBubble: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130698, arrayOf<Class<*>>(), View::class.java)
            return if (result.isSupported) result.result as View else llStateBubbleDelegate.value
        }
    private val tvStateInfoSummaryDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130711, arrayOf<Class<*>>(InviteToGodActivity::class.java), TextView::class.java)
        if (result.isSupported) result.result as TextView
        else findViewById<TextView>(
            R.id.tv_state_info_summary
        )
    }
    private val tvStateInfoSummary: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130699, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else tvStateInfoSummaryDelegate.value
        }
    private val tvStateBubbleDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130712, arrayOf<Class<*>>(InviteToGodActivity::class.java), TextView::class.java)
        if (result.isSupported) result.result as TextView
        else findViewById<TextView>(
            R.id.tv_state_bubble
        )
    }
    private val tvStateBubble: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130700, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else tvStateBubbleDelegate.value
        }
    private val ivGameLogoDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130713, arrayOf<Class<*>>(InviteToGodActivity::class.java), ImageView::class.java)
        if (result.isSupported) result.result as ImageView
        else findViewById<ImageView>(
            R.id.iv_game_logo
        )
    }
    private val ivGameLogo: ImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130701, arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) result.result as ImageView else ivGameLogoDelegate.value
        }
    private val tvInviteDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130714, arrayOf<Class<*>>(InviteToGodActivity::class.java), TextView::class.java)
        if (result.isSupported) result.result as TextView
        else findViewById<TextView>(
            R.id.tv_invite
        )
    }
    private val tvInvite: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130702, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else tvInviteDelegate.value
        }
    /**
     * Only ever made visible here, as the cue that the bubble opens a link.
     */
    private val ivArrowDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 130715, arrayOf<Class<*>>(InviteToGodActivity::class.java), ImageView::class.java)
        if (result.isSupported) result.result as ImageView
        else findViewById<ImageView>(
            R.id.iv_arrow
        )
    }
    private val ivArrow: ImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130703, arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) result.result as ImageView else ivArrowDelegate.value
        }

    /**
     * JvmField and public so InviteToGodClickListener can read the app key; null until onCreate
     * assigns it.
     */
    @JvmField
    var chatRoleEntity: ChatRoleEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_to_god)
        // Every later use reads the role through ?., so a missing role passes nulls on to the
        // views and helpers instead of failing here.
        chatRoleEntity = JsonUtil.getExtra(intent, Util.d(""), ChatRoleEntity::class.java)
        ivAvatar.loadAvatar(chatRoleEntity?.avatar)
        tvNickname.text = chatRoleEntity?.nick
        // The listener holds this activity and reads chatRoleEntity at click time, not now.
        tvInvite.setOnClickListener(InviteToGodClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the state info is reloaded each time the screen returns to the
        // foreground.
        initStateMachineInfo()
    }

    override fun getStatusBarColor(): Int {
        return com.netease.gl.im.R.color.white
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130704, arrayOf<Class<*>>(), PageViewInfo::class.java)
        // The page param carries the role id as rid; with no role it is null.
        return if (result.isSupported) result.result as PageViewInfo else PageViewInfo(InviteGodPageParam(Util.d(""), chatRoleEntity?.role))
    }

    class InviteGodPageParam(key: String?, rid: String?) : Param(key) {
        @SerializedName("rid")
        var rid: String? = rid
    }

    // Shows the role's state bubble and summary, and links the bubble to the configured page if any.
    private fun initStateMachineInfo() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130707, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Info is looked up by app key, server and role together; null parts are passed
            // straight through.
            val stateMachineInfo = StateMachineDataHelper.getStateMachineInfoByRole(chatRoleEntity?.appKey, chatRoleEntity?.server, chatRoleEntity?.role)
            // No info hides bubble and summary and returns before the jump-link setup, so no click
            // handler is attached on this path.
            if (stateMachineInfo == null) {
                llStateBubble.visibility = View.GONE
                tvStateInfoSummary.visibility = View.GONE
                return
            }
            // Online shows the bubble with logo and status text; offline hides the bubble and
            // shows only the summary.
            if (stateMachineInfo.isOnline) {
                llStateBubble.visibility = View.VISIBLE
                val url = StateMachineConfigHelper.getConfigLogoWithAppKey(chatRoleEntity?.appKey.orEmpty())
                // Without a configured logo URL the image view keeps whatever it last showed.
                if (url != null) {
                    GLImageLoader.build(ivGameLogo).displayAvatar(url).into(ivGameLogo)
                }
                tvStateBubble.text = stateMachineInfo.statusStr ?: ""
                tvStateBubble.isSelected = true
                // The two summary calls differ only in their first two flags: false, false when
                // online and true, true when offline.
                val summary = StateMachineDataHelper.getStateInfoSummary(stateMachineInfo, false, false, true)
                // An empty or null summary hides the view; the text is assigned either way.
                tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(summary)) View.VISIBLE else View.GONE
                tvStateInfoSummary.text = summary
            } else {
                llStateBubble.visibility = View.GONE
                val hide = StateMachineDataHelper.getStateInfoSummary(stateMachineInfo, true, true, true)
                tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(hide)) View.VISIBLE else View.GONE
                tvStateInfoSummary.text = hide
            }
            // The helper returns the link string itself: null returns early, an empty string skips
            // the setup, and any other value wires the click.
            val jumpLink = StateMachineConfigHelper.isConfigJumpLink(chatRoleEntity?.appKey.orEmpty()) ?: return
            if (!TextUtils.isEmpty(jumpLink)) {
                ivArrow.visibility = View.VISIBLE
                // Set on each resume, replacing the previous listener rather than adding a second
                // one.
                llStateBubble.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The click is tracked before the PatchProxy check, so it is recorded even
                        // when the body is replaced.
                        ViewClickTracker.trackViewClick(view)
                        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 130717, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                            // Opens the link through the H5 SDK's launcher, then logs the click
                            // with this page's id and the state info captured when the listener
                            // was set.
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(this@InviteToGodActivity, jumpLink)
                            StateMachineLogHelper.clkP2PTopUserContent(PageUtils.findPageId(this@InviteToGodActivity), stateMachineInfo)
                        }
                    }
                })
            }
        }
    }
}
