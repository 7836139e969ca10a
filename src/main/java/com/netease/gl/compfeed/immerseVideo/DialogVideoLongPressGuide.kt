/*
 * Shows a full-screen, centred guide dialog that closes on any tap or long press. A long press
 * also posts a LongPressDismissEvent on the event bus before closing. onCreate inflates the
 * layout, registers the dialog on the event bus and records in shared preferences that the guide
 * was shown. onDetachedFromWindow unregisters it, so the subscription lasts as long as the
 * dialog's window. Each overriding method, the listeners, onEvent and setShowed first ask
 * PatchProxy whether a loaded patch handles the call, and return early if it does.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoLongPressGuideBinding
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.HomeTabChangedEvent
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogVideoLongPressGuide(fragment: GLFragment?) : SafeQueueDialog(fragment?.context!!, R.style.GlDialog) {

    /**
     * Assigned in onCreate; its root view carries both the click and long-click listeners.
     */
    private var mBinding: DialogVideoLongPressGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // If a patch handles onCreate, none of the setup below runs, including the event bus
        // registration.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 59582, arrayOf(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        // Registered before the view is built so that onEvent can receive tab changes while the
        // dialog exists; unregistered in onDetachedFromWindow.
        EventbusUtil.register(this)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_video_long_press_guide, null, false)
        setContentView(mBinding!!.root)

        window?.setGravity(Gravity.CENTER)
        // With match-parent size the root view fills the screen, so a touch anywhere reaches the
        // root listeners.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(true)
        mBinding?.root?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.trackClick(p0)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(p0),
                        this,
                        changeQuickRedirect,
                        false,
                        59587,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        mBinding?.root?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(p0),
                    this,
                    changeQuickRedirect,
                    false,
                    59588,
                    arrayOf(View::class.java),
                    java.lang.Boolean.TYPE
                )
                // When patched, the patch's Boolean is returned; otherwise the method returns
                // false, so the long press is reported as not consumed.
                return if (result.isSupported) result.result as Boolean
                else {
                    // Posted before dismiss, so subscribers hear of the long press while the
                    // dialog is still attached.
                    EventbusUtil.post(LongPressDismissEvent())
                    dismiss()
                    false
                }
            }
        })
        // The shown flag is written when the dialog is created, not when the user closes it.
        setShowed(context)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                emptyArray<Any?>(),
                this,
                changeQuickRedirect,
                false,
                59583,
                emptyArray<Class<Any>>(),
                Void.TYPE
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        // Pairs with the register call in onCreate so the closed dialog no longer receives events.
        EventbusUtil.unregister(this)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where dismiss is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : HomeTabChangedEvent){
        if(PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                59584,
                arrayOf(HomeTabChangedEvent::class.java),
                Void.TYPE
            ).isSupported) return
        // A switch to any tab whose id differs from the value returned by Util.d closes the guide.
        if (event.currentId != Util.d("")) {
            dismiss()
        }
    }

    /**
     * Carries no data; subscribers learn only that the guide was closed by a long press.
     */
    class LongPressDismissEvent

    companion object{
        // Hot-fix redirect hook; stays null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val GUIDE_VIEW_TAG = "DialogVideoLongPressGuide"

        private fun setShowed(context: Context?) {
            // Because setShowed sits in the companion, the companion object is passed to the proxy
            // as the call target.
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 59585, arrayOf(Context::class.java), Void.TYPE).isSupported) return
            // Stores true under the key returned by Util.d, using the dialog's context.
            GlSharePreferencesUtil.putBoolean(context, Util.d(""), true)
        }
        fun checkNeedShow():Boolean{

            return  false
        }
    }
}
