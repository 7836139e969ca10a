/*
 * Handles action -1 by showing a single-button dialog whose action shows a toast and posts
 * AppCheckUpdateEvent. It subscribes to EventBus when constructed, and the UpdateDialogEvent flag
 * both suppresses new dialogs and closes an open one.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.view.View
import com.netease.gl.R
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.serviceupdate.event.AppCheckUpdateEvent
import com.netease.gl.serviceupdate.event.UpdateDialogEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe

class UnsupportedHandler : AbsRouterHandler() {

    /**
     * At most one dialog is held at a time, and the reference is cleared whenever it is dismissed.
     */
    var dialog: CommonDialog? = null
    private var showUpdateDialog = false

    init {
        EventbusUtil.register(this)
    }

    override fun actionType(): Int = -1

    /**
     * While an update dialog is reported, any open dialog is closed, and handle shows nothing
     * until a false event arrives.
     */
    @Subscribe
    fun onEvent(event: UpdateDialogEvent) {
        showUpdateDialog = event.hasUpdateDialog
        if (showUpdateDialog) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        if (context == null || showUpdateDialog) {
            return
        }
        // Dismissing the old dialog fires its listener, which nulls the field before the new
        // dialog is assigned.
        dialog?.dismiss()
        dialog = CommonDialog(context)
        dialog?.setContent(Util.d(""))
        dialog?.setSingleAction(Util.d(""), R.color.textColorPrimary, View.OnClickListener {
            ToastUtil.showToast(context, Util.d(""))
            dialog?.dismiss()
            EventbusUtil.post(AppCheckUpdateEvent())
        })
        dialog?.setOnDismissListener {
            dialog = null
        }
        dialog?.show()
    }
}
