package com.netease.gl.service.base.dialogqueue

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.PriorityQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The dialog queue of one activity: offered dialogs wait in priority order (smaller value first)
 * and show one at a time while the activity is resumed; the next one shows after the current one
 * calls its next function (InitJobNextFunc).
 */
class DialogQueueOwner(val lifecycleOwner: ComponentActivity, private val delayTime: Long) {

    enum class OwnerStatues {
        IDLE, SHOW, DISMISS
    }

    /** One offered dialog. The checker, when given, decides just before showing whether it still shows. */
    class Task(
        val priority: Int,
        val tag: String?,
        val dialogFactory: () -> IDialog,
        val checker: (() -> Boolean)?,
    )

    internal val pq = PriorityQueue(11, PqComparator)
    internal var activeDialog: IDialog? = null
    internal var activeDialogName: String? = null
    internal lateinit var next: Continuation<Unit>
    var statues = OwnerStatues.IDLE

    /** The time before which dialogs offered with the tag do not show, by tag. */
    val firstShowTimeMap: MutableMap<String, Long> = mutableMapOf()

    private var job: Job? = null

    fun offer(
        priority: DialogQueuePriority,
        dialogFactory: () -> IDialog,
        strategy: DialogQueueConflictStrategy,
        checker: (() -> Boolean)?,
        tag: String?,
    ) {
        pq.add(Task(priority.value, tag, dialogFactory, checker))
        if (job?.isActive != true) {
            job = lifecycleOwner.lifecycleScope.launch { showAll() }
        }
    }

    private suspend fun showAll() {
        delay(delayTime)
        while (true) {
            lifecycleOwner.whenResumed { }
            val task = pq.peek() ?: break
            if (task.checker?.invoke() == false) {
                pq.remove(task)
                continue
            }
            val showAt = task.tag?.let { firstShowTimeMap[it] }
            if (showAt != null && showAt > System.currentTimeMillis()) {
                delay(showAt - System.currentTimeMillis())
                continue
            }
            suspendCoroutine<Unit> { continuation ->
                next = continuation
                val dialog = task.dialogFactory()
                activeDialog = dialog
                activeDialogName = task.tag ?: dialog.javaClass.simpleName
                dialog.setNextFunction(InitJobNextFunc(task, this, Unit))
                statues = OwnerStatues.SHOW
                dialog.show()
            }
        }
        statues = OwnerStatues.IDLE
    }

    companion object {
        const val TAG = "DialogQueueOwner"
    }
}
