/*
 * Shows the teen-mode reset screen. start launches it, onCreate inflates a view binding once and
 * sets it as the content view, and init wires the back button to finish and the go button to open
 * a web page. Every method first asks PatchProxy whether a patch handles the call, and runs its
 * own body only when the returned result is not supported. The go button picks one of two URLs
 * according to whether the build config helper reports a test build. It opens that URL through the
 * H5 web launcher and logs an account-repair click.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compsetting.Sdks
import com.netease.gl.compsetting.log.TeenModeLogHelper
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityTeenModeResetBinding
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class TeenModeResetActivity : GLActivity() {

    companion object {

        const val ACCOUNT_FIX_URL = ""

        const val ACCOUNT_FIX_URL_TEST = ""

        /**
         * Patch hook read by every PatchProxy.proxy call in the companion and the activity; while
         * it is null, the bodies below run as written.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?) {
            // The int passed to proxy tags this method, the two arrays give its arguments and
            // parameter types, and Void.TYPE marks that it returns nothing.
            if (!PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 70679, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                // The safe call skips a null context, so in that case no activity starts and
                // nothing is reported.
                context?.startActivity(Intent(context, TeenModeResetActivity::class.java))
            }
        }

        /**
         * Inflation sits in this static helper so a patch can replace it; the fallback inflates
         * from the activity's own LayoutInflater with no parent view.
         */
        private fun inflateBinding(activity: TeenModeResetActivity): ActivityTeenModeResetBinding {
            val result = PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 70677, arrayOf(TeenModeResetActivity::class.java), ActivityTeenModeResetBinding::class.java)
            return if (result.isSupported) result.result as ActivityTeenModeResetBinding
            else ActivityTeenModeResetBinding.inflate(LayoutInflater.from(activity))
        }
    }

    /**
     * lazy runs inflation once, on the first read of mBinding, and onCreate makes that read before
     * init touches any view.
     */
    private val mBindingDelegate = lazy {
        inflateBinding(this)
    }

    private val mBinding: ActivityTeenModeResetBinding
        get() {
            // When a patch handles this getter, its binding is returned instead and the lazy
            // delegate may never inflate.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70673, arrayOfNulls<Class<*>>(0), ActivityTeenModeResetBinding::class.java)
            return if (result.isSupported) result.result as ActivityTeenModeResetBinding else mBindingDelegate.value
        }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70676, arrayOfNulls<Class<*>>(0), PageViewInfo::class.java)
        return if (result.isSupported)
            result.result as PageViewInfo
        else
            PageViewInfo(Param(Util.d("")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: super.onCreate runs first, then the binding root becomes the content
        // view, and only then does init set text and listeners on its views.
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 70674, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            setContentView(mBinding.root)
            init()
        }
    }

    private fun init() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70675, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            mBinding.backIv.setOnClickListener(object : View.OnClickListener {
                // This anonymous listener has its own patch hook, and the proxy call below passes
                // the listener, not the activity, as the target.
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(view: View) {
                    // The click is tracked before the patch check, so it is recorded even when a
                    // patch replaces the handler.
                    ViewClickTracker.trackClick(view)
                    if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70680, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        finish()
                    }
                }
            })
            // The string resource is parsed as HTML, so its markup renders as styled text instead
            // of appearing literally.
            mBinding.tvContent.text = Html.fromHtml(getString(R.string.teen_mode_reset_content))
            mBinding.tvGo.setOnClickListener(object : View.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(view: View) {
                    ViewClickTracker.trackClick(view)
                    if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70681, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        // The test-build check runs on every click rather than being cached.
                        val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
                        Sdks.serviceH5.webLaunchUtil().launch(this@TeenModeResetActivity, url)
                        // The click is logged only after the launch is requested, and a patched
                        // handler skips both.
                        TeenModeLogHelper.clk_teenager_mode_account_repair()
                    }
                }
            })
        }
    }
}
