/*
 * Shows dialogs one at a time, in priority order, and only while their lifecycle owner is resumed.
 * offer builds a task and either holds it in a per-owner pre-queue during a start-up delay or puts
 * it into the priority queue pq, sending a signal on queue. A coroutine on the main dispatcher
 * reads those signals, drops tasks whose owner is gone or destroyed, shows a dialog for a resumed
 * owner, then waits on next. The wait ends when dismissDialog or showNext sends a signal. pq,
 * preQueue, activeDialog and statues are shared state, changed by callers, timers, lifecycle
 * callbacks and the loop.
 */
package com.netease.gl.service.dialogqueue.component

import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.sdk.dialogqueue.DialogFrequencyLimiter
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object GLDialogQueueManager {
    private val TAG = GLDialogQueueManager::class.java.simpleName

    /**
     * Keyed by the owner's hashCode, so each owner gets at most one observer.
     */
    val lifecycleObservers = mutableMapOf<Int, LifecycleEventObserver>()
    /**
     * Absolute epoch millis before which an owner's tasks are held, set by setContainerDelay.
     */
    private val firstShowTimeMap = mutableMapOf<Int, Long>()
    /**
     * No entry means the owner's delay has not been checked yet, an empty list means the delay is
     * over, and a non-empty list means tasks are still being held.
     */
    private val preQueue = mutableMapOf<Int, MutableList<DialogTask>>()
    private val compositeDisposable = CompositeDisposable()
    private const val DEFAULT_DELAY_TIME = 1000L
    var activeDialog: IDialog? = null
    var activeDialogName: String? = null
    /**
     * Only SHOW is checked, by isShowing; dismissDialog sets DISMISS.
     */
    var statues = OwnerStatues.WAIT

    //队列
    val queue = Channel<Unit>(Channel.UNLIMITED)

    //展示下一个弹窗的信号
    val next = Channel<Unit>(0, BufferOverflow.DROP_OLDEST)

    //优先级队列
    val pq = PriorityQueue<DialogTask>(10, { task1: DialogTask, task2: DialogTask ->
        (task1.priority - task2.priority)
    })
    /**
     * SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val taskScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Priorities are rewritten before the loop starts, so tasks built afterwards read the
     * reordered values.
     */
    init {
        //初始化各个弹窗优先级数值
        initAppConfig()
        initJob()
    }

    /**
     * On resume, if no dialog is showing, one signal makes the loop look again for a task of the
     * resumed owner. On destroy, the observer removes itself and its map entry.
     */
    private fun addLifecycleListener(lifecycleOwner: LifecycleOwner) {

        if (lifecycleObservers.containsKey(lifecycleOwner.hashCode())) return

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (isShowing()) {
                            LogUtil.i(TAG, Util.d(""))
                        } else {
                            queue.trySend(Unit)
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        lifecycleObservers.remove(lifecycleOwner.hashCode())
                    }
                    else -> {
                    }
                }
            }
        }

        lifecycleObservers[lifecycleOwner.hashCode()] = observer
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * Returns true when the task is held back. Example: setContainerDelay(owner, 3000) at t=0 and
     * an offer at t=1000 give 3000-1000=2000, so the list holds [task] and a 2000 ms timer flushes
     * it. With no deadline the default 1000 ms applies.
     */
    private fun checkForPreQueue(task: DialogTask): Boolean {
        val tag = Util.d("")
        val list = preQueue[task.containerTag]
        if (list != null) {
            if (list.isEmpty()) {
                LogUtil.i(TAG, tag + task + Util.d(""))
            } else {
                list.add(task)
                LogUtil.i(TAG, tag + task + Util.d(""))
                return true
            }
        } else {
            val now = System.currentTimeMillis()
            val firstShowTime = firstShowTimeMap[task.containerTag]
            // A deadline already past becomes 0, which marks the owner as released with an empty
            // list and lets the task go straight to offerInner.
            val preQueueDelayTime = firstShowTime?.minus(now)?.coerceAtLeast(0)
                    ?: DEFAULT_DELAY_TIME
            if (preQueueDelayTime == 0L) {
                preQueue[task.containerTag] = mutableListOf<DialogTask>()
                LogUtil.i(TAG, tag + task + Util.d(""))
            } else {
                preQueue[task.containerTag] = mutableListOf(task)
                val disposable = Observable.timer(preQueueDelayTime, TimeUnit.MILLISECONDS).subscribe {
                    flushPreQueue(task)
                }
                compositeDisposable.add(disposable)
                LogUtil.i(TAG, tag + task + Util.d("") + preQueueDelayTime + Util.d(""))
                return true
            }
        }
        return false
    }

    /**
     * Sorting ascending offers the lower values first; clearing leaves an empty list, so later
     * tasks for this owner skip the pre-queue.
     */
    private fun flushPreQueue(task: DialogTask) {
        val list = preQueue[task.containerTag]
        if (list != null) {
            if (list.size > 1) {
                list.sortBy { it.priority }
            }
            list.forEach {
                offerInner(it)
            }
            list.clear()
        }
    }

    /**
     * Each queue signal leads to one scan of pq, and the loop takes no new signal until next is
     * received. On an exception a signal goes to next, so the wait in a later pass returns at
     * once.
     */
    private fun initJob() {
        taskScope.launch {
            for (o in queue) {
                try {
                    LogUtil.i(TAG, Util.d("") + pq.size)
                    // A collected owner counts as destroyed, so its tasks are dropped as well.
                    val filterLifecycleList = pq.filter {
                        it.lifecycleOwner.get()?.let {
                            it.lifecycle.currentState == Lifecycle.State.DESTROYED
                        } ?: true
                    }
                    if (filterLifecycleList.isNotEmpty()) {
                        pq.removeAll(filterLifecycleList)
                    }
                    // When no owner is resumed, continue waits for the next queue signal, such as
                    // one sent on ON_RESUME.
                    val currentDialog = pq.firstOrNull {
                        it.lifecycleOwner.get()?.let { value ->
                            value.lifecycle.currentState == Lifecycle.State.RESUMED
                        } ?: false
                    }
                    if (currentDialog == null) {
                        LogUtil.i(TAG, Util.d(""))
                        continue
                    }
                    LogUtil.i(TAG, Util.d("") + currentDialog.tag + Util.d("") + currentDialog.priority)
                    // Passed to the dialog, so closing it runs dismissDialog for this task.
                    val action = { dismissDialog(currentDialog) }
                    // The builder is held weakly; if it was collected or gives null, the action
                    // runs at once, removing the task and signalling next so the loop moves on.
                    activeDialog = currentDialog.dialogBuilder.get()?.invoke()
                    activeDialog?.setNextFunction(action)
                    if (activeDialog != null) {
                        activeDialogName = currentDialog.tag
                        LogUtil.i(TAG, Util.d("") + activeDialogName)
                        activeDialog?.show()
                        statues = OwnerStatues.SHOW
                    } else {
                        LogUtil.i(TAG, Util.d(""))
                        action.invoke()
                    }
                    next.receive()
                } catch (e: Throwable) {
                    next.trySend(o)
                }
            }
        }
    }

    /**
     * Only when a dialog was really shown are the queued tasks whose tags are in
     * DialogFrequencyLimiter's group list for this tag also dropped. After that, the active fields
     * are cleared and next is released.
     */
    private fun dismissDialog(currentDialog: DialogTask) {
        LogUtil.i(TAG, Util.d("") + currentDialog.tag + Util.d("") + currentDialog.priority + Util.d("") + pq.toList().map { it.priority to it.lifecycleOwner.get() })
        if (activeDialog != null) {
            val filterList = DialogFrequencyLimiter.getGroupPriorities(currentDialog.tag)
            val sameGroupDialogList = pq.filter {
                filterList.contains(it.tag)
            }
            LogUtil.i(TAG, Util.d("") + sameGroupDialogList.map { it.tag })
            pq.removeAll(sameGroupDialogList)
        }
        activeDialog = null
        activeDialogName = null
        pq.remove(currentDialog)
        statues = OwnerStatues.DISMISS
        next.trySend(Unit)
    }

    /**
     * A task equal to a queued one replaces it without a new signal. A task whose tag matches the
     * dialog on screen is dropped. Any other task is queued and sends one signal.
     */
    private fun offerInner(task: DialogTask) {
        LogUtil.i(TAG, Util.d("") + task)
        val taskPrefix = Util.d("")
        //判断队列中是否包含需要弹窗
        if (pq.contains(task)) {
            LogUtil.i(TAG, taskPrefix + task.tag + Util.d(""))
            pq.filter {
                it == task
            }.let {
                pq.removeAll(it)
                pq.offer(task)
            }
        } else if (TextUtils.equals(activeDialogName, task.tag)) {
            LogUtil.i(TAG, taskPrefix + task.tag + Util.d(""))
        } else {
            pq.offer(task)
            queue.trySend(Unit)
        }
    }

    private fun resetValue(it: DialogQueuePriority, index: Int) {
        it.value = index
    }

    /**
     * Example: config lists B then A, and entries A=5, B=10, C=1, D=20 are declared in that order.
     * C is left out because it falls outside 2..99. The order becomes B, A, D, with values 2, 3,
     * 4. take(98) keeps every new value within 2..99.
     */
    fun initAppConfig() {
        val tag = Util.d("")
        val priorityArray = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 158)
        val priority = priorityArray?.itemList?.mapNotNull {
            return@mapNotNull it?.name
        } ?: emptyList()
        LogUtil.i(tag, Util.d("") + priority)

        val originList = DialogQueuePriority.values()
        val validList = originList.filter { it.value in 2..99 }
        val (inConfig, notInConfig) = validList.partition { priority.contains(it.name) }

        //配置中的弹窗按配置顺序排在前面，其余按声明顺序排在后面
        val orderedEntries = sequence {
            // Config names with no matching valid entry are skipped. A repeated name yields the
            // same entry twice, and its last index wins.
            yieldAll(priority.asSequence().map { name -> inConfig.firstOrNull { it.name == name } }.filterNotNull())
            yieldAll(notInConfig.sortedBy { it.ordinal })
        }

        orderedEntries.take(98).forEachIndexed { index, dialogQueuePriority ->
            resetValue(dialogQueuePriority, index + 2)
        }

        LogUtil.i(tag, Util.d("") + DialogQueuePriority.values().map { it.name to it.value })
    }

    fun isShowing(): Boolean {
        return statues == OwnerStatues.SHOW
    }

    /**
     * Returns early when callback or owner is null. The callback is kept weakly, and the owner's
     * hashCode groups its tasks for the pre-queue.
     */
    @MainThread
    fun offer(priority: DialogQueuePriority, callback: (() -> IDialog)?, lifecycleOwner: LifecycleOwner?) {
        val tag = Util.d("")
        if (callback == null) {
            LogUtil.i(TAG, tag + priority + Util.d(""))
            return
        }
        if (lifecycleOwner == null) {
            LogUtil.i(TAG, tag + priority + Util.d(""))
            return
        }

        addLifecycleListener(lifecycleOwner)

        val task = DialogTask(
            priority.name,
            priority.value,
            WeakReference(callback),
            WeakReference(lifecycleOwner),
            lifecycleOwner.hashCode()
        )

        val taskPrefix = Util.d("")
        //判断队列中是否包含需要弹窗
        if (pq.contains(task)) {
            LogUtil.i(TAG, taskPrefix + task.tag + Util.d(""))
            pq.filter {
                it == task
            }.let {
                pq.removeAll(it)
                pq.offer(task)
            }
            return
        } else {
            // A task already held for this owner replaces its earlier copy and stays held.
            val preQueueContains = preQueue[task.containerTag]?.contains(task)
            if (preQueueContains ?: false) {
                LogUtil.i(TAG, taskPrefix + task.tag + Util.d(""))
                preQueue[task.containerTag]?.let { list ->
                    list.filter { it == task }.let {
                        list.removeAll(it)
                        list.add(task)
                        preQueue[task.containerTag] = list
                    }
                }
                return
            } else {
                if (checkForPreQueue(task)) {
                    LogUtil.i(TAG, taskPrefix + task.tag + Util.d(""))
                    return
                } else {
                    offerInner(task)
                }
            }
        }
    }

    /**
     * Takes effect only if called before the owner's first offer, because checkForPreQueue reads
     * it only while preQueue has no entry for that owner.
     */
    @MainThread
    fun setContainerDelay(lifecycleOwner: LifecycleOwner?, delayMillisecond: Long) {
        lifecycleOwner?.let {
            firstShowTimeMap[it.hashCode()] = System.currentTimeMillis() + delayMillisecond
        }
    }

    /**
     * Ends the loop's wait without touching pq, statues or the active dialog.
     */
    @MainThread
    fun showNext() {
        next.trySend(Unit)
    }
}
