/*
 * Runs the AI assistant page. The page has a drawer with a session sidebar, a nav bar, a shared
 * chat input, and a content container that holds either a home fragment or a chat fragment. Entry
 * params come from a pending value, the fragment arguments, the swipe view model or a router
 * default. applyEntryParams normalizes them into the view model's session context. loadEntryState
 * then picks home or chat from the entry source, legal agreement, the cross-day flag and the
 * session recovery store. Input callbacks check legal agreement and image draft status, build a
 * chat bundle and pass it to showAiChatFragment, which reuses the chat fragment for the same
 * session or replaces it. bindAiChatFragment keeps the input state, voice bubble and input-enabled
 * flag tied to the current chat fragment, while lifecycle callbacks snapshot and restore the
 * window's system bars.
 */
package com.netease.gl.compfeed.aiassistant

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import assistantconfig.AiAssistantConfigSource
import ai.assistant.model.AiChatLaunchParams
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.input.AiChatInputCallback
import quickquestion.QuickQuestionData.QuickQuestion
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassist.input.AiInputActivateSource
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.animation.AiNavRevealAnimController
import com.netease.gl.compfeed.aiassistant.bridge.BridgeResult
import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource
import com.netease.gl.compfeed.aiassistant.home.AIHomeFragment
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftItem
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftStatus
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftViewModel
import com.netease.gl.compfeed.aiassistant.image.AiImagePreviewActivity
import com.netease.gl.compfeed.aiassistant.image.MediaPickerLauncher
import com.netease.gl.compfeed.aiassistant.image.PendingSnapshotStore
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.nav.AINavBarController
import com.netease.gl.compfeed.aiassistant.session.AiSessionRecoveryStore
import com.netease.gl.compfeed.aiassistant.sidebar.AISessionSidebarFragment
import com.netease.gl.compfeed.aiassistant.subscription.ScheduleSubscribeContract
import com.netease.gl.compfeed.aiassistant.subscription.ScheduleSubscribeResult
import com.netease.gl.compfeed.aiassistant.ui.chat.AiChatFragment
import com.netease.gl.compfeed.aiassistant.ui.chat.AiChatMaskConfig
import com.netease.gl.compfeed.aiassistant.viewmodel.AiInputStateViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.AiSwipeViewModel
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.widget.drawer.GLDrawerLayout
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.aiassist.experiment.AiExperimentReporter
import draftevent.ImageDraftClearEvent
import chathost.InputUiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import squareevent.SquareSwitchEvent
import java.io.File

/**
 * Argument key under which create stores the serializable back action that onBackPressed runs as
 * its last step.
 */
private const val ARG_ON_BACK_ACTION = "ai_on_back_action"
private const val TAG = "AIAssistantFragment"
/**
 * Child fragment tags let existing fragments be found again after recreation, so they are not
 * added twice.
 */
private const val TAG_HOME = "tag_home"
private const val TAG_AI_CHAT = "tag_ai_chat"
private const val TAG_SIDEBAR = "tag_sidebar"
/**
 * Separate log tag for focus gating and view lifecycle logs, so they can be filtered apart from
 * the general page log.
 */
private const val AI_REQUEST_GATE_TAG = "AIRequestGate"
/**
 * Fraction of the width given to the sidebar. In a shell it applies to the page's pixel width, so
 * a 1000px page gives an 840px sidebar. When an activity hosts the page directly it applies to the
 * screen width in dp, so a 400dp screen gives a 336dp sidebar.
 */
private const val SIDEBAR_WIDTH_RATIO = 0.84f

/**
 * Acts as the input layout's callback, so sends, voice, image entry and focus requests all arrive
 * here. It also reports the page id of whichever child page is showing.
 */
class AIAssistantFragment : GLFragment(),
    AiChatInputCallback,
    PageLogProvider {
    /**
     * This view model and the swipe view model are taken from shellOwner(), not from this
     * fragment. The image draft and input state view models are scoped to this fragment itself.
     */
    private val viewModel: AiAssistantViewModel by lazy {
        ViewModelProvider(shellOwner()).get(AiAssistantViewModel::class.java)
    }
    private val swipeViewModel: AiSwipeViewModel by lazy {
        ViewModelProvider(shellOwner()).get(AiSwipeViewModel::class.java)
    }
    /**
     * Image drafts live in this fragment's own view model store. The input layout is bound to it
     * in initInputLayout, and every image check before a send reads its current state.
     */
    val imageDraftViewModel: AiImageDraftViewModel by lazy {
        ViewModelProvider(this).get(AiImageDraftViewModel::class.java)
    }
    /**
     * Assigned in initDrawerLayout during onViewCreated. Methods that can run earlier or later
     * check isInitialized first.
     */
    private lateinit var drawerLayout: GLDrawerLayout
    /**
     * The drawer's main content view. It is shifted left while the sidebar slides in and reset to
     * zero once the drawer closes.
     */
    internal var contentView: View? = null
    private lateinit var navBarController: AINavBarController

    internal lateinit var inputLayout: AiChatInputLayout
    /**
     * Created in onViewCreated. It mirrors the input UI state of the bound chat fragment and is
     * reset when no chat is bound.
     */
    private lateinit var inputStateViewModel: AiInputStateViewModel

    private var homeFragment: AIHomeFragment? = null
    /**
     * The chat fragment that input listeners are attached to. It is changed only through
     * bindAiChatFragment, or set just before a replace transaction so the new instance can be used
     * at once.
     */
    private var aiChatFragment: AiChatFragment? = null
    private var sidebarFragment: AISessionSidebarFragment? = null

    /**
     * Created in initPanelSwitchHelper and reset on each resume. It is dropped in onDestroyView.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null

    private var navRevealAnimController: AiNavRevealAnimController? = null

    /**
     * Last keyboard visibility seen, so that onKeyboardShown fires only on a hidden-to-shown
     * change and not on every height report.
     */
    private var keyboardVisibleForTracking: Boolean = false

    /**
     * Held so updateFirstTabTitle can write to the tab after initNavBar. It is cleared in
     * onDestroyView, so later title updates do nothing.
     */
    private var tvAiTitleFirstBusinessTab: TextView? = null

    /**
     * True while the home fragment is shown. It selects the nav bar mode, the page id source, and
     * whether sends start a new session (null session id) or continue the current one.
     */
    private var isOnHomePage = true

    // Whether the page was entered on the home page (drives back navigation)
    private var initialPageIsHome = true

    /**
     * Set after sends and new entries, and passed to the sidebar on the next drawer open. It is
     * then cleared, so later opens skip the full refresh until something sets it again.
     */
    private var sidebarNeedsRefresh = true

    /**
     * True when onCreate got saved state. It decides whether a search entry's already consumed
     * question is dropped, and it is cleared once entry params are applied.
     */
    private var isRecreated = false

    /**
     * Inflated in onCreateView. Every findRootView lookup runs against it, so those lookups need
     * the view to exist.
     */
    private lateinit var rootView: View

    // Uid at the time the entry params were applied; a different uid re-applies the entry
    private var legacyEntryUid: String? = null
    /**
     * Created in onCreate, so the picker is registered before the fragment is started.
     */
    private lateinit var imagePickerLauncher: MediaPickerLauncher
    /**
     * Text, trace id and draft items taken when images are sent from home. restorePendingImageSend
     * can put them back into the input if the send does not go through.
     */
    private var pendingImageSendText: String = ""
    private var pendingImageSendTraceId: String? = null

    private var pendingImageSendSnapshot: List<AiImageDraftItem>? = null
    /**
     * The restored items marked as failed. clearPendingImageSend compares the draft against them
     * and clears the draft only if the user has not changed it since.
     */
    private var failedImageSendSnapshot: List<AiImageDraftItem>? = null

    /**
     * Token for a voice send whose loading bubble has not been shown yet. It is compared by
     * identity in clearVoiceBubbleIfDone.
     */
    private var pendingVoiceAsrLoadingBubbleRequest: VoiceAsrLoadingBubbleRequest? = null

    /**
     * Window bar state captured on the first applySystemBars. It is kept until restoreSystemBars,
     * so repeated resumes do not overwrite the original values with this page's own.
     */
    private var systemBarSnapshot: SystemBarSnapshot? = null

    /**
     * Entry params that arrived before the view and input layout existed. applyPendingEntry
     * applies them once onViewCreated has finished setting up.
     */
    private var pendingEntryParams: AIEntryParams? = null

    /**
     * Scheduler id kept after a failed subscription. It is attached to the next text send and then
     * cleared, or dropped by new chats and history opens.
     */
    private var pendingSchedulerId: String? = null

    /**
     * Background view behind the input. updateInputSubstrateHeight stretches it from the input's
     * visual anchor down to the bottom of its parent.
     */
    private var inputSubstrate: View? = null

    /**
     * Uses commitAllowingStateLoss so it can run from swipe state changes even after state is
     * saved. Clearing the field makes the next showHomePage create a new home fragment.
     */
    private fun removeHomeFragment() {
        val localHomeFragment = homeFragment ?: return
        childFragmentManager.beginTransaction()
            .remove(localHomeFragment)
            .commitAllowingStateLoss()
        homeFragment = null
    }

    private fun removeAiChatFragment() {
        // Looks the fragment up by tag instead of using the field, so a fragment restored by the
        // manager is removed too. Unbinding then resets the input state.
        val fragment = childFragmentManager.findFragmentByTag(TAG_AI_CHAT) ?: return
        childFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
        bindAiChatFragment(null)
    }

    /**
     * Sets up the drawer and the sidebar width. The layout listener is added only inside a shell,
     * because there the width comes from the page's measured width and not from the configuration.
     */
    private fun initDrawerLayout() {
        drawerLayout = findRootView(R.id.drawer_layout) as GLDrawerLayout
        contentView = drawerLayout.getContentView()
        updateSidebarWidth(resources.configuration.screenWidthDp, "init")
        if (shellHostOrNull() != null) {
            rootView.addOnLayoutChangeListener(sidebarLayoutListener)
        }
        updateDrawerLockMode()

        drawerLayout.addDrawerListener(object : GLDrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                Logger.i(TAG, "onDrawerClosed")
                contentView?.translationX = 0f
            }

            override fun onDrawerOpened(drawerView: View) {
                Logger.i(TAG, "onDrawerOpened, needRefresh=$sidebarNeedsRefresh")
                // A drawer opened by a gesture before agreement is closed again at once, and the
                // lock mode is reapplied so it cannot reopen.
                if (!AiAssistantManager.isLegalAgreed()) {
                    closeDrawerQuietly()
                    updateDrawerLockMode()
                    return
                }
                sidebarFragment?.refreshOnOpen(sidebarNeedsRefresh)
                sidebarNeedsRefresh = false
            }

            // Content moves by sidebar width times offset. A 336px sidebar at offset 0.5 moves the
            // content -168px, and at offset 1 it moves -336px.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Content follows the sidebar as it slides in
                contentView?.let { cv ->
                    cv.translationX = -(drawerView.width * slideOffset)
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    /**
     * Only width changes resize the sidebar. A layout pass that changes just the height leaves it
     * alone.
     */
    private val sidebarLayoutListener = View.OnLayoutChangeListener {
        _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) {
            updateSidebarWidth(resources.configuration.screenWidthDp, "shellLayout")
        }
    }

    private fun updateSidebarWidth(screenWidthDp: Int, source: String) {
        // The root view, the sidebar container and, in a shell, a measured width above zero are
        // all required. Before the first layout the width is 0 and the method returns without
        // changes.
        if (!::rootView.isInitialized) return
        val sidebarView = rootView.findViewById<View>(R.id.sidebar_container) ?: return
        val drawerWidth = if (shellHostOrNull() != null) {
            val pageWidth = rootView.width.takeIf { it > 0 } ?: return
            (pageWidth * SIDEBAR_WIDTH_RATIO).toInt()
        } else {
            val widthDp = screenWidthDp.takeIf { it > 0 } ?: return
            // When an activity hosts the page, the width comes from configuration dp converted to
            // pixels, so it works before any layout pass.
            DisplayUtil.dp2px(requireContext(), widthDp * SIDEBAR_WIDTH_RATIO)
        }
        Logger.i(
            TAG,
            "applySidebarWidth: source=$source pageWidth=${rootView.width} drawerWidth=$drawerWidth"
        )
        val lp = sidebarView.layoutParams as? GLDrawerLayout.LayoutParams ?: return
        // Layout params are set again only when the width really changes, which avoids extra
        // layout requests on every layout change.
        if (lp.width != drawerWidth) {
            lp.width = drawerWidth
            sidebarView.layoutParams = lp
        }
        syncContentTranslation(sidebarView, drawerWidth)
    }

    /**
     * While the drawer is open the content must stay shifted by the full sidebar width, or a
     * resize leaves a gap or an overlap. When the drawer is closed the content is simply reset.
     */
    private fun syncContentTranslation(sidebarContainer: View, fallbackDrawerWidth: Int) {
        if (!::drawerLayout.isInitialized) return
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            contentView?.translationX = 0f
            return
        }
        // Posted so the shift reads the sidebar's width after the new layout params take effect.
        // Until it is measured, the computed width is used instead.
        sidebarContainer.post {
            val drawerWidth = sidebarContainer.width.takeIf { it > 0 } ?: fallbackDrawerWidth
            contentView?.translationX = -drawerWidth.toFloat()
        }
    }

    private fun closeDrawerQuietly() {
        drawerLayout.closeDrawer(Gravity.END)
    }

    /**
     * Updates the sidebar lock mode: the sidebar stays locked closed until the legal notice is agreed.
     */
    private fun updateDrawerLockMode() {
        if (!::drawerLayout.isInitialized) return
        val agreed = AiAssistantManager.isLegalAgreed()
        drawerLayout.setDrawerLockMode(if (agreed) 3 else 1, Gravity.END)
        // Besides setting the lock, a drawer that is already open while agreement is missing is
        // closed, so an old open state cannot outlast a withdrawn agreement.
        if (!agreed && drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        }
    }

    /**
     * Called on every resume. The snapshot is taken only once, so the state saved is the one from
     * before this page first changed the window.
     */
    private fun applySystemBars() {
        val activity = activity ?: return
        val window = activity.window ?: return
        if (systemBarSnapshot == null) {
            systemBarSnapshot = SystemBarSnapshot.create(window)
        }
        // The navigation bar contrast setting exists only from API 29, and the snapshot records it
        // only there too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.ai_assistant_page_background)
    }

    /**
     * Called from both onPause and onDestroyView. After the first call the snapshot is null, so
     * the second call does nothing.
     */
    private fun restoreSystemBars() {
        val activity = activity ?: return
        val window = activity.window ?: return
        val snapshot = systemBarSnapshot ?: return
        snapshot.applyTo(window)
        systemBarSnapshot = null
    }


    /** The top bar follows the page shown: home (close) or chat (back). */
    private fun refreshNavBar() {
        // refreshNavBar can be called from applyEntryParams, so it does nothing until initNavBar
        // has created the controller.
        if (!::navBarController.isInitialized) return
        if (isOnHomePage) {
            navBarController.showHomeMode()
        } else {
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
        }
    }

    private fun initNavBar() {
        val navBarContainer = findRootView(R.id.layout_nav_bar)
        val videoContainer = findRootView(R.id.nav_avatar_video_player_container) as FrameLayout
        navBarController = AINavBarController(navBarContainer, videoContainer).apply {
            // Close reports the back click and then runs the full back handling. The back button
            // goes through handleNavBackButton, which can close the swipe host instead.
            setOnCloseClickListener {
                reportBackClick()
                onBackPressed()
            }
            setOnBackClickListener {
                handleNavBackButton()
            }
            setOnSidebarClickListener {
                openSidebar()
            }
        }

        val firstBusinessTab = findRootView(R.id.tv_ai_title_first_business_tab) as TextView
        tvAiTitleFirstBusinessTab = firstBusinessTab
        firstBusinessTab.setOnClickListener {
            // Tapping the first business tab title asks the swipe host to close the AI page.
            swipeViewModel.requestCloseDefault()
        }
        val tvTitleAi = findRootView(R.id.tv_ai_title_ai) as TextView
        // The swipe view model gets the tab's window x, y and width through this locator. The
        // locator returns null while the tab is detached and is removed in onDestroyView.
        swipeViewModel.setFirstBusinessTabTitleLocator { getFirstBusinessTabLocation(firstBusinessTab) }
        val aiTitlePair = findRootView(R.id.ai_title_pair)
        val aiCapsuleShadow = findRootView(R.id.nav_right_capsule_shadow)
        // The swipe-back guide is looked up in the activity only when an activity hosts the page
        // directly. Inside a shell no guide view is passed.
        val aiDecorGuideView =
            if (shellHostOrNull() != null) {
                null
            } else {
                activity?.findViewById<View?>(R.id.tv_ai_swipe_back_guide)
            }
        // The reveal controller calls back into this page to reset the input landing, focus the
        // input, and open a session when the landing finishes. wasAborted tells openLandingSession
        // whether an aborted close bounced back.
        navRevealAnimController = AiNavRevealAnimController(
            aiTitlePair,
            aiCapsuleShadow,
            swipeViewModel,
            viewLifecycleOwner,
            requireContext(),
            { refreshInputLanding() },
            { focusInputAfterLanding() },
            { wasAborted: Boolean -> openLandingSession(wasAborted) },
            tvTitleAi,
            firstBusinessTab,
            { getSwipeAnchorPosition() },
            aiDecorGuideView
        ).also { it.start() }
        refreshNavBar()
    }

    /**
     * Lays out the top mask for the entry type. Circle entries stretch it down to a barrier, and
     * other entries get a fixed height. setRecordingState(false) also shows the input substrate
     * again and recomputes its height.
     */
    private fun updateTopMask() {
        val isCircleEntry = AiEntrySourceMapper.isCircleEntry(getEntryState().entrySource)
        val chatMaskEnabled = AiChatMaskConfig.isChatMaskEnabled(!isOnHomePage)
        setRecordingState(false)
        val contentLayout = rootView.findViewById<ConstraintLayout>(R.id.ai_content_layout) ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(contentLayout)
        if (isCircleEntry) {
            // A height of 0 plus a bottom link to the barrier makes the mask take its height from
            // the top edge down to the barrier.
            constraintSet.constrainHeight(R.id.iv_top_mask, 0)
            constraintSet.connect(
                R.id.iv_top_mask,
                ConstraintSet.BOTTOM,
                R.id.top_mask_bottom_barrier,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.clear(R.id.iv_top_mask, ConstraintSet.BOTTOM)
            constraintSet.constrainHeight(
                R.id.iv_top_mask,
                resources.getDimensionPixelSize(R.dimen.ai_top_mask_default_height)
            )
        }
        constraintSet.applyTo(contentLayout)
        rootView.findViewById<View>(R.id.iv_top_mask)?.let { topMask ->
            topMask.setBackgroundResource(
                if (isCircleEntry) R.drawable.bg_ai_chat_top_mask_circle else R.drawable.bg_ai_chat_top_mask
            )
            topMask.alpha = if (isCircleEntry) 1.0f else 0.9f
            // Circle entries always show the mask. Other entries hide it only when the chat
            // content mask is on, so that the two masks do not stack.
            topMask.visibility = if (!isCircleEntry && chatMaskEnabled) View.GONE else View.VISIBLE
        }
        aiChatFragment?.setContentMaskEnabled(chatMaskEnabled)
    }

    /**
     * Both content scroll measurers need stayInScreenGap, the disclaimer height plus the page
     * bottom gap, which is the amount the input may keep below the keyboard.
     */
    private fun initPanelSwitchHelper() {
        val inputBottomGap = rootView.resources.getDimensionPixelSize(R.dimen.ai_input_disclaimer_height)
        val pageBottomGap = rootView.resources.getDimensionPixelSize(R.dimen.ai_input_page_bottom_gap)
        val stayInScreenGap = inputBottomGap + pageBottomGap
        panelSwitchHelper = PanelSwitchHelper.Builder(this)
            .addKeyboardStateListener { registerKeyboardListener(it) }
            .addContentScrollMeasurer { registerContentScroll(it) }
            .addContentScrollMeasurer { registerScrollMeasurerWithId(stayInScreenGap, it) }
            .build()
    }


    private fun registerKeyboardListener(kh: OnKeyboardStateListenerBuilder) {
        kh.onKeyboardChange { visible: Boolean, height: Int ->
            onKeyboardVisibilityChanged(visible, height)
        }
    }

    /**
     * Called for every keyboard change. The keyboard's visibility is also used as the input's
     * focus state for the home fade in onInputFocusChanged.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean, height: Int) {
        val justShown = visible && !keyboardVisibleForTracking
        keyboardVisibleForTracking = visible

        if (justShown) {
            aiChatFragment?.onKeyboardShown()
        }

        onInputFocusChanged(visible)
    }

    private fun registerContentScroll(sh: ContentScrollMeasurerBuilder) {
        // The fragment container never scrolls with the keyboard, so its distance is always 0.
        sh.getScrollDistance { _: Int ->
            0
        }
        sh.getScrollViewId {
            R.id.fragment_container
        }
    }

    private fun registerScrollMeasurerWithId(maxOffset: Int, sh: ContentScrollMeasurerBuilder) {
        // The input scrolls up by the keyboard height minus the gap. An 800px keyboard with a
        // 120px gap moves it 680px, which leaves the disclaimer and bottom gap under the keyboard.
        sh.getScrollDistance { keyboardHeight: Int ->
            keyboardHeight - maxOffset
        }
        sh.getScrollViewId {
            R.id.ai_chat_input_layout
        }
    }

    /**
     * Binds the input layout to this fragment and to the image drafts, then loads pending
     * screenshots into the draft. The coroutines are tied to the view lifecycle, so they stop with
     * the view.
     */
    private fun initInputLayout() {
        inputSubstrate = findRootView(R.id.input_substrate)
        inputLayout = findRootView(R.id.ai_chat_input_layout) as AiChatInputLayout
        inputLayout.setCallback(this)
        inputLayout.bindDraftViewModel(imageDraftViewModel)
        val imageSelections = AiAssistantManager.getPendingScreenshots()
        imageSelections.forEach {
            val added = imageDraftViewModel.addCachedImage(it.assetKey, it.cachePath, it.mimeType)
            // A limit toast is shown only when an add fails while four or more images are already
            // drafted. Other rejected adds are silent.
            if (!added && imageDraftViewModel.currentState().itemCount >= 4) {
                ToastUtil.show(requireContext(), "最多发送4张图片")
            }
        }
        // Syncing after all cached images are added updates the input's image strip once, not once
        // per image.
        inputLayout.syncImageDrafts()
        inputLayout.addVisualAnchorListener(visualAnchorChangedListener)
        viewLifecycleOwner.lifecycleScope.launch {
            imageDraftViewModel.draftText.collect { draft ->
                setDraftText(draft)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            imageDraftViewModel.remoteTimeoutEvents.collect {
                showNetworkError("网络错误，请稍后重试")
            }
        }
        // Disclaimer text is loaded off the main thread
        viewLifecycleOwner.lifecycleScope.launch {
            // The disclaimer config is read on the IO dispatcher, and the result is set on the
            // input back on the main thread.
            val disclaimer = withContext(kotlinx.coroutines.Dispatchers.IO) { loadAssistantConfig().disclaimerText }
            inputLayout.setDisclaimerText(disclaimer)
        }
    }

    /**
     * Kept in a field so that onDestroyView can remove the same listener instance it added.
     */
    private val visualAnchorChangedListener: (Int?) -> Unit = { anchorTop: Int? ->
        updateAnchorTop(anchorTop)
    }

    private fun updateAnchorTop(anchorTop: Int?) {
        // The reported value is not used; the anchor is re-read from the input layout
        updateInputSubstrateHeight(if (::inputLayout.isInitialized) inputLayout.visualAnchorTopInWindow() else null)
    }

    private fun initSidebarFragment() {
        // After recreation the manager has already restored the sidebar under its tag. Reusing it
        // avoids adding a second copy to the container.
        val existingSidebar =
            childFragmentManager.findFragmentByTag(TAG_SIDEBAR) as? AISessionSidebarFragment
        sidebarFragment = existingSidebar
            ?: AISessionSidebarFragment().also { fragment ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.sidebar_container, fragment, TAG_SIDEBAR)
                    .commitAllowingStateLoss()
            }
    }

    private fun openSidebar() {
        Logger.i(TAG, "openSidebar")
        // History access needs legal agreement. When it is refused, the drawer is not opened.
        if (!requireLegalAgreement("历史对话")) return
        openSidebarInternal()
    }

    private fun openSidebarInternal() {
        updateDrawerLockMode()

        try {
            // The sidebar is told which page is showing and which session is current before
            // opening, so its state matches the page at that moment.
            sidebarFragment?.setSourceFragment(if (isOnHomePage) homeFragment else aiChatFragment)
            sidebarFragment?.currentSessionId = getCurrentSessionId()
            drawerLayout.openDrawer(Gravity.END)
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "openSidebar failed: ${e.message}")
        }
    }

    /**
     * Always null on the home page. In chat, the chat fragment's own session id comes first, then
     * the entry state's id, and blank values count as absent.
     */
    private fun getCurrentSessionId(): String? {
        if (isOnHomePage) return null
        val fromChat = aiChatFragment?.currentSessionContextId()
        if (!fromChat.isNullOrBlank()) return fromChat
        return getEntryState().sessionId?.takeIf { it.isNotBlank() }
    }

    /** The current session for callers outside the page; null when it cannot be read. */
    fun getCurrentSessionIdSafe(): String? = runCatching { getCurrentSessionId() }.getOrNull()

    /** The shell fragment this page lives in; null when an activity hosts it directly. */
    private fun shellHostOrNull(): AIAssistantShellFragment? = parentFragment as? AIAssistantShellFragment

    private fun showHomePage(playAnimation: Boolean) {
        // Switches to home. It clears the session, unbinds the chat fragment and sets the nav bar
        // and mask for home before the replace transaction runs.
        isOnHomePage = true
        findRootView(R.id.layout_nav_bar).visibility = View.VISIBLE
        findRootView(R.id.nav_avatar_video_container).visibility = View.VISIBLE
        inputLayout.visibility = View.VISIBLE
        // Unlocks the drawer with the same mode updateDrawerLockMode uses for the agreed case.
        drawerLayout.setDrawerLockMode(3, Gravity.END)
        aiChatFragment?.setContentMaskEnabled(false)
        viewModel.updateSessionContext { it.copy(sessionId = null, sessionTitle = null, currentQuestion = null) }
        bindAiChatFragment(null)
        updateTopMask()
        navBarController.showHomeMode()
        // On home the content sits above the input. In chat, showAiChatFragment removes this rule
        // so the chat list runs under the input.
        setFragmentContainerAboveInput(true)
        val squareId = getEntryState().squareId
        // The home fragment is reused only when it was built for the same square. A null or
        // different fragment makes a new one for the current square.
        if (homeFragment?.isForSquare(squareId) != true) {
            homeFragment = AIHomeFragment.newInstance(squareId)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, homeFragment!!, TAG_HOME)
            .runOnCommit {
                // With animation, the home view fades in from 0 to 1 over 200ms once the
                // transaction has committed and the view exists.
                if (playAnimation) {
                    homeFragment?.view?.let { homeView ->
                        homeView.alpha = 0f
                        homeView.animate()
                            .alpha(1f)
                            .setDuration(200L)
                            .start()
                    }
                }
            }
            .commitAllowingStateLoss()
    }

    private fun getEntryState(): AiSessionContext {
        // Falls back to a default context when the view model has none yet, so callers never need
        // to handle null.
        return viewModel.sessionContext.value ?: AiSessionContext()
    }

    val isAiChatShowing: Boolean
        get() = this.isFragmentVisible && this.isResumed && !isOnHomePage

    private fun applyPendingEntry() {
        // When a swipe host is attached, entry always becomes a circle entry with the previous
        // square id, and any pending params are dropped.
        if (swipeViewModel.isSwipeHostAttached()) {
            val prevParams = getEntryParams()
            val entryParams = AIEntryParams(
                entrySource = "circle",
                squareId = prevParams?.squareId
            )
            applyEntryParams(entryParams)
            pendingEntryParams = null
            return
        }
        // Params received before view creation take priority and were delivered fresh, so they
        // clear isRecreated. Otherwise the arguments are used, then the router default.
        val entryParams = if (pendingEntryParams != null) {
            isRecreated = false
            pendingEntryParams
        } else {
            getEntryParams() ?: AiRouter.defaultEntryParams()
        }
        applyEntryParams(entryParams)
        pendingEntryParams = null
    }

    fun applyEntryParams(entryParams: AIEntryParams?) {
        // Needs the fragment to be added and the input layout to exist. If either is missing, the
        // params are stored as pending and applied from applyPendingEntry once the view is set up.
        if (isAdded && ::inputLayout.isInitialized) {
            val safeParams = entryParams?.normalized() ?: AIEntryParams()
            // An explicit chat args bundle is copied and used. If there is none but a square id is
            // given, a bundle is built from the question and square. Values in the bundle win over
            // the loose params below.
            val providedBundle = (safeParams.chatArgs)?.let { Bundle(it) }
                ?: safeParams.squareId?.let { squareId ->
                    AiChatFragment.toBundle(
                        AiChatLaunchParams(
                            question = safeParams.question,
                            squareId = squareId
                        )
                    )
                }

            val bundle: Bundle? = providedBundle

            val squareId = bundle?.getString("arg_square_id")
                ?.takeIf { it.isNotBlank() }
                ?: safeParams.squareId?.takeIf { it.isNotBlank() }
            val sessionId = bundle?.getString("arg_session_id")?.takeIf { it.isNotBlank() }
            val entrySource = AiEntrySourceMapper.normalizeEntrySource(safeParams.entrySource)
            val question = bundle?.getString("arg_question")
                ?.takeIf { it.isNotBlank() }
                ?: safeParams.question?.takeIf { it.isNotBlank() }
            // A consumed question is dropped for normal entries. For a search entry it is dropped
            // only after recreation. A fresh search entry with a consumed question keeps it, while
            // the same entry after a restart drops it.
            val normalizedQuestion = question?.takeIf {
                if (AiEntrySourceMapper.isSearchEntry(entrySource)) {
                    if (isRecreated) !AiAssistantManager.isQuestionConsumed(it, squareId) else true
                } else {
                    !AiAssistantManager.isQuestionConsumed(it, squareId)
                }
            }

            // The title is kept only when the session id stays the same, so a title from one
            // session never labels another. The square id falls back to the current one.
            viewModel.updateSessionContext { current ->
                current.copy(
                    squareId = squareId ?: current.squareId,
                    sessionId = sessionId,
                    sessionTitle = if (sessionId == current.sessionId) current.sessionTitle else null,
                    entrySource = entrySource.orEmpty(),
                    currentQuestion = normalizedQuestion
                )
            }

            Logger.i(
                TAG,
                "applyEntryParams squareId=$squareId sessionId=$sessionId entrySource=$entrySource hasQuestion=${normalizedQuestion != null}"
            )
            // Home config and square data load only for an authenticated user. loadDataWithAuth
            // handles the unauthenticated case.
            if (isAuth) {
                loadEntryData()
            }
            refreshNavBar()
            sidebarNeedsRefresh = true
            // The trimmed uid, or an empty string, is recorded so loadDataWithAuth can tell when
            // the user has changed since this entry.
            legacyEntryUid = RepoHelper.getUid()?.trim().orEmpty()

            // Must follow the context update, because loadEntryState reads the session, question
            // and entry source from getEntryState.
            loadEntryState()
            isRecreated = false
            updateDrawerLockMode()
        } else {
            pendingEntryParams = entryParams
        }
    }

    private fun refreshInputLanding() {
        // The input is reset only when the day has changed or there is no session to recover, so a
        // recoverable session keeps its input state through the landing.
        val isNewSession = AiSessionRecoveryStore.isCrossDay()
        if (isNewSession || AiSessionRecoveryStore.hasLastSession().not()) {
            inputLayoutOrNull()?.resetForNewSession()
        }
    }

    /**
     * Picks the first page in a fixed order: push reply return, search with a session, blocked
     * explicit session, search with a question, IM entry, cross-day, recovery, then the plain
     * fallback. Each branch sets initialPageIsHome so back navigation knows where the page
     * started.
     */
    private fun loadEntryState() {
        val entryState = getEntryState()
        val sessionId = entryState.sessionId?.takeIf { it.isNotBlank() }
        val question = entryState.currentQuestion
        val hasQuestion = !question.isNullOrBlank()
        val isNewSession = AiSessionRecoveryStore.isCrossDay()
        val isImEntry = AiEntrySourceMapper.isImEntry(entryState.entrySource)
        val isAgreed = AiAssistantManager.isLegalAgreed()
        // The recovery store is cleared on a new day before the recovery checks below run.
        if (isNewSession) {
            AiSessionRecoveryStore.clear()
        }

        if (entryState.entrySource == "push_reply_return" && sessionId != null) {
            // Opening may happen later from the agreement callback, so the host is checked first.
            // A detached fragment only logs.
            val openReplyReturnSession: () -> Unit = {
                if (!isAdded) {
                    Logger.w(TAG, "resume reply-return session skipped: host detached, sessionId=$sessionId")
                } else {
                    initialPageIsHome = false
                    showAiChatFragment(
                        AiChatFragment.toBundle(AiChatLaunchParams(sessionId = sessionId, squareId = entryState.squareId))
                    )
                    Logger.i(TAG, "Open reply-return session: $sessionId")
                }
            }
            // Without agreement, home is shown first with the session cleared. A true result from
            // ensureLegalAgreementThen opens the session right away, and otherwise onAgreed opens
            // it after the user agrees.
            if (!isAgreed) {
                initialPageIsHome = true
                viewModel.updateSessionContext { it.copy(sessionId = null, sessionTitle = null) }
                showHomePage(true)
                if (AiAssistantManager.ensureLegalAgreementThen(
                        requireContext(),
                        "历史对话",
                        getPageId(),
                        onAgreed = { openReplyReturnSession() }
                    )
                ) {
                    openReplyReturnSession()
                }
                Logger.i(TAG, "Block reply-return session before legal agreement: $sessionId")
            } else {
                openReplyReturnSession()
            }
            return
        }
        // Search entries with a session skip the consent gate. Every other explicit session before
        // agreement is sent to home by the next branch.
        if (AiEntrySourceMapper.isSearchEntry(entryState.entrySource) && sessionId != null) {
            initialPageIsHome = false
            // Anchoring on the latest user message makes the chat scroll to the user's last
            // question instead of the bottom.
            val entryBundle = AiChatFragment.toBundle(
                AiChatLaunchParams(sessionId = sessionId, squareId = entryState.squareId)
            ).also { it.putBoolean("arg_anchor_latest_user", true) }
            showAiChatFragment(entryBundle, skipConsentGate = true)
            Logger.i(TAG, "Open search-entry session: $sessionId, hasQuestion=$hasQuestion, agreed=$isAgreed")
            return
        }
        if (!isAgreed && sessionId != null) {
            initialPageIsHome = true
            viewModel.updateSessionContext { it.copy(sessionId = null, sessionTitle = null) }
            showHomePage(true)
            requireLegalAgreement("历史对话")
            Logger.i(TAG, "Block explicit session before legal agreement: $sessionId")
            return
        }
        if (AiEntrySourceMapper.isSearchEntry(entryState.entrySource) && hasQuestion) {
            initialPageIsHome = false
            val entryBundle = AiChatFragment.toBundle(
                AiChatLaunchParams(question = question, squareId = entryState.squareId)
            ).also { it.putBoolean("arg_anchor_latest_user", true) }
            showAiChatFragment(entryBundle)
            Logger.i(TAG, "Open search-entry new session for question")
            return
        }
        // An IM entry without a session always goes to home. It never falls through to recovery.
        if (isImEntry) {
            if (sessionId != null) {
                initialPageIsHome = false
                showAiChatFragment(
                    AiChatFragment.toBundle(
                        AiChatLaunchParams(sessionId = sessionId, question = question, squareId = entryState.squareId)
                    )
                )
                Logger.i(TAG, "Open explicit session: $sessionId, hasQuestion=$hasQuestion")
            } else {
                initialPageIsHome = true
                showHomePage(true)
                Logger.i(TAG, "Open IM entry without explicit session, fallback to home")
            }
            return
        }
        // On a new day a question starts a new chat and no question shows home. Recovery is not
        // tried.
        if (isNewSession) {
            if (hasQuestion) {
                initialPageIsHome = false
                showAiChatFragment(
                    AiChatFragment.toBundle(AiChatLaunchParams(question = question, squareId = entryState.squareId))
                )
            } else {
                initialPageIsHome = true
                showHomePage(true)
            }
            Logger.i(TAG, "Cross-day entry, hasQuestion=$hasQuestion")
            return
        }
        if (AiSessionRecoveryStore.hasLastSession()) {
            // Without agreement a recoverable session is never reopened. The page shows home
            // instead.
            if (!isAgreed) {
                initialPageIsHome = true
                showHomePage(true)
                Logger.i(TAG, "Block session recovery before legal agreement")
                return
            }
            val lastSessionId = AiSessionRecoveryStore.getLastSessionId()
            // A store that reports a last session but returns a null id falls through to the plain
            // question-or-home choice below.
            if (lastSessionId != null) {
                initialPageIsHome = false
                showAiChatFragment(
                    AiChatFragment.toBundle(
                        AiChatLaunchParams(sessionId = lastSessionId, question = question, squareId = entryState.squareId)
                    )
                )
                Logger.i(TAG, "Resuming session: $lastSessionId, hasQuestion=$hasQuestion")
                return
            }
        }
        if (hasQuestion) {
            initialPageIsHome = false
            showAiChatFragment(
                AiChatFragment.toBundle(AiChatLaunchParams(question = question, squareId = entryState.squareId))
            )
        } else {
            initialPageIsHome = true
            showHomePage(true)
        }
    }

    /**
     * Shows chat for the given args and returns false only when the consent gate sends the page
     * home. An existing chat for the same session is reused, either sending the question into it
     * or just switching to it. Otherwise a new chat fragment replaces the container content.
     */
    private fun showAiChatFragment(chatArgs: Bundle, skipConsentGate: Boolean = false): Boolean {
        if (!checkChatConsentGate(chatArgs, skipConsentGate)) return false
        isOnHomePage = false
        findRootView(R.id.layout_nav_bar).visibility = View.VISIBLE
        findRootView(R.id.nav_avatar_video_container).visibility = View.VISIBLE
        findRootView(R.id.fragment_container).visibility = View.VISIBLE
        inputLayout.visibility = View.VISIBLE
        drawerLayout.setDrawerLockMode(3, Gravity.END)
        setFragmentContainerAboveInput(false)
        val sessionId = chatArgs.getString("arg_session_id")?.takeIf { it.isNotBlank() }
        val sessionTitle = chatArgs.getString("arg_session_title")?.takeIf { it.isNotBlank() }
        val question = chatArgs.getString("arg_question")?.takeIf { it.isNotBlank() }
        val squareId = chatArgs.getString("arg_square_id")?.takeIf { it.isNotBlank() }
        val sendSource = chatArgs.getString("arg_send_source")?.let {
            runCatching { AiSendSourceType.valueOf(it) }.getOrNull()
        }
        val schedulerId = chatArgs.getString("arg_scheduler_id")?.takeIf { it.isNotBlank() }
        val querySendPageId = chatArgs.getString("arg_query_send_page_id")?.takeIf { it.isNotBlank() }
        val existingChat = childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment
        // A question without an explicit session continues the visible chat, except for search entries
        val reusableSessionId =
            if (question == null || AiEntrySourceMapper.isSearchEntry(getEntryState().entrySource)) {
                null
            } else {
                existingChat?.currentSessionContextId()?.takeIf { it.isNotBlank() }
            }
        val targetSessionId = sessionId ?: reusableSessionId
        val previousSessionId = getCurrentSessionId()
        // The title comes from the args if present. Otherwise the old title is kept when the
        // target matches the stored or previous session, and cleared for any other target.
        viewModel.updateSessionContext { current ->
            val title = sessionTitle
                ?: if (targetSessionId == current.sessionId || targetSessionId == previousSessionId) {
                    current.sessionTitle
                } else {
                    null
                }
            current.copy(
                squareId = squareId ?: current.squareId,
                sessionId = targetSessionId,
                sessionTitle = title,
                currentQuestion = question
            )
        }
        Logger.i(TAG, "showAiChatFragment updateSquareId squareId=$squareId sessionId=$sessionId")
        // Same session with a question: the chat is rebound, the mask and square are updated, and
        // the question is sent in place. A search anchor passes true, which differs from the plain
        // switch branch below.
        if (existingChat != null && question != null && isSameSession(existingChat, targetSessionId)) {
            aiChatFragment = existingChat
            bindAiChatFragment(existingChat)
            updateTopMask()
            existingChat.updateSquareSelection(squareId)
            if (chatArgs.getBoolean("arg_anchor_latest_user")) {
                existingChat.anchorLatestUserMessage(true)
            } else {
                existingChat.resetScrollPosition()
            }
            existingChat.sendEntryQuestion(question, squareId, sendSource, schedulerId, querySendPageId)
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
            Logger.i(TAG, "showAiChatFragment reuseChatForQuestion sessionId=${getEntryState().sessionId}")
        } else if (existingChat != null && isSameSession(existingChat, targetSessionId)) {
            aiChatFragment = existingChat
            bindAiChatFragment(existingChat)
            updateTopMask()
            existingChat.updateSquareSelection(squareId)
            if (chatArgs.getBoolean("arg_anchor_latest_user")) {
                existingChat.anchorLatestUserMessage(false)
            } else {
                existingChat.resetScrollPosition()
            }
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
            Logger.i(TAG, "showAiChatFragment switchSession sessionId=${getEntryState().sessionId}")
        } else {
            // The field points at the new fragment at once. Binding waits for the commit, when the
            // fragment looked up by tag is bound and told it is attached to the host.
            val nextFragment = AiChatFragment.newInstance(chatArgs)
            aiChatFragment = nextFragment
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, nextFragment, TAG_AI_CHAT)
                .runOnCommit {
                    val committedFragment =
                        childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment ?: nextFragment
                    bindAiChatFragment(committedFragment)
                    updateTopMask()
                    aiChatFragment?.onAttachedToHost()
                }
                .commitAllowingStateLoss()
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
            Logger.i(TAG, "showAiChatFragment sessionId=${getEntryState().sessionId}")
        }
        return true
    }

    /**
     * Blocks only args that name a session, and only when agreement is missing and the caller did
     * not skip the gate. New questions without a session always pass.
     */
    private fun checkChatConsentGate(chatArgs: Bundle, skipConsentGate: Boolean): Boolean {
        val sessionId = chatArgs.getString("arg_session_id")?.takeIf { it.isNotBlank() }
        if (sessionId != null && !skipConsentGate && !AiAssistantManager.isLegalAgreed()) {
            initialPageIsHome = true
            viewModel.updateSessionContext { it.copy(sessionId = null, sessionTitle = null) }
            showHomePage(true)
            requireLegalAgreement("历史对话")
            Logger.i(TAG, "Block chat history before legal agreement: $sessionId")
            return false
        }
        return true
    }

    private fun isSameSession(fragment: AiChatFragment, targetSessionId: String?): Boolean {
        // A blank target never matches, so a chat with no target session is always replaced and
        // never reused.
        if (targetSessionId.isNullOrBlank()) return false
        val sessionId = fragment.currentSessionContextId() ?: return false
        return sessionId.takeIf { it.isNotBlank() } == targetSessionId
    }

    private fun setFragmentContainerAboveInput(aboveInput: Boolean) {
        // Only RelativeLayout params are changed. Any other parent type leaves the layout as it
        // is.
        val container = findRootView(R.id.fragment_container) as ViewGroup
        val params = container.layoutParams as? RelativeLayout.LayoutParams ?: return
        if (aboveInput) {
            params.addRule(RelativeLayout.ABOVE, R.id.ai_chat_input_layout)
            params.bottomMargin = 0
        } else {
            params.removeRule(RelativeLayout.ABOVE)
            params.bottomMargin = 0
        }
        container.layoutParams = params
    }

    /**
     * The stored square id falls back to the default square from the component registry. The home
     * config request still gets the original id, which may be null.
     */
    private fun loadEntryData() {
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.i(TAG, "loadEntryData skipped: AI assistant business disabled")
            return
        }
        val squareId = getEntryState().squareId
        val homeSquareId = squareId ?: ComponentRegistry.squareComponent().getSquareState().getDefaultSquareId()
        viewModel.updateSessionContext { it.copy(squareId = homeSquareId) }
        viewModel.requestHomeConfig(requireContext(), squareId)
    }

    /**
     * Logged-out users get a cleared state. A changed uid re-applies the entry with only source
     * and square, which drops the old user's session and question. Otherwise entry data is
     * reloaded.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.i(TAG, "loadDataWithAuth skipped: AI assistant business disabled")
            return
        }
        if (!auth) {
            viewModel.clearState()
            return
        }
        val uid = RepoHelper.getUid()?.trim().orEmpty()
        val entryUid = legacyEntryUid
        // A null recorded uid means entry params were never applied, so there is nothing to
        // re-apply and data loads normally.
        if (entryUid != null && entryUid != uid) {
            val squareId = getEntryState().squareId
            val entrySource = getEntryState().entrySource
            applyEntryParams(
                AIEntryParams(
                    entrySource = entrySource,
                    squareId = squareId
                )
            )
            return
        }
        loadEntryData()
    }

    fun openHistorySession(sessionId: String, sessionTitle: String?) {
        // The drawer closes whether or not agreement is given, so the sidebar is never left open
        // over a refused action.
        if (!requireLegalAgreement("历史对话")) {
            closeDrawerQuietly()
            return
        }
        closeDrawerQuietly()
        // A pending scheduler from a failed subscription must not be attached to a history
        // session's next send.
        clearPendingScheduler()

        showAiChatFragment(
            AiChatFragment.toBundle(
                AiChatLaunchParams(sessionId = sessionId, sessionTitle = sessionTitle, squareId = getEntryState().squareId)
            )
        )
    }

    fun onSessionDeleted(sessionId: String) {
        val currentSessionId = getCurrentSessionId()
        // Deleting the session being shown clears recovery, so it is not resumed, and returns home
        // without animation.
        if (currentSessionId == sessionId) {
            AiSessionRecoveryStore.clear()
            showHomePage(false)
        }
    }

    fun launchScheduleSubscription(scheduleId: String? = null) {
        closeDrawerQuietly()
        subscriptionLauncher.launch(scheduleId)
    }

    fun onHomeCardClick(query: String, cardType: String) {
        // Goes through sendText, so home card queries get the same image and agreement checks.
        // Because the source is HOME_CARD, sendTextMessage attaches no page id.
        sendText(query, AiSendSourceType.HOME_CARD)
    }

    fun handleBridgeRequest(param: String?, callback: (BridgeResult) -> Unit) {
        // Uses the field first and falls back to a tag lookup. With no chat fragment the callback
        // gets a failure result at once.
        val fragment = aiChatFragment
            ?: (childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment)
        if (fragment == null) {
            callback.invoke(BridgeResult.failure(-2, "网络错误，请稍后重试"))
            return
        }
        // The chat's bridge request is the ask-user card's bind-role picker.
        fragment.openBindRolePicker(param, callback)
    }

    fun handleBridgeCommand(param: String?, callback: (BridgeResult) -> Unit) {
        // Same lookup as handleBridgeRequest. Without a chat fragment the callback fails
        // immediately.
        val fragment = aiChatFragment
            ?: (childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment)
        if (fragment == null) {
            callback.invoke(BridgeResult.failure(-2, "网络错误，请稍后重试"))
            return
        }
        // The chat's bridge command is the ask-tool choice (a search result picked in the card).
        fragment.selectSearchResult(param, callback)
    }

    fun onSidebarNewChatClick() {
        closeDrawerQuietly()
        startNewChat("sidebar")
    }

    /**
     * The click is reported with the current session and trace before any state changes. On home
     * the request goes to the home fragment, and in chat the page returns to home with animation.
     */
    private fun startNewChat(buttonPosition: String) {
        AiLogReporter.reportNewChatClick(
            getPageId(),
            buttonPosition,
            getEntryState().sessionId,
            aiChatFragment?.getTraceId()
        )
        clearPendingScheduler()
        if (isOnHomePage) {
            homeFragment?.onNewChatRequested()
            return
        }
        showHomePage(true)
    }

    private fun reportBackClick() {
        AiLogReporter.reportBackClick(getPageId(), currentChatSessionId(), currentTraceId())
    }

    fun restorePendingImageSend(
        question: String,
        markAsSendFailed: Boolean = true,
        restoreDraft: Boolean = false
    ) {
        // Does nothing unless a pending image send exists. The pending fields are cleared first,
        // so each snapshot is restored at most once.
        val snapshot = pendingImageSendSnapshot ?: return
        val text = question.ifBlank { pendingImageSendText }
        val traceId = pendingImageSendTraceId
        pendingImageSendSnapshot = null
        pendingImageSendText = ""
        pendingImageSendTraceId = null
        // A failed send with restoreDraft false throws the snapshot away and leaves the draft as
        // it is.
        if (markAsSendFailed && !restoreDraft) {
            failedImageSendSnapshot = null
            return
        }
        // Restored items are marked SEND_FAILED with no error when the send failed. Otherwise they
        // go back unchanged.
        val restoredSnapshot = if (markAsSendFailed) {
            snapshot.map {
                it.copy(
                    status = AiImageDraftStatus.SEND_FAILED,
                    error = null
                )
            }
        } else {
            snapshot
        }

        // An empty draft is replaced and the failed snapshot remembered for clearPendingImageSend.
        // A draft the user has already added to is merged instead, and items over the limit are
        // dropped with a toast.
        if (imageDraftViewModel.currentState().items.isEmpty()) {
            failedImageSendSnapshot = if (markAsSendFailed) restoredSnapshot else null
            imageDraftViewModel.replaceItems(restoredSnapshot, traceId)
        } else {
            failedImageSendSnapshot = null
            val report = imageDraftViewModel.mergeItems(restoredSnapshot, traceId)
            if (report.overflowCount > 0) {
                ToastUtil.show(requireContext(), "最多发送4张图片，部分图片未回填")
            }
        }
        // The text is the given question, or the text saved with the pending send when the
        // question is blank.
        inputLayout.setDraftText(text)
    }

    fun clearPendingImageSend() {
        pendingImageSendSnapshot = null
        pendingImageSendText = ""
        pendingImageSendTraceId = null
        val failedSnapshot = failedImageSendSnapshot
        failedImageSendSnapshot = null
        // The draft is cleared only while it still equals the restored failed items. Images the
        // user added or removed since then stay.
        if (failedSnapshot != null && imageDraftViewModel.currentState().items == failedSnapshot) {
            imageDraftViewModel.clearDraft()
        }
    }

    fun setPendingImageSend(snapshot: List<AiImageDraftItem>, text: String, traceId: String) {
        // A new pending send replaces any earlier one and forgets the last failed restore.
        pendingImageSendSnapshot = snapshot
        pendingImageSendText = text
        pendingImageSendTraceId = traceId
        failedImageSendSnapshot = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareSwitchEvent) {
        if (!isAuth || !isAdded) return
        val squareId = event.squareId?.takeIf { it.isNotBlank() }
        viewModel.updateSessionContext { it.copy(squareId = squareId) }
        viewModel.requestHomeConfig(requireContext(), squareId)
    }

    // Opens the chat once the landing animation finishes (reuses applyEntryParams)
    private fun openLandingSession(fromAbortedClose: Boolean) {
        // Params queued by the swipe host are consumed here once. A bounce-back from an aborted
        // close with nothing queued keeps the current UI untouched.
        val ud = swipeViewModel.consumePendingEntryParams()
        if (fromAbortedClose && ud == null) {
            Logger.i(TAG, "onAiLandingOpened: rebound from aborted close, keep current UI")
            return
        }
        // With nothing queued, the landing counts as a home slide that keeps the square from the
        // arguments.
        val safeUd = ud ?: run {
            val entryParams = getEntryParams()
            AIEntryParams(entrySource = "home_slide", squareId = entryParams?.squareId)
        }
        if (safeUd.entrySource == "home_slide") {
            val chatFragment = childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment
            val chatSessionId = chatFragment?.currentSessionContextId()
            val recoverableSessionId = getRecoverableSessionId()
            // A home slide keeps the chat only when it shows the recoverable session and agreement
            // exists. Anything else drops the home fragment and clears the input before re-entry.
            if (chatSessionId != null && chatSessionId == recoverableSessionId && AiAssistantManager.isLegalAgreed()) {
                // Keep the current chat when it is the recoverable session
                applyEntryParams(safeUd)
                return
            }
        }
        homeFragment = null
        inputLayoutOrNull()?.clearText()
        applyEntryParams(safeUd)
    }

    private fun focusInputAfterLanding() {
        val layout = inputLayoutOrNull() ?: return
        // On home the focus is posted to run after pending UI work. In chat the input is focused
        // at once.
        if (isOnHomePage) {
            layout.post { layout.focusInput() }
        } else {
            layout.focusInput()
        }
    }

    private fun getFirstBusinessTabLocation(firstBusinessTab: TextView): IntArray? {
        // Returns window x, window y and width, or null while the tab is detached, since a
        // detached view has no window position.
        if (firstBusinessTab.isAttachedToWindow) {
            val tab2Location = IntArray(2)
            firstBusinessTab.getLocationInWindow(tab2Location)
            return intArrayOf(tab2Location[0], tab2Location[1], firstBusinessTab.width)
        }
        return null
    }

    private fun getSwipeAnchorPosition(): IntArray? {
        return swipeViewModel.getAiEntryBounds()
    }

    private fun getRecoverableSessionId(): String? {
        // A session is recoverable only on the same day and only if one was stored.
        return if (!AiSessionRecoveryStore.isCrossDay() && AiSessionRecoveryStore.hasLastSession()) {
            AiSessionRecoveryStore.getLastSessionId()
        } else {
            null
        }
    }

    private fun handleNavBackButton() {
        // A circle entry inside a swipe host closes the host. Every other case uses the normal
        // back handling.
        if (swipeViewModel.isSwipeHostAttached() && AiEntrySourceMapper.isCircleEntry(getEntryState().entrySource)) {
            swipeViewModel.requestCloseDefault()
        } else {
            onBackPressed()
        }
    }

    /**
     * Voice needs only agreement here, and other sources send through sendText. Its callback sends
     * again once the user agrees.
     */
    override fun canSend(text: String, source: AiSendSourceType): Boolean {
        // Voice only needs agreement here. The recording is handled later in onVoiceFileReady.
        if (source == AiSendSourceType.VOICE) {
            return requireLegalAgreement(getSourceLabel(source))
        }
        return requireAgreementThen(getSourceLabel(source)) {
            sendText(text, source)
        }
    }

    /**
     * Label shown in the agreement prompt. Unlisted sources use the plain text-send label.
     */
    private fun getSourceLabel(type: AiSendSourceType): String = when (type) {
        AiSendSourceType.VOICE -> "语音"
        AiSendSourceType.QUICK_CHIP,
        AiSendSourceType.HINT_QUESTION -> "快捷问题"

        AiSendSourceType.HOME_CARD -> "首页推荐卡"
        else -> "文本发送"
    }

    private fun handleAiState(state: AiSwipeViewModel.AiState?) {
        // Starting an open drag removes home, so the landing builds a fresh one. On close the
        // input loses focus, and the chat is kept only when it is the recoverable session and
        // agreement exists. Home is always removed.
        if (state == AiSwipeViewModel.AiState.DRAGGING_OPEN) {
            removeHomeFragment()
        } else if (state == AiSwipeViewModel.AiState.CLOSED) {
            if (::inputLayout.isInitialized) {
                inputLayout.clearInputFocus()
            }
            val chatFragment = childFragmentManager.findFragmentByTag(TAG_AI_CHAT) as? AiChatFragment
            val currentSessionId = chatFragment?.currentSessionContextId()
            if (currentSessionId == null || currentSessionId != getRecoverableSessionId() ||
                !AiAssistantManager.isLegalAgreed()
            ) {
                removeAiChatFragment()
            }
            removeHomeFragment()
        }
    }

    fun clearPendingScheduler() {
        pendingSchedulerId = null
    }

    fun setPendingSchedulerId(id: String?) {
        pendingSchedulerId = id
    }

    companion object {
        /**
         * Creates an [AIAssistantFragment] with its entry params and back action.
         */
        fun create(entryParams: AIEntryParams?, onBackAction: AIBackAction): AIAssistantFragment {
            // Entry params are normalized before they are stored, so getEntryParams always returns
            // normalized values.
            return AIAssistantFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ON_BACK_ACTION, onBackAction)
                    entryParams?.let {
                        putParcelable("extra_ai_params", it.normalized())
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first closes an open drawer. Next, a chat reached from a home start returns to
        // home. Only then does the stored back action run, and without one the press is not
        // handled.
        if (::drawerLayout.isInitialized && drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawerQuietly()
            return true
        }

        if (!isOnHomePage && initialPageIsHome) {
            showHomePage(false)
            return true
        }

        AiRouter.defaultEntryParams()
        val action = getBackAction() ?: return false

        action.execute(requireContext(), this)
        return true
    }

    /**
     * Returns whether the caller may go on. A refusal reapplies the drawer lock, so the sidebar
     * stays closed while agreement is missing.
     */
    private fun requireLegalAgreement(actionLabel: String): Boolean {
        val requested = AiAssistantManager.ensureLegalAgreement(requireContext(), actionLabel, getPageId())
        if (!requested) {
            updateDrawerLockMode()
        }
        return requested
    }

    private fun requireAgreementThen(actionLabel: String, onAgreed: () -> Unit): Boolean {
        val requested = AiAssistantManager.ensureLegalAgreementThen(
            requireContext(),
            actionLabel,
            getPageId(),
            onAgreed = {
                if (isAdded) {
                    onAgreed()
                } else {
                    Logger.w(TAG, "resume ask skipped: fragment detached, action=$actionLabel")
                }
            }
        )
        if (!requested) {
            updateDrawerLockMode()
        }
        return requested
    }

    override fun sendWithImages(text: String) {
        // On home the draft is sent as a new chat. In chat the chat fragment sends it with the
        // text.
        if (isOnHomePage) {
            sendImageDraftFromHome(text)
        } else {
            aiChatFragment?.sendTextWithImageDraft(text)
        }
    }

    private fun sendImageDraftFromHome(text: String) {
        // takeForSend yields nothing when there is nothing to send. Otherwise the snapshot is kept
        // here for restoring and also put in PendingSnapshotStore.
        val snapshot = imageDraftViewModel.takeForSend() ?: return
        setPendingImageSend(snapshot.items, text, snapshot.traceId)
        PendingSnapshotStore.store(snapshot)
        sidebarNeedsRefresh = true
        inputLayout.clearInputFocus()
        // Always a new session. Blank text becomes a null question, and the image draft flag goes
        // into the bundle.
        val entryBundle = AiChatFragment.toBundle(
            AiChatLaunchParams(
                sessionId = null,
                question = text.trim().ifEmpty { null },
                squareId = getEntryState().squareId,
                sendSource = AiSendSourceType.TEXT
            )
        )
        entryBundle.putBoolean("arg_image_draft", true)
        inputLayout.clearText()
        showAiChatFragment(entryBundle)
    }

    override fun onVoiceFileReady(file: File?) {
        super.onVoiceFileReady(file)
        // The voice file goes ahead only with agreement. The token is set before showing chat,
        // because a new chat fragment binds on commit and retries the bubble through
        // bindAiChatFragment.
        if (!requireLegalAgreement("语音")) return
        pendingVoiceAsrLoadingBubbleRequest = VoiceAsrLoadingBubbleRequest()
        // From home the voice starts a new session. In chat it stays in the current one.
        val sessionId = if (isOnHomePage) null else getCurrentSessionId()
        val bundle = AiChatFragment.toBundle(
            AiChatLaunchParams(
                sessionId = sessionId,
                squareId = getEntryState().squareId
            )
        )
        showAiChatFragment(bundle)
        // Shows the loading bubble at once when the chat fragment is already bound. Otherwise the
        // request stays pending until binding.
        clearVoiceBubbleIfDone()
    }

    /**
     * Each tracking hook sends the same event name and params both to the experiment reporter and
     * to the registry tracker.
     */
    override fun onQuickQuestionPicked(promptItem: QuickQuestion) {
        super.onQuickQuestionPicked(promptItem)
        val currentPageId = PageLogUtil.findPageId(this)
        val extParams = HashMap<String, Any?>()
        extParams["page_id"] = currentPageId.orEmpty()
        extParams["prompts_info"] = JsonUtil.toJson(promptItem)
        AiExperimentReporter.report("click_recommend_bottom_word", extParams, null)
        ComponentRegistry.trackComponent().getTracker().trackEvent("click_recommend_bottom_word", extParams)
    }

    override fun onVisibleQuickChips(visibleItems: List<QuickQuestion>) {
        super.onVisibleQuickChips(visibleItems)
        val currentPageId = PageLogUtil.findPageId(this)
        val extParams = HashMap<String, Any?>()
        extParams["page_id"] = currentPageId.orEmpty()
        extParams["prompts_info"] = JsonUtil.toJson(visibleItems)
        AiExperimentReporter.report("exp_recommend_bottom_word", extParams, null)
        ComponentRegistry.trackComponent().getTracker().trackEvent("exp_recommend_bottom_word", extParams)
    }

    override fun activate(source: AiInputActivateSource) {
        super.activate(source)
        val currentPageId = PageLogUtil.findPageId(this)
        val extParams = HashMap<String, Any?>()
        extParams["page_id"] = currentPageId.orEmpty()
        // Text focus is reported as 1 and voice recording as 2.
        extParams["text_type"] = if (source == AiInputActivateSource.TEXT_FOCUS) "1" else "2"
        AiExperimentReporter.report("click_bottom_text_box", extParams, null)
        ComponentRegistry.trackComponent().getTracker().trackEvent("click_bottom_text_box", extParams)
    }

    /**
     * Text focus is refused while not resumed, or while a swipe host is attached and the AI page
     * is not fully open. This keeps the keyboard from opening on a hidden page.
     */
    override fun canActivate(source: AiInputActivateSource): Boolean {
        // A hidden page must not take text focus
        if (source == AiInputActivateSource.TEXT_FOCUS &&
            (!isResumed || (swipeViewModel.isSwipeHostAttached() &&
                swipeViewModel.aiState.value != AiSwipeViewModel.AiState.OPENED))
        ) {
            Logger.i(AI_REQUEST_GATE_TAG, "hiddenFocusFix blocked state=${swipeViewModel.aiState.value}")
            return false
        }
        // Voice recording skips the visibility check and needs only agreement.
        val actionLabel = when (source) {
            AiInputActivateSource.TEXT_FOCUS -> "文本输入"
            AiInputActivateSource.VOICE_RECORDING -> "语音"
        }
        return requireLegalAgreement(actionLabel)
    }

    override fun interrupt(source: AiChatInterruptSource): Boolean {
        // Returns false when there is no chat fragment or it did not interrupt.
        return aiChatFragment?.interruptCurrentGeneration(source) == true
    }

    override fun setVoiceRecording(recording: Boolean) {
        super.setVoiceRecording(recording)
        setRecordingState(recording)
    }

    private fun setRecordingState(recording: Boolean) {
        // The substrate is hidden while recording, and its height drops to 0. After recording it
        // is shown again and sized from the input's current anchor.
        val showSubstrate = !recording
        inputSubstrate?.visibility = if (showSubstrate) View.VISIBLE else View.GONE
        if (showSubstrate && ::inputLayout.isInitialized) {
            updateInputSubstrateHeight(inputLayout.visualAnchorTopInWindow())
            return
        }
        updateInputSubstrateHeight(null)
    }

    fun inputLayoutOrNull(): AiChatInputLayout? {
        return if (::inputLayout.isInitialized) inputLayout else null
    }

    /**
     * Unlike getCurrentSessionId this does not return null on home. It reports the chat's id, or
     * else the entry state's.
     */
    fun currentChatSessionId(): String? {
        val fromChat = aiChatFragment?.currentSessionContextId()
        if (!fromChat.isNullOrBlank()) return fromChat
        return getEntryState().sessionId?.takeIf { it.isNotBlank() }
    }

    fun currentTraceId(): String? {
        return aiChatFragment?.getTraceId()
    }

    // ---------- Observers ----------
    private val inputUiStateListener: (InputUiState) -> Unit = { state ->
        onInputStateChanged(state)
    }

    /**
     * Registered at construction, as the activity result API requires before the fragment is
     * created. Success sends the text. Failure keeps the scheduler id for the next send and puts
     * the text back in the input.
     */
    private val subscriptionLauncher = registerForActivityResult(
        ScheduleSubscribeContract()
    ) { result ->
        when (result) {
            is ScheduleSubscribeResult.Success -> {
                sendText(result.text, result.source)
            }

            is ScheduleSubscribeResult.Failure -> {
                setPendingSchedulerId(result.schedulerId)
                inputLayoutOrNull()?.inputText = result.text
            }

            ScheduleSubscribeResult.Cancelled -> Unit
        }
    }

    /**
     * Moves input UI state from the view model into the input layout for as long as the view
     * lives.
     */
    private fun observeInputState() {
        inputStateViewModel.uiState.observe(viewLifecycleOwner) { state ->
            applyInputUiState(state!!)
        }
    }

    private fun applyInputUiState(state: InputUiState) {
        inputLayout.onUiStateChanged(state)
    }

    private fun observeQuickQuestions() {
        viewModel.quickQuestions.observe(viewLifecycleOwner) { questions ->
            inputLayout.setQuickQuestions(questions!!)
        }
    }

    private fun observeTheme() {
        viewModel.themeState.observe(viewLifecycleOwner) { state ->
            onThemeChanged(state)
        }
    }

    /**
     * The theme goes to both the input cards and the nav bar. In chat the chat mode is shown again
     * so it uses the new theme.
     */
    private fun onThemeChanged(state: AiAssistantViewModel.ThemeState) {
        inputLayout.setCardTheme(state.cardTheme)
        navBarController.setTheme(state.navTheme)
        if (!isOnHomePage) {
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
        }
    }

    /**
     * Keeps the entry state's session title in sync with the session list.
     */
    private fun observeSessionList() {
        // The title is taken from the list entry that matches the current session. A missing or
        // blank title, or being on home, stores null.
        viewModel.sessionManager.sessionList.observe(viewLifecycleOwner) { sessions ->
            val currentSessionId = getCurrentSessionId()
            val title = sessions!!.firstOrNull { it.sessionId == currentSessionId }
                ?.title
                ?.takeIf { it.isNotBlank() }
            viewModel.updateSessionContext { it.copy(sessionTitle = title) }
        }
    }

    private fun observeAiState() {
        // Swipe states matter only with a swipe host, so no observer is added without one.
        if (!swipeViewModel.isSwipeHostAttached()) return
        swipeViewModel.aiState.observe(viewLifecycleOwner) { state ->
            handleAiState(state)
        }
    }

    // Stretches the substrate from the input's visual anchor to the bottom of its parent
    private fun updateInputSubstrateHeight(anchorTopInWindow: Int?) {
        // Example: the parent's top is at window y 200, the anchor is at 900 and the parent is
        // 1000px tall. The anchor is then 700 inside the parent, so the substrate is 300px. An
        // anchor below the parent's bottom gives 0.
        val altView = inputSubstrate ?: return
        val parentView = altView.parent as? View ?: return

        // A hidden substrate, an unknown anchor or a parent not yet laid out all set the height to
        // 0.
        if (altView.visibility == View.VISIBLE && anchorTopInWindow != null && parentView.isLaidOut) {
            val parentLocation = IntArray(2)
            parentView.getLocationInWindow(parentLocation)
            val anchorTopInParent = anchorTopInWindow - parentLocation[1]
            val substrateHeight = (parentView.height - anchorTopInParent).coerceAtLeast(0)
            val lp = altView.layoutParams
            if (lp.height != substrateHeight) {
                lp.height = substrateHeight
                altView.layoutParams = lp
            }
            return
        }
        val lp = altView.layoutParams
        if (lp.height != 0) {
            lp.height = 0
            altView.layoutParams = lp
        }
    }

    /**
     * Home always allows input. In chat, input is blocked only while the bound chat reports that
     * it is generating, and no chat counts as enabled.
     */
    fun updateInputEnabled() {
        // Input is always enabled on the home page; in chat it is disabled while generating
        val enabled = if (isOnHomePage) {
            true
        } else {
            val chatFrag = aiChatFragment
            !(chatFrag?.getInputUiState()?.isGenerating ?: false)
        }
        inputLayout.inputEnabled = enabled
    }

    private fun bindAiChatFragment(fragment: AiChatFragment?) {
        // The listener is moved from the old fragment to the new one first. Then the input state,
        // voice bubble and enabled flag are recomputed for the new binding.
        aiChatFragment?.removeInputUiStateListener(inputUiStateListener)
        aiChatFragment = fragment
        fragment?.addInputUiStateListener(inputUiStateListener)
        syncInputStateFromChat()
        clearVoiceBubbleIfDone()
        updateInputEnabled()
    }

    /**
     * A null chat resets the input state. A bound chat's current state is copied in, because the
     * listener only reports later changes.
     */
    private fun syncInputStateFromChat() {
        val chatFragment = aiChatFragment
        if (chatFragment == null) {
            inputStateViewModel.reset()
        } else {
            inputStateViewModel.updateState(chatFragment.currentInputUiState())
        }
    }

    private fun clearVoiceBubbleIfDone() {
        val request = pendingVoiceAsrLoadingBubbleRequest ?: return
        val chatFragment = aiChatFragment ?: return
        // The token is cleared only if the bubble was shown and no newer request replaced it
        // during the call.
        if (chatFragment.showVoiceAsrLoadingBubble() && pendingVoiceAsrLoadingBubbleRequest === request) {
            pendingVoiceAsrLoadingBubbleRequest = null
        }
    }

    private fun onInputStateChanged(uiState: InputUiState) {
        inputStateViewModel.updateState(uiState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // Agreement reported by the refresh event unlocks the drawer right away, without waiting
        // for the next resume.
        if (event.userNoticeAgreed) {
            updateDrawerLockMode()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The event bus registration spans attach to detach, so events arrive even while the view
        // is destroyed. Handlers that need it check isAdded or use inputLayoutOrNull.
        EventBusHelper.register(this)
    }

    override fun onDetach() {
        EventBusHelper.unregister(this)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any saved state marks the instance as recreated, which changes how consumed search
        // questions are treated.
        isRecreated = savedInstanceState != null
        imagePickerLauncher = MediaPickerLauncher(
            fragment = this,
            onPicked = ::handleImageSelection,
            onUnavailable = ::showImagePickerUnavailable
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_ai_assistant, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // The layout listener is removed first, before the root view goes away.
        rootView.removeOnLayoutChangeListener(sidebarLayoutListener)
        Logger.i(
            AI_REQUEST_GATE_TAG,
            "fragment.onDestroyView swipeHost=${swipeViewModel.isSwipeHostAttached()}"
        )
        swipeViewModel.setFirstBusinessTabTitleLocator(null)
        navRevealAnimController = null
        tvAiTitleFirstBusinessTab = null
        // Unbinding detaches the input listener from the chat fragment and resets the input state
        // before the input layout is released.
        bindAiChatFragment(null)
        if (::navBarController.isInitialized) {
            navBarController.release()
        }
        if (::inputLayout.isInitialized) {
            inputLayout.removeVisualAnchorListener(visualAnchorChangedListener)
            inputLayout.onHostDestroyView()
        }
        // Restores the bars in case onPause did not already. After the first restore this does
        // nothing.
        restoreSystemBars()
        panelSwitchHelper = null
        inputSubstrate = null
        AiAssistantManager.setPageActive(false)
        super.onDestroyView()
    }

    // ---------- Lifecycle ----------
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new configuration width is passed in directly. The stored resources configuration
        // could still hold the old value.
        updateSidebarWidth(newConfig.screenWidthDp, "configurationChanged")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i(
            AI_REQUEST_GATE_TAG,
            "fragment.onViewCreated swipeHost=${swipeViewModel.isSwipeHostAttached()} lifecycle=${lifecycle.currentState}"
        )
        // Setup runs in a fixed order. The input layout must exist before applyPendingEntry,
        // because applyEntryParams otherwise only stores the params as pending.
        inputStateViewModel = ViewModelProvider(this).get(AiInputStateViewModel::class.java)
        AiAssistantConfigSource.init(requireContext())

        initDrawerLayout()
        initNavBar()
        // The title observer comes after initNavBar, which stores the tab view that
        // updateFirstTabTitle writes to.
        observeSearchText()
        initInputLayout()
        initSidebarFragment()
        if (AiAssistantBusinessGate.isEnabled()) {
            viewModel.sessionManager.refresh()
        }
        initPanelSwitchHelper()
        observeInputState()
        observeQuickQuestions()
        observeTheme()
        observeSessionList()
        observeAiState()

        // With the business gate off, no entry is applied, so the page loads neither home nor
        // chat.
        if (AiAssistantBusinessGate.isEnabled()) {
            applyPendingEntry()
        }
    }

    private fun observeSearchText() {
        swipeViewModel.firstBusinessTabTitle.observe(viewLifecycleOwner) { text ->
            updateFirstTabTitle(text)
        }
    }

    /** Shows the first business tab title, or the fallback title when it is blank. */
    private fun updateFirstTabTitle(text: String?) {
        // Nothing happens before initNavBar or after onDestroyView, because the tab view is null
        // then.
        val tab = tvAiTitleFirstBusinessTab ?: return
        tab.text = text?.takeIf { it.isNotBlank() }
            ?: getString(R.string.ai_assistant_first_business_tab_title_fallback)
    }


    private fun showNetworkError(message: String) {
        ToastUtil.show(requireContext(), message)
    }

    private fun loadAssistantConfig(): AiAssistantConfigSource.Config {
        return AiAssistantConfigSource.getConfig(requireContext())
    }

    private fun setDraftText(draft: String) {
        inputLayout.setDraftText(draft)
    }


    /**
     * Each check shows its own toast and stops at the first hit: send failed, prepare failed,
     * preparing, upload failed, then not all done. Image sends need every draft image to be
     * finished.
     */
    override fun canSendWithImages(): Boolean {
        if (!requireLegalAgreement("图片提问")) return false
        val state = imageDraftViewModel.currentState()
        if (state.items.any { it.status == AiImageDraftStatus.SEND_FAILED }) {
            ToastUtil.show(requireContext(), "请删除失败图片后重试")
            return false
        }
        if (state.items.any { it.status == AiImageDraftStatus.PREPARE_FAILED }) {
            ToastUtil.show(requireContext(), "图片准备失败，请重试或删除")
            return false
        }
        if (state.items.any { it.status == AiImageDraftStatus.PREPARING }) {
            ToastUtil.show(requireContext(), "图片还在准备中，请稍候")
            return false
        }
        if (state.items.any { it.isUploadFailed }) {
            ToastUtil.show(requireContext(), "图片上传失败，请重试或删除")
            return false
        }
        if (!state.allItemsDone()) {
            ToastUtil.show(requireContext(), "图片在上传中，请稍后")
            return false
        }
        return true
    }

    override fun onImageEntryClicked() {
        if (!requireLegalAgreement("图片提问")) return
        // With three images already drafted, the picker is opened for one more. At four or more it
        // shows the limit toast and does not open.
        val remain = 4 - imageDraftViewModel.currentState().itemCount
        if (remain <= 0) {
            ToastUtil.show(requireContext(), "最多发送4张图片")
            return
        }
        imagePickerLauncher.launchPicker(remain)
    }

    override fun sendText(text: String, source: AiSendSourceType) {
        // Blank text is ignored. All later checks and the agreement callback use the trimmed text.
        val normalized = text.trim()
        if (normalized.isEmpty()) return

        val state = imageDraftViewModel.currentState()
        if (state.items.any { it.status == AiImageDraftStatus.SEND_FAILED }) {
            ToastUtil.show(requireContext(), "请删除失败图片后重试")
            return
        }
        if (state.items.any { it.status == AiImageDraftStatus.PREPARE_FAILED }) {
            ToastUtil.show(requireContext(), "图片准备失败，请重试或删除")
            return
        }
        if (state.items.any { it.isUploadFailed }) {
            ToastUtil.show(requireContext(), "图片上传失败，请重试或删除")
            return
        }
        // Text with no images skips the upload check. canSendWithImages instead requires every draft
        // image to be uploaded.
        if (state.items.isNotEmpty() && !state.allItemsDone()) {
            ToastUtil.show(requireContext(), "图片在上传中，请稍后")
            return
        }

        // When agreement is pending, the callback calls sendText again later, so every draft check
        // runs again at that time.
        val requested = requireAgreementThen(getSourceLabel(source)) {
            sendText(normalized, source)
        }
        if (!requested) return

        sendTextMessage(normalized, source)
    }

    private fun sendTextMessage(content: String, source: AiSendSourceType) {
        sidebarNeedsRefresh = true
        inputLayout.clearInputFocus()
        // Home card sends carry no page id. Other sources carry the page id of whichever page is
        // showing.
        val querySendPageId = if (source == AiSendSourceType.HOME_CARD) null else getPageId()
        val sessionId = if (isOnHomePage) null else getCurrentSessionId()
        // The pending scheduler id is used by this send and cleared, so it is attached at most
        // once.
        val schedulerId = pendingSchedulerId
        pendingSchedulerId = null
        val bundle = AiChatFragment.toBundle(
            AiChatLaunchParams(
                sessionId = sessionId,
                question = content,
                squareId = getEntryState().squareId,
                sendSource = source,
                schedulerId = schedulerId
            )
        )
        bundle.putString("arg_query_send_page_id", querySendPageId)
        inputLayout.clearText()
        showAiChatFragment(bundle)
        updateInputEnabled()
    }

    override fun onTextChanged(text: String) {
        imageDraftViewModel.onDraftTextChanged(text)
    }

    fun onPreviewImage(localId: String) {
        // Only previewable items with a non-blank cache path are shown. The index counts within
        // that filtered list, so with A and C previewable and B not, tapping C opens at index 1.
        val targets = imageDraftViewModel.currentState().items.filter { it.isPreviewable }
        val previewItems = targets.mapNotNull { item ->
            item.cachePath?.takeIf { it.isNotBlank() }?.let { url ->
                item.localId to url
            }
        }
        val index = previewItems.indexOfFirst { it.first == localId }
        if (index < 0) return

        AiImagePreviewActivity.start(
            requireContext(),
            previewItems.map { it.second },
            index
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImageDraftClearEvent) {
        // Clears the draft and the input text only when the event asks for it.
        if (!event.shouldClear) return
        imageDraftViewModel.clearDraft()
        inputLayoutOrNull()?.clearText()
    }

    override fun setVoiceSending(success: Boolean) {
        super.setVoiceSending(success)
        // The token and bubble are cleared whatever the result, so a late bind does not show the
        // bubble again.
        pendingVoiceAsrLoadingBubbleRequest = null
        aiChatFragment?.hideVoiceAsrLoadingBubble()
    }

    private fun showImagePickerUnavailable() {
        ToastUtil.show(requireContext(), "图片选择暂不可用")
    }

    private fun handleImageSelection(uris: List<Uri>) {
        // An empty pick is ignored. Rejected images each show a toast for either the limit or a
        // duplicate.
        if (uris.isEmpty()) return
        imageDraftViewModel.addUris(
            uris,
            onRejected = ::showRejectToast
        )
    }

    private fun showRejectToast(reason: AiImageDraftViewModel.RejectReason) {
        when (reason) {
            AiImageDraftViewModel.RejectReason.LIMIT -> {
                ToastUtil.show(requireContext(), "最多发送4张图片")
            }
            AiImageDraftViewModel.RejectReason.DUPLICATE -> {
                ToastUtil.show(requireContext(), "这张图片已添加")
            }
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Only a swipe host reacts to logout. It closes the drawer and requests a close unless the
        // AI page is already closed.
        if (!swipeViewModel.isSwipeHostAttached()) return
        if (::drawerLayout.isInitialized && drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawerQuietly()
        }
        if (swipeViewModel.aiState.value != AiSwipeViewModel.AiState.CLOSED) {
            swipeViewModel.requestCloseDefault()
        }
    }

    override fun onPause() {
        // The bars are restored before super.onPause, so the previous window look returns as the
        // page leaves.
        restoreSystemBars()
        super.onPause()
        AiAssistantManager.setPageActive(false)
        inputLayout.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        // The bars are applied again on each resume, because onPause restored them. The panel
        // helper is reset so keyboard state starts fresh.
        applySystemBars()
        AiAssistantManager.setPageActive(true)
        updateDrawerLockMode()
        inputLayout.onHostResume()
        panelSwitchHelper?.resetState()
    }

    fun onInputFocusChanged(isFocus: Boolean) {
        // Only home reacts to focus. Focus fades home out over 200ms and then hides it, with the
        // nav bar in chat mode. Losing focus fades a hidden home back in and returns to home mode.
        if (!isOnHomePage) return

        val homeView = homeFragment?.view ?: return
        if (isFocus && homeView.visibility == View.VISIBLE) {
            homeView.animate()
                .alpha(0f)
                .setDuration(200L)
                .withEndAction { homeView.visibility = View.GONE }
                .start()
            navBarController.showChatMode(requireActivity(), viewLifecycleOwner)
        } else if (!isFocus && homeView.visibility == View.GONE) {
            homeView.alpha = 0f
            homeView.visibility = View.VISIBLE
            homeView.animate()
                .alpha(1f)
                .setDuration(200L)
                .start()
            navBarController.showHomeMode()
        }
    }

    fun refreshHome() {
        homeFragment?.reload()
    }

    override fun getPageId(): String? {
        // The page id comes from whichever child fragment is showing, so logs follow the visible
        // page.
        return if (isOnHomePage) {
            PageLogUtil.findPageId(homeFragment)
        } else {
            PageLogUtil.findPageId(aiChatFragment)
        }
    }

    private fun findRootView(id: Int): View {
        return rootView.findViewById(id)
    }

    private fun getEntryParams(): AIEntryParams? {
        // From API 33 the typed getter is used, and older versions use the deprecated untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_ai_params", AIEntryParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("extra_ai_params")
        }
    }

    private fun getBackAction(): AIBackAction? {
        // With no arguments there is no back action, and onBackPressed then reports the press as
        // not handled.
        val args = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_ON_BACK_ACTION, AIBackAction::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_ON_BACK_ACTION) as? AIBackAction
        }
    }

    /**
     * Window system bar state captured before this page changes it.
     */
    private data class SystemBarSnapshot(
        private val decorSystemUiVisibility: Int,
        private val windowFlags: Int,
        private val statusBarColor: Int,
        private val navigationBarColor: Int,
        private val isNavigationBarContrastEnforced: Boolean?
    ) {
        /**
         * Contrast enforcement is read only on API 29 and above. Lower levels store null, and
         * applyTo skips null.
         */
        companion object {

            @Suppress("DEPRECATION")
            fun create(window: Window): SystemBarSnapshot {
                return SystemBarSnapshot(
                    decorSystemUiVisibility = window.decorView.systemUiVisibility,
                    windowFlags = window.attributes.flags,
                    statusBarColor = window.statusBarColor,
                    navigationBarColor = window.navigationBarColor,
                    isNavigationBarContrastEnforced = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        window.isNavigationBarContrastEnforced
                    } else {
                        null
                    }
                )
            }
        }

        @Suppress("DEPRECATION")
        fun applyTo(window: Window) {
            // Clear any flags and add all the saved ones
            val flags = window.attributes.flags
            window.clearFlags(windowFlags.inv() and flags)
            window.addFlags(flags.inv() and windowFlags)

            // System UI visibility and both bar colors are written back directly from the
            // snapshot.
            window.decorView.systemUiVisibility = decorSystemUiVisibility
            window.statusBarColor = statusBarColor
            window.navigationBarColor = navigationBarColor

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced?.let {
                    window.isNavigationBarContrastEnforced = it
                }
            }
        }
    }

    /**
     * Has no fields and is compared only by identity, so every voice send gets a token of its own.
     */
    private class VoiceAsrLoadingBubbleRequest
}
