/*
 * Routes dialogs to a per-activity DialogQueueOwner, kept in a list that init fills and that each
 * activity's onDestroy observer empties. offer picks the owner of the resumed activity, otherwise
 * the owner of the current ComponentActivity, creating it on demand. When neither exists, the
 * dialog is built and shown immediately, bypassing priority and conflict handling. The owner does
 * the actual ordering, strategy and checker work.
 */
package com.netease.gl.service.base.dialogqueue


import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.service.base.base.BaseActivityManager

object DialogQueueManager {

    private val dialogQueueOwnerList = mutableListOf<DialogQueueOwner>()


    /**
     * Reuses an existing owner for the activity, so delayTime only takes effect when the owner is
     * first created; a new destroy observer is still added on every call.
     */
    fun init(lifecycleOwner: ComponentActivity, delayTime: Long = DEFAULT_DELAY_TIME): DialogQueueOwner {
        var owner = dialogQueueOwnerList.firstOrNull {
            it.lifecycleOwner == lifecycleOwner
        }
        if (owner == null) {
            owner = DialogQueueOwner(lifecycleOwner, delayTime)
            dialogQueueOwnerList.add(owner)
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Here owner is the destroyed LifecycleOwner parameter, which shadows the outer
                // variable; filtering into a new list first avoids removing from
                // dialogQueueOwnerList while iterating it.
                dialogQueueOwnerList.filter { it.lifecycleOwner == owner }.forEach {
                    dialogQueueOwnerList.remove(it)
                }
            }
        })
        return owner
    }

    /**
     * True only when the first resumed owner reports SHOW; with no resumed owner it returns false,
     * since null never equals SHOW.
     */
    fun isShow(): Boolean {
        val owner = dialogQueueOwnerList.firstOrNull {
            it.lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        }
        return owner?.statues == DialogQueueOwner.OwnerStatues.SHOW
    }

    @JvmStatic
    fun offer(priority: DialogQueuePriority, dialogFactory: () -> IDialog) {
        offer(priority, dialogFactory, DialogQueueConflictStrategy.CONTINUOUS, null, null)
    }

    @JvmStatic
    fun offer(
        priority: DialogQueuePriority,
        dialogFactory: (() -> IDialog)?,
        checker: (() -> Boolean)? = null,
        tag: String? = null
    ) {
        // A null factory is ignored without showing or queuing anything.
        if (dialogFactory != null) {
            offer(priority, dialogFactory, DialogQueueConflictStrategy.CONTINUOUS, checker, tag)
        }
    }

    @JvmStatic
    fun offer(
        priority: DialogQueuePriority,
        dialogFactory: () -> IDialog,
        strategy: DialogQueueConflictStrategy,
        checker: (() -> Boolean)? = null,
        tag: String? = null
    ) {
        val currentDialogQueue = getCurrentDialogQueue()
        if (currentDialogQueue == null) {
            dialogFactory.invoke().show()
        } else {
            currentDialogQueue.offer(priority, dialogFactory, strategy, checker, tag)
        }
    }

    @JvmStatic
    fun setContainerTag(tag: String, delay: Long) {
        val currentDialogQueue = getCurrentDialogQueue()
        // Stores an absolute time, now plus delay in milliseconds, under tag; for example, delay
        // 1000 at time T stores T+1000. Nothing is stored when no queue is available.
        currentDialogQueue?.firstShowTimeMap?.put(tag, System.currentTimeMillis() + delay)
    }

    // Prefers the resumed owner, otherwise falls back to the current activity's queue, creating it if needed
    private fun getCurrentDialogQueue(): DialogQueueOwner? {
        var owner: DialogQueueOwner? = dialogQueueOwnerList.firstOrNull {
            it.lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        }
        if (owner == null) {
            val currentActivity = BaseActivityManager.getInstance().currentActivity
            if (currentActivity is ComponentActivity) {
                owner = dialogQueueOwnerList.firstOrNull {
                    it.lifecycleOwner == currentActivity
                }
                if (owner == null) {
                    owner = init(currentActivity)
                }
                return owner
            }
        }
        return owner
    }

    /**
     * Default delayTime passed to each newly created DialogQueueOwner.
     */
    const val DEFAULT_DELAY_TIME = 1000L

}
