/*
 * Hosts the team chat screen: it creates one of two message fragment variants (chosen by isV2)
 * from the launch extras and keeps that fragment, the toolbar and the badges in step with the team
 * record. onCreate wires the views, view-model live data and badge observers, and registers the
 * team, member and enter-effect observers plus an event-bus subscription; onDestroy undoes each of
 * these. Every onResume loads the team, from the local provider or by a remote fetch, and routes
 * it through updateTeamInfo, which refreshes the title, member count, mute icon and all-silence
 * view; a failed fetch finishes the screen. Member-change callbacks debounce a message-list
 * refresh through a handler that holds the activity only weakly.
 */
package com.netease.gl.session.team.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.api.model.team.TeamMemberDataChangedObserver
import com.netease.gl.badgetree.BadgeHelper
import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.SummaryParentBadge
import com.netease.gl.badgetree.observer.IBadgeObserver
import com.netease.gl.business.common.utils.ChatShareCardLogHelper
import com.netease.gl.business.common.utils.EnterEffectNotifyHelper
import com.netease.gl.business.common.utils.GroupChatLogHelper
import com.netease.gl.business.common.utils.MessageSessionHelper
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.home.event.PopupTeamGuideEvent
import com.netease.gl.business.service.OnlineNotifyService
import com.netease.gl.business.teamannouncement.utils.OnlineNotificationHelper
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.common.log.TeamInfoLogHelper
import com.netease.gl.common.ui.dialog.AnnouncementDialog
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.event.ToContactActivityEvent
import com.netease.gl.serviceim.helper.AnnouncementHelper
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.team.fragment.AbsTeamFragment
import com.netease.gl.session.team.fragment.TeamMessageFragment
import com.netease.gl.session.team.fragment.TeamMessageFragmentV2
import com.netease.gl.session.team.utils.TeamDiscussClusterHelper
import com.netease.gl.session.team.viewmodel.TeamQuickEntryViewModel
import com.netease.gl.session.team.widget.DialogFragmentDiscussGuide
import com.netease.gl.session.team.widget.TeamManagerTipsPopWindow
import com.netease.gl.util.MsgFloatNotifyManager
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 讨论组聊天界面
 */
class TeamMessageActivity : BaseMessageActivity(), PageItemProxy {

    /**
     * Read from the launch intent in onCreate. When it is non-null, onBackPressed restarts that
     * class with clear-top/single-top and finishes this screen; when it is null, back behaves
     * normally.
     */
    private var backToClass: Class<out Activity?>? = null // 要返回的主Activity
    /**
     * Reset on every onResume. onStop logs the stay time as now minus this value, and the value
     * stays 0, which skips the log, until the first resume.
     */
    private var entryTime: Long = 0 //进入界面的时间
    /**
     * Assigned in initViewModel during onCreate. Every later use goes through null-checked calls,
     * so an event that arrives while it is null does nothing.
     */
    private var mViewModel: TeamQuickEntryViewModel? = null

    companion object {
        // 联系人选择请求码
        const val REQUEST_CODE_CONTACT_SELECT = 101
        /**
         * The handler's message code. Each member update removes any pending message of this code
         * and posts a new one 800 ms later, so a burst of updates collapses into one list refresh.
         */
        const val MSG_REFRESH_MESSAGE_LIST = 100
        const val EXTRA_IS_FROM_CONTACT_SELECT = ""

        /**
         * Used as the owner key for the badges created in initViewModel; onDestroy clears them all
         * at once through BadgeHelper.clearData with this key.
         */
        val TAG = TeamMessageActivity::class.java.simpleName

        /**
         * The tid, customization and back class are always written; anchor and extension are
         * written only when non-null. The float-window flag is derived from the extension, and it
         * sets both the launch flags and the transition animation.
         */
        @JvmStatic
        fun start(
            context: Context, tid: String, customization: SessionCustomization?,
            backToClass: Class<out Activity?>?,
            anchor: IMMessage?,
            extension: SerializableMap?
        ) {
            val intent = Intent()
            intent.putExtra(Util.d(""), tid)
            intent.putExtra(Util.d(""), customization)
            intent.putExtra(Util.d(""), backToClass)
            if (anchor != null) {
                intent.putExtra(Util.d(""), anchor)
            }
            if (extension != null) {
                intent.putExtra(Util.d(""), extension)
            }
            intent.setClass(context, TeamMessageActivity::class.java)
            // The flag is stored in the intent as well, so the launched screen can read the same
            // decision.
            val isSessionFloatWindow = NimUIKitImpl.isSessionFloatWindow(extension)
            intent.putExtra(Util.d(""), isSessionFloatWindow)
            // A normal launch adds clear-top/single-top, so an instance already on the stack is
            // reused and receives the intent in onNewIntent; a float-window launch always stacks a
            // new instance.
            if (!isSessionFloatWindow) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
            // The transition is overridden only when the caller is an Activity; runCatching
            // swallows any failure here after the activity has already been started.
            kotlin.runCatching {
                if (context is Activity) {
                    if (isSessionFloatWindow) {
                        context.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_exit_from_top)
                    } else {
                        context.overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
                    }
                }
            }
        }

        /**
         * The icon comes from the toolbar if it is already there; otherwise the team title layout
         * is inflated, added centered to the toolbar, and its icon is used. A positive resource id
         * shows the icon and 0 hides it; updateMuteState passes 0 to clear the not-disturb mark.
         */
        @JvmStatic
        fun setTitleDrawableRight(context: Context, toolbar: Toolbar?, drawableRes: Int) {
            var icon: ImageView? = null
            if (toolbar != null) {
                icon = toolbar.findViewById(R.id.toolbar_title_icon)
            }
            if (icon == null) {
                val titleView: View = LayoutInflater.from(context).inflate(R.layout.toolbar_title_text_team_message, toolbar, false)
                toolbar?.addView(
                    titleView, Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
                    )
                )
                icon = titleView.findViewById(R.id.toolbar_title_icon)
            }
            if (drawableRes > 0) {
                icon?.setVisibility(View.VISIBLE)
            } else {
                icon?.setVisibility(View.GONE)
            }
            icon?.setImageDrawable(SkinUtils.getDrawable(context, drawableRes))
        }

        /**
         * True only when the stored int equals 1. The default of 0 means the tip has not been
         * shown yet.
         */
        @JvmStatic
        fun hasShowedDiscussClusterTip(context: Context) : Boolean {
            return GlSharePreferencesUtil.getInt(context, Util.d(""), 0) == 1
        }

        /**
         * Writes 1, which hasShowedDiscussClusterTip reads back, so the discuss tip appears once
         * per preferences store.
         */
        @JvmStatic
        fun showDiscussClusterTip(context: Context) {
            GlSharePreferencesUtil.putInt(context, Util.d(""), 1)
        }
    }

    /**
     * Must run before initViewModel: the team-info red dot view cached here decides whether the
     * charger badge is created at all. It also requests the announcement popup and checks the
     * launch extension for the contact-select marker.
     */
    fun findViews() {
        findView<View>(R.id.team_info_layout)?.let { teamInfoRedDod = it.findViewById(R.id.v_red_dot) }
        reqTeamAnnouncePopup()

        if (intent != null) {
            val serializable = intent.getSerializableExtra(Util.d(""))
            val extensionMap = serializable as? SerializableMap
            // The map must be non-null and non-empty, and the value must be a Boolean true; any
            // other type or a missing value posts nothing.
            if (extensionMap?.map != null && extensionMap.map.isNotEmpty()) {
                val isFromContactSelect = extensionMap.map[Util.d("")]
                if (isFromContactSelect is Boolean && isFromContactSelect) {
                    EventbusUtil.post(ToContactActivityEvent())
                }
            }
        }
    }

    private var quickRedDod: View? = null
    private var popWindow: TeamManagerTipsPopWindow? = null

    /**
     * The last team passed to updateTeamInfo; it stays null until the first load. The team-data
     * observer ignores every update while it is null.
     */
    var team: Team? = null
    var teamInfoRedDod: View? = null

    /**
     * Created by messageFragment. Most UI refreshes reach it through null-checked calls, so they
     * do nothing before it exists.
     */
    var fragment: AbsTeamFragment? = null

    override fun fragment(): TFragment? {
        return messageFragment()
    }

    /**
     * Returns null when the intent carries no extras. Otherwise it adds the Team session type to
     * that same extras bundle, uses it as the fragment arguments, and picks the V2 or classic
     * fragment by isV2. Each call creates a new fragment and replaces the field.
     */
    fun messageFragment(): MessageFragment? {
        val arguments = intent.extras ?: return null
        arguments.putSerializable(Util.d(""), SessionTypeEnum.Team)
        fragment = if(isV2()) TeamMessageFragmentV2() as AbsTeamFragment else TeamMessageFragment() as AbsTeamFragment
        fragment?.arguments = arguments
        fragment?.setContainerId(R.id.message_fragment_container)
        return fragment
    }

    /**
     * The page id is taken from the fragment, so page logging follows whichever fragment variant
     * is active.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(fragment)
    }

    private fun initNodeInfo() {
        PageLocationUtils.putInfo(contentView, LocationNode(Util.d("")))
    }

    override fun isShowAsFloatWindow(): Boolean {
        return isFloatWindow
    }

    override fun needNavigateIcon(): Boolean {
        return false
    }

    override fun supportV2Feature(): Boolean {
        return true
    }

    /**
     * Uses the fragment's own inset, and falls back to the base value while no fragment exists.
     */
    override fun messageListTopInset(): Int {
        return fragment?.calMessageListTopInset() ?: super.messageListTopInset()
    }

    /**
     * The view model is scoped to this activity. Each unviewed announcement it emits is shown by
     * the fragment; the callback marks the announcement as viewed, and a true status also clears
     * the session's cluster-new flag. The banner check for this session follows.
     */
    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(TeamQuickEntryViewModel::class.java)
        mViewModel?.unViewDetailAnnouncementLd?.observe(this, { entity ->
            // 展示公告
            fragment?.showGroupAnnouncement(entity) { status, entity ->
                mViewModel?.viewDetailAnnouncement(entity)
                if (status) {
                    TeamDiscussClusterHelper.setSessionClusterNew(sessionId, false)
                }
            }
        })
        mViewModel?.checkAnnouncementBanner(sessionId)

        // Only onChange matters here: it toggles the quick-entry dot from the badge's dot state.
        val ev = object : IBadgeObserver<Badge> {
            override fun onAction(key: String, badge: Badge) {}

            override fun onAdd(badge: Badge) {}

            override fun onChange(badge: Badge) {
                val hasDot = badge.hasDot()
                quickRedDod?.visibility = if (hasDot) View.VISIBLE else View.GONE
            }

            override fun onMerge(badge: Badge) {}

            override fun onRemove(badge: Badge) {}
        }

        // Bridges the view model's red-dot live data into a badge registered under TAG. The mapper
        // turns a null Boolean into false, so null and false both clear the dot. A fresh empty
        // MutableLiveData stands in when the view model is null.
        BadgeHelper.createLiveDataSourceBadge(
            TAG,
            Util.d(""),
            ev,
            mViewModel?.redDotLd ?: MutableLiveData(),
            { b -> Pair(0, b ?: false) },
            this
        )

        val repo = RepoHelper.getHomeRepo()
        // The team-info dot is created only when its view exists, a home repo is available, and
        // the current user passes TeamHelper.isTeamCharger for this session.
        if (teamInfoRedDod != null && repo != null && TeamHelper.isTeamCharger(sessionId, RepoHelper.getUid())) {
            val badgeObserver = object : IBadgeObserver<Badge> {
                override fun onAction(key: String, badge: Badge) {}

                override fun onAdd(badge: Badge) {}

                override fun onChange(badge: Badge) {
                    teamInfoRedDod?.visibility = if (badge.hasDot()) View.VISIBLE else View.GONE
                }

                override fun onMerge(badge: Badge) {}

                override fun onRemove(badge: Badge) {}
            }
            val summaryBadge = BadgeHelper.createSummaryBadge(TAG, Util.d(""), badgeObserver, null)
            val liveData = repo.querySetting(Util.d(""))
            // The summary badge shows a dot whenever the queried setting differs from the constant
            // it is compared with, and this is re-evaluated on every emission while the activity
            // is alive.
            liveData.observe(this) { s ->
                summaryBadge.setDot(!TextUtils.equals(s, Util.d("")))
            }
        }
    }

    private var mPopupWindowDiscussGuide: DialogFragmentDiscussGuide? = null

    /**
     * Holds the activity only weakly; onDestroy removes every pending message and callback.
     */
    private val handler: Handler = InnerHandler(this)

    /**
     * Kotlin nested classes carry no outer reference, so a pending message cannot keep the
     * activity alive. The handler refreshes the list only if the activity still exists and is not
     * destroyed, and it ignores the message code. Being created with the activity, it runs on the
     * thread that constructed it.
     */
    class InnerHandler(activity: TeamMessageActivity) : Handler() {
        private val mWeakReference: WeakReference<TeamMessageActivity>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mWeakReference.get()
            if (activity != null && !activity.isDestroyed) {
                activity.fragment?.refreshMessageList()
            }
        }

        init {
            mWeakReference = WeakReference(activity)
        }
    }

    /**
     * Acts only on an OK result for the contact-select request code; a null or empty selection is
     * ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CONTACT_SELECT) {
            val selected = data?.getStringArrayListExtra(Util.d(""))
            if (selected != null && !selected.isEmpty()) {
                addMembersToTeam(selected)
            }
        }
    }

    /**
     * The loading dialog is dismissed on every outcome. Any failed accounts go to the overrun
     * handler instead of the success toast; onFailed shows the failure toast, and onException only
     * closes the dialog.
     */
    private fun addMembersToTeam(selected: ArrayList<String>) {
        DialogMaker.showLoadingDialog(this)
        Sdks.serviceIMSdk.teamService()
            .addMembers(sessionId, selected, object : RequestCallback<List<String?>?> {
                override fun onSuccess(failedAccounts: List<String?>?) {
                    DialogMaker.dismissProgressDialog()
                    if (failedAccounts != null && !failedAccounts.isEmpty()) {
                        TeamHelper.onMemberTeamNumOverrun(failedAccounts, this@TeamMessageActivity)
                    } else {
                        ToastUtil.showToast(this@TeamMessageActivity, R.string.invite_member_success)
                    }
                }

                override fun onFailed(code: Int) {
                    DialogMaker.dismissProgressDialog()
                    ToastUtil.showToast(this@TeamMessageActivity, R.string.invite_member_failed)
                }

                override fun onException(exception: Throwable) {
                    DialogMaker.dismissProgressDialog()
                }
            })
    }

    /**
     * Order matters: backToClass is read first; findViews runs before initViewModel so the red dot
     * view is ready; the observers, the current-group marker and the event bus are registered
     * afterwards and undone in onDestroy.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backToClass = intent.getSerializableExtra(Util.d("")) as? Class<out Activity?>

        findViews()
        initViewModel()
        initNodeInfo()

        registerTeamUpdateObserver(true)

        OnlineNotificationHelper.setCurrentGroup(sessionId)
        OnlineNotifyService.observeGroupEnterEffect(enterEffectEntityObserver, true)
        MessageSessionHelper.onCreate(SessionTypeEnum.Team.value, sessionId)
        EventbusUtil.register(this)
    }

    /**
     * Undoes the setup from onCreate: disposes pending checks, drops handler messages, unregisters
     * the team and member observers and the bus, clears the badges, resets the current group and
     * stops the enter-effect stream. Enter effects are cleared for the loaded team, or for the
     * provider's cached team if none was loaded.
     */
    public override fun onDestroy() {
        super.onDestroy()
        MsgFloatNotifyManager.removeActiveSession(this)
        mCompositeDisposable.dispose()
        handler.removeCallbacksAndMessages(null)
        registerTeamUpdateObserver(false)
        EventbusUtil.unregister(this)
        BadgeHelper.clearData(TAG)
        OnlineNotificationHelper.setCurrentGroup(null)
        OnlineNotifyService.observeGroupEnterEffect(enterEffectEntityObserver, false)
        getTeamInfo()?.let { team -> EnterEffectNotifyHelper.clearEnterEffect(team.id) }
    }

    /**
     * Completes the circle sign-in only when the event's square id matches this team's;
     * TextUtils.equals treats two nulls as equal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCircleSignInBtnEvent) {
        if (mViewModel != null) {
            if (TextUtils.equals(TeamExtraHelper.getTeamSquareId(team), event.squareId)) {
                mViewModel?.circleSignComplete()
            }
        }
    }

    /**
     * Updates the view-model status first, then rechecks the banner and the contact list from the
     * same event list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TeamAnnouncementUpdateEvent) {
        if (mViewModel != null) {
            mViewModel?.updateAnnouncementStatus(event.list)
            checkAnnouncementBanner(event)
            tryUpdateContactStatus(event)
        }
    }

    /**
     * Items that already have their detail viewed and a status other than 1 are marked viewed if
     * the view model knows them; any other item sets one banner recheck after the loop. Example:
     * [A viewed with status 0, B not viewed] marks A and triggers one recheck because of B.
     */
    private fun checkAnnouncementBanner(event: TeamAnnouncementUpdateEvent) {
        if (event.list != null && event.list.isNotEmpty()) {
            var shouldRefresh = false

            event.list.forEach { data ->
                if (data.hasViewDetail && data.status != 1) {
                    mViewModel?.getUnViewDetailAnnouncementEntity(data.announcementId)?.apply {
                        mViewModel?.viewDetailAnnouncement(this)
                    }
                } else {
                    shouldRefresh = true
                }
            }
            if (shouldRefresh) {
                mViewModel?.checkAnnouncementBanner(sessionId)
            }
        }
    }

    /**
     * Instead of reusing this instance, it finishes the instance (unless it is already finishing)
     * and starts a fresh one with the new intent plus clear-top/single-top, so the new session is
     * built from scratch. A failure to start is only logged.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!isFinishing) {
            finish()
        }
        try {
            intent.setClass(this, TeamMessageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TeamMessageActivity::class.java.simpleName, Util.d(""), e)
        }
    }

    /**
     * The manager tips popup is dismissed when the screen pauses; onResume shows it again.
     */
    public override fun onPause() {
        super.onPause()
        if (popWindow != null) {
            popWindow?.dismiss()
        }
    }

    /**
     * Runs on every return to the screen. It marks the session active, reloads the team, reshows
     * the popup anchored on the second right-side view (so that list needs at least two entries),
     * and restarts the stay timer.
     */
    public override fun onResume() {
        super.onResume()
        MsgFloatNotifyManager.addActiveSession(this, sessionId, SessionTypeEnum.Team)

        requestTeamInfo()
        popWindow?.show(this, rightCustomViewList[1])
        entryTime = System.currentTimeMillis()
        ImSdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(8)

        // 回复消息
        if (intent != null) {
            // Needs both the extension map and a fragment. A reply value that is not a String
            // reaches the fragment as null.
            val serializable = intent.getSerializableExtra(Util.d(""))
            val extensionMap = serializable as? SerializableMap
            if (extensionMap?.map != null && fragment != null) {
                val map = extensionMap.map
                val replyMessage = map[Util.d("")]
                fragment?.setReplyMessage(replyMessage as? String)
                val autoKeyboardKey = Util.d("")
                val isAutoOpenKeyboard = map[autoKeyboardKey]
                // The keyboard opens only for a Boolean true, and only when the fragment's root
                // view exists; it is posted 100 ms later rather than opened at once.
                if (isAutoOpenKeyboard != null && isAutoOpenKeyboard is Boolean) {
                    if (isAutoOpenKeyboard as Boolean) {
                        if (fragment?.rootView != null) {
                            fragment?.rootView?.postDelayed({ fragment?.showInputKeyboard() }, 100)
                        }
                    }
                }
            }
        }

        // If the team is still being fetched, team is null here and no tip appears until a later
        // resume.
        showDiscussTipIfNeeded()
    }

    /**
     * Logs only after a resume has set entryTime and a team has loaded. Example: resumed at 10,000
     * ms and stopped at 25,000 ms logs 15,000 ms.
     */
    public override fun onStop() {
        super.onStop()
        if (entryTime != 0L && team != null) {
            val currentTimeMillis = System.currentTimeMillis()
            GroupChatLogHelper.logPageStay(team?.id, team?.name, currentTimeMillis - entryTime, false)
        }
    }

    /**
     * Shown only for discuss-cluster groups, when the tip has never been shown and no guide dialog
     * is already open anywhere (a static flag). The tip is marked shown right away, so it appears
     * at most once, and an event is tracked.
     */
    private fun showDiscussTipIfNeeded() {
        if (team != null && TeamDiscussClusterHelper.isDiscussClusterGroup(team?.id)) {
            if (!hasShowedDiscussClusterTip(this) && !DialogFragmentDiscussGuide.sShowing) {
                mPopupWindowDiscussGuide = DialogFragmentDiscussGuide(this)
                mPopupWindowDiscussGuide!!.show(supportFragmentManager, Util.d(""))
                showDiscussClusterTip(this)
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this))
            }
        }
    }

    /**
     * 申请讨论组气泡提醒
     */
    private fun reqTeamAnnouncePopup() {
        // Runs from findViews, so it happens once per creation. The new-member flag is read before
        // the query and cleared as soon as the query is issued, not when it answers, so it is used
        // up even if the request fails.
        TeamAnnounceHelper.clearRecentContactAnnounce(sessionId, SessionTypeEnum.Team.value)
        val newAnnounce = AnnouncementHelper.isNewMember(sessionId)
        Sdks.serviceIMSdk.teamService()
            .queryTeamAnnouncementPopup(
                sessionId, newAnnounce,
                object : RequestCallback<AnnouncementEntity?> {
                    // A dialog appears only for a non-null entity; failures and exceptions are
                    // silent.
                    override fun onSuccess(entity: AnnouncementEntity?) {
                        if (entity != null) {
                            val dialog = AnnouncementDialog(this@TeamMessageActivity, entity, newAnnounce, null, null, SessionTypeEnum.Team.value)
                            dialog.show()
                        }
                    }

                    override fun onFailed(errorCode: Int) {}
                    override fun onException(throwable: Throwable) {}
                })
        if (newAnnounce) {
            AnnouncementHelper.putNewMember(sessionId, false)
        }
    }

    /**
     * An effect starts only when a fragment exists and is not animating. Effects that arrive
     * during an animation, or before the fragment exists, are dropped rather than queued.
     */
    private val enterEffectEntityObserver = Observer<GroupEnterEffectEntity> { entity ->
        if (fragment?.isEnterEffectAnimating() == false) {
            fragment?.startEnterEffect(entity)
        }
    }

    /**
     * Needs a fragment. The follow flag falls back to false when the view model is missing.
     */
    fun doCircleSign() {
        val currentFragment = fragment
        if (currentFragment != null) {
            val squareId = TeamExtraHelper.getTeamSquareId(team)
            val bFollowTalk = mViewModel?.hasFollowed() ?: false
            NimUIKitImpl.getSessionListener().onCircleSign(this, currentFragment, squareId, bFollowTalk)
        }
    }

    override fun exitFloatWindow() {
        super.exitFloatWindow()
        logClkFlowWindow(Util.d(""))
    }

    /**
     * The float title shows the session's team title as resolved by UserInfoHelper.
     */
    override fun showAsFloatWindow() {
        super.showAsFloatWindow()
        val tvFloatTitle = findView<TextView>(R.id.tv_float_title)
        tvFloatTitle?.text = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.Team)
    }

    override fun showAsNormalWindow() {
        super.showAsNormalWindow()
        logClkFlowWindow(Util.d(""))
    }

    /**
     * Both maps are serialized to JSON strings nested inside the event parameters; runCatching
     * swallows any failure, so logging never breaks the window switch.
     */
    private fun logClkFlowWindow(clkPosition: String) {
        runCatching {
            val params: MutableMap<String, String> = mutableMapOf()
            params[Util.d("")] = Util.d("")
            params[Util.d("")] = sessionId

            val attrs: MutableMap<String, String> = mutableMapOf()
            attrs[Util.d("")] = clkPosition

            val eventParams: MutableMap<String, String> = mutableMapOf()
            eventParams[Util.d("")] = JsonUtil.toJsonString(params)
            eventParams[Util.d("")] = JsonUtil.toJsonString(attrs)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParams)
        }
    }

    /**
     * Prefers the loaded team and falls back to the provider's cached copy, so it can return a
     * team before requestTeamInfo finishes.
     */
    private fun getTeamInfo(): Team? {
        return team ?: NimUIKit.getTeamProvider().getTeamById(sessionId)
    }

    /**
     * super runs first and normally finishes the screen. With a back class set, that class is also
     * brought forward with clear-top/single-top before finish is called.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (backToClass == null) {
            return
        }
        val intent = Intent()
        intent.setClass(this, backToClass!!)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Each finish posts the team guide event for this session and drops the active-session entry;
     * onDestroy drops it as well.
     */
    override fun finish() {
        super.finish()
        sessionId?.let { EventbusUtil.post(PopupTeamGuideEvent(it)) }
        MsgFloatNotifyManager.removeActiveSession(this)
    }

    /**
     * Both registrations take the same flag, so the call with true in onCreate and the call with
     * false in onDestroy pair up.
     */
    private fun registerTeamUpdateObserver(register: Boolean) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register)
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register)
    }

    /**
     * Updates are ignored until the team has loaded; only the first entry whose id matches the
     * loaded team is applied.
     */
    private val teamDataChangedObserver: TeamDataChangedObserver = object : TeamDataChangedObserver {
        override fun onUpdateTeams(teams: List<Team?>) {
            if (null == team) {
                return
            }
            for (t in teams) {
                if (t!!.id == team?.id) {
                    updateTeamInfo(t)
                    break
                }
            }
        }

        // A removal of this team is passed to updateTeamInfo, so the screen shows the removed
        // team's last state.
        override fun onRemoveTeam(team: Team?) {
            if (null == team || null == this@TeamMessageActivity.team) {
                return
            }
            if (team.id == this@TeamMessageActivity.team?.id) {
                updateTeamInfo(team)
            }
        }
    }
    /**
     * Any changed member whose tid is this session refreshes the title count and schedules the
     * debounced list refresh; a removal refreshes only the count.
     */
    private val teamMemberDataChangedObserver: TeamMemberDataChangedObserver =
        object : TeamMemberDataChangedObserver {
            override fun onUpdateTeamMember(members: List<TeamMember?>) {
                var needInvalidOptionsMenu = false
                for (m in members) {
                    if (sessionId == m!!.tid) {
                        needInvalidOptionsMenu = true
                        break
                    }
                }
                if (needInvalidOptionsMenu) {
                    updateTitleMemberCount()
                    handler.removeMessages(MSG_REFRESH_MESSAGE_LIST)
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_MESSAGE_LIST, 800)
                }
            }

            override fun onRemoveTeamMember(member: List<TeamMember?>) {
                var needddInvalidOptionsMenu = false
                for (m in member) {
                    if (sessionId == m!!.tid) {
                        needddInvalidOptionsMenu = true
                        break
                    }
                }
                if (needddInvalidOptionsMenu) {
                    updateTitleMemberCount()
                }
            }
        }

    /**
     * Team update
     */
    private fun updateTeamInfo(d: Team?) {
        // A null team is ignored. The team field is set first because the title, mute and silence
        // updates below read it. The share-card log context is filled in, with a default group
        // name when the team name is empty, and then the fragment and the toolbar are refreshed.
        if (d != null) {
            team = d
            EnterEffectNotifyHelper.requestEnterEffect(d.id)
            team?.let {
                ChatShareCardLogHelper.shareLocation = 2
                ChatShareCardLogHelper.teamGroupId = TeamHelper.getGlTeamNum(it)
                ChatShareCardLogHelper.teamYXId = it.id
                val teamName = if (TextUtils.isEmpty(it.name)) AppProfile.getContext().getString(R.string.serviceuikit_team_message_activity_group_chat) else it.name
                ChatShareCardLogHelper.teamGroupName = teamName
                ChatShareCardLogHelper.teamLordUrs = it.creator
            }
            fragment?.setTeam(team)
            updateTitle()
            updateTitleMemberCount()
            updateMuteState()
            updateAllSilenceState(team?.isAllSilence == true)
        }
    }

    /**
     * V2 lets the fragment draw the title, blanks the toolbar title, and makes a toolbar click
     * open the team info. Classic uses the team name or a default, inflates the title layout once
     * if the toolbar lacks it, and binds the click only when a team is loaded.
     */
    private fun updateTitle() {
        if (isV2()) {
            (fragment as? TeamMessageFragmentV2)?.updateTitle()
            toolBar?.title = ""
            toolBar.setOnClickListener {
                NimUIKit.startTeamInfo(this@TeamMessageActivity, sessionId)
            }
        } else {
            val teamName: String
            teamName = if (team != null && !TextUtils.isEmpty(team?.name)) {
                team?.name ?: ""
            } else {
                AppProfile.getContext().getString(R.string.serviceuikit_team_message_activity_group_chat)
            }
            if (toolBar != null) {
                toolBar.title = ""
                var textTitle = toolBar.findViewById<TextView>(R.id.toolbar_title_text)
                val countTitle = toolBar.findViewById<TextView>(R.id.toolbar_title_count)
                var backContainerView = toolBar.findViewById<View>(R.id.layout_main)
                if (textTitle == null) {
                    val titleView = LayoutInflater.from(this)
                        .inflate(R.layout.toolbar_title_text_team_message, toolBar, false)
                    toolBar.addView(
                        titleView, Toolbar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                    )
                    textTitle = titleView.findViewById(R.id.toolbar_title_text)
                    toolBar.findViewById<TextView>(R.id.toolbar_title_count)
                    backContainerView = toolBar.findViewById<View>(R.id.layout_main)
                }
                // Text
                val textView = textTitle
                textView?.text = teamName

                // Intent
                if (team != null && backContainerView != null) {
                    backContainerView.setOnClickListener {
                        NormalTeamInfoActivity.start(this, team?.id)
                        TeamInfoLogHelper.clkGroupName(PageUtils.findPageId(fragment))
                    }
                }
            }
        }
    }

    /**
     * Queries the member count asynchronously. V2 passes it to the fragment and shows the float
     * count only for a non-zero value. Classic writes it to the count title, and falls back to the
     * team's memberCount when the query returns null or 0, or to a constant when no team is
     * loaded.
     */
    fun updateTitleMemberCount() {
        val teamService = Sdks.serviceIMSdk
            .teamService()
        teamService.queryTeamMembeListCount(sessionId, object : RequestCallbackWrapper<Int?>() {
            @SuppressLint("")
            override fun onResult(pI: Int, pInteger: Int?, pThrowable: Throwable?) {
                if (isV2()) {
                    (fragment as? TeamMessageFragmentV2)?.updateMemberCount(pInteger)

                    var count: TextView? = null
                    if (pInteger != null && pInteger != 0) {
                        count = findViewById(R.id.tv_float_member_count)
                        count?.text = Util.d("") + pInteger + ""
                        count?.visibility = View.VISIBLE
                    }
                } else {
                    if (toolBar == null) {
                        return
                    }
                    val countTitle = toolBar.findViewById<TextView>(R.id.toolbar_title_count)
                    if (countTitle != null) {
                        if (pInteger != null && pInteger != 0) {
                            countTitle.text = Util.d("") + pInteger + ""
                        } else {
                            countTitle.text = if (team != null) Util.d("") + (team?.memberCount ?: 0) + ")" else Util.d("")
                        }
                    }
                }
            }
        })
    }

    /**
     * V2 delegates to the fragment. Classic shows the not-disturb icon only for the Mute notify
     * type and passes 0 otherwise, which hides the icon.
     */
    private fun updateMuteState() {
        if (isV2()) {
            (fragment as? TeamMessageFragmentV2)?.updateMuteState()
        } else {
            if (team?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                setTitleDrawableRight(this, toolBar, R.drawable.nim_ic_not_disturb)
            } else {
                setTitleDrawableRight(this, toolBar, 0)
            }
        }
    }

    /**
     * Needs a fragment. A team charger never sees the all-silence view; other members see it only
     * while all-silence is on.
     */
    private fun updateAllSilenceState(isAllSilence: Boolean) {
        if (fragment != null) {
            val teamInfo = getTeamInfo()
            if (TeamHelper.isTeamCharger(teamInfo?.id, RepoHelper.getUid())) {
                fragment?.hideAllSilenceView()
            } else {
                if (isAllSilence) {
                    fragment?.showAllSilenceView()
                } else {
                    fragment?.hideAllSilenceView()
                }
            }
        }
    }

    /**
     * Only when the current account created the team and its number is empty does it ask the
     * service to update; the outcome is ignored.
     */
    private fun checkGlTeamNum(team: Team) {
        if (team.creator == NimUIKit.getAccount() && TextUtils.isEmpty(TeamHelper.getGlTeamNum(team))) {
            Sdks.serviceIMSdk.teamService().updateGlTeamName(team.id, team.name, object : SimpleRequestCallback<Team>() {
                override fun onSuccess(param: Team?) {}
                override fun onException(exception: Throwable?) {}
            })
        }
    }

    /**
     * Called on every resume. A cached team is applied at once; otherwise a fetch runs, and a
     * failure or a null result both end in onRequestTeamInfoFailed. Either way, a successful load
     * also checks the number and the quick-entry state.
     */
    private fun requestTeamInfo() {
        val localTeam = NimUIKit.getTeamProvider().getTeamById(sessionId)
        if (localTeam != null) {
            updateTeamInfo(localTeam)
            checkGlTeamNum(localTeam)
            checkQuickEntryStatus(localTeam)
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, object : SimpleCallback<Team> {
                override fun onResult(success: Boolean, result: Team?, code: Int) {
                    if (success) {
                        if (result != null) {
                            updateTeamInfo(result)
                            checkGlTeamNum(result)
                            checkQuickEntryStatus(result)
                        } else {
                            onRequestTeamInfoFailed()
                        }
                    } else {
                        onRequestTeamInfoFailed()
                    }
                }
            })
        }
    }

    /**
     * The toast appears only for a logged-in user, but the screen finishes in every case.
     */
    private fun onRequestTeamInfoFailed() {
        if (RepoHelper.isLogined()) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.serviceuikit_team_message_activity_failed_to_get_group_information_))
        }
        finish()
    }

    /**
     * Collects the view-model checks so onDestroy can dispose them; in RxJava, a disposable added
     * after dispose is disposed immediately.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * 申请快速入口信息
     */
    private fun checkQuickEntryStatus(team: Team) {
        // Runs on every successful team load, so each resume adds two more disposables, and they
        // are released only in onDestroy.
        val squareID = TeamExtraHelper.getTeamSquareId(team)
        val d1: Disposable? = mViewModel?.checkSignStatus(squareID)
        if (d1 != null) {
            mCompositeDisposable.add(d1)
        }
        val d2 = mViewModel?.checkAnnouncementStatus(team)
        if (d2 != null) {
            mCompositeDisposable.add(d2)
        }
    }

    private fun tryUpdateContactStatus(event: TeamAnnouncementUpdateEvent) {
        // Any item with feedbackStatus true clears the recent-contact announcement once; an empty
        // or null list does nothing.
        if (event.list == null || event.list!!.isEmpty()) return
        var hasUpdateContact = false
        for (data in event.list) {
            if (data.feedbackStatus) {
                hasUpdateContact = true
                break
            }
        }
        if (hasUpdateContact) {
            TeamAnnounceHelper.clearRecentContactAnnounce(sessionId, SessionTypeEnum.Team.value)
        }
    }
}
