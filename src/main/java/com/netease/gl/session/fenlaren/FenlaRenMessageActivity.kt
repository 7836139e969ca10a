/*
 * Hosts a game-team chat screen by placing a MessageFragment built from the launch extras and
 * decorating the toolbar with a centered title, a member count, a do-not-disturb icon and an
 * exit-team action that asks for confirmation. onCreate rejects unusable session ids, then
 * observes the team-info LiveData of FenlaRenViewModel and requests it. Each emission stores the
 * bean, refreshes the title and count, and subscribes to the local notification setting that
 * toggles the mute icon. EventBus registration spans onCreate to onDestroy, so a team notification
 * naming the current user can close the screen. Most methods first hand the call to PatchProxy and
 * return early when it reports the call as handled.
 */
package com.netease.gl.session.fenlaren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.business.common.event.IMGameTeamBusinessNotifyEvent
import com.netease.gl.business.common.utils.MessageSessionHelper
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenVBean
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * messaging interface
 */
class FenlaRenMessageActivity : BaseMessageActivity(), PageItemProxy {
    /**
     * Set only by messageFragment and stays null until then; the page-id lookups for click logging
     * and getProxyPageId read it.
     */
    var fragment: MessageFragment? = null
    /**
     * Assigned in onCreate only after the session-id check passes, so code that runs after an
     * early finish must not touch it.
     */
    lateinit var fenlaRenViewModel: FenlaRenViewModel
    /**
     * Null until the first team-info emission; the exit and back-press logging and the exit-team
     * call read it null-safely.
     */
    private var myFenlaRenVBean: MyFenlaRenVBean? = null

    override fun getContentViewId(): Int {
        return R.layout.nim_message_activity
    }

    override fun initToolBar() {
        // When the patch proxy reports the call as supported, the redirected code handles it and
        // the body below is skipped; later methods use the same guard with their own numeric ids.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                131850,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // The base toolbar must be set up first; when it yields no toolbar, the exit action is not
        // added.
        super.initToolBar()
        val toolBar = toolBar ?: return
        val quitTeamView = TextView(this)
        quitTeamView.also {
            it.text = Util.d("")
            it.setTextColor(0xFF63636D.toInt())
            it.textSize = 16f
            it.gravity = Gravity.CENTER_VERTICAL
            it.compoundDrawablePadding = DisplayUtil.dip2px(it.context, 2f)
            it.includeFontPadding = false
            it.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    it.context, R.drawable.ic_team_up_exit
                ), null, null, null
            )
        }
        // With END gravity inside the Toolbar, the exit text stays at the trailing edge, 16dp in
        // from the edge, whatever title views are added later.
        val params = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        params.marginEnd = DisplayUtil.dip2px(quitTeamView.context, 16f)
        quitTeamView.layoutParams = params
        quitTeamView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        131865,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Builds a fresh confirmation dialog on every tap; the left action only dismisses
                // it and the right action leaves the team.
                val dialog = CommonDialog(quitTeamView.context)

                dialog.setContent(Util.d(""))
                dialog.setLeftAction(
                    Util.d(""),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ViewClickTracker.trackClick(v)
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(v),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    131866,
                                    arrayOf<Class<*>>(View::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) return
                            dialog.dismiss()
                        }
                    })
                dialog.setRightAction(
                    Util.d(""),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ViewClickTracker.trackClick(v)
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(v),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    131867,
                                    arrayOf<Class<*>>(View::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) return
                            // Logs the click before the exit request, so the log is written even
                            // when the request never calls back.
                            FenlaRenDmLog.clkFenlaRenPageButton(
                                PageUtils.findPageId(fragment), myFenlaRenVBean, Util.d("")
                            )

                            // Dismissing the dialog, deleting the local session and finishing all
                            // happen only in the callback passed to exitTeam, so the screen stays
                            // open until the view model invokes it.
                            fenlaRenViewModel.exitTeam(myFenlaRenVBean?.data?.teamId) {
                                dialog.dismiss()
                                FenlaRenDataHelper.deleteGameFenlaRenSession(myFenlaRenVBean?.data?.teamId)
                                this@FenlaRenMessageActivity.finish()
                            }
                        }
                    })
                // The text sizes and colors are applied before show(), so the dialog first appears
                // already styled.
                dialog.setContentTextSize(15)
                dialog.setContentTextColor(R.color.color_333440)
                dialog.setRightTextSize(16)
                dialog.setLeftTextSize(16)
                dialog.setLeftTextColor(R.color.color_a3a0ac)
                dialog.setRightTextColor(R.color.color_4C97F0)
                dialog.show()
            }
        })
        toolBar.addView(quitTeamView)
    }
    /**
     * No navigation icon is requested; leaving relies on back presses and the exit action.
     */
    override fun needNavigateIcon(): Boolean {
        return false
    }

    /**
     * Shows or hides the do-not-disturb icon beside the title, creating the shared title layout in
     * the toolbar when the icon view is not found.
     */
    private fun setToolbarMute(mute: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(mute),
                this,
                changeQuickRedirect,
                false,
                131855,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            val toolbar = toolBar
            if (toolbar != null) {
                // Clearing the built-in title keeps it from appearing alongside the custom title
                // layout.
                toolbar.title = ""
                // The lookup uses iv_no_notify, but a freshly inflated layout supplies
                // toolbar_title_icon as the icon view.
                var notDisturbIv = toolbar.findViewById<ImageView>(R.id.iv_no_notify)
                if (null == notDisturbIv) {
                    val view = LayoutInflater.from(this).inflate(
                        R.layout.toolbar_title_text_team_message,
                        toolbar, false
                    )
                    toolbar.addView(view)
                    notDisturbIv = view.findViewById(R.id.toolbar_title_icon)
                }
                notDisturbIv.setImageResource(R.drawable.nim_ic_not_disturb)
                notDisturbIv.visibility = if (mute) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Bound to the sessionId of the activity; each call subscribes, for the lifetime of this
     * activity, to the local notify flag, which decides the mute icon.
     */
    private fun updateMuteState() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                131849,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val msgStatusLiveData = Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(
            sessionId
        )
        msgStatusLiveData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this@FenlaRenMessageActivity, value),
                        null,
                        changeQuickRedirect,
                        true,
                        131859,
                        arrayOf<Class<*>>(
                            FenlaRenMessageActivity::class.java,
                            java.lang.Boolean::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The flag means notifications are wanted, so it is inverted: false shows the
                // not-disturb icon and true hides it.
                if (!value!!) {
                    setToolbarMute(true)
                } else {
                    setToolbarMute(false)
                }
            }
        })
    }

    override fun showUnreadCount(): Boolean {
        return false
    }

    //region============= initView
    private fun updateTeamInfo(data: MyFenlaRenVBean?) {
        // Runs on every team-info emission from the view model.
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                131848,
                arrayOf(MyFenlaRenVBean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Kept so the exit and back-press handlers can read the teamId and pass the bean to the
        // click logs.
        myFenlaRenVBean = data
        // The title must be set before the count, because updateTitle inflates the layout that
        // holds the toolbar_title_count view that updateTitleMemberCount looks up.
        updateTitle(data?.groupName())
        updateTitleMemberCount(data?.groupMemberCount())
        updateMuteState()
    }

    /**
     * Public, so other code can replace the toolbar title text after the team info has set it.
     */
    fun updateTitle(title: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(title),
                this,
                changeQuickRedirect,
                false,
                131853,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val toolbar = toolBar
        if (toolbar != null) {
            toolbar.title = ""
            var toolbarTitleTv = toolbar.findViewById<TextView>(R.id.toolbar_title_text)
            // The title layout is inflated only once; later calls find the existing text view by
            // id and only change its text.
            if (null == toolbarTitleTv) {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.toolbar_title_text_team_message,
                    toolbar, false
                )
                // A MATCH_PARENT height with CENTER gravity centers the title block vertically and
                // horizontally in the toolbar.
                val params = Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                toolbar.addView(view, params)
                toolbarTitleTv = view.findViewById(R.id.toolbar_title_text)
            }
            toolbarTitleTv.textSize = 16f
            toolbarTitleTv.text = title
        }
    }

    /**
     * Does nothing when there is no toolbar and expects the title layout to be present already.
     */
    private fun updateTitleMemberCount(count: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(count),
                this,
                changeQuickRedirect,
                false,
                131854,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        toolBar?.run {
            val countTv = findViewById<TextView>(R.id.toolbar_title_count)
            countTv.textSize = 16f
            countTv.text = count
        }
    }



    //endregion
    //region===============lifecycle
    override fun fragment(): TFragment? {
        // Supplies the fragment that the base activity shows; unless a patch handles the call, it
        // delegates to messageFragment.
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            131861,
            arrayOf<Class<*>>(),
            TFragment::class.java
        )
        if (result.isSupported) {
            return result.result as TFragment?
        }
        return messageFragment()
    }

    /**
     * Builds a new FenlaRenMessageFragment on each call and also stores it in the fragment field.
     */
    fun messageFragment(): MessageFragment? {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            131847,
            arrayOf<Class<*>>(),
            MessageFragment::class.java
        )
        if (result.isSupported) {
            return result.result as MessageFragment?
        }
        // Without launch extras no fragment can be built, so null is returned.
        val arguments = intent.extras ?: return null
        // Adds the GAME_TEAM session type to the arguments so the fragment treats this chat as a
        // game-team session.
        arguments.putSerializable(Util.d(""), SessionTypeEnum.GAME_TEAM)
        fragment = FenlaRenMessageFragment()
        fragment?.arguments = arguments
        // The fragment is placed in the message_fragment_container view of nim_message_activity.
        fragment?.setContainerId(R.id.message_fragment_container)
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                131844,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The base onCreate must run first, because it supplies the sessionId checked below.
        super.onCreate(savedInstanceState)
        // A missing sessionId, or one containing the rejected substring, gets a toast and an
        // immediate finish, and no observers or EventBus registration are set up.
        if (sessionId == null || sessionId.contains(Util.d(""))) {
            ToastUtil.showToast(
                this, ContextProvider.getGlobalContext().getString(
                    R.string.main_game_p2_p_message_activity_exceptional_session_could_not_be_opened
                )
            )
            finish()
            return
        }
        MessageSessionHelper.onCreate(SessionTypeEnum.GAME_TEAM.value, sessionId)
        // Gets the view model through getInstance with this activity as the argument.
        fenlaRenViewModel = FenlaRenViewModel.getInstance(this)
        // The observer is tied to this activity's lifecycle, so updates stop after destruction
        // without manual removal.
        fenlaRenViewModel.myFenlaRenInfoLD.observe(this, object : Observer<MyFenlaRenVBean?> {
            override fun onChanged(value: MyFenlaRenVBean?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this@FenlaRenMessageActivity, value),
                        null,
                        changeQuickRedirect,
                        true,
                        131858,
                        arrayOf<Class<*>>(
                            FenlaRenMessageActivity::class.java,
                            MyFenlaRenVBean::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                updateTeamInfo(value)
            }
        })
        // The request is made after the observer is attached, so the result it posts reaches
        // updateTeamInfo.
        fenlaRenViewModel.reqFenlaRenInfo()
        // Paired with the unregister in onDestroy; a screen that finished early in onCreate
        // returns before this call.
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                131846,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        // Disposes the subscriptions collected in the inherited composite after the base cleanup.
        mCompositeDisposable.dispose()
        EventbusUtil.unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(intent),
                this,
                changeQuickRedirect,
                false,
                131845,
                arrayOf(Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onNewIntent(intent)
        // A new intent does not reuse this screen: the current instance finishes, and a new one is
        // started with the new extras.
        if (!isFinishing) {
            finish()
        }
        try {
            intent.setClass(this, FenlaRenMessageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP removes activities stacked above an existing instance of
            // this screen in the task when one is there.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            // A failure to start is only logged, and the current screen is already finishing.
            Log.e(FenlaRenMessageActivity::class.java.simpleName, Util.d(""), e)
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                131851,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The back-press click is logged before the hint check, so it is recorded whether or not
        // the dialog appears.
        FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(fragment), myFenlaRenVBean, Util.d(""))

        // The per-user flag is stored under the key prefix followed by the uid; an absent key
        // reads as false.
        val imConfig: IDataStore = ImSdks.serviceCacheSdk.IMConfig
        val keyPrefix = Util.d("")
        // The minimize hint is shown once per user
        if (imConfig.getBooleanBlock(keyPrefix + RepoHelper.getUid(), false) == false) {
            // On the first back press for this uid, an alert is shown, and only its confirm action
            // actually leaves the screen.
            val dialog = CommonDialog(this)
            dialog.buildAsAlerter(
                Util.d(""), Util.d(""), true,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ViewClickTracker.trackClick(v)
                        if (PatchProxy.proxy(
                                arrayOf<Any>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                131869,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Calls the superclass back handling directly, because calling this
                        // override again would repeat the click log and the hint check.
                        super@FenlaRenMessageActivity.onBackPressed()
                    }
                }
            )
            dialog.show()
            // The flag is written as soon as the dialog is shown, so the hint appears once even if
            // the user dismisses it without confirming.
            ImSdks.serviceCacheSdk.IMConfig.put(keyPrefix + RepoHelper.getUid(), true)
        } else {
            // After the hint has been seen, back presses leave the screen at once.
            super.onBackPressed()
        }
    }
    //endregion
    /**
     * Closes the current page when a team notification concerns the current user
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(notify: IMGameTeamBusinessNotifyEvent) {
        // Runs on the main thread per the Subscribe annotation, so finish and the toast touch the
        // UI safely.
        if (PatchProxy.proxy(
                arrayOf<Any>(notify),
                this,
                changeQuickRedirect,
                false,
                131852,
                arrayOf(IMGameTeamBusinessNotifyEvent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only one notification type is handled; events of any other type are ignored.
        if (notify.notifyType == Util.d("")) {
            val memberInfoJson: JsonObject? = notify.notifyData
            // The member details are read from a nested object of the event payload and mapped to
            // MemberInfoJModel.
            val memberInfoJModel = JsonUtil.fromJson(
                memberInfoJson?.getAsJsonObject(Util.d("")),
                CreateGameTeamResponseJModel.MemberInfoJModel::class.java
            )
            // Only an event whose member uid equals the logged-in uid closes the screen; events
            // about other members leave it open.
            if (memberInfoJModel?.uid == RepoHelper.getUid()) {
                finish()
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
            }
        }
    }

    override fun getProxyPageId(): String? {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            131856,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        // The page id comes from the hosted fragment, so the activity and fragment share one page
        // identity in page logs.
        return PageUtils.findPageId(fragment)
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            131857,
            arrayOf<Class<*>>(),
            PageViewInfo::class.java
        )
        // Unless patched, the page info from the base class is used unchanged.
        return if (result.isSupported) result.result as PageViewInfo else super.buildPageInfo()
    }

    companion object {
        const val CHAT_MINIMIZE_DIALOG = "CHAT_MINIMIZE_DIALOG"
        /**
         * These values are the codes for the launch sources that callers can pass as the from
         * argument of start.
         */
        const val FROM_RECRUIT_LIST = "1"
        const val FROM_INVITE_MSG = "2"
        const val FROM_CREATE_TEAM = "3"
        const val FROM_RECENT_CONTACT = "4"
        /**
         * Set when a patch is loaded; every PatchProxy guard in this class passes it.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Start team chat
         *
         * @param context   the caller
         * @param contactId tid
         */
        @JvmStatic
        fun start(
            context: Context,
            contactId: String?,
            from: String? = Util.d("")
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        context,
                        contactId,
                        from
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    131863,
                    arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The contact id and source go in as extras, and onCreate and messageFragment later
            // read them back.
            val intent = Intent()
            intent.putExtra(Util.d(""), contactId)
            // A null source is replaced by a fallback value, so the extra is never null.
            intent.putExtra(Util.d(""), from ?: Util.d(""))
            intent.setClass(context, FenlaRenMessageActivity::class.java)
            context.startActivity(intent)
            // Only an Activity can override the transition, so other contexts open the screen with
            // the default animation.
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.activity_in_right_to_left, R.anim.activity_no_anim
                )
            }
        }
    }
}
