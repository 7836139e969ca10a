/*
 * Hosts a one-to-one chat of the WXScrmP2P session type. start packs the contact id,
 * customization, optional anchor message and optional extension map into an Intent. onCreate
 * rejects an unsuitable session id, then sets up the title bar, mute icon, observers,
 * page-location node and event-bus registration, and onDestroy removes the observers and the
 * event-bus registration. The title comes from a session entity loaded on the IO dispatcher, and
 * the online badge follows the view model's onlineStateVisibleLd. The extension map is applied
 * once, on the first onResume, to the fragment that fragment() creates.
 */
package com.netease.gl.session.wework.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.lifecycleScope
import com.netease.gl.api.NimUIKit
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.business.common.event.BindRoleGuideClickEvent
import com.netease.gl.business.common.utils.MessageSessionHelper
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.MuteListChangedNotify
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.api.UserInfoObserver
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.event.ToContactActivityEvent
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.wework.fragment.WeworkMessageFragment
import com.netease.gl.session.wework.viewmodel.WeworkSingleChatMessageViewModel
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeworkMessageActivity : BaseMessageActivity(), PageItemProxy {

    /**
     * Assigned only by fragment(). Calls made through it elsewhere are silently skipped while it
     * is still null.
     */
    var weworkfragment: WeworkMessageFragment? = null
    /**
     * Created on first registration and kept, so that the same instance can be unregistered in
     * onDestroy.
     */
    private var uinfoObserver: UserInfoObserver? = null
    /**
     * Makes handleIntent apply the extension map only on this instance's first onResume, not on
     * every return to the foreground.
     */
    private var isHandleIntent = false
    /**
     * Created on first access, which happens either in initGameMasterInfo or in onStart.
     */
    private val viewModel: WeworkSingleChatMessageViewModel by lazy { getViewModel(WeworkSingleChatMessageViewModel::class.java) }
    /**
     * Cached after the first lookup in showServiceHallAction.
     */
    private var serviceHallAction: View? = null

    companion object {
        private val TAG: String = StringDecrept.de("")

        @JvmStatic
        fun start(context: Context, contactId: String?, customization: SessionCustomization?, anchor: IMMessage?, extension: SerializableMap?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), contactId)
            intent.putExtra(Util.d(""), customization)
            // The anchor and the extension are only added when non-null, so the receiver sees a
            // missing extra rather than a null value.
            if (anchor != null) {
                intent.putExtra(Util.d(""), anchor)
            }
            if (extension != null) {
                intent.putExtra(Util.d(""), extension)
            }
            intent.setClass(context, WeworkMessageActivity::class.java)
            context.startActivity(intent)
            // overridePendingTransition is an Activity method, so the slide-in animation is only
            // applied when the caller is an Activity.
            if (context is Activity) {
                (context as Activity).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing session id, or one containing the tested marker, shows a toast and closes the
        // page before any observer or event-bus registration happens.
        if (sessionId == null || sessionId!!.contains(Util.d(""))) {
            ToastUtil.showToast(this, Util.d(""))
            finish()
            return
        }
        initGameMasterInfo()
        updateMuteState()
        registerObservers(true)
        initNodeInfo()
        MessageSessionHelper.onCreate(SessionTypeEnum.WXScrmP2P.value, sessionId)
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObservers(false)
        // Any exception from unregistering is ignored. This includes the early-return path in
        // onCreate, which never registered.
        try {
            EventbusUtil.unregister(this)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindRoleGuideClickEvent) {
        // Both events close this chat. The isFinishing check avoids calling finish a second time
        // while the page is already closing.
        if (!isFinishing) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToContactActivityEvent) {
        if (!isFinishing) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart. The first call can come before the coroutine in
        // initGameMasterInfo sets requestGmData, and that coroutine requests an update again once
        // it has.
        viewModel.requestUpdateOnlineState()
    }

    override fun getContentViewId(): Int {
        return R.layout.nim_wework_message_activity
    }

    override fun fragment(): MessageFragment? {
        // With no extras there is no fragment. Otherwise the session type is added to the bundle
        // so the fragment receives WXScrmP2P along with the launch extras.
        val arguments = intent.extras ?: return null
        arguments.putSerializable(Util.d(""), SessionTypeEnum.WXScrmP2P)
        weworkfragment = WeworkMessageFragment()
        weworkfragment!!.arguments = arguments
        weworkfragment!!.setContainerId(R.id.message_fragment_container)
        return weworkfragment
    }

    /**
     * Only notifications for WXScrmP2P with this exact contact id refresh the mute icon. A null
     * contact id is compared as empty text.
     */
    private val muteListChangedObserver = Observer<MuteListChangedNotify> { notify ->
        if (notify != null) {
            if (notify.sessionTypeEnum == SessionTypeEnum.WXScrmP2P) {
                val contactId = notify.contactId ?: ""
                if (contactId == sessionId) {
                    updateMuteState()
                }
            }
        }
    }

    /**
     * Passing true creates the user-info observer if needed and registers it. Passing false
     * unregisters it only if it was ever created. The mute-list observer gets the flag in both
     * cases.
     */
    private fun registerObservers(register: Boolean) {
        if (register) {
            if (uinfoObserver == null) {
                uinfoObserver = object : UserInfoObserver {
                    override fun onUserInfoChanged(accounts: List<String?>) {
                        // The mute icon is refreshed only when the changed accounts include this
                        // session's id.
                        if (accounts.contains(sessionId)) {
                            updateMuteState()
                        }
                    }
                }
            }
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true)
        } else if (uinfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false)
        }

        Sdks.serviceIMSdk.friendService().observeMuteListChangedNotify(muteListChangedObserver, register)
    }

    override fun onResume() {
        super.onResume()
        handleIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Closes this instance, then launches a fresh one below with the new intent. That way the
        // new extras go through onCreate and the one-time handleIntent again.
        if (!isFinishing) {
            finish()
        }
        // 用新的 intent 重新打开页面
        try {
            intent.setClass(this, WeworkMessageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun findWeworkSessionEntity(): WeworkSessionEntity {
        return withContext(Dispatchers.IO) {
            // Falls back to an empty WeworkSessionEntity when the repository is unavailable or the
            // query gives null, so the caller always receives an entity.
            RepoHelper.getChatExtRepo()?.let {
                it.queryWeworkSession(sessionId)
            } ?: WeworkSessionEntity()
        }
    }

    @SuppressLint("InflateParams")
    private fun initGameMasterInfo() {
        val supportActionBar = supportActionBar
        // Replaces the default title with a custom view centred in the action bar. The title and
        // badge views are then found inside toolBar.
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setDisplayShowCustomEnabled(true)
            supportActionBar.setCustomView(layoutInflater.inflate(R.layout.item_wework_message_title, null, false), ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
        val titleView = toolBar.findViewById<TextView>(R.id.title)
        val onlineIv = toolBar.findViewById<View>(R.id.onlineState)
        viewModel.onlineStateVisibleLd.observe(this) {
            // When the badge shows, the title gets 34 dp of margin on both sides, and when it
            // hides both margins return to 0. Because the margins are symmetric, the centred title
            // does not shift either way.
            var margin = 0
            if (it) {
                margin = DisplayUtil.dip2px(this, 34f)
                onlineIv.visibility = View.VISIBLE
            } else {
                onlineIv.visibility = View.GONE
            }
            val lp = (titleView.layoutParams as ViewGroup.MarginLayoutParams)
            lp.marginStart = margin
            lp.marginEnd = margin
            titleView.requestLayout()
        }
        // Runs in lifecycleScope, so it stops with the activity. The title is the alias, or the
        // userName when the alias is empty. The gm value from the contact profile is handed to the
        // view model before the online state is requested again.
        lifecycleScope.launch {
            val entity = findWeworkSessionEntity()
            LogUtil.i(TAG, Util.d("") + entity.alias.ifEmpty { entity.userName })
            titleView.text = entity.alias.ifEmpty { entity.userName }
            val profile = WeworkContactInfo.toContact(entity)
            LogUtil.i(TAG, Util.d("") + profile?.gm)
            val master = profile?.gm
            viewModel.requestGmData = master
            viewModel.requestUpdateOnlineState()
        }
    }

    private fun initNodeInfo() {
        // Tags the content view with a location node used by page logging.
        PageLocationUtils.putInfo(contentView, LocationNode(Util.d("")))
    }

    private fun updateMuteState() {
        // Each call observes a new LiveData tied to this activity. A false value shows the
        // do-not-disturb drawable beside the title, and a true value clears it by passing 0.
        val observable = Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(sessionId)
        observable.observe(this) { needNotify ->
            if (!needNotify!!) {
                ToolbarHelper.setTitleDrawableRight(this, toolBar, R.drawable.nim_ic_not_disturb)
            } else {
                ToolbarHelper.setTitleDrawableRight(this, toolBar, 0)
            }
        }
    }

    private fun handleIntent() {
        // Runs from onResume, but returns early after the first pass.
        if (intent == null) {
            return
        }
        if (isHandleIntent) {
            return
        }
        val map = intent.getSerializableExtra(Util.d("")) as SerializableMap?
        if (map != null && map.getMap() != null) {
            // The reply text may be null and is passed to the fragment either way.
            val msg = map.getMap()[Util.d("")] as String?
            var isFromSearch = false
            // Each flag is applied only when its key is present and its value is a Boolean. A
            // value of any other type is ignored.
            if (map.getMap().containsKey(Util.d("")) && map.getMap()[Util.d("")] is Boolean) {
                isFromSearch = map.getMap()[Util.d("")] as Boolean
                weworkfragment?.setForceRefreshDraft(isFromSearch)
            }
            weworkfragment?.setReplyMessage(msg, isFromSearch)
            if (map.getMap().containsKey(Util.d("")) && map.getMap()[Util.d("")] is Boolean) {
                weworkfragment?.setNeedClearDraft(map.getMap()[Util.d("")] as Boolean)
            }
            if (map.getMap().containsKey(Util.d("")) && map.getMap()[Util.d("")] is Boolean) {
                val isShowKeyboard = map.getMap()[Util.d("")] as Boolean
                if (isShowKeyboard == true) {
                    val rootView = weworkfragment?.rootView
                    if (rootView != null) {
                        // Shown 100 ms later through the fragment's root view, and skipped
                        // entirely when that view does not exist yet.
                        rootView.postDelayed(Runnable {
                            weworkfragment?.showInputKeyboard()
                        }, 100)
                    }
                }
            }
            if (map.getMap().containsKey(Util.d(""))
                && map.getMap()[Util.d("")] is Boolean
            ) {
                val isCbgZone = map.getMap()[Util.d("")] as Boolean
                if (isCbgZone == true) {
                    // Only ever switches the flag on, so a false value leaves the fragment's
                    // current setting unchanged.
                    weworkfragment?.isCbgZone = true
                }
            }
        }
        // Set even when no extension map was present, so later resumes do nothing.
        isHandleIntent = true
    }

    override fun getProxyPageId(): String? {
        // The page id reported for logging is taken from the chat fragment.
        return PageUtils.findPageId(weworkfragment)
    }

    override fun needNavigateIcon(): Boolean {
        return false
    }

    fun showServiceHallAction(isVisible: Boolean) {
        // The view is looked up once and then reused. Visibility is toggled between VISIBLE and
        // GONE, so a hidden view takes no space.
        if (serviceHallAction == null) {
            serviceHallAction = findView(R.id.service_hall_action)
        }
        serviceHallAction?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
