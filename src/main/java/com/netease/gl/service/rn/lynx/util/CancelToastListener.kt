/*
 * When a dialog this listener is attached to is cancelled, shows a toast on the given activity
 * with text from Util.d.
 */
package com.netease.gl.service.rn.lynx.util

import android.app.Activity
import android.content.DialogInterface
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.xcrash.Util

/*
* 分享取消监听
* */
class CancelToastListener(private val activity: Activity) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        ToastUtil.showToast(activity, Util.d(""))
    }
}
