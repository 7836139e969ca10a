/*
 * Implements the feed module's CompFeedRouter by forwarding each call to app-side activities,
 * fragments, view models and singletons, so feed code can open screens, route links and read app
 * state without referring to those classes itself. Most methods first hand their arguments, a
 * matching list of parameter classes and the shared static changeQuickRedirect to Robust's
 * PatchProxy.proxy. When the returned result reports isSupported, the local body is skipped and,
 * for methods with a return type, the proxy's result is cast and returned. Methods that only test
 * an object's type or read a dialog flag have no such check.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.app.log.QrCodeLogHelper
import com.netease.gl.business.ait.fragment.TeamAitSelectListFragment
import com.netease.gl.business.contact.activity.ChatSelectActivity
import com.netease.gl.business.contact.activity.ChatroomSelectActivity
import com.netease.gl.business.contact.activity.ContactSelect2Activity
import com.netease.gl.business.contact.fragment.BaseSelectListFragment
import com.netease.gl.business.contact.fragment.ChatSelectSearchFragment
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel
import com.netease.gl.compfeed.CompFeedRouter
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.mkey.QrCodeCommandHelper
import com.netease.gl.router.GlRouter
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.handler.StartGameHandler
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity
import com.netease.gl.ui.activity.ATActivity
import com.netease.gl.ui.activity.QrCodePageActivity
import com.netease.gl.ui.activity.ReportActivity
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity
import com.netease.gl.ui.activity.welcome.handler.EventHandler
import com.netease.gl.ui.componentview.HomeTabTipHelper
import com.netease.gl.ui.fragment.ATListFragment
import com.netease.gl.ui.fragment.ContactsFansFragment
import com.netease.gl.ui.fragment.GroupChatListNewFragment
import com.netease.gl.ui.fragment.RecommendGodFragment
import com.netease.gl.ui.fragment.vm.ContactsFragmentVM
import com.netease.gl.ui.viewmodel.WelcomeViewModel
import com.netease.gl.util.AppAlertManager
import com.netease.xcrash.Util

/**
 * Router调用
 */
internal class CompFeedRouterImpl : CompFeedRouter {
    /**
     * Opens the report screen for a game-creation comment. In every proxied method the argument
     * array and localClasses must stay in step: same order, one class per argument, matching the
     * declared parameter types. Together they describe the call a redirect receives.
     */
    override fun startGameCreationCommentReport(
        context: Context,
        uid: String,
        comment: Comment
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, uid, comment)
        val localClasses =
            arrayOf<Class<*>>(Context::class.java, String::class.java, Comment::class.java)
        // Void.TYPE as the return class marks a method with no result, so only isSupported is read
        // here and the proxy's result value is ignored.
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                493,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (context != null) {
            ReportActivity.startForGameCreationComment(context, uid, comment)
        }
    }

    /**
     * Opens the game-group message screen. customization and anchor arrive untyped and are cast
     * below: null passes through, but a non-null value of any other type throws
     * ClassCastException. Callers must therefore pass a SessionCustomization and an IMMessage, or
     * null.
     */
    override fun startGameGangMessageActivity(
        context: Context,
        contactId: String,
        customization: Any?,
        anchor: Any?
    ) {
        val paramArrayOfObject =
            arrayOf(context, contactId, customization, anchor)
        // The class list declares both untyped parameters as Any, following this method's own
        // signature rather than the types they are cast to further down.
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java,
            Any::class.java,
            Any::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                519,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GameGangMessageActivity.start(
            context,
            contactId,
            customization as SessionCustomization?,
            anchor as IMMessage?
        )
    }

    /**
     * Opens the contact picker in its single-select mode with team and game options, launched from
     * a fragment. requestCode and forwardType are passed through unchanged.
     */
    override fun startContactSelect2ActivityForSingleWithTeamAndGameMode(
        fragment: Fragment,
        selectTitle: String?,
        requestCode: Int,
        forwardType: Int
    ) {
        val paramArrayOfObject =
            arrayOf(fragment, selectTitle, requestCode, forwardType)
        // Int parameters are described by the primitive int class, matching the JVM signature,
        // while the argument array carries them boxed as Integer objects.
        val localClasses = arrayOf<Class<*>?>(
            Fragment::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                497,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ContactSelect2Activity.startForSingleWithTeamAndGameMode(
            fragment,
            selectTitle,
            requestCode,
            forwardType
        )
    }

    /**
     * The three startChatSelectActivity overloads share a name and argument count. Their proxy
     * calls differ in the declared class of the second argument and in the integer passed, while
     * the bodies differ only in which ChatSelectActivity.start overload they reach. This one
     * forwards a message attachment, which may be null.
     */
    override fun startChatSelectActivity(
        activity: Activity,
        attachment: MsgAttachment?,
        requestCode: Int
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(activity, attachment, requestCode)
        val localClasses = arrayOf(
            Activity::class.java,
            MsgAttachment::class.java,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                495,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ChatSelectActivity.start(
            activity, attachment, requestCode
        )
    }

    /**
     * Same chat picker started from an activity, but carrying the path of a picture to share
     * instead of a message attachment. A null path is forwarded as is.
     */
    override fun startChatSelectActivity(
        activity: Activity,
        sharePicturePath: String?,
        requestCode: Int
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(activity, sharePicturePath, requestCode)
        val localClasses = arrayOf(
            Activity::class.java,
            String::class.java,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                494,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ChatSelectActivity.start(
            activity, sharePicturePath, requestCode
        )
    }

    /**
     * Fragment-hosted variant of the attachment overload. The fragment, not an activity, is handed
     * to ChatSelectActivity.start together with requestCode.
     */
    override fun startChatSelectActivity(
        fragment: Fragment,
        attachment: MsgAttachment?,
        requestCode: Int
    ) {
        val paramArrayOfObject =
            arrayOf(fragment, attachment, requestCode)
        val localClasses = arrayOf<Class<*>?>(
            Fragment::class.java,
            MsgAttachment::class.java,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                496,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ChatSelectActivity.start(
            fragment, attachment, requestCode
        )
    }

    /**
     * Opens ATActivity from any context, with no request code.
     */
    override fun startATActivity(context: Context) {
        val paramArrayOfObject =
            arrayOf<Any?>(context)
        val localClasses: Array<Class<*>?> = arrayOf(Context::class.java)
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                501,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ATActivity.start(context)
    }

    /**
     * Opens ATActivity from a fragment and passes requestCode along with it.
     */
    override fun startATActivity(fragment: Fragment, requestCode: Int) {
        val paramArrayOfObject =
            arrayOf(fragment, requestCode)
        val localClasses = arrayOf<Class<*>?>(
            Fragment::class.java,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                500,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ATActivity.start(fragment, requestCode)
    }

    /**
     * Opens the report screen for a team, forwarding uid, teamId and type unchanged.
     */
    override fun startReportActivityTeam(
        context: Context,
        uid: String,
        teamId: String,
        type: String
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, uid, teamId, type)
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                490,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ReportActivity.start(context, uid, teamId, type)
    }

    /**
     * Report screen for a chat or a user. It uses the three-argument ReportActivity.start, which
     * has no team id.
     */
    override fun startReportActivityChatOrUser(
        context: Context,
        uid: String,
        type: String
    ) {
        val paramArrayOfObject =
            arrayOf(context, uid, type)
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                491,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ReportActivity.start(context, uid, type)
    }

    /**
     * Report screen for a chat room. sessionId goes to the dedicated startForChatRoom entry point,
     * not to the generic start.
     */
    override fun startReportActivityForChatRoom(
        context: Context,
        uid: String,
        type: String,
        sessionId: String
    ) {
        val paramArrayOfObject =
            arrayOf(context, uid, type, sessionId)
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                492,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ReportActivity.startForChatRoom(context, uid, type, sessionId)
    }

    /**
     * Returns the WelcomeViewModel's unread-role-message LiveData, or null. A redirect's result is
     * cast straight to the LiveData type, so it must return such a LiveData or null.
     */
    override fun checkUnReadRoleMsg(fragment: Fragment): LiveData<List<GLNotificationEntity>?>? {
        val paramArrayOfObject =
            arrayOf<Any?>(fragment)
        val localClasses =
            arrayOf<Class<*>?>(Fragment::class.java)
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            502,
            localClasses,
            LiveData::class.java
        )
        if (result.isSupported) {
            return result.result as LiveData<List<GLNotificationEntity>?>?
        }
        // ViewModelProvider over the host activity gives the activity-scoped WelcomeViewModel,
        // creating it on first request and reusing it afterwards. This fragment therefore observes
        // the same instance as the activity and its other fragments. A fragment not attached to an
        // activity yields null instead of LiveData.
        return fragment?.activity?.let {
            ViewModelProvider(it).get(
                WelcomeViewModel::class.java
            ).checkUnReadRoleMsg()
        }
    }

    /**
     * Returns the contact search results for key as LiveData, taken from the ChatSelectViewModel
     * of the fragment's activity. It yields null when the fragment has no activity.
     */
    override fun queryContactLiveData(
        fragment: Fragment,
        key: String
    ): LiveData<List<UserInfo>>? {
        val paramArrayOfObject =
            arrayOf<Any?>(fragment, key)
        val localClasses =
            arrayOf<Class<*>?>(Fragment::class.java, String::class.java)
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            498,
            localClasses,
            LiveData::class.java
        )
        if (result.isSupported) {
            return result.result as LiveData<List<UserInfo>>?
        }
        // Scoping to the activity rather than the fragment means repeated calls from fragments of
        // the same activity share one ChatSelectViewModel and its query state.
        return fragment?.activity?.let {
            ViewModelProvider(it).get(
                ChatSelectViewModel::class.java
            ).queryContactLiveData(key)
        }
    }

    /**
     * Starts the welcome screen with no extra routing data.
     */
    override fun startWelcomeActivity(pContext: Context) {
        val paramArrayOfObject =
            arrayOf<Any?>(pContext)
        val localClasses: Array<Class<*>?> = arrayOf(Context::class.java)
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                508,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.start(pContext)
    }

    /**
     * Starts the welcome screen and routes it to a game square with optional config, URL and tab
     * selectors. All values are forwarded unchanged to WelcomeActivity.startToGame.
     */
    override fun startWelcomeActivityToGame(
        pContext: Context,
        squareId: String,
        config: AppConfigEntity?,
        autoSign: Boolean,
        url: String?,
        tabId: String?,
        topTabId: String?,
        secondTabId: String?
    ) {
        // autoSign goes into the argument array as a Byte, 1 for true and 0 for false, while the
        // class list still names the primitive boolean. A redirect reading it gets, for example, 1
        // for true rather than a Boolean.
        val paramArrayOfObject =
            arrayOf<Any?>(
                pContext,
                squareId,
                config,
                if (autoSign) 1.toByte() else 0.toByte(),
                url,
                tabId,
                topTabId,
                secondTabId
            )
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java,
            AppConfigEntity::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                518,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startToGame(
            pContext,
            squareId,
            config,
            autoSign,
            url,
            tabId,
            topTabId,
            secondTabId
        )
    }

    /**
     * Builds and starts the welcome-screen intent itself instead of calling a WelcomeActivity
     * helper. It reuses the caller's Intent, points it at WelcomeActivity, adjusts the flags
     * depending on whether the welcome screen is already initialised, adds routing extras and
     * starts it through context.
     */
    override fun startWelcomeActivityAndRedirect(
        context: Context,
        intent: Intent,
        redirectClazz: Class<out Activity>,
        squareId: String?
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, intent, redirectClazz, squareId)
        val localClasses =
            arrayOf<Class<*>?>(
                Context::class.java,
                Intent::class.java,
                Class::class.java,
                String::class.java
            )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                521,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (context == null) {
            return
        }
        // The caller's Intent object is modified in place and then started, so any extras it
        // already carries travel along with the ones added here.
        var i = intent
        if (i == null) {
            i = Intent()
        }
        // Setting the component makes the intent explicit for WelcomeActivity, whatever target or
        // action it named before.
        i.component = ComponentName(context, WelcomeActivity::class.java)
        // Once GLActivityManager reports the welcome screen as initialised, the flags are
        // replaced, not combined, with CLEAR_TOP and SINGLE_TOP. An existing WelcomeActivity then
        // has the activities above it closed and receives the intent through onNewIntent instead
        // of a second instance being created. Before that point the caller's flags are left as
        // they were.
        if (GLActivityManager.getInstance().isWelcomeInited()) {
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // One extra is set on every call, with both key and value produced by Util.d, whatever
        // squareId and redirectClazz are.
        i.putExtra(Util.d(""), Util.d(""))
        // squareId is attached only when present. A null leaves any value the caller's intent
        // already holds under that key untouched.
        if (squareId != null) {
            i.putExtra(Util.d(""), squareId)
        }
        // The redirect target is stored as a Class extra through the Serializable overload of
        // putExtra, since Class implements Serializable.
        if (redirectClazz != null) {
            i.putExtra(Util.d(""), redirectClazz)
        }
        // Starts the intent through the given context without requesting a result.
        context.startActivity(i)
    }

    /**
     * Routes the welcome screen to a game square's index with an optional URL. autoSign reaches
     * the proxy packed as 1 or 0, like the other autoSign methods.
     */
    override fun startWelcomeActivityToGameIndexAndRedirect(
        pContext: Context,
        squareId: String,
        url: String?,
        autoSign: Boolean
    ) {
        val paramArrayOfObject = arrayOf<Any?>(
            pContext,
            squareId,
            url,
            if (autoSign) 1.toByte() else 0.toByte()
        )
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                515,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startToGameIndexAndRedirect(pContext, squareId, url, autoSign)
    }

    /**
     * Routes the welcome screen to a game square's index and asks it to select tabId, which may be
     * null.
     */
    override fun startWelcomeActivityToGameIndexAndSelectTab(
        pContext: Context,
        squareId: String,
        tabId: String?
    ) {
        val paramArrayOfObject =
            arrayOf(pContext, squareId, tabId)
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                514,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startToGameIndexAndSelectTab(pContext, squareId, tabId)
    }

    /**
     * Starts the welcome screen and points it at the home tab named by homeTab.
     */
    override fun startWelcomeActivityAndIndexToForHomePage(
        pContext: Context,
        homeTab: String
    ) {
        val paramArrayOfObject = arrayOf<Any?>(
            pContext,
            homeTab
        )
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                483,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startAndIndexToForHomePage(pContext, homeTab)
    }

    /**
     * Opens a home tab for a given square, with an optional URL, through
     * WelcomeActivity.startHomeTabWithSquareId.
     */
    override fun startHomeTabWithSquareId(
        pContext: Context,
        homeTab: String,
        squareId: String,
        url: String?
    ) {
        val paramArrayOfObject =
            arrayOf(pContext, homeTab, squareId, url)
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                516,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startHomeTabWithSquareId(pContext, homeTab, squareId, url)
    }

    /**
     * Starts the welcome screen at a game square with optional config. autoSign again reaches the
     * proxy as a 1 or 0 Byte.
     */
    override fun startWelcomeActivityAndIndexToGame(
        pContext: Context,
        squareId: String,
        config: AppConfigEntity?,
        autoSign: Boolean
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(
                pContext,
                squareId,
                config,
                if (autoSign) 1.toByte() else 0.toByte()
            )
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java,
            AppConfigEntity::class.java,
            Boolean::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                517,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        WelcomeActivity.startAndIndexToGame(pContext, squareId, config, autoSign)
    }

    /**
     * Returns true only when activity is a WelcomeActivity whose isWelcomeFragment property is
     * true. Null and every other activity type yield false.
     */
    override fun isWelcomeFragment(activity: Activity?): Boolean {
        val paramArrayOfObject =
            arrayOf<Any?>(activity)
        val localClasses: Array<Class<*>?> = arrayOf(
            Activity::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            499,
            localClasses,
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            // A redirect must return a Boolean here; any other result type makes this cast throw.
            return result.result as Boolean
        }
        // The is-check smart-casts activity, so isWelcomeFragment is read only on a
        // WelcomeActivity. The && also skips that read when the check fails.
        return activity is WelcomeActivity && activity.isWelcomeFragment
    }

    /**
     * Builds an explicit intent for WelcomeInitActivity with no flags or extras. The caller
     * decides how and when to start it.
     */
    override fun getWelcomeInitActivityIntent(context: Context): Intent {
        val paramArrayOfObject =
            arrayOf<Any?>(context)
        val localClasses: Array<Class<*>?> = arrayOf(
            Context::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            522,
            localClasses,
            Intent::class.java
        )
        if (result.isSupported) {
            return result.result as Intent
        }
        return Intent(
            context,
            WelcomeInitActivity::class.java
        )
    }

    /**
     * Plain type tests like this one run no proxy check, so they always answer from the local
     * instanceof test.
     */
    override fun isRecommendGodFragment(fragment: Fragment): Boolean {
        return fragment is RecommendGodFragment
    }

    override fun isWelcomeActivity(activity: Activity): Boolean {
        return activity is WelcomeActivity
    }

    /**
     * Opens a game's detail screen through the game SDK held by Sdks, not through an activity
     * referenced here.
     */
    override fun startGameDetailsActivity(context: Context, squareId: String) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, squareId)
        val localClasses = arrayOf(
            Context::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                482,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Sdks.compfeedGameSdk.startGameDetailActivity(context, squareId)
    }

    /**
     * True only for a GroupChatListNewFragment instance.
     */
    override fun isGroupChatListNewFragment(fragment: Fragment): Boolean {
        return fragment is GroupChatListNewFragment
    }

    /**
     * Reports the static flag kept by EventHandler for its auth-login dialog. It runs no proxy
     * check.
     */
    override fun isHigherPriorityDialogShow(): Boolean {
        return EventHandler.isMkeyAuthLoginGodDialogShow
    }

    /**
     * Writes the current fragment type into the ActivityPathHelper singleton. The
     * activityPathHelper* methods below read from the same instance, so a value set here is what
     * activityPathHelperGetCurrentFragment later returns unless something else changes it.
     */
    override fun activityPathHelperSetCurrentFragment(currentFragmentType: Int) {
        val paramArrayOfObject =
            arrayOf<Any>(currentFragmentType)
        val localClasses = arrayOf<Class<*>?>(
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                484,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ActivityPathHelper.getInstance().setCurrentFragment(currentFragmentType)
    }

    override fun activityPathHelperGetCurrentFragment(): Int {
        // No-argument methods still pass an empty argument array and an empty class list, so the
        // proxy call keeps one shape across all methods.
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            485,
            localClasses,
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return ActivityPathHelper.getInstance().currentFragment
    }

    /**
     * Returns the singleton's lastTwoPath array as ActivityPathHelper provides it.
     */
    override fun activityPathHelperGetLastTwoPath(): IntArray {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            486,
            localClasses,
            IntArray::class.java
        )
        if (result.isSupported) {
            return result.result as IntArray
        }
        return ActivityPathHelper.getInstance().lastTwoPath
    }

    /**
     * Asks ActivityPathHelper for the type number it assigns to the given activity.
     */
    override fun activityPathHelperGetActivityTypeNum(activity: Activity): Int {
        val paramArrayOfObject =
            arrayOf<Any?>(activity)
        val localClasses = arrayOf<Class<*>?>(
            Activity::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            487,
            localClasses,
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return ActivityPathHelper.getInstance().getActivityTypeNum(activity)
    }

    /**
     * Returns the last activity type recorded by ActivityPathHelper.
     */
    override fun activityPathHelperGetLastActivityType(): Int {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            488,
            localClasses,
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return ActivityPathHelper.getInstance().lastActivityType
    }

    /**
     * Returns the ad's action type as reported by AppAdHandler. The result may be null, and a
     * redirect's result is cast to a nullable String.
     */
    override fun appAdHandlerGetActionType(glAd: AdData): String? {
        val paramArrayOfObject =
            arrayOf<Any?>(glAd)
        val localClasses = arrayOf<Class<*>?>(
            AdData::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            503,
            localClasses,
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return AppAdHandler.getActionType(glAd)
    }

    /**
     * The three glRouterHandle overloads all take two nullable arguments. Their proxy calls are
     * told apart by the second class in localClasses and by the integer passed. This one forwards
     * a Uri, null included, to the GlRouter singleton.
     */
    override fun glRouterHandle(context: Context?, uri: Uri?) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, uri)
        val localClasses = arrayOf(
            Context::class.java,
            Uri::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                477,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, uri)
    }

    /**
     * Routes an ad's target through GlRouter. Both arguments may be null and are forwarded without
     * checks.
     */
    override fun glRouterHandle(context: Context?, adData: AdData?) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, adData)
        val localClasses = arrayOf(
            Context::class.java,
            AdData::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                475,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, adData)
    }

    /**
     * Routes an app-config entry through GlRouter, forwarding nulls unchanged.
     */
    override fun glRouterHandle(context: Context?, config: AppConfigEntity?) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, config)
        val localClasses = arrayOf(
            Context::class.java,
            AppConfigEntity::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                476,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, config)
    }

    /**
     * Opens the report screen for a post or comment. postParams may be null and is forwarded
     * without checks.
     */
    override fun startReportActivity(
        postParams: PostParams?,
        uid: String,
        feedId: String,
        commentId: String,
        type: String
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(postParams, uid, feedId, commentId, type)
        val localClasses = arrayOf(
            PostParams::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                489,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ReportActivity.start(postParams, uid, feedId, commentId, type)
    }

    /**
     * Returns the localised label of the contacts screen's Follow tab, resolved with the given
     * context.
     */
    override fun getContactsFragmentVMFollowText(context: Context): String {
        val paramArrayOfObject =
            arrayOf<Any?>(context)
        val localClasses: Array<Class<*>?> = arrayOf(
            Context::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            510,
            localClasses,
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return ContactsFragmentVM.Tabs.Follow.getText(context)
    }

    /**
     * Label of the Fans tab, resolved the same way as the Follow label above.
     */
    override fun getContactsFragmentVMFansText(context: Context): String {
        val paramArrayOfObject =
            arrayOf<Any?>(context)
        val localClasses: Array<Class<*>?> = arrayOf(
            Context::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            509,
            localClasses,
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return ContactsFragmentVM.Tabs.Fans.getText(context)
    }

    /**
     * Reports whether HomeTabTipHelper currently shows its tab tip.
     */
    override fun isHomeTabTipShow(): Boolean {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            511,
            localClasses,
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return HomeTabTipHelper.isTabTipShow()
    }

    /**
     * Reads from GLActivityManager whether the circle tab is in the foreground.
     */
    override fun isCircleCirCleTabForeground(): Boolean {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            481,
            localClasses,
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return GLActivityManager.getInstance().isCircleCirCleTabForeground()
    }

    /**
     * Type checks on nullable fragments return false for null, since is never matches null.
     */
    override fun isATListFragment(fragment: Fragment?): Boolean {
        return fragment is ATListFragment
    }

    override fun isChatSelectSearchFragment(fragment: Fragment?): Boolean {
        return fragment is ChatSelectSearchFragment
    }

    override fun isBaseSelectListFragment(fragment: Fragment?): Boolean {
        return fragment is BaseSelectListFragment
    }

    override fun isContactsFansFragment(fragment: Fragment?): Boolean {
        return fragment is ContactsFansFragment
    }

    /**
     * Creates a fresh StartGameHandler on every call and returns its answer on whether the scheme
     * was handled. scheme is untyped and handed over unchanged.
     */
    override fun startGameHandlerStartGameByScheme(
        context: Context,
        scheme: Any?
    ): Boolean {
        val paramArrayOfObject =
            arrayOf<Any?>(context, scheme)
        val localClasses = arrayOf<Class<*>?>(
            Context::class.java, Any::class.java
        )
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            513,
            localClasses,
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return StartGameHandler().startGameByScheme(context, scheme)
    }

    /**
     * Wraps the feed id in GlRouterParams with action code 37 before handing it to GlRouter.
     * glRouterHandleActionFeed uses 2 and glRouterHandleStartGameLink uses 11 for their own
     * values, so the code alone selects how GlRouter treats the string.
     */
    override fun glRouterHandleActionVideoFeed(context: Context, feedId: String) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, feedId)
        val localClasses = arrayOf(
            Context::class.java, String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                480,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, GlRouterParams(37, feedId))
    }

    /**
     * Same routing as the video-feed method but with action code 2.
     */
    override fun glRouterHandleActionFeed(context: Context, feedId: String) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, feedId)
        val localClasses = arrayOf(
            Context::class.java, String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                479,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, GlRouterParams(2, feedId))
    }

    /**
     * Routes a start-game link through GlRouter under action code 11. The link string travels in
     * the same GlRouterParams slot as the feed ids above.
     */
    override fun glRouterHandleStartGameLink(context: Context, link: String) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, link)
        val localClasses = arrayOf(
            Context::class.java, String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                478,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        GlRouter.getInstance().handle(context, GlRouterParams(11, link))
    }

    /**
     * Opens the QR-code page for the user identified by uid.
     */
    override fun startQrCodePageActivityForPerson(context: Context, uid: String) {
        val paramArrayOfObject =
            arrayOf<Any?>(context, uid)
        val localClasses = arrayOf(
            Context::class.java, String::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                507,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        QrCodePageActivity.startForPerson(context, uid)
    }

    /**
     * True only for a TeamAitSelectListFragment. Null yields false.
     */
    override fun isAitContactSelectListFragment(fragment: Fragment?): Boolean {
        return (fragment is TeamAitSelectListFragment)
    }

    /**
     * Logs a QR-code click event with a fixed label produced by Util.d. No caller data goes into
     * the event.
     */
    override fun logClkUserQrCodeHomePage() {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                506,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        QrCodeLogHelper.logClkUserQrCode(Util.d(""))
    }

    /**
     * Reports whether QrCodeCommandHelper is currently showing.
     */
    override fun qrCodeCommandHelperIsShowing(): Boolean {
        val paramArrayOfObject: Array<Any?> = arrayOfNulls(0)
        val localClasses = arrayOf<Class<*>?>()
        val result = PatchProxy.proxy(
            paramArrayOfObject,
            this,
            changeQuickRedirect,
            false,
            504,
            localClasses,
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return QrCodeCommandHelper.isShowing()
    }

    /**
     * Passes the activity to QrCodeCommandHelper so it can handle a command redirect.
     */
    override fun qrCodeCommandHelperHandleCommandRedirect(activity: Activity) {
        val paramArrayOfObject =
            arrayOf<Any?>(activity)
        val localClasses = arrayOf<Class<*>?>(Activity::class.java)
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                505,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        QrCodeCommandHelper.handleCommandRedirect(activity)
    }

    /**
     * Shows the task-reward float alert only when fragment is a GLFragment. Any other fragment
     * type returns silently, with no alert and no error.
     */
    override fun showTaskFloatAlert(
        taskRewardAlertEntity: TaskAlertEntity,
        fragment: Fragment
    ) {
        val paramArrayOfObject =
            arrayOf<Any?>(taskRewardAlertEntity, fragment)
        val localClasses = arrayOf<Class<*>?>(
            TaskAlertEntity::class.java,
            Fragment::class.java
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                512,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (fragment is GLFragment) {
            AppAlertManager.showTaskRewardFloatAlert(taskRewardAlertEntity, fragment)
        }
    }

    /**
     * Starts the chat-room picker from an activity or a fragment passed as Any.
     * ChatroomSelectActivity.start receives it untyped, and the class list declares it as Any to
     * match.
     */
    override fun startChatroomSelectActivity(
        activityOrFragment: Any,
        attachment: MsgAttachment?,
        requestCode: Int
    ) {
        val paramArrayOfObject =
            arrayOf(activityOrFragment, attachment, requestCode)
        val localClasses = arrayOf(
            Any::class.java,
            MsgAttachment::class.java,
            Int::class.javaPrimitiveType
        )
        if (PatchProxy.proxy(
                paramArrayOfObject,
                this,
                changeQuickRedirect,
                false,
                520,
                localClasses,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ChatroomSelectActivity.start(activityOrFragment, attachment, requestCode)
    }

    /**
     * The companion's single field is shared by all calls and is handed to every PatchProxy.proxy
     * call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
