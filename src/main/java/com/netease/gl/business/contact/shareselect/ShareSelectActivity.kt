/*
 * Hosts the share-target picker. On creation it resolves the share option from an intent token,
 * finishes at once if there is none, loads the recent-chat view model and, on a fresh start, adds
 * one of three fragments chosen by an intent extra. Fragments switch through navigateToFragment,
 * which hides the primary navigation fragment and shows or adds the target, so visited fragments
 * stay in the container. Back presses pop that stack first. The conversion and sending methods
 * delegate to VolumeAdjustment, whose send callback calls completeShare to set the OK result,
 * finish, and post a done event after a delay.
 */
package com.netease.gl.business.contact.shareselect

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.contact.shareselect.viewmodel.ShareSelectRecentChatViewModel
import com.netease.gl.business.contact.viewmodel.ContactViewModel
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import fa.PageSourceInfo
import fa.ShareAnalytics
import pt.ShareDoneEvent

class ShareSelectActivity : GLActivity(), ShareSelectHost {
    companion object {
        const val PAGE_RECENT_CHAT = "recent_chat"
        const val PAGE_GROUP_CHAT = "group_chat"
        const val PAGE_CHANNEL = "channel"
        const val EXTRA_INITIAL_PAGE = "extra_initial_page"
        const val EXTRA_SHARE_OPTION_TOKEN = "extra_share_option_token"
        const val EXTRA_SHARE_TARGET_ID = "extra_share_target_id"
        const val EXTRA_SHARE_SUCCESS = "extra_share_success"
        private const val TAG = "ShareSelectActivity"
        private const val SHARE_DONE_EVENT_DELAY_MS = 500L
    }

    /**
     * Lazy, so the token is read from the intent once, on first access; the null check in onCreate
     * is that first access, and every later getter sees the same result.
     */
    override val shareOption: ShareOption? by lazy {
        ShareOptionFactory.fromToken(intent.getStringExtra(EXTRA_SHARE_OPTION_TOKEN))
    }
    /**
     * Set only in completeShare; it stops onBackPressed from replacing the OK result with
     * RESULT_CANCELED.
     */
    private var shareSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no option there is nothing to share, so the activity finishes before inflating the
        // layout or creating the view model.
        if (shareOption == null) {
            Logger.warn(TAG, "finish ShareSelectActivity: ShareOption is null")
            finish()
            return
        }
        setContentView(R.layout.activity_share_select)
        val vm = ViewModelProvider(this).get(ShareSelectRecentChatViewModel::class.java)
        vm.setOption(shareOption)
        vm.load()
        // After recreation the fragment manager restores the fragments it already holds, so adding
        // one here again would stack a duplicate.
        if (savedInstanceState == null) {
            // For example, "channel" gives ShareSelectChannelFragment, while a missing extra or
            // any unknown value falls back to the recent-chat fragment.
            val fragment = when (intent.getStringExtra(EXTRA_INITIAL_PAGE) ?: PAGE_RECENT_CHAT) {
                PAGE_GROUP_CHAT -> ShareSelectGroupChatFragment()
                PAGE_CHANNEL -> ShareSelectChannelFragment()
                else -> ShareSelectRecentChatFragment()
            }
            // Marking it the primary navigation fragment is what lets navigateToFragment find the
            // current page to hide.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, fragmentTag(fragment))
                .setPrimaryNavigationFragment(fragment)
                .commit()
        }
    }

    override fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fm = supportFragmentManager
        val containerId = R.id.fragment_container
        val current = fm.primaryNavigationFragment
        val tag = fragmentTag(fragment)
        // An instance already added under the same tag is reused, so returning to a page shows the
        // old fragment with its state instead of the one passed in. Search results get unique
        // tags, so each one is added fresh.
        val targetFragment = fm.findFragmentByTag(tag) ?: fragment
        // Navigating to the page already shown does nothing, which avoids an empty transaction and
        // an extra back stack entry.
        if (current === targetFragment) return
        fm.beginTransaction().apply {
            current?.let { hide(it) }
            if (targetFragment.isAdded) {
                show(targetFragment)
            } else {
                add(containerId, targetFragment, tag)
            }
            setPrimaryNavigationFragment(targetFragment)
            // When recorded, popBackStack in onBackPressed undoes this hide, show or add together
            // with the primary-fragment change.
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Reported before popping, while the group chat fragment is still the primary one.
            reportGroupChatExit()
            supportFragmentManager.popBackStack()
        } else {
            ShareAnalytics.reportClose(pageSource, "6")
            // After a successful share the OK result set in completeShare is kept.
            if (!shareSuccess) {
                setResult(Activity.RESULT_CANCELED)
            }
            super.onBackPressed()
        }
    }

    override fun onNavigateBack(): Boolean {
        onBackPressed()
        return true
    }

    override val pageSource: String get() = VolumeAdjustment.pageSourceOf(shareOption)
    override val shareAttachment: MsgAttachment? get() = VolumeAdjustment.attachmentOf(shareOption)

    override fun canShare(): Boolean = VolumeAdjustment.canShareWith(shareOption, shareAttachment)

    override fun roleToShareItem(role: ChatRoleEntity): ShareItem = VolumeAdjustment.roleToShareItem(role)

    override fun userToShareItem(uid: String) = VolumeAdjustment.userToShareItem(uid)

    override fun teamIdToShareItem(teamId: String) = VolumeAdjustment.teamIdToShareItem(teamId)

    override fun channelToShareItem(serverId: String?, channelId: String?) =
        VolumeAdjustment.channelToShareItem(serverId, channelId)

    override fun teamResultToShareItem(teamResult: TeamResult): ShareItem {
        return VolumeAdjustment.teamResultToShareItem(teamResult) { canShare() }
    }

    override fun shareWithMessage(item: ShareItem, leaveMessage: String): Boolean {
        return VolumeAdjustment.sendWithMessage(shareOption, item, leaveMessage) {
            completeShare(it)
        }
    }

    override fun bindOption(vm: ContactViewModel) {
        VolumeAdjustment.bindOption(vm, shareOption)
    }

    override fun buildPageInfo(): PageInfo = PageInfo(
        PageSourceInfo(
            curPage = "268",
            sourceId = shareOption?.sourceId.orEmpty(),
            sourceName = shareOption?.sourceName.orEmpty()
        )
    )

    private fun reportGroupChatExit() {
        val current = supportFragmentManager.primaryNavigationFragment
        if (current is ShareSelectGroupChatFragment) {
            ShareAnalytics.report(pageSource, action = "3")
        }
    }

    // Search result fragments get a per-instance tag so several can coexist.
    private fun fragmentTag(fragment: Fragment): String = when (fragment) {
        is ShareSelectSearchResultFragment -> "${fragment.javaClass.name}@${System.identityHashCode(fragment)}"
        else -> fragment.javaClass.name
    }

    fun completeShare(item: ShareItem) {
        shareSuccess = true
        // putExtra returns the launching intent itself, so the result data carries all of its
        // original extras plus the target id and success flag.
        val data = intent.putExtra(EXTRA_SHARE_TARGET_ID, item.contactId)
        data.putExtra(EXTRA_SHARE_SUCCESS, true)
        setResult(Activity.RESULT_OK, data)
        finish()
        // The done event is posted a little after the activity has finished.
        Handler(Looper.getMainLooper()).postDelayed(ShareDoneTask(item), SHARE_DONE_EVENT_DELAY_MS)
    }

    /**
     * A nested, not inner, class, so the delayed task holds only the item and no reference to the
     * finished activity.
     */
    private class ShareDoneTask(private val item: ShareItem) : Runnable {
        override fun run() {
            EventBusHelper.post(ShareDoneEvent(listOf(item)))
        }
    }
}
