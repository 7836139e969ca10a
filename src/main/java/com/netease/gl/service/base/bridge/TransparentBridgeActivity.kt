/*
 * Runs a one-off task on a tiny transparent activity, for code that needs a FragmentActivity. The
 * start method puts a task id and a callback hash into the intent. onCreate takes the matching
 * task from GLActivityBridgeHelper; it finishes at once if there is none and otherwise registers
 * for events. The task runs once, in the first onResume. The activity finishes on an outside
 * touch, on a BridgeCallbackFinishEvent carrying its own nonzero callback hash, or on any activity
 * result, which is first posted as a BridgeActivityResultEvent when a webview hash is known.
 */
package com.netease.gl.service.base.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 透明Activity
 */
internal class TransparentBridgeActivity: GLActivity() {

    companion object {
        private const val TAG = "TransparentBridge"

        private const val EXTRA_TASK_ID = "extra_task_id"
        private const val EXTRA_CALLBACK_HASH_CODE = "extra_callback_hash_code"

        fun start(context: Context, taskId: Int, callbackHashCode: Int = 0) {
            val intent = Intent(context, TransparentBridgeActivity::class.java)
                    .apply {
                        putExtra(Util.d(""), taskId)
                        putExtra(Util.d(""), callbackHashCode)
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
            context.startActivity(intent)
        }
    }

    /**
     * -1 means no task id; onCreate uses the same default when the extra is missing.
     */
    private var taskId: Int = -1
    private var callbackHashCode: Int = 0
    private var webViewHashCode: Int = 0

    private var task: ((FragmentActivity) -> Unit)? = null
    /**
     * Keeps the task from running again when the activity resumes a second time, for example after
     * returning from an activity the task launched.
     */
    private var hasExecuted: Boolean = false

    private fun setupWindow() {
        // 1x1 window that lets touches through but still gets notified of outside touches
        window.setLayout(1, 1)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        taskId = intent.getIntExtra(Util.d(""), -1)
        callbackHashCode = intent.getIntExtra(Util.d(""), 0)
        val taskInfo = GLActivityBridgeHelper.consumeTask(taskId)
        taskInfo?.run {
            this@TransparentBridgeActivity.webViewHashCode = this.webViewHashCode
            task = taskRef.get()
        }
        LogUtil.d(Util.d(""), Util.d("") + taskId + Util.d("") + callbackHashCode + Util.d("") + webViewHashCode)
        // With no task there is nothing to run, so the activity closes at once and never registers
        // for events.
        if (task == null) {
            finish()
        } else {
            EventbusUtil.register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasExecuted ) {
            task?.run {
                hasExecuted = true
                task?.invoke(this@TransparentBridgeActivity)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_OUTSIDE arrives because FLAG_WATCH_OUTSIDE_TOUCH is set, so a tap anywhere else
        // ends the bridge.
        if (event?.action == MotionEvent.ACTION_OUTSIDE) {
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate, and clearing the task drops
        // the reference to it.
        EventbusUtil.unregister(this)
        task = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsCallback(event: BridgeCallbackFinishEvent) {
        LogUtil.d(Util.d(""), Util.d("") + event.callbackHashCode)
        // Zero is the default for no callback, so an event carrying zero never closes an activity
        // that was started without one.
        if (event.callbackHashCode == callbackHashCode && callbackHashCode != 0) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(Util.d(""), Util.d("") + requestCode + Util.d("") + resultCode + Util.d("") + webViewHashCode)
        // The result is forwarded only when a webview owner is known, but the activity finishes in
        // either case.
        if (webViewHashCode != 0) {
            EventbusUtil.post(BridgeActivityResultEvent(webViewHashCode, requestCode, resultCode, data))
        }
        finish()
    }

}
