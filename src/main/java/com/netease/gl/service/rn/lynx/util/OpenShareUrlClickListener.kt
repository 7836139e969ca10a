/*
 * On click, opens the stored share URL with an Intent whose action string comes from Util.d, and
 * does nothing when the URL is empty.
 */
package com.netease.gl.service.rn.lynx.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

/*
* 打开分享链接
* */
class OpenShareUrlClickListener(private val shareUrl: String, private val context: Activity) :
    ActionItem.OnActionClickListener {
    override fun onClick() {
        try {
            if (!TextUtils.isEmpty(shareUrl)) {
                val intent = Intent(Util.d(""))
                intent.setData(Uri.parse(shareUrl))
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any exception, such as no activity being able to handle the intent, is only printed,
            // so the click fails silently.
            e.printStackTrace()
        }
    }
}
