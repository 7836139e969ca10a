/*
 * Hosts the AI assistant page. onCreate reads AIEntryParams from the Intent and stops if the
 * business gate is off. Otherwise it mounts one AIAssistantShellFragment into ai_host_container.
 * When the entry source is supported and the AB config allows entry swipe, the layout goes inside
 * a SnapshotSwipeBackContainer, which shows a snapshot bitmap and fades a right-edge gesture guide
 * in while a drag is under way. hostBuiltAsSwipeBack is fixed in onCreate. Later it selects the
 * close animation in finish() and turns off the base class swipe-back. onNewIntent re-parses the
 * Intent and hands the new params to the existing shell instead of adding another.
 */
package com.netease.gl.compfeed.aiassistant

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.search.helper.SearchAiEntryAb
import com.netease.gl.compfeed.widget.SnapshotSwipeBackContainer
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLActivity

/**
 * 搜索 AI 助手专用宿主 Activity。
 *
 * 数据流：通过 Intent extra 传入 [AIEntryParams]，
 * 本 Activity 在 onCreate 中解析后实例化 [AIAssistantShellFragment] 作为唯一入口。
 *
 * 手势返回：swipe-back 模式下顶层在右侧提供返回手势引导。
 */
class AIAssistantHostActivity : GLActivity() {

    private companion object {
        /**
         * Duration in ms, shared by the guide's fade-in and fade-out.
         */
        const val GUIDE_GESTURE_FADE_MS = 120L
    }

    /** 本次宿主是否采用 swipe-back 方式打开；用于选择关闭转场策略。 */
    private var hostBuiltAsSwipeBack: Boolean = false
    /**
     * Set through setSkipFinishTransition. When true, finish() plays no animation at all, and this
     * check comes before the swipe-back fade.
     */
    private var skipFinishTransition = false

    /** 取消快照 listener 的 handle；onDestroy 时调用。 */
    private var cancelSnapshotAwait: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val params = AiRouter.parseEntryParams(intent)
        // This is computed before super.onCreate so that the theme and the container choice below
        // both rest on the same value. isSwipeBackEnabled parses the Intent a second time.
        hostBuiltAsSwipeBack = isSwipeBackEnabled()

        val useSwipeBack = hostBuiltAsSwipeBack
        val hasTitleBar = hasNoTitleBar()
        // The NoActionBar theme is applied only when hasNoTitleBar() returns false. It is set
        // before super.onCreate and setContentView so that the views are inflated with it.
        if (!hasTitleBar) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar)
        }

        super.onCreate(savedInstanceState)
        // The gate is checked only after super.onCreate, because an Activity whose onCreate skips
        // the super call throws even if it finishes right away.
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log("AIAssistantHostActivity", "blocked by ai assistant business gate")
            finish()
            return
        }

        if (useSwipeBack) {
            val container = SnapshotSwipeBackContainer(this)
            // 订阅快照，就绪后设置到容器上。
            cancelSnapshotAwait = SnapshotHolder.awaitSnapshot { bitmap ->
                container.setSnapshot(bitmap)
            }
            // 拖拽中显示顶层手势引导，结束后隐藏。
            container.onDragStateChanged = { inDrag ->
                if (inDrag) {
                    showSwipeGuide()
                } else {
                    hideSwipeGuide()
                }
            }
            // The layout is inflated straight into the container (attachToRoot is true). The guide
            // ImageView is then moved out of its inflated parent and re-added as the container's
            // last child, pinned to the vertical centre of the end edge.
            layoutInflater.inflate(R.layout.activity_ai_assistant_host, container, true)
            val guide =
                container.findViewById<ImageView>(R.id.iv_ai_swipe_back_guide)
            if (guide != null) {
                (guide.parent as? ViewGroup)?.removeView(guide)
                container.addView(
                    guide,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    },
                )
            }
            setContentView(container)
        } else {
            setContentView(R.layout.activity_ai_assistant_host)
        }

        // The shell is added only on first creation. After a restore the FragmentManager
        // re-creates the shell itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val shell = AIAssistantShellFragment.newInstance(params)
            supportFragmentManager.beginTransaction()
                .add(R.id.ai_host_container, shell)
                .setPrimaryNavigationFragment(shell)
                .commit()
        }
    }

    override fun onDestroy() {
        // Cancels the pending snapshot subscription, so a late bitmap is no longer set on the
        // container of a destroyed Activity.
        cancelSnapshotAwait?.invoke()
        cancelSnapshotAwait = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If the gate has closed since onCreate, the page is finished instead of being updated.
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log("AIAssistantHostActivity", "onNewIntent blocked by ai assistant business gate")
            finish()
            return
        }
        // setIntent makes later getIntent() calls return the new Intent rather than the one that
        // started the Activity.
        setIntent(intent)
        val params = AiRouter.parseEntryParams(intent)
        val shell = supportFragmentManager.findFragmentById(R.id.ai_host_container)
            as? AIAssistantShellFragment
        // When no shell is attached yet, the new params are dropped here.
        shell?.updateParams(params)
    }

    override fun finish() {
        super.finish()
        // Calling overridePendingTransition right after super.finish() applies to this close.
        // Without skip or swipe-back, the default window animation plays.
        if (skipFinishTransition) {
            overridePendingTransition(0, 0)
        } else if (hostBuiltAsSwipeBack) {
            overridePendingTransition(R.anim.search_ai_fade_in, R.anim.search_ai_fade_out)
        }
    }

    fun setSkipFinishTransition(skip: Boolean) {
        skipFinishTransition = skip
    }

    /**
     * The base class swipe-back is allowed only when the host is not already using the snapshot
     * container.
     */
    override fun supportSwipeBack(): Boolean = !hostBuiltAsSwipeBack && super.supportSwipeBack()

    /**
     * Returns the theme's windowNoTitle value, false when the attribute is absent. Any exception
     * gives true, which leaves the theme unchanged.
     */
    private fun hasNoTitleBar(): Boolean {
        return try {
            val ta = theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.windowNoTitle))
            val hasNoTitle = ta.getBoolean(0, false)
            ta.recycle()
            hasNoTitle
        } catch (_: Exception) {
            true
        }
    }

    /** swipe-back 总开关：入口来源受支持，且 AB 开关（[SearchAiEntryAb]）允许。 */
    private fun isSwipeBackEnabled(): Boolean {
        val params = AiRouter.parseEntryParams(intent)
        // Both checks must pass. Because && short-circuits, the AB config is read only for a
        // supported source.
        return AiEntrySourceMapper.isSupportedSource(params?.entrySource) &&
            SearchAiEntryAb.getConfig().allowEntrySwipe
    }

    private fun showSwipeGuide() {
        val guide = findViewById<ImageView>(R.id.iv_ai_swipe_back_guide) ?: return
        // Cancelling first stops a running fade-out. Otherwise that fade-out's end action could
        // set the guide GONE right after it was shown.
        guide.animate().cancel()
        guide.visibility = View.VISIBLE
        // An already fully opaque guide needs no animation. After a hide, alpha is 0 and fades
        // back to 1.
        if (guide.alpha >= 1f) return
        guide.animate().alpha(1f).setDuration(GUIDE_GESTURE_FADE_MS).start()
    }

    private fun hideSwipeGuide() {
        val guide = findViewById<ImageView>(R.id.iv_ai_swipe_back_guide) ?: return
        // Returns at once when the guide is already hidden, so repeated drag-end callbacks do
        // nothing. GONE is set only after the fade finishes.
        if (guide.visibility != View.VISIBLE) return
        guide.animate().cancel()
        guide.animate()
            .alpha(0f)
            .setDuration(GUIDE_GESTURE_FADE_MS)
            .withEndAction { guide.visibility = View.GONE }
            .start()
    }
}
