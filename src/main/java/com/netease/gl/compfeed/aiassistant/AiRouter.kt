/*
 * Routes into the AI host activity behind a business gate. While the gate is closed, the
 * pending-param methods clear the slot and return nothing, and openAiActivity only logs.
 * openAiActivity chooses among three launches: a plain start, a start with fade animations, or a
 * PixelCopy capture of the current window whose bitmap goes to SnapshotHolder before the animated
 * start. A single process-wide slot holds entry params parsed from an intent; callers can peek at
 * them or take them once.
 */
package com.netease.gl.compfeed.aiassistant

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.search.helper.SearchAiEntryAb
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.util.ActivityUtils

/**
 * AI 问答页路由。
 *
 * 入口参数可暂存在进程级 pendingEntryParams 中延迟消费；AI 助手业务关闭时读取会清空并返回 null。
 */
object AiRouter {

    private const val TAG = "AIRouter"
    const val EXTRA_AI_PARAMS = "extra_ai_params"
    const val EXTRA_OPEN_AI = "extra_open_ai"

    @Volatile
    private var pendingEntryParams: AIEntryParams? = null

    /** The params of an entry that names nothing: no source, circle or question. */
    @JvmStatic
    fun defaultEntryParams(): AIEntryParams = AIEntryParams()

    /**
     * Unlike takePendingEntryParams, it leaves the params in the slot, so later peeks and a take
     * still see them.
     */
    @JvmStatic
    fun peekPendingEntryParams(): AIEntryParams? {
        if (!AiAssistantBusinessGate.isEnabled()) {
            pendingEntryParams = null
            return null
        }
        return pendingEntryParams
    }

    @JvmStatic
    fun takePendingEntryParams(): AIEntryParams? {
        if (!AiAssistantBusinessGate.isEnabled()) {
            pendingEntryParams = null
            return null
        }
        return pendingEntryParams.also {
            pendingEntryParams = null
        }
    }

    /**
     * 打开 AI 宿主页。
     *
     * 需要转场动画的入口在跳转前用 [PixelCopy.request] 抓取当前 Window 的位图，存入 [SnapshotHolder]
     * 供新页面消费；拿不到窗口尺寸或位图分配失败时不带截图直接启动。
     */
    @JvmStatic
    fun openAiActivity(context: Context, params: AIEntryParams?) {
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.info(
                TAG,
                "openAiActivity skipped: AI assistant business disabled, entrySource=${params?.entrySource}",
            )
            return
        }
        val intent = Intent(context, AIAssistantHostActivity::class.java)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // With null params no EXTRA_OPEN_AI is set, so parseEntryParams on the launched intent
        // returns null.
        if (params != null) {
            intent.putExtra(EXTRA_OPEN_AI, true)
            intent.putExtra(EXTRA_AI_PARAMS, params.normalized())
        }
        // When the source needs no custom transition, the activity starts with no animation
        // options and no snapshot.
        if (!AiEntrySourceMapper.useCustomTransition(params?.entrySource)) {
            context.startActivity(intent)
            return
        }
        // 自定义淡入淡出转场
        val animOptions = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.search_ai_fade_in,
            R.anim.search_ai_fade_out,
        ).toBundle()

        // 搜索结果下滑入口直接启动，跳过 PixelCopy 截图链路
        if (params?.entrySource == "search_result_slide") {
            context.startActivity(intent, animOptions)
            return
        }

        // AB 实验关闭入口截图时直接启动，跳过 PixelCopy 截图链路
        if (!SearchAiEntryAb.getConfig().allowEntrySwipe) {
            context.startActivity(intent, animOptions)
            return
        }

        // PixelCopy.request for a Window exists only from API 26, so older devices start with the
        // animation but no snapshot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startActivity(intent, animOptions)
            return
        }
        val activity = ActivityUtils.scanForActivity(context)
        val window = activity?.window
        val decor = window?.decorView
        val width = decor?.width ?: 0
        val height = decor?.height ?: 0
        if (activity == null || width <= 0 || height <= 0 ||
            activity.isFinishing || activity.isDestroyed
        ) {
            // 拿不到窗口尺寸或宿主已销毁 → 直接带转场动画启动
            context.startActivity(intent, animOptions)
            return
        }
        // ARGB_8888 takes four bytes per pixel, so a 1080 x 2400 window needs 10,368,000 bytes.
        val bitmap = try {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            // OOM 保护：Bitmap 分配失败时不带截图启动
            Logger.warn(TAG, "openAiActivity: snapshot bitmap OOM, fallback without snapshot")
            null
        }
        if (bitmap == null) {
            context.startActivity(intent, animOptions)
            return
        }
        // 异步抓取窗口位图，完成后再启动 AI 页
        PixelCopy.request(
            activity.window,
            bitmap,
            { result ->
                if (result == PixelCopy.SUCCESS && !activity.isFinishing && !activity.isDestroyed) {
                    // 成功：交给 SnapshotHolder 持有
                    SnapshotHolder.storeSnapshot(bitmap)
                } else {
                    // PixelCopy 失败或 host 已销毁 → 立刻 recycle 丢弃截图
                    bitmap.recycle()
                    // Clearing also recycles any snapshot still held from an earlier entry.
                    SnapshotHolder.clearSnapshot()
                }
                // The launch happens from the callback in both branches, after the snapshot is
                // stored or dropped, and runs on the main looper handed to PixelCopy.
                activity.startActivity(intent, animOptions)
            },
            Handler(Looper.getMainLooper()),
        )
    }

    @JvmStatic
    fun parseEntryParams(intent: Intent?): AIEntryParams? {
        // Only intents marked with EXTRA_OPEN_AI set to true are read; any other intent gives
        // null, even if params are attached.
        if (intent == null || !intent.getBooleanExtra(EXTRA_OPEN_AI, false)) return null
        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // deprecated untyped one.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_AI_PARAMS, AIEntryParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AIEntryParams>(EXTRA_AI_PARAMS)
        }
        return params?.normalized()
    }

    @JvmStatic
    fun updatePendingParamsFromIntent(intent: Intent?) {
        if (!AiAssistantBusinessGate.isEnabled()) {
            pendingEntryParams = null
            Logger.info(TAG, "updatePendingParamsFromIntent skipped: AI assistant business disabled")
            return
        }
        // An intent without params returns early, leaving any earlier pending params in place
        // instead of clearing them.
        pendingEntryParams = parseEntryParams(intent) ?: return
    }
}
