/*
 * Hosts the share picker as a fragment whose child fragments are the picker pages. Most
 * ShareSelectPane work is handed to ShareSelectHelper together with a ShareOption looked up from a
 * token in the arguments. On first creation it places an initial page chosen by an argument.
 * navigateToFragment then hides the visible page instead of removing it, so its state survives.
 * Back presses pop the child back stack before closing the pane, and a finished share closes the
 * pane and posts a ShareDoneEvent after a delay.
 */
package com.netease.gl.business.contact.shareselect

import analytics.PageEventParams
import analytics.ShareAnalytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.business.contact.viewmodel.ContactViewModel
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import events.ShareDoneEvent

class ShareSelectPaneFragment : GLFragment(), ShareSelectPane {
    /**
     * Resolved once, on first access, from the token in the arguments. A null result makes
     * onViewCreated close the pane.
     */
    override val shareOption: ShareOption? by lazy {
        ShareOptionRegistry.get(arguments?.getString("extra_share_option_token"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A bare FrameLayout with the shared container id holds every child page.
        return FrameLayout(requireContext()).apply {
            id = containerId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing can be shared without an option, so the pane closes. The close is posted so that
        // it runs after this callback returns.
        if (shareOption == null) {
            Logger.log(TAG, "close picker: ShareOption is null")
            Handler(Looper.getMainLooper()).post {
                popOrClose()
            }
            return
        }
        // On recreation the child FragmentManager restores its own pages, so the initial page is
        // added only on first creation. commitNow makes that page present at once.
        if (savedInstanceState == null) {
            val fragment = createInitialPage()
            childFragmentManager.beginTransaction()
                .replace(containerId, fragment, tagFor(fragment))
                .setPrimaryNavigationFragment(fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun bindViewModel(viewModel: ContactViewModel) {
        ShareSelectHelper.bindViewModel(viewModel, shareOption)
    }

    override fun canShare(): Boolean {
        return ShareSelectHelper.canShare(shareOption, getShareAttachment())
    }

    /**
     * The report key and value fall back to empty strings when shareOption is null.
     */
    override fun buildPageInfo(): PageInfo {
        return PageInfo(
            PageEventParams(
                "268",
                shareOption?.reportKey() ?: "",
                shareOption?.reportValue() ?: ""
            )
        )
    }

    override fun getPageSource(): String = ShareSelectHelper.pageSource(shareOption)

    override fun shareItemForUser(uid: String): ShareItem =
        ShareSelectHelper.shareItemForUser(uid)

    override fun shareItemForTeam(teamId: String): ShareItem =
        ShareSelectHelper.shareItemForTeam(teamId)

    override fun shareItemForRole(role: ChatRoleEntity): ShareItem =
        ShareSelectHelper.shareItemForRole(role)

    override fun shareItemForTeamResult(teamResult: TeamResult): ShareItem =
        ShareSelectHelper.shareItemForTeamResult(teamResult) { canShare() }

    override fun shareItemForChannel(serverId: String?, channelId: String?): ShareItem =
        ShareSelectHelper.shareItemForChannel(serverId, channelId)

    override fun getShareAttachment(): MsgAttachment? = ShareSelectHelper.shareAttachment(shareOption)

    override fun shareWithMessage(shareItem: ShareItem, message: String): Boolean {
        // The callback, when the helper invokes it, shares the chosen item and closes the pane.
        return ShareSelectHelper.shareWithMessage(shareOption, shareItem, message) { selectedShareItem ->
            shareAndClose(selectedShareItem)
        }
    }

    override fun handleBack(): Boolean {
        // popBackStackImmediate cannot run once state is saved or the manager is destroyed.
        // Returning false leaves the back press to the caller.
        if (childFragmentManager.isStateSaved || childFragmentManager.isDestroyed) {
            return false
        }
        // Each entry comes from navigateToFragment, so popping one reverses its hide/show and
        // re-shows the earlier page.
        if (childFragmentManager.backStackEntryCount > 0) {
            reportGroupChatBack()
            childFragmentManager.popBackStackImmediate()
            return true
        }
        ShareAnalytics.reportClose(getPageSource(), "6")
        popOrClose()
        return true
    }

    override fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        val containerId = containerId
        // The visible page is the last child in the container that is not hidden.
        val oldFragment = childFragmentManager.fragments.lastOrNull { it.id == containerId && !it.isHidden }
        val tag = tagFor(fragment)
        // A fragment already added under the same tag is reused, which keeps its state. The
        // instance passed in is used only when no such fragment exists.
        val newFragment = childFragmentManager.findFragmentByTag(tag) ?: fragment
        // Navigating to the page already shown does nothing, so no extra back stack entry is
        // pushed.
        if (oldFragment === newFragment) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            if (oldFragment != null) {
                hide(oldFragment)
            }
            // A page hidden earlier is shown again; a new page is added.
            if (newFragment.isAdded) {
                show(newFragment)
            } else {
                add(containerId, newFragment, tag)
            }
            setPrimaryNavigationFragment(newFragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
        }.commit()
    }

    private fun createInitialPage(): Fragment {
        // Missing or unknown values fall back to the recent chat page.
        return when (arguments?.getString("extra_initial_page")) {
            "channel" -> ShareSelectChannelFragment()
            "group_chat" -> ShareSelectGroupChatFragment()
            else -> ShareSelectRecentChatFragment()
        }
    }

    private fun closeSelf() {
        closeCurrentPage()
    }

    private fun popOrClose() {
        // If the parent has entries and can still run transactions, its top entry is popped
        // inclusively. For example, with 2 entries the entry at index 1 is popped. Otherwise
        // closeSelf closes the whole page.
        val entryCount = parentFragmentManager.backStackEntryCount
        if (entryCount > 0 && !parentFragmentManager.isStateSaved && !parentFragmentManager.isDestroyed) {
            parentFragmentManager.popBackStack(parentFragmentManager.getBackStackEntryAt(entryCount - 1).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            closeSelf()
        }
    }

    /**
     * Each search result instance gets its own identity-based tag, so findFragmentByTag never
     * hands back an older one. Other pages are tagged by class name, so one instance per class is
     * reused.
     */
    private fun tagFor(fragment: Fragment): String {
        return if (fragment is ShareSelectSearchResultFragment) {
            "${fragment.javaClass.name}@${System.identityHashCode(fragment)}"
        } else {
            fragment.javaClass.name
        }
    }

    private fun shareAndClose(shareItem: ShareItem) {
        // The share-done event is posted after the pane has been closed.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                EventBusHelper.post(ShareDoneEvent(listOf(shareItem)))
            },
            SHARE_DONE_EVENT_DELAY_MS
        )
        // This close runs at once, SHARE_DONE_EVENT_DELAY_MS before the posted event fires.
        popOrClose()
    }

    private fun reportGroupChatBack() {
        // An event is reported only when the page being left is the group chat page.
        // navigateToFragment makes each page it shows the primary one.
        val primaryFragment = childFragmentManager.primaryNavigationFragment
        if (primaryFragment is ShareSelectGroupChatFragment) {
            ShareAnalytics.reportEvent(getPageSource(), eventValue = "3")
        }
    }

    companion object {
        private const val TAG = "ShareSelectPaneFragment"
        private const val SHARE_DONE_EVENT_DELAY_MS = 500L
        /**
         * Used by both the root view and every child transaction.
         */
        private val containerId: Int = R.id.fragment_container
    }
}
