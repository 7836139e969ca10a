/*
 * Navigation contract for opening host-app screens: profiles, main tabs, login, ranking answers,
 * ads, message and comment details, maps, search, settings, app config and home pages. An
 * implementation is handed to ServiceIMSdk through setTalmeLinRouter. Every Context, Fragment,
 * Activity and id parameter is nullable, so implementations must cope with missing values.
 */
package talmelin

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.gl.serviceconfig.config.AppConfigEntity

interface ServiceRouter {
    /**
     * Only this method and isTabEnabled return Boolean; the other methods return nothing, so their
     * callers cannot tell whether navigation happened.
     */
    fun openUserProfile(requester: Fragment?, uid: String?): Boolean
    fun selectMainTab(activity: Activity?, index: Int)
    fun openLoginPage(context: Context?)
    fun openRankingAnswer(context: Context?, rankingItemId: String?, answerId: String?)
    fun openAdPage(context: Context?, adData: Any?, pageId: String?)
    fun openMessageDetail(context: Context?, sessionId: String?, msgId: String?)
    fun openSettingsPage(context: Context?)
    fun openCommentDetail(
        context: Context?,
        rankingItemId: String?,
        commentId: String?,
        subCommentId: String?,
        isFromExcellentComment: Boolean?
    )
    fun openMapComment(context: Context?, mapId: String?, commentId: String?, subCommentId: String?)
    fun openSearchPage(context: Context?)
    fun openMapDetail(context: Context?, mapId: String?)
    fun openAppConfig(context: Context?, appConfigEntity: AppConfigEntity?)
    fun isTabEnabled(context: Context?, index: Int): Boolean
    fun openHomePage(context: Context?)
    fun openUserHomePage(context: Context?, uid: String?)
}
