/*
 * Hosts an IM message page inside a fragment shell. It builds a centred root layout and wires the
 * toolbar, then creates or reuses the content fragment under a fixed tag and can enter a
 * half-screen float mode. Every close request goes through finish and then closeSelf. That path
 * either removes the embedded shell from its pane or finishes the activity, and the flags closing,
 * finishWhenPresented, finishInvalidSessionRequested and closeRetryPosted coordinate deferred
 * retries that onResume and posted handler blocks pick up. The static helpers walk the
 * parent-fragment chain to pick the page id used for logging. View-scoped references, listeners,
 * disposables, the float animator and pending handler callbacks are released in onDestroyView.
 */
package com.netease.gl.session.base.shell

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import autoplay.AutoplayDismissRecord
import backpress.BackHandleable
import tracking.ViewClickTracker
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.im.R
import com.netease.gl.media.audio.MessageAudioControl
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLSecondaryPaneNavigation
import com.netease.gl.service.base.event.update.UpdateRecentDraftEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.utils.OnValueChange
import com.netease.gl.session.base.viewmodel.BaseMessageViewModel
import com.netease.gl.session.base.viewmodel.ShellViewModel
import com.netease.gl.session.base.widget.FloatBarDragLayout
import com.netease.gl.util.PaneSessionRouter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import shellsession.ShellSessionManager
import java.util.ArrayList
import java.util.concurrent.CancellationException
import android.animation.ValueAnimator

/** Shell fragment hosting an IM message page. */
abstract class BaseMessageShellFragment : GLFragment(), AutoplayDismissRecord, BackHandleable, PageLogProvider {
    companion object {
        /**
         * initViews looks this tag up first, so a content fragment that the child fragment manager
         * has restored is reused instead of a second one being added.
         */
        private const val SESSION_CONTENT_TAG = "message_content"

        /**
         * Returns the reported page id for a context hosted by a session shell,
         * or an empty string when there is none.
         */
        @JvmStatic
        fun getPageIdFromContext(context: Context): String {
            // An active shell found for the context wins even when it is not embedded; otherwise
            // the context's own page id is used. A null id becomes an empty string in both
            // branches.
            val activeShell = PaneSessionRouter.findActiveFragment(context)
            return if (activeShell != null) {
                activeShell.getPageId() ?: ""
            } else {
                PageLogUtil.pageIdOf(context) ?: ""
            }
        }

        /**
         * Embedded shells report their own page id; otherwise the page id of the
         * view's context is used.
         */
        @JvmStatic
        fun getPageIdFromView(view: View): String {
            // Unlike getPageIdFromContext, a shell with no parent fragment is ignored here, so
            // views inside a standalone shell report the page id of their context.
            val embeddedShell = findShellFragment(view)?.takeIf { it.isEmbedded }
            return if (embeddedShell != null) {
                embeddedShell.getPageId() ?: ""
            } else {
                PageLogUtil.pageIdOf(view.context) ?: ""
            }
        }

        private fun getParentPage(fragment: Fragment): Fragment? = fragment.parentFragment

        /** The nearest session shell holding the view, or null when none does. */
        private fun findShellFragment(view: View): BaseMessageShellFragment? {
            // FragmentManager.findFragment throws IllegalStateException when the view does not
            // belong to any fragment's view hierarchy, and that case is treated as having no
            // shell.
            val page = try {
                FragmentManager.findFragment<Fragment>(view)
            } catch (e: IllegalStateException) {
                return null
            }
            // Starts at the view's own fragment and follows parentFragment until it is null, so
            // with nested shells the innermost one is returned.
            return generateSequence(page, ::getParentPage)
                .filterIsInstance<BaseMessageShellFragment>()
                .firstOrNull()
        }

        /**
         * Does the same walk as findShellFragment, starting from a fragment. The nearest shell
         * counts only if it is embedded; otherwise the page id of page.context is used.
         */
        fun resolvePageIdFromFragment(page: Fragment): String {
            val embeddedShell = generateSequence(page, ::getParentPage)
                .filterIsInstance<BaseMessageShellFragment>()
                .firstOrNull()
                ?.takeIf { it.isEmbedded }
            return if (embeddedShell != null) {
                embeddedShell.getPageId() ?: ""
            } else {
                PageLogUtil.pageIdOf(page.context) ?: ""
            }
        }
    }

    /**
     * Assigned in initViews after parseIntent. Option-button click handlers read it, and they can
     * only fire once initViews has finished.
     */
    protected lateinit var baseMessageViewModel: BaseMessageViewModel

    // Shell state.
    protected var sessionId: String = ""

    private var toolBar: Toolbar? = null

    private var messageContentFragment: TFragment? = null
    protected var contentView: View? = null
        private set

    protected var headerContainerView: FrameLayout? = null
        private set

    /**
     * Set only once closeSelf has committed: when the activity is finished, or when an embedded
     * shell is removed for an invalid session. While it is set, closeSelf returns false at once
     * and canHandleBack is false.
     */
    private var closing = false

    /**
     * Marks a close that could not complete yet. onResume consumes it and posts finish.
     */
    private var finishWhenPresented = false

    /**
     * Never cleared in this class. It makes closeSelf use removeInCurrentPane, and every later
     * onResume posts finish again.
     */
    private var finishInvalidSessionRequested = false

    /**
     * Limits closeSelf to one posted retry per resume, and onResume clears it.
     */
    private var closeRetryPosted = false

    protected var rightCustomViewList: MutableList<View>? = null
        private set

    /** Disposed when the shell view is destroyed. */
    protected val shellDisposables = CompositeDisposable()

    /**
     * Built lazily by getShellIntent from a copy of the arguments.
     */
    private var shellIntent: Intent? = null

    private var customization: SessionCustomization? = null

    protected var ivLogo: ImageView? = null
        private set

    private var tvUnread: TextView? = null

    /** Listener for unread count updates shown next to the back button. */
    private var unreadChangeListener: OnValueChange.UnreadChangeListener? = null

    /**
     * Main-thread handler for deferred finishes. onDestroyView removes its pending callbacks, and
     * every posted block also checks that view is still non-null.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Captured at the end of a successful initViews. onResume compares it with the current uid to
     * detect an account switch.
     */
    private var currentUid: String? = null

    // ##################### Base lifecycle ##################
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // sessionId is set here, before any layout work, so it is available even before
        // parseIntent runs.
        sessionId = getShellIntent().getStringExtra("account") ?: ""
        val root = ConstraintLayout(requireContext()).apply {
            setBackgroundResource(
                if (isV2()) R.color.white else R.color.color_F6F6F8
            )
        }
        inflater.inflate(getContentViewId(), root, false).also { content ->
            root.addView(content, ConstraintLayout.LayoutParams(0, 0).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                matchConstraintMaxWidth = resources.getDimensionPixelSize(
                    com.netease.gl.modulebase.R.dimen.chat_content_max_width
                )
            })
        }
        return root
    }

    /** Forwards an activity result to this shell. */
    open fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    open fun closePage() {
        finish()
    }

    /** Runs [action] once [owner] is resumed, if it is still this shell's active view lifecycle owner. */
    protected fun runWhenShellResumed(owner: LifecycleOwner, action: () -> Unit) {
        // launchWhenResumed suspends the block while the owner is below RESUMED. The isOwnerActive
        // check drops work queued for a view owner that has since been replaced or for a shell
        // that is closing.
        owner.lifecycleScope.launchWhenResumed {
            if (!isOwnerActive(owner)) return@launchWhenResumed
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                Logger.log("MessageShell", "Skip unavailable shell UI", e)
            }
        }
    }

    /**
     * requireView throws if there is no view, and findViewById returns null for an id that is
     * absent from the layout.
     */
    open fun requireViewById(resId: Int): View? = requireView().findViewById(resId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    protected open fun initViews(savedInstanceState: Bundle?) {
        // These two flags are reset for each new view; finishInvalidSessionRequested is not reset.
        closing = false
        finishWhenPresented = false
        initToolbar()
        // Only a standalone shell recolours the system bars, so an embedded shell leaves its
        // host's bars alone.
        if (!isEmbedded && activity is GLActivity) {
            GLActivity.setSystemBarColor(requireActivity() as GLActivity, getContentBackgroundColor())
        }

        contentView = findView(R.id.message_fragment_container)

        headerContainerView = findView(R.id.fl_header) as FrameLayout?
        headerContainerView?.let(::onHeaderContainerReady)

        // parseIntent runs after initToolbar because addOptionButtons attaches buttons to toolBar
        // and silently skips them when there is no toolbar.
        parseIntent()

        baseMessageViewModel = ViewModelProviders.of(this).get(BaseMessageViewModel::class.java)
        // After a restore, the child fragment manager already holds the content fragment under
        // SESSION_CONTENT_TAG, so that instance is reused.
        val reusedContent = childFragmentManager.findFragmentByTag(SESSION_CONTENT_TAG) as? TFragment
        // When nothing is reused and createMessageFragment returns null, the shell shows an error
        // toast, closes as an invalid session and returns early. In that case currentUid and float
        // mode are never set up.
        val content = reusedContent ?: createMessageFragment() ?: run {
            ToastUtil.show(requireContext(), R.string.chat_error)
            finishInvalidSession()
            return
        }
        messageContentFragment = content
        // containerId is applied before onMessageFragmentReady and before the add, so the
        // transaction uses whatever container a subclass overrides.
        content.containerId = containerId
        onMessageFragmentReady(content)
        // A reused fragment is already attached. It is added only when newly created, and
        // commitNow attaches it synchronously before float setup runs.
        if (reusedContent == null) {
            childFragmentManager.beginTransaction()
                .add(content.containerId, content, SESSION_CONTENT_TAG)
                .commitNow()
        }
        currentUid = RepoHelper.getUid()

        // Initialize float window state
        setupFloatWindow()
    }

    /** 设置半浮窗相关 */
    protected var floatBarDragLayout: FloatBarDragLayout? = null
        private set
    private var isFloatWindow: Boolean = false

    protected open val containerId: Int
        get() = R.id.message_fragment_container

    open val isFullScreen: Boolean
        get() = false

    /** 初始化 FloatBarDragLayout */
    private fun initFloatBarDragLayout() {
        // The cast is nullable, so a layout without float_layout leaves floatBarDragLayout null
        // and no listener is set.
        floatBarDragLayout = requireViewById(R.id.float_layout) as FloatBarDragLayout?
        floatBarDragLayout?.setFloatBarDragListener(object : FloatBarDragLayout.FloatBarDragListener {
            override fun onDragging(offset: Float) {}
            override fun onReset() {}

            // When FloatBarDragLayout reports a dismiss, the shell closes through the same finish
            // path as any other close.
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * isFullScreen 为 true 时进入半浮窗
     */
    private fun setupFloatWindow() {
        // Float mode depends only on isFullScreen, which is false unless overridden; the
        // float_window_type extra parsed into isFloatWindow does not trigger it.
        if (isFullScreen) {
            if (activity is GLActivity) {
                GLActivity.setSystemBarColor(
                    requireActivity() as GLActivity,
                    com.netease.gl.im.R.color.transparent
                )
            }
            // 初始化 FloatBarDragLayout
            initFloatBarDragLayout()
            enterFloatMode()
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        closeRetryPosted = false
        // A close that failed earlier is retried once the shell is resumed. The retry is posted so
        // it runs after onResume returns, and it is skipped if the view has gone by then.
        if (finishWhenPresented || finishInvalidSessionRequested) {
            finishWhenPresented = false
            handler.post {
                if (view != null) finish()
            }
            return
        }

        // The session is treated as invalid when the user is logged out or the uid differs from
        // the one captured in initViews. For example, currentUid "a" with a current uid of "b"
        // closes the shell.
        if (!RepoHelper.isLogined()) {
            finishInvalidSession()
        }
        if (!TextUtils.equals(RepoHelper.getUid(), currentUid)) {
            finishInvalidSession()
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        // Audio playback started from this page is stopped whenever the shell leaves the
        // foreground.
        MessageAudioControl.getInstance(requireContext()).stopAudio()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending finish retries are dropped so they cannot run against a later view or a detached
        // fragment.
        handler.removeCallbacksAndMessages(null)
        floatAnimator?.let {
            it.cancel()
            floatAnimator = null
        }
        MessageAudioControl.getInstance(requireContext()).stopAudio()
        rightCustomViewList?.clear()
        rightCustomViewList = null
        // Pairs with the addListener call in initToolbar.
        OnValueChange.removeListener(unreadChangeListener)
        // clear() disposes the current subscriptions but keeps the container usable, so a
        // recreated view can add to shellDisposables again.
        shellDisposables.clear()
        floatBarDragLayout?.setFloatBarDragListener(null)
        floatBarDragLayout = null
        contentView = null
        headerContainerView = null
        ivLogo = null
        tvUnread = null
        toolBar = null
        messageContentFragment = null
        // Reset so that exitFloatMode is not blocked for the next view if an animation was cut
        // short.
        floatAnimating = false
    }

    private var isResume: Boolean = false

    fun setResume(isResume: Boolean) {
        this.isResume = isResume
    }

    /**
     * @return true if this shell is closing now
     */
    fun isClosing(): Boolean {
        return closing
    }

    fun isDestroyed() = view == null
    fun isFinishing(): Boolean {
        // !isAdded is evaluated before requireActivity, so a detached shell reports true instead
        // of reaching requireActivity.
        return closing || finishInvalidSessionRequested || !isAdded || requireActivity().isFinishing()
    }

    /**
     * Three conditions must all hold: the shell is not closing, the owner is the current view
     * lifecycle owner, and that owner is not destroyed.
     */
    protected fun isOwnerActive(owner: LifecycleOwner): Boolean =
        !isFinishing() && viewLifecycleOwnerLiveData.value === owner &&
            owner.lifecycle.currentState != Lifecycle.State.DESTROYED

    protected fun isFloatWindowMode(): Boolean = isFloatWindow

    protected fun setFloatWindowMode(isFloatWindow: Boolean) {
        this.isFloatWindow = isFloatWindow
    }

    protected fun getUnreadChangeListener(): OnValueChange.UnreadChangeListener? = unreadChangeListener

    protected fun setUnreadChangeListener(unreadChangeListener: OnValueChange.UnreadChangeListener?) {
        this.unreadChangeListener = unreadChangeListener
    }

    /**
     * show/hide keyboard
     *
     * @param show Yes or no.
     */
    protected open fun showKeyboard(show: Boolean) {
        val service =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as android.view.inputmethod.InputMethodManager
        // The keyboard is shown for, or hidden from, the currently focused view; with no focused
        // view the method does nothing.
        val focusedView = requireView().findFocus() ?: return
        if (show) {
            service.showSoftInput(focusedView, 0)
        } else {
            service.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * @return Whether the shell is embedded in a Fragment host.
     */
    val isEmbedded: Boolean
        get() = parentFragment != null

    /**
     * Reports the content fragment's page id, not the shell's own. It is null-based before the
     * content exists and after onDestroyView clears it.
     */
    override fun getPageId(): String? = PageLogUtil.pageIdOfFragment(messageContentFragment)

    fun getMessageContentFragment(): TFragment? = messageContentFragment

    fun getToolBar(): Toolbar? = this.toolBar


    // ##################### Child/custom text ##################

    protected open fun initToolbar() {
        toolBar = findView(R.id.toolbar) as Toolbar?
        if (toolBar != null && shouldShowBackButton()) {
            toolBar!!.setNavigationIcon(R.drawable.ic_back)
            toolBar!!.setContentInsetStartWithNavigation(0)
            toolBar!!.setNavigationOnClickListener {
                // 事件打点
                ViewClickTracker.trackViewOnClick(it)
                navigateBack()
            }
        }
        // Otherwise the separate iv_back and fl_back views handle back navigation. Both ids must
        // exist in the layout in this mode.
        if (!shouldShowBackButton()) {
            requireViewById(R.id.iv_back)!!.setOnClickListener {
                // 事件打点
                ViewClickTracker.trackViewOnClick(it)
                navigateBack()
            }
            requireViewById(R.id.fl_back)!!.visibility = View.VISIBLE
            if (isUnreadBackTextEnabled()) {
                tvUnread = findView(R.id.tv_back_text) as TextView?
                unreadChangeListener = object : OnValueChange.UnreadChangeListener {
                    override fun onUnreadCountChanged(newValue: Int) {
                        tvUnread?.let { tv ->
                            if (newValue == 0) {
                                tv.visibility = View.GONE
                            } else {
                                tv.visibility = View.VISIBLE
                                if (newValue > 99) {
                                    tv.text = "99+"
                                } else {
                                    tv.text = newValue.toString()
                                }
                            }
                        }
                    }
                }.also { OnValueChange.addListener(it) }
            }
        }
        // toolbarBackgroundColor holds a colour resource id, which is resolved to a colour here.
        toolBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), toolbarBackgroundColor))
    }

    protected open fun getContentViewId(): Int {
        return if (isV2()) R.layout.nim_message_activity_v2 else R.layout.nim_message_activity
    }

    override fun getLocalPageBackTarget(): BackHandleable = this

    open val toolbarBackgroundColor: Int
        get() {
            return if (isV2()) R.color.transparent else R.color.color_F6F6F8
        }

    protected open fun isUnreadBackTextEnabled(): Boolean = true

    protected open fun getContentBackgroundColor(): Int {
        return if (isV2()) R.color.white else R.color.color_F6F6F8
    }

    protected open fun shouldShowBackButton(): Boolean = true


    /**
     * @return Whether title is centered. If true use [ToolbarHelper.setCenterTitle], else use [ToolbarHelper.setStartTitle].
     */
    protected open val isTitleCentered: Boolean
        get() {
            return false
        }

    open fun isV2Enabled(): Boolean = false

    protected open fun findView(resId: Int): View? {
        return requireViewById(resId)
    }

    /**
     * override current title.
     *
     * @param title Target title.
     */
    protected open fun updateTitle(title: CharSequence?) {
        // There is nothing to update without a toolbar, which also keeps ToolbarHelper from
        // receiving a null toolbar.
        if (toolBar == null) {
            return
        }
        // Clears the toolbar's own title so the view set by ToolbarHelper is the only title shown.
        toolBar?.setTitle("")
        if (isTitleCentered) {
            ToolbarHelper.setCenterTitle(requireContext(), toolBar, title)
        } else {
            ToolbarHelper.setStartTitle(requireContext(), toolBar, title)
        }
    }

    open fun enterFloatMode() {
        val floatView = requireViewById(R.id.float_layout)
        val floatBar = requireViewById(R.id.float_bar)
        val statusBarView = requireViewById(R.id.status_bar_view) as StatusBarView?
        val toolbar = toolBar
        if (floatView != null && floatBar != null) {
            // A transparent root lets whatever lies behind the shell show around the raised panel.
            view?.setBackgroundColor(0)  //全透明
            val layoutParams = floatView.layoutParams
            //重置子view location
            if (layoutParams is LinearLayout.LayoutParams) {
                // The 120dp top margin applies only when floatView sits in a LinearLayout;
                // exitFloatMode animates this same margin back to 0.
                layoutParams.topMargin = DisplayUtil.dp2px(requireContext(), 120f)
            }

            floatBar.visibility = View.VISIBLE
            toolbar!!.visibility = View.GONE
            // 设置 StatusBarView 的颜色为纯透明（alpha = 0）
            statusBarView?.setStatusbarColor(Color.TRANSPARENT)
            floatView.setBackgroundResource(R.drawable.bg_round_white_top_12)

            //floatBar点击事件
            requireViewById(R.id.iv_float_expand)!!.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                exitFloatMode()
            }

            requireViewById(R.id.iv_float_close)!!.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                closePage()
            }

            // Taps on the root above the panel close the page, as decided by
            // FloatBarTouchListener.
            view?.setOnTouchListener(FloatBarTouchListener(floatView, this))
            //隐藏header
            if (headerContainerView != null) {
                headerContainerView!!.visibility = View.GONE
            }

            // 启用拖拽功能
            if (floatBarDragLayout != null) {
                // The drag layout starts from the same 120dp offset used for the panel margin, and
                // the float bar acts as the drag handle.
                val initialTopMargin = DisplayUtil.dp2px(requireContext(), 120f)
                floatBarDragLayout!!.setInitialTopMargin(initialTopMargin.toFloat())
                floatBarDragLayout!!.setDragEnabled(true)
                floatBarDragLayout!!.attachTouchBarView(floatBar)
            }
        }
    }

    private var floatAnimator: ValueAnimator? = null
    private var floatAnimating = false
    open fun exitFloatMode() {
        // Repeated expand taps during the animation are ignored. The flag is cleared on the final
        // frame or in onDestroyView.
        if (floatAnimating) {
            return
        }
        // Drag and the outside-tap listener are turned off before the animation, so the panel
        // cannot be dragged or dismissed while expanding.
        if (floatBarDragLayout != null) {
            floatBarDragLayout!!.setDragEnabled(false)
            view?.setOnTouchListener(null)
        }
        //退出浮窗
        val floatView = requireViewById(R.id.float_layout) ?: return
        val floatBar = requireViewById(R.id.float_bar) ?: return
        val statusBarView = requireViewById(R.id.status_bar_view) as StatusBarView?
        val toolbar = toolBar

        // Animates the top margin from 120dp down to 0 over 300ms.
        floatAnimator = ValueAnimator.ofInt(DisplayUtil.dp2px(requireContext(), 120f), 0)
        floatAnimator!!.setDuration(300)
        floatAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Frames that arrive while the shell is closing or its view is gone are skipped.
                // In that case floatAnimating stays true until onDestroyView resets it.
                if (isFinishing() || isDestroyed()) return
                val value = animation.animatedValue as Int
                val layoutParams = floatView.layoutParams
                //重置子view location
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.topMargin = value
                    floatView.layoutParams = layoutParams
                }
                // The full-screen UI is restored only on the frame whose value reaches 0:
                // backgrounds, toolbar, status bar colour and header come back, and the float bar
                // is hidden.
                if (!isFinishing() && !isDestroyed() && value == 0) {
                    //设置view全屏
                    view?.setBackgroundResource(
                        if (isV2()) R.color.white else R.color.color_F6F6F8
                    )
                    floatBar.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE
                    statusBarView?.setStatusbarColor(Color.WHITE)

                    floatView.setBackgroundColor(Color.WHITE)
                    floatAnimating = false

                    headerContainerView?.visibility = View.VISIBLE

                    if (getMessageContentFragment() is MessageFragment) {
                        (getMessageContentFragment() as MessageFragment).checkResetInset()
                    }
                }
            }
        })
        floatAnimator!!.start()
        // isFloatWindow is cleared as soon as the animation starts, not when it ends.
        isFloatWindow = false
        floatAnimating = true
    }

    override fun getTopOffsetPx(): Int {
        return DisplayUtil.dp2px(AppContextHolder.getContext(), 100f)
    }

    override fun getBottomOffsetPx(): Int {
        return DisplayUtil.dp2px(AppContextHolder.getContext(), 100f)
    }

    override fun isV2(): Boolean {
        return isV2Enabled()
    }

    fun getShellIntent(): Intent {
        // Built once from a copy of the arguments, so later changes to the arguments are not
        // reflected. Without arguments the intent has no extras.
        if (shellIntent == null) {
            shellIntent = Intent().apply {
                arguments?.let { putExtras(Bundle(it)) }
            }
        }
        return shellIntent!!
    }

    open fun onShellIntent(intent: Intent) = Unit

    /**
     * Back is claimed only while the shell is not closing and has its content fragment.
     */
    override fun canHandleBack(): Boolean = !closing && messageContentFragment != null

    override fun handleBack() {
        navigateBack()
    }

    /**
     * Always reports the back press as consumed, even when navigateBack ends up not closing
     * anything.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()
        return true
    }

    open fun onBackRequested() {
        navigateBack()
    }

    open fun navigateBack() {
        // The content fragment gets the first chance, and a true result stops the shell from
        // closing.
        if (messageContentFragment?.onBackPressed() == true) return

        // When ShellViewModel asks to close everything, ShellSessionManager closes all sessions
        // for the activity and this shell then finishes as well.
        if (ViewModelProviders.of(this).get(ShellViewModel::class.java).shouldCloseAll) {
            ShellSessionManager.get().closeAll(requireActivity())
            finish()
        } else {
            finish()
        }
    }

    protected fun closeSelf(): Boolean {
        // Returns whether the shell closed now. It returns false immediately once a close has
        // committed.
        if (closing) return false
        if (isEmbedded) {
            // An embedded shell closing for an invalid session is removed from the current pane;
            // otherwise it closes as the current page.
            val closed = if (finishInvalidSessionRequested) {
                GLSecondaryPaneNavigation.removeInCurrentPane(this)
            } else {
                closeCurrentPage()
            }
            if (closed) {
                // Only an invalid-session removal marks closing. An ordinary embedded close leaves
                // it false, so the same shell can still run closeSelf again.
                closing = finishInvalidSessionRequested
                // 发布更新recents draft 的事件
                EventBusHelper.post(UpdateRecentDraftEvent())
            } else if (!isResumed || finishInvalidSessionRequested) {
                // The close failed while the shell was not resumed, or during an invalid-session
                // close. onResume will retry in both cases. A failed ordinary close while resumed
                // is simply reported as false.
                finishWhenPresented = true
                // A single retry per resume is posted, only while resumed and before state is
                // saved. The posted block checks again before finishing.
                if (isResumed && !parentFragmentManager.isStateSaved && !closeRetryPosted) {
                    closeRetryPosted = true
                    handler.post {
                        if (isResumed && view != null) finish()
                    }
                }
            }
            return closed
        } else {
            // A standalone shell finishes its activity. A full-screen shell exits toward the top
            // with no enter animation; other shells exit left to right.
            closing = true
            // 发布更新recents draft 的事件
            EventBusHelper.post(UpdateRecentDraftEvent())
            requireActivity().finish()
            requireActivity().overridePendingTransition(
                if (isFullScreen) 0 else R.anim.activity_no_anim,
                if (isFullScreen) R.anim.activity_exit_from_top else R.anim.activity_exit_left_to_right
            )
            return true
        }
    }

    // ##################### Base method ##################

    protected abstract fun createMessageFragment(): TFragment?

    open fun finish() {
        closeSelf()
    }

    /**
     * finish current Activity because the session is invalid.
     */
    protected fun finishInvalidSession() {
        // The flag is set before finish so that closeSelf takes the invalid-session path.
        finishInvalidSessionRequested = true
        finish()
        // If the close did not complete synchronously, one more attempt is posted to run after the
        // current message.
        if (!closing) {
            handler.post {
                if (view != null) finish()
            }
        }
    }

    override fun addDispose(disposable: Disposable?) {
        // Null disposables are ignored, and everything added here is cleared in onDestroyView.
        disposable?.let {
            shellDisposables.add(it)
        }
    }

    // ##################### Shell callbacks ##################

    protected open fun parseIntent() {
        sessionId = getShellIntent().getStringExtra("account") ?: ""
        customization = getShellIntent().getSerializableExtra("customization")
                as? SessionCustomization
        // 半浮窗参数
        isFloatWindow =
            !isEmbedded && getShellIntent().getBooleanExtra("float_window_type", false)

        if (customization != null) {
            addOptionButtons(customization!!.buttons)
        }
    }

    private fun addOptionButtons(buttons: List<SessionCustomization.OptionsButton>?) {
        if (buttons == null || buttons.size == 0) {
            return
        }
        // Buttons are only added when a toolbar exists.
        val toolBar = this.toolBar ?: return
        if (rightCustomViewList == null) {
            rightCustomViewList = ArrayList()
        }

        // Each call inflates one horizontal container, adds one child per button, and attaches the
        // container to the toolbar.
        val customView = LayoutInflater.from(requireContext())
            .inflate(R.layout.nim_action_bar_custom_view, null) as LinearLayout
        for (button in buttons) {
            val childView = LayoutInflater.from(requireContext())
                .inflate(R.layout.nim_action_bar_image_view, customView, false) as ConstraintLayout
            val imageView = childView.findViewById<View>(R.id.action_bar_image_view) as ImageView
            val textView = childView.findViewById<View>(R.id.action_bar_text_view) as TextView

            if (button.iconId > 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(button.iconId)
                // When several buttons have icons, ivLogo ends up pointing at the last one.
                ivLogo = imageView
            } else {
                imageView.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(button.btnText)) {
                textView.visibility = View.VISIBLE
                textView.text = button.btnText
            } else {
                textView.visibility = View.GONE
            }
            // For this one sessionId value the icon stays hidden even when an icon is set.
            if ("b9b91955e0a84237a6026a084d38bc33" == sessionId) {
                imageView.visibility = View.GONE
            }
            // A non-zero layoutId becomes the child's view id, so the button can be found by that
            // id.
            if (button.layoutId != 0) {
                childView.id = button.layoutId
            }
            childView.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                // The click is still tracked, but while isEnableFifthRight is true the button's
                // own action is suppressed.
                if (baseMessageViewModel.isEnableFifthRight) return@setOnClickListener
                button.onClick(requireContext(), it, sessionId)
            }

            customView.addView(childView)
            rightCustomViewList!!.add(childView)
        }
        // The container is right-aligned in the toolbar and takes its full height.
        val layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.RIGHT or Gravity.CENTER_VERTICAL
        )
        toolBar.addView(customView, layoutParams)
    }



    protected open fun onMessageFragmentReady(fragment: TFragment) = Unit
    protected open fun onHeaderContainerReady(container: FrameLayout) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes first to the content fragment and then to the session customization.
        messageContentFragment?.onActivityResult(requestCode, resultCode, data)
        customization?.onActivityResult(requireActivity(), requestCode, resultCode, data)
    }


    fun setTitleText(title: CharSequence?) {
        updateTitle(title)
    }

}
