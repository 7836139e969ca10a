/*
 * Shows a screen that shares an image described by a ShareImageOption carried in the launching
 * intent, with the content built by ShareImageFragment. The static start method puts the callback
 * and share-menu handler into companion fields, which live outside the intent and are shared by
 * every instance, before launching. onCreate checks that the option carries an image path and
 * otherwise shows a toast and closes. finish resets both companion fields, and the enter and exit
 * animations are both turned off.
 */
package com.netease.gl.serviceh5.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.callback.SupportShareMenu
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class ShareImageActivity : GLFragmentActivity() {
    companion object {

        /**
         * A later start call overwrites this field, and finish sets it back to null.
         */
        var webFunction: CallBackFunction? = null

        var supportShareMenu: SupportShareMenu? = null

        @JvmStatic
        fun start(
            context: Context?,
            function: CallBackFunction?,
            shareImageOption: ShareImageOption,
            supportShareMenuForH5: SupportShareMenu? = null
        ) {
            if (context != null) {
                val intent = Intent(context, ShareImageActivity::class.java)
                intent.putExtra(Util.d(""), shareImageOption)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the application context.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // These are set before startActivity, so they are already in place when the new
                // instance is created.
                webFunction = function
                supportShareMenu = supportShareMenuForH5
                context.startActivity(intent)
            }
        }
    }

    /**
     * The extra is read on first use, after the intent is attached, and is null if it is missing.
     */
    private val shareImageOption by lazy { intent.getParcelableExtra<ShareImageOption>(Util.d("")) }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun buildFragment(bundle: Bundle?): GLFragment {
        return ShareImageFragment.instance(shareImageOption)
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing option and an empty imagePath are both rejected; for example, imagePath ""
        // leads to the toast and finish.
        if (shareImageOption != null && !shareImageOption?.imagePath.isNullOrEmpty()) {
            overridePendingTransition(0, 0)
            return
        }
        ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
        finish()
    }

    override fun finish() {
        super.finish()
        webFunction = null
        supportShareMenu = null
        overridePendingTransition(0, 0)
    }
}
