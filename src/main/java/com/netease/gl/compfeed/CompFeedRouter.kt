/*
 * Declares the calls the feed component makes into the host app. These cover routing ads, config
 * entries and URIs, starting chat, contact, report, QR-code, welcome and game screens, and
 * answering which activity, fragment, tab or dialog is current. Every member is abstract, so the
 * behaviour comes from the implementation handed to CompFeedSdk.setCompFeedRouter. Methods taking
 * a requestCode only work with the caller's result handling, and the two LiveData queries may
 * return null instead of a LiveData.
 */
package com.netease.gl.compfeed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.service.sdk.base.event.tab.HomeTab
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceuser.proto.model.UserInfo

interface CompFeedRouter {

    fun appAdHandlerGetActionType(glAd: AdData): String?
    fun glRouterHandle(context: Context?, adData: AdData?)
    fun glRouterHandle(context: Context?, config: AppConfigEntity?)
    fun glRouterHandle(context: Context?, uri: Uri?)
    /**
     * Unlike glRouterHandle, both the Context and the feed id are non-null here, so callers must
     * resolve them first.
     */
    fun glRouterHandleActionFeed(context: Context, feedId: String)

    // 关注和粉丝
    fun getContactsFragmentVMFollowText(context: Context): String

    fun getContactsFragmentVMFansText(context: Context): String

    fun startATActivity(context: Context)
    /**
     * Only this overload carries a requestCode, so only a fragment can get a result back from the
     * screen. The Context overload starts it with no way to receive one.
     */
    fun startATActivity(fragment: Fragment, requestCode: Int)

    fun glRouterHandleStartGameLink(context: Context, link: String)

    fun isHomeTabTipShow(): Boolean
    fun isHigherPriorityDialogShow(): Boolean

    /**
     * The result itself may be null. When a LiveData is returned, its value is a non-null list of
     * UserInfo.
     */
    fun queryContactLiveData(
        fragment: Fragment,
        key: String
    ): LiveData<List<UserInfo>>?

    fun checkUnReadRoleMsg(
        fragment: Fragment
    ): LiveData<List<GLNotificationEntity>?>?

    fun startGameDetailsActivity(context: Context, squareId: String)
    /**
     * customization and anchor are typed Any?, so the implementation has to check or cast them at
     * runtime.
     */
    fun startGameGangMessageActivity(context: Context, contactId: String, customization: Any?, anchor: Any?)
    fun showTaskFloatAlert(taskAlertEntity: TaskAlertEntity, fragment: Fragment)

    fun startChatSelectActivity(fragment: Fragment, attachment: MsgAttachment?, requestCode: Int)


    /**
     * This overload and the next differ only in the type of their nullable second parameter. A
     * call passing a bare null literal with an Activity is therefore ambiguous and will not
     * compile without a cast.
     */
    fun startChatSelectActivity(activity: Activity, sharePicturePath: String?, requestCode: Int)
    fun startChatSelectActivity(activity: Activity, attachment: MsgAttachment?, requestCode: Int)
    /**
     * activityOrFragment is Any, so the implementation has to tell an Activity from a Fragment at
     * runtime.
     */
    fun startChatroomSelectActivity(activityOrFragment: Any, attachment: MsgAttachment?, requestCode: Int)

    fun startContactSelect2ActivityForSingleWithTeamAndGameMode(fragment: Fragment, selectTitle: String?, requestCode: Int, forwardType: Int)

    /**
     * Returns a non-null Intent for the caller to start or modify, rather than starting anything
     * itself.
     */
    fun getWelcomeInitActivityIntent(context: Context): Intent

    /**
     * The Boolean result lets callers fall back to another route when it is false. scheme is Any?,
     * so its type is checked inside.
     */
    fun startGameHandlerStartGameByScheme(
        context: Context,
        scheme: Any?
    ): Boolean

    fun glRouterHandleActionVideoFeed(context: Context, feedId: String)


    fun startWelcomeActivity(pContext: Context)

    /**
     * 根据首页 homeTab 跳转
     * @param pContext
     * @param homeTab [HomeTab]
     */
    fun startWelcomeActivityAndIndexToForHomePage(pContext: Context, @HomeTab homeTab: String)


    /**
     * 根据首页 homeTab 跳转
     * @param pContext
     * @param homeTab [HomeTab]
     */
    fun startHomeTabWithSquareId(pContext: Context, @HomeTab homeTab: String, squareId: String, url: String?)


    fun startWelcomeActivityAndIndexToGame(pContext: Context, squareId: String, config: AppConfigEntity?, autoSign: Boolean)

    /**
     * Every parameter after autoSign is a nullable String with no default, so callers must pass
     * all four explicitly, using null where unused.
     */
    fun startWelcomeActivityToGame(
        pContext: Context, squareId: String, config: AppConfigEntity?,
        autoSign: Boolean, url: String?, tabId: String?, topTabId: String?, secondTabId: String?
    )

    fun startWelcomeActivityToGameIndexAndRedirect(pContext: Context, squareId: String, url: String?, autoSign: Boolean)

    fun startWelcomeActivityToGameIndexAndSelectTab(pContext: Context, squareId: String, tabId: String?)

    /**
     * redirectClazz is bounded to Activity subclasses, so only an activity class can be named as
     * the redirect target.
     */
    fun startWelcomeActivityAndRedirect(
        context: Context, intent: Intent, redirectClazz: Class<out Activity>, squareId: String?
    )

    /**
     * Unlike the other report starters, this one takes no Context.
     */
    fun startReportActivity(
        postParams: PostParams?,
        uid: String,
        feedId: String,
        commentId: String,
        type: String
    )
    fun startReportActivityChatOrUser(context: Context, uid: String, type: String)

    fun startReportActivityForChatRoom(context: Context, uid: String, type: String, sessionId: String)

    fun startReportActivityTeam(context: Context, uid: String, teamId: String, type: String)

    fun startGameCreationCommentReport(context: Context, uid: String, comment: Comment)

    fun logClkUserQrCodeHomePage()

    fun startQrCodePageActivityForPerson(context: Context, uid: String)
    fun qrCodeCommandHelperHandleCommandRedirect(activity: Activity)
    fun qrCodeCommandHelperIsShowing(): Boolean

    fun isRecommendGodFragment(fragment: Fragment): Boolean

    /**
     * Paired with activityPathHelperGetCurrentFragment below; both use a plain Int for the
     * fragment type.
     */
    fun activityPathHelperSetCurrentFragment(currentFragmentType: Int)

    fun activityPathHelperGetCurrentFragment(): Int
    fun activityPathHelperGetLastActivityType(): Int
    fun activityPathHelperGetActivityTypeNum(activity: Activity): Int
    /**
     * Returns the last two path entries packed as an IntArray rather than a typed pair.
     */
    fun activityPathHelperGetLastTwoPath(): IntArray
    fun isWelcomeActivity(activity: Activity): Boolean
    /**
     * Takes an Activity?, while the neighbouring is*Fragment checks take a Fragment.
     */
    fun isWelcomeFragment(activity: Activity?): Boolean
    /**
     * Most of these checks accept null. isGroupChatListNewFragment alone needs a non-null
     * Fragment.
     */
    fun isContactsFansFragment(fragment: Fragment?): Boolean
    fun isBaseSelectListFragment(fragment: Fragment?): Boolean
    fun isATListFragment(fragment: Fragment?): Boolean
    fun isAitContactSelectListFragment(fragment: Fragment?): Boolean
    fun isCircleCirCleTabForeground(): Boolean
    fun isGroupChatListNewFragment(fragment: Fragment): Boolean
    fun isChatSelectSearchFragment(fragment: Fragment?): Boolean
}
