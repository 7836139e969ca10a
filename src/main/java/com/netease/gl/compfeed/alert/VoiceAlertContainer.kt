/*
 * Stacks alert views in a FrameLayout and removes them one at a time on a main-looper timer. Each
 * added view is pushed on a stack. startRemoveDelay then schedules message 1 after the top alert's
 * stayTime, after 5000 ms, or not at all if the top alert stays. When the message fires,
 * removeMsgView pops the top view, fades it out if it is still attached, and times the next one.
 * Touch callbacks pause and restart the timer, and swiped-out alerts leave the stack.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.glbase.grey.IGreyItem
import java.lang.ref.WeakReference
import java.util.Stack

class VoiceAlertContainer :FrameLayout,IGreyItem{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Last in, first out: the newest alert is the first removed.
     */
    private val stack = Stack<AbsAlertView>()

    /**
     * The handler reaches the container only through a weak reference, so queued messages hold no
     * strong reference to it.
     */
    private val myHandler = MyHandler(this)

    fun addAlertView(alertView : AbsAlertView){
        // With 10 children one more is still added, making 11. With 11, further alerts are dropped
        // without notice.
        if(childCount<=10){
            addView(alertView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
            alertView.prepareSlideIn()
            stack.push(alertView)
            // This discards any running countdown, so the newly pushed view's stay time is what
            // gets timed.
            startRemoveDelay()
        }
    }

    fun cancelRemoveDelay(){
        myHandler.removeMessages(1)
    }

    /** A finger on an alert holds the removal timer. */
    fun onAlertTouchDown(alertView: AbsAlertView) {
        cancelRemoveDelay()
    }

    fun onAlertTouchUp(alertView: AbsAlertView) {
        startRemoveDelay()
    }

    /** An alert swiped out leaves the stack so the timer goes on with the next one. */
    fun onAlertDismissed(alertView: AbsAlertView) {
        stack.remove(alertView)
    }

    fun removeAlertViewsForId(alertId:String){
        // Matches are collected first and removed afterwards, so the stack is not changed while it
        // is being iterated. The timer is not restarted here.
        val removeList = mutableListOf<AbsAlertView>();
        for(item in stack){
            if(item.getAlertId() == alertId){
                removeList.add(item)
            }
        }
        for(item in removeList){
            stack.remove(item)
            removeView(item)
        }

    }

    fun removeAllMsgView(){
        myHandler.removeMessages(1)
        removeAllViews()
        stack.clear()
    }

    fun removeMsgView(){
        if(stack.isEmpty()){
            // Once the stack is empty, every pending message is cleared, which stops the timer.
            myHandler.removeCallbacksAndMessages(null)
            myHandler.sendEmptyMessage(0)
        }else{
            val absAlertView = stack.pop()
            // A popped view with no parent is skipped, and the next one is tried at once. This
            // recurses until an attached view is found or the stack is empty.
            if(null == absAlertView.parent){
                removeMsgView()
            }else{
                absAlertView.fadeOutAnimation()
                startRemoveDelay()
            }
        }
    }

    fun startRemoveDelay(){
        myHandler.removeMessages(1)
        // Example: a top alert with stayTime 3000 is removed in 3000 ms. A top alert whose stay()
        // is true gets no message. An empty stack falls back to 5000 ms.
        val stayTime =
            if(stack.isNotEmpty())
                stack.peek().takeIf { !it.stay() }?.stayTime()
            else
                null
        if(null != stayTime){
            myHandler.sendEmptyMessageDelayed(1,stayTime)
        }else if (stack.isNotEmpty() && stack.peek().stay()){
            // the top alert stays until removed explicitly
        }else{
            myHandler.sendEmptyMessageDelayed(1,5000)
        }
    }

    class MyHandler(container: VoiceAlertContainer) : Handler(Looper.getMainLooper()) {
        companion object {
            const val DEFAULT: Int = 0
            const val REMOVE_MSG:Int = 1
        }

        private val mWeakReference = WeakReference<VoiceAlertContainer>(container)

        override fun dispatchMessage(msg: Message) {
            // Normal handling runs first. Then REMOVE_MSG triggers removeMsgView if the container
            // is still reachable, and other message codes are ignored.
            super.dispatchMessage(msg)
            when(msg.what){
                REMOVE_MSG->{
                    val container = mWeakReference.get()
                    container?.removeMsgView()
                }
            }
        }
    }

    override fun getGreyView(): View {
        return this
    }
}
