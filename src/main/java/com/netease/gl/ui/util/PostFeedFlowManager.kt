/*
 * Tracks live instances of a configured set of activity classes, matched by simple class name, so
 * callers can ask whether any of them is still open. Lifecycle hooks add a weak reference when a
 * matching activity is created and remove references to that instance on destroy or finish. Every
 * query first drops references whose activity has been garbage-collected, then answers from what
 * remains. Each method first asks Robust's PatchProxy whether a patch handles the call, and if so
 * returns the patch's result instead of running its own body.
 */
package com.netease.gl.ui.util

import android.app.Activity
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object PostFeedFlowManager {

    private const val TAG = "PostFeedFlowManager"

    /**
     * Robust hook shared by every PatchProxy call in this object; the isSupported flag of each
     * call decides whether the local logic runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 配置需要关注的 Activity 类名列表
    private val corePostActivityList: List<String> = listOf(
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""))

    // 持有核心发帖 Activity 的弱引用
    private val corePostActivities = CopyOnWriteArrayList<WeakReference<Activity>>()

    // 清理不存在的弱引用，确保链表中不会残留无效引用
    private fun cleanUpRecycledActivities() {
        if (!PatchProxy.proxy(emptyArray<Any?>(),
                this,
                changeQuickRedirect,
                false,
                135411,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            // Removes every entry whose activity is no longer reachable; a patch can instead
            // decide for each entry.
            corePostActivities.removeAll { weakRef: WeakReference<Activity> ->
                val result = PatchProxy.proxy(arrayOf<Any?>(weakRef), null,
                    changeQuickRedirect, true, 135415,
                    arrayOf<Class<*>>(WeakReference::class.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    result.result as Boolean
                } else {
                    weakRef.get() == null
                }
            }
        }
    }

    // 返回当前仍然存在的 Activity 类名列表
    private fun getCorePostActivities(): List<String> {
        val result = PatchProxy.proxy(emptyArray<Any?>(),
            this,
            changeQuickRedirect,
            false,
            135410,
            arrayOf<Class<*>>(),
            List::class.java)
        // Cleanup runs first so only living activities are named; one name is listed per tracked
        // instance, e.g. two open instances of one class give that name twice.
        return if (!result.isSupported) {
            cleanUpRecycledActivities()
            corePostActivities.mapNotNull { it.get()?.javaClass?.simpleName }
        } else {
            result.result as List<String>
        }
    }

    // 判断当前是否处于发帖流程中
    @JvmStatic
    fun isInPostFeedFlow(): Boolean {
        val result = PatchProxy.proxy(emptyArray<Any?>(),
            null,
            changeQuickRedirect,
            true,
            135408,
            arrayOf<Class<*>>(),
            Boolean::class.java)
        // True when at least one tracked activity is still reachable after cleanup; a collected
        // activity counts as gone even if no destroy or finish hook was called for it.
        return if (!result.isSupported) {
            cleanUpRecycledActivities()
            corePostActivities.isNotEmpty()
        } else {
            result.result as Boolean
        }
    }

    // 监听指定 Activity 的创建
    @JvmStatic
    fun onActivityCreate(activity: Activity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(activity),
                null,
                changeQuickRedirect,
                true,
                135412,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE).isSupported
        ) {
            val activityName = activity.javaClass.simpleName
            // Non-matching activities are ignored entirely; calling this twice for the same
            // instance adds two entries, both of which a later removal deletes.
            if (corePostActivityList.contains(activityName)) {
                corePostActivities.add(WeakReference(activity))

                // Building this message calls the name and flow queries, both of which run
                // cleanup, so logging also prunes the list.
                Log.d(
                    Util.d(""),
                    Util.d("") + activityName
                            + Util.d("") + this.getCorePostActivities()
                            + Util.d("") + this.isInPostFeedFlow()
                )
            }
        }
    }

    // 监听指定 Activity 的销毁
    @JvmStatic
    fun onActivityDestroy(activity: Activity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(activity),
                null,
                changeQuickRedirect,
                true,
                135413,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE).isSupported
        ) {
            val activityName = activity.javaClass.simpleName
            if (corePostActivityList.contains(activityName)) {
                // Removes every entry that refers to this exact instance; other live instances of
                // the same class stay tracked.
                corePostActivities.removeAll { weakRef: WeakReference<Activity> ->
                    val result = PatchProxy.proxy(arrayOf<Any?>(activity, weakRef),
                        null, changeQuickRedirect, true, 135416,
                        arrayOf<Class<*>>(Activity::class.java, WeakReference::class.java),
                        Boolean::class.javaPrimitiveType)
                    if (result.isSupported) {
                        result.result as Boolean
                    } else {
                        weakRef.get() == activity
                    }
                }
                // 清理无效的弱引用
                cleanUpRecycledActivities()

                Log.d(
                    Util.d(""),
                    Util.d("") + activityName
                            + Util.d("") + this.getCorePostActivities()
                            + Util.d("") + this.isInPostFeedFlow()
                )
            }
        }
    }

    // 监听指定 Activity 的 finish 方法调用
    @JvmStatic
    fun onActivityFinish(activity: Activity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(activity),
                null,
                changeQuickRedirect,
                true,
                135414,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE).isSupported) {
            val activityName = activity.javaClass.simpleName
            if (corePostActivityList.contains(activityName)) {
                // Same removal as the destroy hook, so whichever of finish or destroy arrives
                // first removes the entry and the later call leaves the list unchanged.
                corePostActivities.removeAll { weakRef: WeakReference<Activity> ->
                    val result = PatchProxy.proxy(arrayOf<Any?>(activity, weakRef),
                        null, changeQuickRedirect, true, 135417,
                        arrayOf<Class<*>>(Activity::class.java, WeakReference::class.java),
                        Boolean::class.javaPrimitiveType)
                    if (result.isSupported) {
                        result.result as Boolean
                    } else {
                        weakRef.get() == activity
                    }
                }
                // 清理无效的弱引用
                cleanUpRecycledActivities()

                Log.d(
                    Util.d(""),
                    Util.d("") + activityName
                            + Util.d("") + this.getCorePostActivities()
                            + Util.d("") + this.isInPostFeedFlow()
                )
            }
        }
    }

    // 返回当前处于发帖流程中的 Activity 数量
    fun getCorePostActivityCount(): Int {
        val result = PatchProxy.proxy(emptyArray<Any?>(),
            this,
            changeQuickRedirect,
            false,
            135409,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType)
        // Counts tracked instances, not distinct classes, after dropping collected ones.
        return if (!result.isSupported) {
            cleanUpRecycledActivities()
            corePostActivities.size
        } else {
            result.result as Int
        }
    }
}
