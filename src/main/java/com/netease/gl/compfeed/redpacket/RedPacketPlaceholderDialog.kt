/*
 * Shows a transparent, undimmed dialog while CircleRedPacketActivity is launched from onStart, and
 * closes it on a tap, on a failed launch, or on a PlaceholderDialogDismissEvent. A companion field
 * keeps the hash of the last started dialog, so starting a new one posts an event that closes the
 * older one. Event-bus registration spans onStart to onStop, so events only reach a started
 * dialog.
 */
package com.netease.gl.compfeed.redpacket

import android.content.Context
import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketActivity
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedPacketPlaceholderDialog(context: Context, private val param: SquarePacketParam?) : SafeQueueDialog(context, R.style.GlDialog) {


    private fun openRedPacket() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65737, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // Only a false return from start closes the dialog here; otherwise it stays until a
            // tap or dismiss event.
            if (!CircleRedPacketActivity.start(context, param)) {
                // called from onStart, where show() has not yet marked the dialog shown and dismiss() does nothing
                window?.decorView?.post { dismiss() } ?: dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65734, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            val view = View(context)
            // Colour 0 is fully transparent, so the dialog draws nothing of its own.
            view.setBackgroundColor(0)
            view.setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(arrayOf<Any?>(v), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65739, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    dismiss()
                }
            }
            setContentView(view)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlaceholderDialogDismissEvent?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(event), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65738, arrayOf<Class<*>>(PlaceholderDialogDismissEvent::class.java), Void.TYPE).isSupported) {
            // A null event or pageId counts as empty.
            val pageId = event?.pageId ?: ""
            if (pageId.isNotEmpty()) {
                // A non-empty id closes only the dialog whose hash string matches, such as the
                // older one named by a newer dialog's onStart.
                if (pageId == hashCode().toString()) {
                    dismiss()
                }
            } else {
                // An empty id closes every registered dialog after COVER_DISMISS_DELAY; without a
                // window it dismisses at once.
                window?.decorView?.postDelayed({
                    if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65740, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                        dismiss()
                    }
                }, Companion.COVER_DISMISS_DELAY)
                        ?: dismiss()
            }
        }
    }

    override fun onStart() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65735, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            super.onStart()
            val curHash = hashCode().toString()
            // E.g. stored "123" and current "456": an event carrying "123" closes the older
            // dialog.
            if (lastAliveHash.isNotEmpty() && lastAliveHash != curHash) {
                EventbusUtil.post(PlaceholderDialogDismissEvent(lastAliveHash))
            }
            lastAliveHash = curHash
            window?.setDimAmount(0f)
            // Registering after the post means this dialog is not yet a subscriber when the older
            // one is told to close.
            EventbusUtil.register(this)

            openRedPacket()
        }
    }

    override fun onStop() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, RedPacketPlaceholderDialog.changeQuickRedirect, false, 65736, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            super.onStop()
            // Cleared so a dialog started later finds no live predecessor to close.
            lastAliveHash = ""
            EventbusUtil.unregister(this)
        }
    }


    companion object {

        /**
         * Milliseconds an empty-id dismiss event waits before closing the dialog.
         */
        private const val COVER_DISMISS_DELAY = 400L

        // Hash of the placeholder dialog that was started last; an older one is dismissed when a new one starts
        private var lastAliveHash = ""


        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
