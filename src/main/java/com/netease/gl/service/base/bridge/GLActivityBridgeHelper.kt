/*
 * Runs a task that needs a FragmentActivity on behalf of a bridge call. For plugin contexts the
 * task is wrapped, kept under a fresh id together with the WebView's hash, and a
 * TransparentBridgeActivity is started with that id and the callback's hash. consumeTask hands
 * each entry out once, removing it. Otherwise the task runs at once on the context, or on the
 * current activity when that is a FragmentActivity.
 */
package com.netease.gl.service.base.bridge

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object GLActivityBridgeHelper {
    /**
     * incrementAndGet runs before use, so the first id is 1; both entry points share this counter.
     */
    private val taskIdGenerator = AtomicInteger(0)
    /**
     * Entries stay here until consumeTask removes them.
     */
    private val pendingTasks = ConcurrentHashMap<Int, PendingTaskInfo>()
    private const val PLUGIN_RUNTIME_PREFIX = "com." + "ne" + "te" + "ase" + "." + "gl" + "." + "plugin" + "." + "ru" + "nt" + "im" + "e"

    /**
     * 传入的 context 是否来自插件（按类名前缀判断）
     */
    @JvmStatic
    fun isFromPlugin(context: Context?): Boolean {
        return context?.javaClass?.name?.startsWith(Util.d("")) == true
    }

    /**
     * 当前 context 是否需要创建透明桥 Activity（仅插件 context 且非 FragmentActivity 子类时）
     */
    @JvmStatic
    fun needsBridge(context: Context?): Boolean {
        // A null context never needs a bridge, nor does a plugin context that is already a
        // FragmentActivity.
        return context != null && isFromPlugin(context) && context !is FragmentActivity
    }

    /**
     * 需要桥接且 activity 为透明桥 Activity 时，将其 finish
     */
    @JvmStatic
    fun tryFinishBridgeActivity(context: Context, activity: FragmentActivity) {
        // Both checks must hold, so an ordinary activity is never finished here.
        if (needsBridge(context) && activity is TransparentBridgeActivity) {
            LogUtil.i(Util.d(""), Util.d(""))
            activity.finish()
        }
    }

    /**
     * 安全运行任务，确保插件 context 下有可用的 FragmentActivity
     */
    @JvmStatic
    fun tryRunSafeForPlugin(context: Context, function: CallBackFunction?, webView: View?, task: BridgeTask) {
        // Non-plugin contexts skip the bridge entirely.
        if (!isFromPlugin(context)) {
            if (context is FragmentActivity) {
                task.run(context)
            } else {
                // If the current activity is not a FragmentActivity, the task does not run.
                val currentActivity = BaseActivityManager.getInstance().currentActivity
                if (currentActivity is FragmentActivity) {
                    task.run(currentActivity)
                }
            }
            return
        }
        // A null callback or WebView is passed on as hash 0.
        val callbackHash = function?.hashCode() ?: 0
        val webViewHash = webView?.hashCode() ?: 0
        val wrappedTask: (FragmentActivity) -> Unit = { activity ->
            task.run(activity)
        }
        // Unlike tryRunUseGLActivity, this path goes through the bridge even when the plugin
        // context is a FragmentActivity.
        val taskId = taskIdGenerator.incrementAndGet()
        pendingTasks[taskId] = PendingTaskInfo(WeakReference<(FragmentActivity) -> Unit>(wrappedTask), webViewHash)
        TransparentBridgeActivity.start(context, taskId, callbackHash)
    }

    /**
     * 需要桥接时经透明桥 Activity 运行任务，否则直接使用可用的 FragmentActivity 运行
     */
    @JvmStatic
    fun tryRunUseGLActivity(
        context: Context,
        function: CallBackFunction?,
        webView: View?,
        task: BridgeTask
    ) {
        val callbackHash = function?.hashCode() ?: 0
        val webViewHash = webView?.hashCode() ?: 0
        val wrappedTask: (FragmentActivity) -> Unit = { activity ->
            task.run(activity)
        }
        // The bridge is used only for plugin contexts that are not FragmentActivity.
        if (needsBridge(context)) {
            val taskId = taskIdGenerator.incrementAndGet()
            pendingTasks[taskId] = PendingTaskInfo(WeakReference<(FragmentActivity) -> Unit>(wrappedTask), webViewHash)
            TransparentBridgeActivity.start(context, taskId, callbackHash)
        } else if (context is FragmentActivity) {
            task.run(context)
        } else {
            val currentActivity = BaseActivityManager.getInstance().currentActivity
            if (currentActivity is FragmentActivity) {
                task.run(currentActivity)
            }
        }
    }

    /**
     * 按 taskId 取出并移除待执行任务
     */
    internal fun consumeTask(taskId: Int): PendingTaskInfo? {
        // remove makes each id consumable once; an unknown or reused id returns null.
        return pendingTasks.remove(taskId)
    }
}
