/*
 * Shows a permission-guide dialog for one game. It checks whether the app may install packages and
 * draw overlay windows, and shows the game's details with either an auto-update switch or a gift
 * list or banner, plus a CPS red packet or a download-welfare progress view. `onCreate` reads the
 * arguments and registers for events, and `onViewCreated` runs `init` and then `bindPanelWindow`.
 * `onStart` attaches the layout and insets listeners and `onStop` detaches them. `releasePanel`
 * clears all panel state on dismiss or view destruction. `applyPanelLayout` switches between a
 * centered card when at least 600dp of width is free and a bottom sheet otherwise, and
 * `isPanelBound` rejects callbacks from a stale binding.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.BaseListAdapter
import com.netease.gl.glbase.ui.window.WindowEnvState
import com.netease.gl.glbase.ui.window.WindowEnvironmentOwner
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.FastClickUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.gamecenter.GameActionViewForPermissionGuide
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager
import com.netease.gl.servicegamecenter.cps.helper.AutoUpdateModuleHelper
import com.netease.gl.servicegamecenter.cps.helper.GiftRewardHelper
import com.netease.gl.servicegamecenter.databinding.DialogPermissionGuideBinding
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper
import com.netease.gl.servicegamecenter.log.GameActionLogger
import com.netease.gl.servicenet.proto.result.GLProtoResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import exposure.ExposureParams
import exposure.LogTracker

class GamePermissionGuideDialog : DiskLogDialogFragment() {

    /**
     * The companion holds process-wide state, so the one-at-a-time check in `show` covers every
     * instance, not only the one being created.
     */
    companion object {
        private const val TAG = "GamePermissionGuideDialog"
        const val EXTRA_GAME_INFO = "game_info"
        const val EXTRA_REFER_PAGE_ID = "page_id"
        private const val PANEL_BODY_MAX_WIDTH_DP = 453f
        /**
         * Set in `onCreate` and cleared in `onDismiss`. From creation until dismissal, every
         * further `show` call returns null.
         */
        private var isShowing = false

        /**
         * 当前是否有本对话框在显示中
         */
        fun isDialogShowing(): Boolean {
            return isShowing
        }

        /**
         * Returns null, without showing anything, when a dialog is already showing, when either
         * required argument is null, or when the manager has saved its state. Otherwise it returns
         * the new instance, which has already been asked to show.
         */
        fun show(gameInfo: GameInfoEntity?, referPageId: String?, fragmentManager: FragmentManager?): GamePermissionGuideDialog? {
            if (isDialogShowing())
                return null

            if (fragmentManager == null || gameInfo == null)
                return null

            // Committing a fragment transaction after state is saved throws
            // `IllegalStateException`, so this case is skipped and logged.
            if (fragmentManager.isStateSaved) {
                Logger.w(TAG, "skip show: fragmentManager state saved")
                return null
            }

            // Arguments are set before `show` so that `parseIntent` in `onCreate` can read them.
            // They also survive recreation, unlike constructor parameters.
            return GamePermissionGuideDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_GAME_INFO, gameInfo)
                    putString(EXTRA_REFER_PAGE_ID, referPageId)
                }
                show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Assigned and cleared, but never read in the code shown.
     */
    private var diagnosticGeometry: String? = null
    /**
     * The one-shot pre-draw listener from `attachPanelListeners`. It is kept together with the
     * observer it was added to, because the root's current `ViewTreeObserver` may be a different
     * instance by the time it must be removed.
     */
    private var initialPreDraw: ViewTreeObserver.OnPreDrawListener? = null
    private var initialTreeObserver: ViewTreeObserver? = null
    internal lateinit var mBinding: DialogPermissionGuideBinding
    private var mGameInfo: GameInfoEntity? = null
    internal var mReferPageId: String? = null
    private var mShowDownloadWelfare = false
    /**
     * A non-null value means `bindPanelWindow` succeeded. `isPanelBound` requires it, and
     * `releasePanel` disposes it and sets it to null.
     */
    private var panelBinding: Observer<WindowEnvState>? = null
    /**
     * Records whether the previous layout pass capped the scroll height, so the scroll position is
     * reset only on the transition from uncapped to capped.
     */
    private var panelCapped = false
    private var panelHostOwner: WindowEnvironmentOwner? = null
    /**
     * The last insets delivered to the root's insets listener. `computePanelBounds` uses them when
     * `getRootWindowInsets` returns null.
     */
    private var panelInsets: WindowInsetsCompat? = null
    private var panelLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * The pending deferred layout pass. While it is non-null, `schedulePanelLayout` posts nothing
     * more, so several requests during one layout collapse into a single pass.
     */
    private var panelLayoutUpdate: Runnable? = null
    private var panelRoot: View? = null
    /**
     * Null means no background has been applied yet, which forces the first pass to set one.
     */
    private var panelWide: Boolean? = null
    private var panelWindow: Window? = null
    /**
     * Stays true until a pre-draw pass finishes. Only while it is true does `attachPanelListeners`
     * install the pre-draw hook, so a stop and restart does not add it again.
     */
    private var firstPanelFrame = true
    private var diagnosticTrigger = "bind"
    /**
     * Collects every Rx subscription this dialog starts. It is disposed once, in `onDismiss`, and
     * RxJava disposes anything added to an already disposed composite straight away.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Stays empty until the CPS red packet or the welfare config sets it. Its value is sent with
     * the exposure event and the welfare click event.
     */
    private var mWelfareVipLevel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set at creation rather than when the window appears, so the guard in `show` applies at
        // once.
        isShowing = true
        // The style must be set before the dialog is created, which happens after `onCreate`, so
        // this call cannot move later.
        setStyle(STYLE_NORMAL, R.style.dialog_game_permission_guide)
        parseIntent()
        // Registration lasts until `onDestroy`, so events can arrive when no view exists. Both
        // handlers check `mBinding` before touching views.
        EventBusHelper.register(this)
        logPanelEvent("eventbus.register")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachToParent` is false because the dialog fragment adds the returned root to the
        // dialog itself.
        mBinding = DialogPermissionGuideBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `init` may call `dismiss` when no game info was passed. The panel is still bound
        // afterwards and is released through `onDismiss` and `onDestroyView`.
        init()

        // Both permission rows get the same flat rounded background.
        val backgroundResource = R.drawable.bg_round_f8f8f8_10
        mBinding.clPermissionInstall.setBackgroundResource(backgroundResource)
        mBinding.clPermissionFloatView.setBackgroundResource(backgroundResource)

        // The dialog is created before the view is inflated, so its window normally exists here.
        // `bindPanelWindow` returns early if it does not.
        bindPanelWindow()
    }

    override fun onResume() {
        super.onResume()
        // 浅色状态栏
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * The animation must be set before `super.onStart`, which shows the dialog. Bounds come from
     * the host activity's decor view, because the dialog window has not been laid out yet. The
     * threshold matches `applyPanelLayout`: 1200px at density 2 is 600dp, so the card gets no
     * animation, while 1080px at density 3 is 360dp, so the sheet animation is used. When the
     * environment is unresolved or the bounds are null, the sheet animation is chosen.
     */
    override fun onStart() {
        // Choose the enter animation from the hosting activity window before the dialog shows.
        val hostWindow = activity?.window
        val environment = panelHostOwner?.getWindowEnvState()?.value
        val density = resources.displayMetrics.density
        val bounds = if (hostWindow != null) computePanelBounds(hostWindow.decorView, hostWindow) else null
        val wide = environment != null &&
            environment.windowState.widthPx > 0 &&
            density.isFinite() &&
            density > 0f &&
            bounds != null &&
            bounds.width() / density >= 600f
        dialog?.window?.setWindowAnimations(if (wide) 0 else R.style.dialog_game_sandbox_progress)
        super.onStart()
        logPanelEvent("panel.start")
        // Runs after `super.onStart`, so the dialog window is shown and the root can be attached
        // when the first pre-draw hook is added.
        attachPanelListeners()
    }

    override fun onStop() {
        // Listeners are removed before the base class stops, so no layout callback runs against a
        // stopping dialog.
        detachPanelListeners()
        super.onStop()
    }

    /**
     * The panel is released before the base handling, and subscriptions are disposed after it.
     * Disposing here means no Rx result reaches a dismissed dialog. The binding check avoids
     * `UninitializedPropertyAccessException` when dismissal comes before `onCreateView`.
     */
    override fun onDismiss(dialog: DialogInterface) {
        releasePanel()
        super.onDismiss(dialog)
        isShowing = false
        logPanelEvent("panel.composite.dispose", "alreadyDisposed=${mCompositeDisposable.isDisposed}")
        mCompositeDisposable.dispose()
        if (::mBinding.isInitialized) {
            mBinding.downloadWelfareProgress.unbindGameInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onCreate`.
        EventBusHelper.unregister(this)
        logPanelEvent("eventbus.unregister")
    }

    override fun onDestroyView() {
        // `releasePanel` also runs from `onDismiss`. A second call does nothing, because every
        // field is already null and `detachPanelListeners` returns early without a root.
        releasePanel()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        if (::mBinding.isInitialized) {
            checkPermissions()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event == null || !event.updateAutoUpdateSwitch) return
        val paramMap = event.paramMap ?: return
        val squareId = paramMap["squareId"] as? String ?: return
        val gameId = mGameInfo?.squareId ?: return
        if (squareId != gameId) return
        val updateSwitchOpened = paramMap["isOpened"] as? Boolean
        if (updateSwitchOpened != null && ::mBinding.isInitialized) {
            mBinding.cbUpdateState.isChecked = updateSwitchOpened
        }
    }

    // Diagnostics are not recorded.
    private fun logPanelEvent(event: String, detail: String = "") {}

    /**
     * The adaptive layout needs a `WindowEnvironmentOwner` from a `GLActivity`. Without one it
     * returns early, and the panel keeps its inflated layout. `panelWide` and `firstPanelFrame`
     * are reset so the first pass sets the background and gets the pre-draw hook again.
     */
    private fun bindPanelWindow() {
        logPanelEvent("panel.bind.request")
        val root = mBinding.rootLayout
        val window = dialog?.window ?: return
        val hostActivity = activity as? GLActivity
        // An owner the activity already has is preferred. Only if there is none is a shared one
        // created.
        val owner = hostActivity?.windowEnvironmentOwner
        if (owner == null) {
            Logger.w(TAG, "Panel window source unavailable: ${activity?.javaClass?.simpleName}")
            return
        }
        panelRoot = root
        panelWindow = window
        panelHostOwner = owner
        panelWide = null
        firstPanelFrame = true
        // The binding is tied to `viewLifecycleOwner`, and every new `WindowEnvState` re-runs
        // `applyPanelLayout` for this root and window.
        panelBinding = Observer<WindowEnvState> {
            diagnosticTrigger = "binding.callback"
            applyPanelLayout(root, window)
        }.also { owner.getWindowEnvState().observe(viewLifecycleOwner, it) }
        logPanelEvent("panel.binding.register")
        // A single listener instance is created here and attached in `attachPanelListeners`. Root,
        // decor view and content all share it, so `detachPanelListeners` can remove the same
        // object from all three.
        panelLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            diagnosticTrigger = "layout"
            applyPanelLayout(root, window)
        }
    }

    private fun attachPanelListeners() {
        // Returns early when `bindPanelWindow` did not complete, because no panel state exists.
        val root = panelRoot ?: return
        val window = panelWindow ?: return
        // The lambda captures this root and window, and the identity check stops it acting after a
        // rebind. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            if (panelRoot === root && panelWindow === window) {
                panelInsets = insets
                diagnosticTrigger = "insets"
                applyPanelLayout(root, window)
            }
            insets
        }
        panelLayoutListener?.let { listener ->
            root.addOnLayoutChangeListener(listener)
            window.decorView.addOnLayoutChangeListener(listener)
            mBinding.contentLayout.addOnLayoutChangeListener(listener)
        }
        logPanelEvent("panel.listeners.register", "layout=root,decor,content insets=root")
        // Requests a fresh insets dispatch, so `panelInsets` can be filled before the first draw.
        ViewCompat.requestApplyInsets(root)
        // The hook lets the first frame be drawn with the adapted layout, instead of the XML
        // layout followed by a jump.
        if (firstPanelFrame) {
            var preDrawCount = 0
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    preDrawCount++
                    if (!isPanelBound(root, window)) {
                        unregisterInitialPreDraw()
                        return true
                    }
                    diagnosticTrigger = "preDraw"
                    val changed = applyPanelLayout(root, window)
                    // 首帧布局有变动时跳过这一帧，等新布局生效后再绘制
                    if (changed && preDrawCount == 1) {
                        return false
                    }
                    firstPanelFrame = false
                    unregisterInitialPreDraw()
                    return true
                }
            }
            initialPreDraw = listener
            val viewTreeObserver = root.viewTreeObserver
            viewTreeObserver.addOnPreDrawListener(listener)
            initialTreeObserver = viewTreeObserver
            logPanelEvent("panel.preDraw.register")
        }
    }

    private fun detachPanelListeners() {
        logPanelEvent("panel.stop.request")
        // The order is pre-draw hook first, then any posted pass, then the insets and layout
        // listeners.
        unregisterInitialPreDraw()
        // The pending runnable was posted on `panelRoot`, so it must be removed through that same
        // view.
        panelLayoutUpdate?.let { update ->
            panelRoot?.removeCallbacks(update)
        }
        panelLayoutUpdate = null
        // Returns here after `releasePanel` has cleared the root. Only the pre-draw hook and the
        // pending runnable are cleared before this point.
        val root = panelRoot ?: return
        ViewCompat.setOnApplyWindowInsetsListener(root, null)
        // Stale insets are dropped, so the next start waits for a fresh dispatch, or for root
        // insets.
        panelInsets = null
        panelLayoutListener?.let { listener ->
            root.removeOnLayoutChangeListener(listener)
            panelWindow?.decorView?.removeOnLayoutChangeListener(listener)
            mBinding.contentLayout.removeOnLayoutChangeListener(listener)
        }
        logPanelEvent("panel.listeners.unregister", "layout=root,decor,content insets=root")
    }

    private fun unregisterInitialPreDraw() {
        val listener = initialPreDraw
        if (listener != null) {
            // Removal is tried on the observer captured at registration and on the root's current
            // observer. `distinct` avoids removing twice from the same instance. `isAlive` is
            // checked because calling `removeOnPreDrawListener` on a dead observer throws
            // `IllegalStateException`.
            listOfNotNull(initialTreeObserver, panelRoot?.viewTreeObserver)
                .distinct()
                .filter { it.isAlive }
                .forEach {
                    it.removeOnPreDrawListener(listener)
                    logPanelEvent("panel.preDraw.unregister")
                }
        }
        initialPreDraw = null
        initialTreeObserver = null
    }

    private fun releasePanel() {
        // Listeners go first, so nothing calls `applyPanelLayout` while the binding is being
        // disposed.
        detachPanelListeners()
        panelBinding?.let { panelHostOwner?.getWindowEnvState()?.removeObserver(it) }
        if (panelBinding != null) {
            logPanelEvent("panel.binding.dispose.effective")
        }
        panelBinding = null
        panelRoot = null
        panelWindow = null
        panelHostOwner = null
        panelLayoutListener = null
        panelWide = null
        // Resetting `panelCapped` makes the next bind reset the scroll position again when it
        // first caps the height.
        panelCapped = false
        diagnosticGeometry = null
    }

    /**
     * Every panel callback checks this first. It rejects a root or window from an earlier binding,
     * a dialog window that was replaced, a recreated view, a disposed binding, a view lifecycle
     * before STARTED, and a detached root. The `view === root` check comes before
     * `viewLifecycleOwner` is read, because that getter throws when no view exists.
     */
    private fun isPanelBound(root: View, window: Window): Boolean {
        return panelRoot === root &&
            panelWindow === window &&
            dialog?.window === window &&
            view === root &&
            panelBinding != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            ViewCompat.isAttachedToWindow(root)
    }

    /**
     * Defers one full layout pass to after the current layout. While one pass is pending, further
     * requests are dropped.
     */
    private fun schedulePanelLayout(root: View, window: Window) {
        if (panelLayoutUpdate != null) {
            return
        }
        val update = Runnable {
            // The field is cleared before the pass runs, so a change requested by this pass can
            // schedule another one.
            panelLayoutUpdate = null
            if (isPanelBound(root, window)) {
                diagnosticTrigger = "post.layout"
                applyPanelLayout(root, window)
            }
        }
        panelLayoutUpdate = update
        // `post` returns false when the runnable could not be queued. The field is cleared so that
        // later requests can try again.
        if (!root.post(update)) {
            panelLayoutUpdate = null
        }
    }

    /**
     * 计算 root 坐标系下可用于摆放面板的区域，扣除系统栏、刘海与输入法。
     */
    private fun computePanelBounds(root: View, window: Window): Rect? {
        // A size of zero means the view has not been laid out. Null makes `applyPanelLayout` skip
        // this pass and wait for a layout or insets callback.
        if (root.width <= 0 || root.height <= 0) {
            return null
        }
        val decorView = window.decorView
        if (decorView.width <= 0 || decorView.height <= 0) {
            return null
        }
        // Live root insets are preferred. The last insets stored by the listener are the fallback,
        // and with neither there is nothing to measure.
        val rootInsets = ViewCompat.getRootWindowInsets(root) ?: panelInsets ?: return null
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        val visibleFrame = Rect()
        // The visible display frame is in screen coordinates and excludes areas covered by system
        // windows, such as a keyboard.
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        if (visibleFrame.isEmpty) {
            return null
        }
        val bounds = Rect(visibleFrame)
        // From API 30, the frame is also intersected with the window bounds minus system bars,
        // display cutout and keyboard insets. For example, a window of 0,0,1080,2400 with an 80px
        // top inset and a 48px bottom inset becomes 0,80,1080,2352.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowBounds = Rect(window.windowManager.currentWindowMetrics.bounds)
            val systemInsets = rootInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime()
            )
            windowBounds.set(
                windowBounds.left + systemInsets.left,
                windowBounds.top + systemInsets.top,
                windowBounds.right - systemInsets.right,
                windowBounds.bottom - systemInsets.bottom
            )
            // `intersect` returns false and leaves the rect unchanged when there is no overlap, so
            // the method returns null rather than a wrong rect.
            if (!bounds.intersect(windowBounds)) {
                return null
            }
        }
        // The root's padded content area in screen coordinates.
        val rootContent = Rect(
            location[0] + root.paddingLeft,
            location[1] + root.paddingTop,
            location[0] + root.width - root.paddingRight,
            location[1] + root.height - root.paddingBottom
        )
        if (!bounds.intersect(rootContent) || bounds.isEmpty) {
            return null
        }
        // Converts the result to root-local coordinates. For example, with the root at screen y
        // 80, a bounds top of 80 becomes 0.
        bounds.offset(-location[0], -location[1])
        return bounds
    }

    /**
     * 按当前窗口尺寸切换宽屏居中卡片与底部弹层两种布局，返回是否有改动。
     */
    private fun applyPanelLayout(root: View, window: Window): Boolean {
        // Returns false without touching any view when the binding is stale, the environment is
        // unresolved, the density is unusable, or no bounds can be measured.
        if (!isPanelBound(root, window)) {
            return false
        }
        val environment = panelHostOwner?.getWindowEnvState()?.value ?: return false
        if (environment.windowState.widthPx <= 0) {
            return false
        }
        val density = resources.displayMetrics.density
        if (!density.isFinite() || density <= 0f) {
            return false
        }
        val bounds = computePanelBounds(root, window) ?: return false
        // The 600dp threshold is applied to the free width, not to the screen width. For example,
        // bounds 1300px wide at density 2 give 650dp, which selects the card. At density 3 they
        // give about 433dp, which selects the sheet.
        val wide = bounds.width() / density >= 600f
        val windowAnimations = if (wide) 0 else R.style.dialog_game_sandbox_progress
        if (window.attributes.windowAnimations != windowAnimations) {
            window.setWindowAnimations(windowAnimations)
        }
        val content = mBinding.contentLayout
        // In card mode the content is fixed at 599dp. In sheet mode it fills the parent.
        val contentWidth = if (wide) (599f * density).roundToInt() else ViewGroup.LayoutParams.MATCH_PARENT
        val titleSize = if (wide) {
            // Multiplying by `scaledDensity` gives 18sp in pixels. Both branches are in pixels, so
            // they can be compared with `tvTitle.textSize`, which is also in pixels.
            resources.displayMetrics.scaledDensity * 18f
        } else {
            resources.getDimension(R.dimen.sp_16)
        }

        var changed = false

        fun dp(value: Float): Int = (value * density).roundToInt()

        // 处于布局过程中时不直接修改，改为投递到下一次布局
        fun commit(action: () -> Unit) {
            changed = true
            if (root.isInLayout) {
                schedulePanelLayout(root, window)
            } else {
                action()
            }
        }

        // Works on a copy, so the comparison is against the live parameters. Only the fields
        // listed below count as changes, so if `block` edits any other field, nothing is
        // committed.
        fun editParams(view: View, block: (ConstraintLayout.LayoutParams) -> Unit) {
            val current = view.layoutParams as ConstraintLayout.LayoutParams
            val next = ConstraintLayout.LayoutParams(current)
            block(next)
            if (next.width != current.width ||
                next.height != current.height ||
                next.marginStart != current.marginStart ||
                next.marginEnd != current.marginEnd ||
                next.bottomMargin != current.bottomMargin ||
                next.goneBottomMargin != current.goneBottomMargin ||
                next.topToTop != current.topToTop ||
                next.startToStart != current.startToStart ||
                next.endToEnd != current.endToEnd
            ) {
                commit { view.layoutParams = next }
            }
        }

        editParams(mBinding.panelBackground) {
            it.width = if (wide) dp(598f) else ViewGroup.LayoutParams.MATCH_PARENT
            it.startToStart = if (wide) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            it.endToEnd = if (wide) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }
        // The background follows mode changes only. `panelWide` is updated inside `commit`, so a
        // deferred swap leaves the old value, and the next pass tries the swap again.
        if (panelWide != wide) {
            commit {
                mBinding.panelBackground.setBackgroundResource(
                    if (wide) R.drawable.bg_game_permission_guide_wide else R.drawable.sh_permission_guide_sheet_bg
                )
                panelWide = wide
            }
        }

        val topSpaceVisibility = if (wide) View.GONE else View.VISIBLE
        if (mBinding.panelTopSpace.visibility != topSpaceVisibility) {
            commit { mBinding.panelTopSpace.visibility = topSpaceVisibility }
        }
        // Only the height is edited here. Whether the spacer shows is handled by the visibility
        // check above.
        editParams(mBinding.panelTopSpace) {
            it.height = dp(10f)
        }

        editParams(mBinding.tvTitle) {
            it.height = if (wide) dp(74f) else resources.getDimensionPixelSize(R.dimen.dp_size_44)
            it.width = if (wide) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // Clears the title's top-to-top constraint in both modes.
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
        }
        // Both sides are pixel floats, so an exact comparison is enough to avoid redundant
        // `setTextSize` calls.
        if (mBinding.tvTitle.textSize != titleSize) {
            commit { mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize) }
        }

        editParams(mBinding.ivClose) {
            val size = if (wide) dp(42f) else resources.getDimensionPixelSize(R.dimen.dp_40)
            it.width = size
            it.height = size
            it.marginEnd = dp(if (wide) 26f else 6f)
        }

        // The base width is the card width in card mode and the free width in sheet mode. The
        // content's horizontal padding and 32dp are subtracted, then the result is clamped to the
        // range 0 to 453dp. For example, a sheet at density 3 with 1080px free and no padding
        // gives 984px, under the 1359px cap. A card at density 2 gives 1198 - 64 = 1134, which is
        // capped to 906.
        val bodyWidth = ((if (wide) contentWidth else bounds.width()) -
            content.paddingLeft - content.paddingRight - dp(32f))
            .coerceAtLeast(0)
            .coerceAtMost(dp(PANEL_BODY_MAX_WIDTH_DP))
        val bodyViews = arrayOf(
            mBinding.llGame,
            mBinding.layoutGameComplianceInfo,
            mBinding.downloadWelfareProgress,
            mBinding.tvPermission,
            mBinding.llPermissionContent,
            mBinding.rlAutoUpdate,
            mBinding.tvGift,
            mBinding.ivBanner,
            mBinding.clGift,
        )
        // Every body view gets the same width, and its start and end margins are cleared, so all
        // rows line up at the clamped width.
        for (bodyView in bodyViews) {
            editParams(bodyView) {
                it.width = bodyWidth
                it.marginStart = 0
                it.marginEnd = 0
            }
        }

        // The gone-bottom margin is set to the same value, so the spacing below the game row stays
        // the same when the view it is constrained to is GONE.
        editParams(mBinding.llGame) {
            val margin = dp(if (wide) 32f else 16f)
            it.bottomMargin = margin
            it.goneBottomMargin = margin
        }

        val permissionMinHeight = if (wide) dp(18f) else 0
        if (mBinding.tvPermission.minimumHeight != permissionMinHeight) {
            commit { mBinding.tvPermission.minimumHeight = permissionMinHeight }
        }

        editParams(mBinding.llPermissionContent) {
            it.bottomMargin = dp(if (wide) 11f else 24f)
        }
        val permissionContentMinHeight = if (wide) dp(212f) else 0
        if (mBinding.llPermissionContent.minimumHeight != permissionContentMinHeight) {
            commit { mBinding.llPermissionContent.minimumHeight = permissionContentMinHeight }
        }

        editParams(mBinding.rlAutoUpdate) {
            it.height = dp(if (wide) 77f else 76f)
            it.bottomMargin = dp(if (wide) 22f else 36f)
        }
        val autoUpdatePadding = dp(if (wide) 16f else 0f)
        if (mBinding.rlAutoUpdate.paddingStart != autoUpdatePadding) {
            commit { mBinding.rlAutoUpdate.setPaddingRelative(autoUpdatePadding, 0, 0, 0) }
        }

        val scroll = mBinding.panelScroll
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        // `bodyBottom` is the height the scroll body needs: the scroll view's top offset plus the
        // measured height of the body.
        val bodyBottom = scroll.top + mBinding.bodyLayout.measuredHeight
        // `MEASURED_STATE_TOO_SMALL` means the content was measured smaller than it wanted to be.
        // Centering is disabled in that case.
        val measuredTooSmall = (content.measuredHeightAndState and View.MEASURED_STATE_TOO_SMALL) != 0
        val verticalInset = if (wide) dp(16f) else 0
        // In card mode, 16dp is kept free. For example, 1800px of free height at density 2 leaves
        // a maximum of 1768px.
        val maxHeight = (bounds.height() - verticalInset).coerceAtLeast(0)
        val centered = wide && !measuredTooSmall && bodyBottom <= maxHeight
        // Content that fits wraps its own height. Otherwise it is capped at `maxHeight`, and only
        // the scroll view shrinks. With a `maxHeight` of 1768, a `bodyBottom` of 1900 is capped
        // and the scroll area gets 1768 minus its top offset.
        val contentHeight = if (bodyBottom <= maxHeight) ViewGroup.LayoutParams.WRAP_CONTENT else maxHeight
        val capped = contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT

        val scrollParams = scroll.layoutParams as ConstraintLayout.LayoutParams
        val scrollHeight = if (capped) {
            (contentHeight - scroll.top).coerceAtLeast(0)
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (scrollParams.height != scrollHeight) {
            commit {
                scrollParams.height = scrollHeight
                scroll.layoutParams = scrollParams
            }
        }

        // The sheet sits at the bottom. A card that fits is centered vertically. A capped or
        // too-small card starts at the top of the bounds.
        val gravity = when {
            !wide -> Gravity.BOTTOM
            !capped && centered -> Gravity.CENTER_VERTICAL or Gravity.LEFT
            else -> Gravity.TOP or Gravity.LEFT
        }
        // `FrameLayout` margins are measured from the padded edge, so padding is subtracted from
        // the root-local bounds. For example, with bounds from 0 to 2000 and a 1198px card, the
        // card is centered at a left margin of (2000 - 1198) / 2 = 401.
        val leftMargin = bounds.left + (if (wide) (bounds.width() - contentWidth) / 2 else 0) - root.paddingLeft
        val rightMargin = if (wide) 0 else root.width - root.paddingRight - bounds.right
        // The distance from the center of the padded root area to the center of the bounds. For
        // example, with a root 1600px tall, no padding and bounds from 100 to 1600, the result is
        // (100 + 1600 - 1600) / 2 = 50. A top margin of 50 then moves a vertically centered card
        // down by 50px.
        val centerOffset = (bounds.top + bounds.bottom - root.paddingTop - (root.height - root.paddingBottom)) / 2
        val bottomMargin = when {
            // In sheet mode, the bottom margin lifts the sheet above whatever the bounds excluded
            // at the bottom, such as navigation bars or a keyboard.
            !wide -> root.height - root.paddingBottom - bounds.bottom
            centered -> (-centerOffset).coerceAtLeast(0)
            else -> verticalInset
        }
        val topMargin = when {
            !wide -> 0
            centered -> centerOffset.coerceAtLeast(0)
            else -> bounds.top - root.paddingTop
        }
        if (contentParams.width != contentWidth ||
            contentParams.height != contentHeight ||
            contentParams.gravity != gravity ||
            contentParams.leftMargin != leftMargin ||
            contentParams.topMargin != topMargin ||
            contentParams.rightMargin != rightMargin ||
            contentParams.bottomMargin != bottomMargin ||
            contentParams.isMarginRelative
        ) {
            commit {
                val params = FrameLayout.LayoutParams(contentWidth, contentHeight, gravity)
                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                content.layoutParams = params
            }
        }

        // When the height first becomes capped, the scroll is reset to the top. The reset runs
        // again after the next layout, once the new scroll height has been applied. `isAdded`
        // guards against a dialog that was dismissed in between.
        if (capped && !panelCapped) {
            commit { scroll.scrollTo(0, 0) }
            scroll.post {
                if (isAdded && scroll.isLaidOut) {
                    scroll.scrollTo(0, 0)
                }
            }
        }
        // Updated even when the commit was deferred, so the reset above happens only once per
        // transition.
        panelCapped = capped
        return changed
    }

    private fun init() {
        logPanelEvent("panel.business.init")
        mBinding.panelScroll.scrollTo(0, 0)
        // Without game info there is nothing to show, so the dialog dismisses itself.
        val gameInfo = mGameInfo ?: run {
            dismiss()
            return
        }

        // 关闭按钮
        mBinding.ivClose.setOnClickListener {
            trackClickEvent("3")
            dismiss()
        }

        // The root acts as a scrim: tapping outside the content dismisses the dialog. The empty
        // listener on the content consumes taps, so taps inside the content do not reach the root.
        mBinding.rootLayout.setOnClickListener {
            trackClickEvent("3")
            dismiss()
        }
        mBinding.contentLayout.setOnClickListener { }
        LogTracker.bindPage(mBinding.rootLayout, ExposureParams("福利中心"))

        initCommonInfo(gameInfo)

        // The pair holds the install-packages state first and the overlay state second.
        val packagePermission = checkPermissions()
        val installPermission = packagePermission.first
        val floatingPermission = packagePermission.second

        // 自动更新开关与礼包
        val showWelfareLiveData = MutableLiveData<Boolean>()
        bindAutoUpdateSwitch(gameInfo, showWelfareLiveData)
        // 云游戏快捷入口
        val showZennoRio = bindZennoRioEntry(gameInfo)

        // CPS福利入口
        initCpsWelfare()

        observeWelfare(installPermission, floatingPermission, showWelfareLiveData, showZennoRio)
    }

    /**
     * The observer removes itself when the first value arrives, so exposure is tracked once per
     * dialog no matter which welfare path posts. `mShowDownloadWelfare` is read when that first
     * value arrives.
     */
    private fun observeWelfare(
        installPermission: Boolean,
        floatingPermission: Boolean,
        showWelfareLiveData: LiveData<Boolean>,
        showZennoRio: Boolean,
    ) {
        showWelfareLiveData.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                showWelfareLiveData.removeObserver(this)
                val params = mutableMapOf<String, String?>(
                    "page_id" to mReferPageId,
                    "community_id" to (mGameInfo?.squareId ?: "-9999"),
                )
                if (mShowDownloadWelfare) {
                    params["vip_level"] = mWelfareVipLevel
                }
                // The fallback community id is used when the game has no `squareId`.
                Sdks.serviceLogSdk.eventTracker().trackEvent("exposure_download_cps_popups", params)
            }
        })
    }

    private fun bindZennoRioEntry(gameInfo: GameInfoEntity): Boolean {
        // The entry shows only when cloud play is enabled and the download type shows the popup.
        // The click handler checks the popup condition again.
        mBinding.tvZennoRioPlay.visibility = if (gameInfo.zennoRioEdgeEnable() && gameInfo.zennoRioEdgeDownloadTypeShowPopup()) View.VISIBLE else View.GONE
        mBinding.tvZennoRioPlay.setOnClickListener {
            trackClickEvent("7")
            if (!gameInfo.zennoRioEdgeDownloadTypeShowPopup()) {
                return@setOnClickListener
            }
            val playType = gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayType
            // The CLOUD_H5 type opens the configured URL through the router and does nothing when
            // the URL is blank. Any other type uses the native launcher with the current activity,
            // if there is one.
            if (playType == "CLOUD_H5") {
                val playH5Url = gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayH5Url
                if (playH5Url.isNullOrBlank()) {
                    return@setOnClickListener
                }
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayH5Url)
            } else {
                val currentActivity = BaseActivityManager.getInstance().currentActivity
                if (currentActivity != null) {
                    Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfo, currentActivity)
                }
            }
            GameActionLogger.logClickZennoRio(mReferPageId, gameInfo.name, null, false, null, gameInfo.squareId)
        }
        // Returns the visibility just set. It is passed to `observeWelfare`.
        val showZennoRio = mBinding.tvZennoRioPlay.isVisible
        return showZennoRio
    }

    private fun bindAutoUpdateSwitch(gameInfo: GameInfoEntity, showWelfareLiveData: MutableLiveData<Boolean>) {
        val squareId = gameInfo.squareId
        val repo = if (squareId != null) RepoHelper.getGameCenterRepo() else null
        val logined = RepoHelper.isLogined()
        // 登录后判断是否展示自动更新开关
        if (squareId != null && repo != null && logined && AutoUpdateModuleHelper.isGameAutoUpdateEnabled(gameInfo) && !AutoUpdateModuleHelper.isWithinFrequencyLimit(squareId)) {
            mBinding.rlAutoUpdate.isVisible = false
            // Login is read again on the IO thread when subscribing. If the user is logged out by
            // then, the row stays hidden and welfare loads instead. The row is offered only when
            // the user's switch is currently off.
            val disposable = Observable.fromCallable { RepoHelper.isLogined() }
                .flatMap { localPass ->
                    if (!localPass) {
                        Observable.just(false)
                    } else {
                        repo.rxAutoUpdateSwitchQuery(squareId).map { isUserSwitchOpen -> !isUserSwitchOpen }
                    }
                }
                .compose(RxSchedulers.ioToMain())
                .subscribe({ showUpdate ->
                    onAutoUpdateChecked(squareId, showUpdate, showWelfareLiveData, gameInfo)
                }, {
                    // A failed check falls back to the gift or banner welfare, so the dialog still
                    // shows some welfare content.
                    onAutoUpdateCheckFailed(gameInfo, showWelfareLiveData)
                })

            disposable?.let { mCompositeDisposable.add(it) }
            return
        }

        mBinding.rlAutoUpdate.isVisible = false
        initWelfare(gameInfo, showWelfareLiveData)
    }

    private fun onAutoUpdateChecked(
        squareId: String,
        showUpdate: Boolean,
        showWelfareLiveData: MutableLiveData<Boolean>,
        gameInfo: GameInfoEntity
    ) {
        // Results that arrive after dismissal are ignored, because the views are no longer
        // attached.
        if (!isAdded) {
            return
        }
        // The auto-update row and the gift or banner section exclude each other. When the row
        // shows, all gift views are hidden and the exposure value is false.
        if (showUpdate) {
            showAutoUpdate(squareId)
            mBinding.tvGift.visibility = View.GONE
            mBinding.ivBanner.visibility = View.GONE
            mBinding.clGift.visibility = View.GONE
            showWelfareLiveData.postValue(false)
        } else {
            mBinding.rlAutoUpdate.isVisible = false
            initWelfare(gameInfo, showWelfareLiveData)
        }
    }

    private fun onAutoUpdateCheckFailed(gameInfo: GameInfoEntity, showWelfareLiveData: MutableLiveData<Boolean>) {
        if (!isAdded) {
            return
        }
        mBinding.rlAutoUpdate.isVisible = false
        initWelfare(gameInfo, showWelfareLiveData)
    }

    private fun initCommonInfo(gameInfo: GameInfoEntity) {
        mGameInfo = gameInfo
        ImageLoader.with(mBinding.ivGame)
            .loadWithRadius(gameInfo.icon, 8)
            .placeholder(R.drawable.placeholder_pic_round_1_1)
            .into(mBinding.ivGame)
        // A null or empty name shows an empty string.
        mBinding.tvGame.text = if (TextUtils.isEmpty(gameInfo.name)) "" else gameInfo.name
        val context = context ?: return
        val actionView = GameActionViewForPermissionGuide(context).apply {
            pageId = mReferPageId
            onApkDownloaded = {
                // `launchWhenResumed` delays the dismissal until the fragment is resumed again,
                // for example after the user returns from the installer.
                this@GamePermissionGuideDialog.lifecycleScope.launchWhenResumed {
                    dismiss()
                }
            }
            logClickForDialog = {
                trackClickEvent(it)
            }
        }
        // The action button needs a `GLActivity` host. Any other context hides the button.
        if (context is GLActivity) {
            mBinding.gameActionBtn.init(context, gameInfo.squareId, actionView)
            mBinding.gameActionBtn.setPageId(mReferPageId)
        } else {
            mBinding.gameActionBtn.visibility = View.GONE
        }
        bindDetailLinks(gameInfo)
    }

    /**
     * 展示游戏版本、开发者以及隐私协议和权限声明的入口
     */
    private fun bindDetailLinks(gameInfo: GameInfoEntity) {
        val detail = gameInfo.gameDetailPageInfo
        val developerInfo = detail?.developerInfo
        val version = gameInfo.version
        val privacyUrl = detail?.privacyUrl
        val permissionUrl = detail?.permissionUrl

        // The version alone does not count as a link, so a game with only a version keeps the
        // compliance block hidden.
        val hasLinks = !developerInfo.isNullOrBlank() || !privacyUrl.isNullOrBlank() || !permissionUrl.isNullOrBlank()

        with(mBinding) {
            tvGameDeveloper.text = developerInfo ?: ""
            tvGameDeveloper.visibility = if (!developerInfo.isNullOrBlank()) View.VISIBLE else View.GONE

            tvGameVersion.text = version ?: ""
            tvGameVersion.visibility = if (!version.isNullOrBlank()) View.VISIBLE else View.GONE

            // Adding the flag with OR is idempotent, so repeated binds do not change the paint
            // flags further.
            tvGamePrivacy.paintFlags = tvGamePrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvGamePrivacy.visibility = if (!privacyUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            // Without a URL, the click listener is removed, not just left unused.
            tvGamePrivacy.setOnClickListener(
                if (!privacyUrl.isNullOrBlank()) {
                    View.OnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, privacyUrl)
                    }
                } else {
                    null
                }
            )

            tvGamePermission.paintFlags = tvGamePermission.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvGamePermission.visibility = if (!permissionUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            tvGamePermission.setOnClickListener(
                if (!permissionUrl.isNullOrBlank()) {
                    View.OnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, permissionUrl)
                    }
                } else {
                    null
                }
            )

            layoutGameComplianceInfo.visibility = if (!hasLinks) View.GONE else View.VISIBLE
        }
    }

    private fun initCpsWelfare() {
        // The welfare view starts hidden and is shown when the download-welfare config says so.
        mBinding.downloadWelfareProgress.visibility = View.GONE
        requestWelfareConfig()
    }

    /**
     * Refreshes both permission rows and returns their states. It also runs on every foreground
     * event, so the icons and click listeners are replaced each time.
     */
    private fun checkPermissions(): Pair<Boolean, Boolean> {
        val checkPermission = FloatWindowPermissionUtil.checkPermission()
        mBinding.clPermissionFloatView.isVisible = true
        // A granted row shows the granted icon and is not clickable. A missing permission makes
        // the row open the request flow.
        if (checkPermission) {
            mBinding.ivPermissionFloatView.setImageResource(R.drawable.ic_permission_granted)
            mBinding.clPermissionFloatView.isClickable = false
            mBinding.clPermissionFloatView.setOnClickListener(null)
        } else {
            mBinding.ivPermissionFloatView.setImageResource(R.drawable.ic_permission_guide_dialog_arrow_right)
            mBinding.clPermissionFloatView.isClickable = true
            mBinding.clPermissionFloatView.setOnClickListener {
                trackClickEvent("5")
                // Once the overlay permission is granted, the floating window for this game is
                // shown. The callback always returns true.
                FloatWindowPermissionUtil.requestPermission(context as? Activity) { result ->
                    if (result) {
                        GameDownloadHoverManager.showHover(mGameInfo)
                    }
                    true
                }
            }
        }

        // Before API 26 there is no per-app install permission, so it counts as granted. From API
        // 26, a missing context counts as not granted.
        val canInstallPackages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.packageManager?.canRequestPackageInstalls() ?: false
        } else {
            true
        }

        mBinding.clPermissionInstall.isVisible = true
        if (canInstallPackages) {
            mBinding.ivPermissionInstall.setImageResource(R.drawable.ic_permission_granted)
            mBinding.clPermissionInstall.isClickable = false
            mBinding.clPermissionInstall.setOnClickListener(null)
        } else {
            mBinding.ivPermissionInstall.setImageResource(R.drawable.ic_permission_guide_dialog_arrow_right)
            mBinding.clPermissionInstall.isClickable = true
            mBinding.clPermissionInstall.setOnClickListener {
                trackClickEvent("4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openInstallSourceSettings(context as? Activity)
                }
            }
        }

        GameDownloadHoverManager.getConfigByName("开启悬浮窗提醒") { entity ->
            updateInstallGuideIcon(entity)
        }

        GameDownloadHoverManager.getConfigByName("系统悬浮窗权限配图") { entity ->
            updateFloatGuideIcon(entity)
        }

        // The permission title and content are hidden only when both permissions are granted.
        val allGranted = checkPermission && canInstallPackages
        mBinding.llPermissionContent.isVisible = !allGranted
        mBinding.tvPermission.isVisible = !allGranted
        // 返回 Pair 对象，表示安装权限与悬浮窗权限的状态
        return Pair(canInstallPackages, checkPermission)
    }

    private fun openInstallSourceSettings(activity: Activity?) {
        try {
            // Opens the system page for allowing installs from this source. Any exception, for
            // example a missing settings activity, is printed and otherwise ignored.
            val uri = Uri.parse("package:com.netease.gl")
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
            activity?.startActivityForResult(intent, 0x44)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateInstallGuideIcon(entity: AppConfigEntity?) {
        // The install row always loads a guide image and passes the bundled drawable along with
        // the configured URL.
        val bannerUrl = GameDownloadHoverManager.getGuideImage(entity, "开启悬浮窗提醒")
        GameDownloadHoverManager.loadGuideImage(mBinding.ivGuidePermissionInstall, bannerUrl, R.drawable.ic_permission_guide_install_app)
    }

    private fun updateFloatGuideIcon(entity: AppConfigEntity?) {
        val bannerUrl = GameDownloadHoverManager.getGuideImage(entity, "系统悬浮窗权限配图")
        // The overlay row loads a guide image only when a configured URL exists. Otherwise the
        // image stays as it is.
        if (!bannerUrl.isNullOrEmpty()) {
            GameDownloadHoverManager.loadGuideImage(mBinding.ivGuidePermissionFloatView, bannerUrl, R.drawable.ic_permission_guide_float_window)
        }
    }

    /**
     * Every popup click is sent with a `button_type` code, and with the fallback community id when
     * the game has no `squareId`.
     */
    internal fun trackClickEvent(type: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_download_cps_popups", mapOf(
            "page_id" to mReferPageId,
            "community_id" to (mGameInfo?.squareId ?: "-9999"),
            "button_type" to type
        ))
    }

    /**
     * `info` is a JSON string holding the game's `squareId` and the banner target URL.
     */
    private fun trackBannerExposure(url: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent("exposure_download_cps_popups_banner", mapOf(
            "page_id" to mReferPageId,
            "info" to JsonUtil.toJson(mapOf(
                "connectedSquareId" to (mGameInfo?.squareId ?: "-9999"),
                "value" to url
            ))
        ))
    }

    internal fun trackBannerClick(url: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_download_cps_popups_banner", mapOf(
            "page_id" to mReferPageId,
            "info" to JsonUtil.toJson(mapOf(
                "connectedSquareId" to (mGameInfo?.squareId ?: "-9999"),
                "value" to url
            ))
        ))
    }

    private fun initWelfare(gameInfo: GameInfoEntity, showWelfareLiveData: MutableLiveData<Boolean>) {
        val gameBasicInfo = gameInfo.gameBasicInfo
        // 直接展示自定义banner
        if (gameBasicInfo != null && gameBasicInfo.isGuideDownloadPackage) {
            val guideIcon = gameInfo.gameBasicInfo?.guideIcon
            if (!guideIcon.isNullOrBlank()) {
                ImageLoader.with(mBinding.ivBanner)
                    .loadWithRadius(gameInfo.gameBasicInfo?.guideIcon, 10)
                    .placeholder(R.drawable.default_transparent)
                    .listener(object : RequestListener<Any> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Any>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            mBinding.ivBanner.visibility = View.GONE
                            mBinding.tvGift.visibility = View.GONE
                            // Returning true tells Glide the failure is handled, so it does not
                            // apply its own error handling to the target. The banner and its title
                            // are hidden instead.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Any,
                            model: Any,
                            target: Target<Any>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the loaded image as usual.
                            return false
                        }
                    })
                    .into(mBinding.ivBanner)
                mBinding.ivBanner.setOnClickListener(GamePermissionGuideWelfareLinkClickListener(gameInfo, this))
                mBinding.ivBanner.visibility = View.VISIBLE
                mBinding.tvGift.visibility = View.VISIBLE
                mBinding.clGift.visibility = View.GONE
                trackBannerExposure(gameInfo.gameBasicInfo?.guideUrl)
                // A banner counts as no gift welfare for exposure tracking, so false is posted.
                showWelfareLiveData.postValue(false)
                return
            }
        }
        mBinding.ivBanner.visibility = View.GONE
        mBinding.tvGift.visibility = View.GONE
        mBinding.clGift.visibility = View.GONE

        val giftAdapter = GiftAdapter()
        // A horizontal list that shows the reward bag icons.
        val layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
        mBinding.rvGameGift.adapter = giftAdapter
        mBinding.rvGameGift.layoutManager = layoutManager

        // Without a repository the chain yields null, and false is posted below. When a
        // subscription is created, the `return` inside `let` skips that fallback.
        RepoHelper.getGameCenterRepo()
            ?.getGift(gameInfo.appKey, "", "")
            ?.compose(RxSchedulers.ioToMain())
            ?.subscribe({ giftInfo ->
                onGiftInfoLoaded(showWelfareLiveData, gameInfo, giftAdapter, giftInfo)
            }, { e ->
                showWelfareLiveData.postValue(false)
                e.printStackTrace()
            })
            ?.let {
                mCompositeDisposable.add(it)
                return
            }
        showWelfareLiveData.postValue(false)
    }

    private fun onGiftInfoLoaded(
        showWelfareLiveData: MutableLiveData<Boolean>,
        gameInfo: GameInfoEntity,
        giftAdapter: GiftAdapter,
        giftInfo: GiftInfo?
    ) {
        // Each missing or empty case posts false and leaves the gift views hidden.
        if (giftInfo == null) {
            showWelfareLiveData.postValue(false)
            return
        }
        val appInfo = giftInfo.appInfo
        if (appInfo == null) {
            showWelfareLiveData.postValue(false)
            return
        }
        val rewardBags = GiftRewardHelper.rewardBags(gameInfo, giftInfo)
        if (rewardBags.isEmpty()) {
            showWelfareLiveData.postValue(false)
            return
        }

        giftAdapter.clear()
        for (bag in rewardBags) {
            // Each icon is inserted at position 0, so the list shows the bags in reverse order.
            // For example, bags a, b, c appear as c, b, a.
            giftAdapter.add(0, bag.icon)
        }
        giftAdapter.notifyItemRangeChanged(0, rewardBags.size)
        mBinding.clGetGift.setOnClickListener(
            GamePermissionGuideWelfareClickListener(this, appInfo, gameInfo.squareId.orEmpty(), gameInfo, giftInfo)
        )
        mBinding.tvGift.visibility = View.VISIBLE
        mBinding.clGift.visibility = View.VISIBLE
        showWelfareLiveData.postValue(true)
    }

    private fun showAutoUpdate(squareId: String) {
        mBinding.rlAutoUpdate.isVisible = true
        // The switch starts unchecked, which matches the check that offers the row only while the
        // user's switch is off.
        mBinding.cbUpdateState.isChecked = false
        AutoUpdateModuleHelper.saveShowRecord(squareId)

        Sdks.serviceLogSdk.eventTracker().trackEvent("exposure_download_cps_popups_update", mapOf(
            "page_id" to mReferPageId
        ))

        mBinding.cbUpdateState.setOnClickListener {
            val on = mBinding.cbUpdateState.isChecked
            // By the time the listener runs, the checkbox has already toggled, so `isChecked` is
            // the requested new state.
            setAutoUpdateSwitch(squareId, on)
        }

        mBinding.tvAutoUpdateGuide.setOnClickListener {
            trackUpdateClick(false)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, AutoUpdateModuleHelper.buildGuideUrl(squareId))
        }
    }

    /**
     * The checkbox has already toggled before this runs. A missing repository reverts it at once.
     * Otherwise the checkbox is disabled until the result handlers re-enable it, and any failure
     * reverts it.
     */
    private fun setAutoUpdateSwitch(squareId: String, on: Boolean) {
        val repo = RepoHelper.getGameCenterRepo()
        if (repo == null) {
            mBinding.cbUpdateState.isChecked = !on
            return
        }
        mBinding.cbUpdateState.isEnabled = false
        repo.rxAutoUpdateSwitchReport(squareId, on).compose(RxSchedulers.ioToMain())
            .subscribe({ result ->
                onAutoUpdateSwitchResult(on, result)
            }, {
                onAutoUpdateSwitchError(on)
            })
            ?.let {
                mCompositeDisposable.add(it)
            }
    }

    private fun onAutoUpdateSwitchResult(on: Boolean, result: GLProtoResult) {
        if (!isAdded) {
            return
        }
        mBinding.cbUpdateState.isEnabled = true
        if (result.isSuccess) {
            trackUpdateClick(true, on)
        } else {
            // A failed result undoes the toggle and shows the server message when there is one.
            mBinding.cbUpdateState.isChecked = !on
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtil.show(context, result.message)
            }
        }
    }

    private fun onAutoUpdateSwitchError(on: Boolean) {
        if (!isAdded) {
            return
        }
        mBinding.cbUpdateState.isEnabled = true
        mBinding.cbUpdateState.isChecked = !on
    }

    /**
     * A `button_name` of 1 means the switch and 2 means the guide link. `update_info` is sent only
     * for the switch.
     */
    private fun trackUpdateClick(isSwitch: Boolean, isOn: Boolean = false) {
        val pageInfoMap = mutableMapOf<String, String?>(
            "page_id" to mReferPageId,
            "button_name" to if (isSwitch) "1" else "2"
        )
        if (isSwitch) {
            pageInfoMap["update_info"] = if (isOn) "1" else "0"
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_download_cps_popups_update", pageInfoMap)
    }

    private fun showDownloadWelfare(config: DownloadWelfareConfigEntity, vipLevel: String) {
        mBinding.downloadWelfareProgress.visibility = View.VISIBLE
        mBinding.downloadWelfareProgress.setVipLevel(vipLevel)
        mBinding.downloadWelfareProgress.setWelfareConfig(config)
        mBinding.downloadWelfareProgress.bindGameInfo(mGameInfo)

        mBinding.downloadWelfareProgress.onTitleClickListener = {
            trackWelfareClick()
        }
    }

    private fun trackWelfareClick() {
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_download_welfare_popups", mapOf(
            "page_id" to mReferPageId,
            "vip_level" to mWelfareVipLevel
        ))
    }

    private fun requestWelfareConfig() {
        // Results that arrive after dismissal are ignored. A blank VIP level in the result is
        // replaced with the default for tracking.
        val disposable = DownloadWelfareConfigHelper.checkShouldShowWelfareProgress(mGameInfo?.appKey) { result ->
            if (!isAdded || context == null) {
                return@checkShouldShowWelfareProgress
            }
            mWelfareVipLevel = result.vipLevel.ifBlank {
                DownloadWelfareConfigHelper.getCurrentVipLevel()
            }
            val config = result.config
            if (result.shouldShow && config != null) {
                mShowDownloadWelfare = true
                // The view receives the VIP level exactly as the result gave it, while tracking
                // uses the possibly defaulted `mWelfareVipLevel`.
                showDownloadWelfare(config, result.vipLevel)
            } else {
                mShowDownloadWelfare = false
                mBinding.downloadWelfareProgress.visibility = View.GONE
            }
        }
        disposable?.let {
            mCompositeDisposable.add(it)
        }
    }

    /**
     * Inner classes, so each holder is created through the adapter's delegate.
     */
    inner class GiftAdapter : BaseListAdapter<String?>() {
        init {
            setDelegate(object : BaseDelegate<BaseViewHolderData>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = GiftViewHolder(parent)
            })
        }

        inner class GiftViewHolder(parent: ViewGroup?) : AdapterViewHolder<String?>(parent, R.layout.item_game_permission_guide_gift) {
            override fun findViews() {}
            /**
             * `findViews` is empty, so the image view is looked up on every bind. The item data is
             * the icon URL.
             */
            override fun onBindViewHolder(data: String?, payLoads: List<Any?>?) {
                val imageView = itemView.findViewById<ImageView>(R.id.iv_game_permission_guide_gift)
                ImageLoader.with(imageView).load(data).into(imageView)
            }
        }
    }

    private fun parseIntent() {
        // Both values stay null when there are no arguments. `init` then dismisses the dialog
        // because it has no game info.
        arguments?.let {
            mGameInfo = it.getParcelable(EXTRA_GAME_INFO)
            mReferPageId = it.getString(EXTRA_REFER_PAGE_ID)
        }
    }

    /**
     * Any exception from the base dismissal is discarded, so click handlers and the download
     * callback that call `dismiss` never throw from it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {}
    }

}
