/*
 * Queues bubble tips by priority and shows at most one at a time, with a cap of three finished
 * bubbles per day kept in shared preferences. Callers add entities before or after start();
 * start() sorts the queue once and shows its head, and later adds insert in order and try to show.
 * A shown bubble gets two delayed main-thread messages: one fires onMinimumShow after 300 ms and
 * the other finishes it after 5 s. The isShowed flag blocks further shows until a dismiss with
 * reset clears it, and stop() turns every later call into a no-op.
 */
package com.netease.gl.self.bubble

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date

class BubbleTipController {

    companion object {
        private const val MSG_DISMISS_BUBBLE = 1

        private const val MSG_MINIMUM_SHOW_DURATION = 2

        private const val SHOW_DURATION = 5000L

        private const val MINIMUM_SHOW_DURATION = 300L
    }

    data class Entity(val id: String, val priority: Int, val listener: Listener)

    abstract class Listener {
        abstract fun checkShow(): Boolean

        abstract fun onShow()

        abstract fun onDismiss()

        abstract fun onFinish()

        open fun onMinimumShow() {}
    }

    /**
     * Built on the main looper, so the timed dismiss and minimum-show callbacks always run on the
     * main thread.
     */
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_DISMISS_BUBBLE -> {
                        dismiss(reset = false, finish = true)
                    }
                    MSG_MINIMUM_SHOW_DURATION -> {
                        onMinimumShow()
                    }
                }
            }
        }
    }

    private val entityList = mutableListOf<Entity>()

    private var currentShowEntity: Entity? = null

    /**
     * Counts only bubbles dismissed with finish=true; show() refuses to show anything once it
     * reaches 3.
     */
    private var todayShowBubbleTipCount: Int

    private var startShowTime = 0L

    private var started = false

    private var stopped = false

    /**
     * Stays true after a bubble ends unless dismiss is called with reset=true, so a timed-out
     * bubble keeps later ones from showing.
     */
    private var isShowed = false

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat(Util.d(""))

    init {
        var todayCount = 0
        // Stored value holds the date and the number of bubbles shown on that date
        GlSharePreferencesUtil.getString(ContextProvider.getGlobalContext(), Util.d(""), null)?.let {
            val index = it.indexOf('_')
            val date = it.substring(0, index)
            val count = it.substring(index + "_".length).toIntOrNull()
            // A count stored under a different date is ignored, so the daily cap starts again from
            // zero on a new day.
            if (dateFormat.format(System.currentTimeMillis()) == date && count != null) {
                todayCount = count
            }
        }
        todayShowBubbleTipCount = todayCount
    }

    fun getStarted() = started

    fun getStopped() = stopped

    fun isExist(id: String): Boolean {
        entityList.forEach {
            if (it.id == id) {
                return true
            }
        }
        return false
    }

    fun isShowing(id: String): Boolean {
        if (started && !stopped) {
            return currentShowEntity?.id == id
        }
        return false
    }

    fun add(id: String, priority: Int, listener: Listener, isCover: Boolean) {
        add(Entity(id, priority, listener), isCover)
    }

    /**
     * With isCover true, an entry with the same id is replaced by the new one; with isCover false,
     * a duplicate id is ignored.
     */
    fun add(entity: Entity, isCover: Boolean) {
        if (stopped) {
            return
        }
        if (isCover) {
            var existEntity: Entity? = null
            for (it in entityList) {
                if (entity.id == it.id) {
                    existEntity = it
                    break
                }
            }
            existEntity?.let {
                entityList.remove(it)
            }
        } else if (isExist(entity.id)) {
            return
        }
        if (started) {
            // Insert in priority order once the queue is already sorted
            var index = 0
            for (it in entityList) {
                // Ties go after existing equal priorities: with [1, 3, 3, 5] and a new priority of
                // 3, the loop stops at 5 and inserts at index 3.
                if (entity.priority < it.priority) {
                    break
                }
                index++
            }
            entityList.add(index, entity)
            show()
        } else {
            entityList.add(entity)
        }
    }

    fun show() {
        if (started && !stopped && !isShowed && entityList.isNotEmpty() && todayShowBubbleTipCount < 3) {
            // If checkShow returns false, the head stays queued and nothing is retried until
            // show() is called again.
            if (entityList.size > 0 && entityList[0].listener.checkShow()) {
                isShowed = true
                currentShowEntity = entityList.removeAt(0)
                currentShowEntity!!.listener.onShow()
                startShowTime = System.currentTimeMillis()
                handler.sendEmptyMessageDelayed(MSG_DISMISS_BUBBLE, SHOW_DURATION)
                handler.sendEmptyMessageDelayed(MSG_MINIMUM_SHOW_DURATION, MINIMUM_SHOW_DURATION)
            }
        }
    }

    fun start() {
        if (stopped) {
            return
        }
        if (!started) {
            started = true
            // Sorts in ascending order, so a lower number shows first; this one-time sort is what
            // lets add() insert by position afterwards.
            entityList.sortWith(Comparator { o1, o2 -> o1.priority - o2.priority })
        }
        show()
    }

    fun stop() {
        if (stopped) {
            return
        }
        dismiss()
        // Clears any remaining messages after dismiss(), which only removes them when a bubble is
        // current.
        handler.removeCallbacksAndMessages(null)
        entityList.clear()
        stopped = true
    }

    /**
     * finish counts and persists the bubble, discard drops it, and otherwise it is put back in the
     * queue; reset re-enables show().
     */
    fun dismiss(reset: Boolean = false, finish: Boolean = false, discard: Boolean = false) {
        if (!started || stopped) {
            return
        }
        currentShowEntity?.let {
            handler.removeMessages(MSG_DISMISS_BUBBLE)
            handler.removeMessages(MSG_MINIMUM_SHOW_DURATION)
            it.listener.onDismiss()
            if (finish) {
                todayShowBubbleTipCount++
                GlSharePreferencesUtil.putString(ContextProvider.getGlobalContext(), Util.d(""), "${dateFormat.format(Date(System.currentTimeMillis()))}${todayShowBubbleTipCount}")
                it.listener.onFinish()
            } else if (!discard) {
                // The show() inside add() still sees isShowed as true, so the bubble is queued
                // again but not shown again at once.
                add(it.id, it.priority, it.listener, false)
            }
        }
        currentShowEntity = null
        if (reset) {
            isShowed = false
        }
    }

    fun remove(id: String) {
        if (stopped) {
            return
        }
        if (currentShowEntity?.id != id) {
            entityList.forEach {
                if (it.id == id) {
                    entityList.remove(it)
                    return
                }
            }
        } else {
            handler.removeMessages(MSG_DISMISS_BUBBLE)
            handler.removeMessages(MSG_MINIMUM_SHOW_DURATION)
            // Sets reset only when the bubble is removed within 300 ms of showing, so a later
            // show() may then display the next entry; a longer-lived bubble keeps blocking further
            // shows.
            dismiss(reset = System.currentTimeMillis() - startShowTime < MINIMUM_SHOW_DURATION, finish = false, discard = true)
        }
    }

    private fun onMinimumShow() {
        if (started && !stopped) {
            currentShowEntity?.listener?.onMinimumShow()
        }
    }

}
