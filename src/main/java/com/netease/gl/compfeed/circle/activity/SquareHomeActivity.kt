/*
 * Hosts a square's home screen: the companion's starters pack a square id and an optional web URL,
 * wiki config, auto-sign flag or redirect data into an Intent, and the activity reads them back
 * into its fields and acts on them. This happens on creation and again on each new Intent.
 * parseIntent must run before handleIntent, since handleIntent only reads the fields that
 * parseIntent sets. handleIntent installs a CircleTabFragment for the square, then opens any web
 * page, wiki screen or auth screen the extras asked for. Every method first offers the call to
 * PatchProxy and skips its own body when a patch reports that it handled it.
 */
package com.netease.gl.compfeed.circle.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class SquareHomeActivity : GLActivity() {

    /**
     * These fields are refilled on every parseIntent call, and an absent extra resets a field to
     * empty, false or null rather than keeping its previous value.
     */
    private var squareId: String = ""
    private var autoSign: Boolean = false
    private var url = ""
    private var needJumpScene = false
    private var config: AppConfigEntity? = null
    private var mPackageName: String = ""
    private var redirectUrl = ""
    private var oauthUrl = ""

    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate.
     */
    private val fragmentContainer: View by lazy { findViewById<View>(R.id.fragment_container) }

    private fun handleIntent() {
        // isSupported is true only when changeQuickRedirect holds a patch that takes this call,
        // and the body below is then skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15897, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Built from the current squareId and autoSign, so it reflects the most recently parsed
        // Intent.
        replaceFragment(R.id.fragment_container, CircleTabFragment.instance(squareId, autoSign))
        // An empty url, including one that was never put into the Intent, launches nothing.
        if (url.isNotEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this, url)
        }
        // Only a non-null config from the Intent opens the wiki screen.
        config?.let {
            GameWikiActivity.start(this, it)
        }
        // The auth screen opens only when an oauth URL was parsed from the Intent.
        if (oauthUrl.isNotEmpty()) {
            Sdks.serviceOauthSdk.startGlOpenAuthActivity(this, oauthUrl, packageName, redirectUrl)
        }
        // Remember the square currently shown; cleared again in finish()
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), squareId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 15896, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in finish().
        EventbusUtil.register(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        // Must come before handleIntent, because the fragment is placed into
        // R.id.fragment_container, which this layout provides.
        setContentView(R.layout.activity_square_home_layout)
        parseIntent(intent)
        handleIntent()
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    override fun getStatusBarColor(): Int = android.R.color.transparent

    fun parseIntent(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 15895, arrayOf(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null intent leaves every field at its default: an empty string, false or null.
        squareId = intent?.getStringExtra(Util.d("")) ?: ""
        autoSign = intent?.getBooleanExtra(Util.d(""), false) ?: false
        url = intent?.getStringExtra(Util.d("")) ?: ""
        config = intent?.getParcelableExtra(Util.d(""))
        mPackageName = intent?.getStringExtra(Util.d("")) ?: ""
        redirectUrl = intent?.getStringExtra(Util.d("")) ?: ""
        oauthUrl = intent?.getStringExtra(Util.d("")) ?: ""
        needJumpScene = intent?.getBooleanExtra(Util.d(""), false) ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 15899, arrayOf(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNewIntent(intent)
        // Runs the same parse-then-handle sequence as onCreate, so a repeated start re-applies the
        // fragment and re-triggers any URL, wiki or auth launch that the new extras carry.
        parseIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15898, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15900, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onPause()
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15901, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.finish()
        // Runs after super.finish(), so cleanup happens only when the finish call is not taken
        // over by a patch.
        EventbusUtil.unregister(this)
        // Overwrites the stored square id with an empty string rather than removing the key.
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "")
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15902, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 15903, arrayOf<Class<*>>(MotionEvent::class.java), Boolean::class.java)
        // A patch that handles the call supplies the Boolean result, and the non-null assertion
        // throws if that result is null.
        return if (proxy.isSupported) {
            (proxy.result as Boolean?)!!
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun supportSwipeBack(): Boolean = false

    companion object {

        /**
         * Null until a patch is installed, and every PatchProxy.proxy call in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, squareId: String, url: String? = null) {
            if (PatchProxy.proxy(arrayOf(context, squareId, url), null, changeQuickRedirect, true, 15905, arrayOf(Context::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, SquareHomeActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            // Left out when null, so parseIntent reads it back as an empty string and no web page
            // opens.
            if (url != null) {
                intent.putExtra(Util.d(""), url)
            }
            context?.startActivity(intent)
        }

        @JvmStatic
        fun startAndJumpScene(context: Context?, squareId: String, jumpScene: Boolean) {
            if (PatchProxy.proxy(arrayOf(context, squareId, jumpScene), null, changeQuickRedirect, true, 15908, arrayOf(Context::class.java, String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, SquareHomeActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            // Read back into needJumpScene by parseIntent.
            intent.putExtra(Util.d(""), jumpScene)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, squareId: String, config: AppConfigEntity?, url: String?, autoSign: Boolean = false) {
            if (PatchProxy.proxy(arrayOf(context, squareId, config, url, autoSign), null, changeQuickRedirect, true, 15906, arrayOf(Context::class.java, String::class.java, AppConfigEntity::class.java, String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, SquareHomeActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), autoSign)
            // The cast selects the Parcelable overload of putExtra, and a null config comes back
            // as null, so no wiki screen opens.
            intent.putExtra(Util.d(""), config as Parcelable?)
            if (url != null) {
                intent.putExtra(Util.d(""), url)
            }
            context?.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, squareId: String, url: String?, packageName: String?, redirectUrl: String?) {
            if (PatchProxy.proxy(arrayOf(context, squareId, url, packageName, redirectUrl), null, changeQuickRedirect, true, 15907, arrayOf(Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, SquareHomeActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            if (url != null) {
                intent.putExtra(Util.d(""), url)
            }
            // packageName and redirectUrl are written even when they are null, and parseIntent
            // turns a null value into an empty string.
            intent.putExtra(Util.d(""), packageName)
            intent.putExtra(Util.d(""), redirectUrl)
            context?.startActivity(intent)
        }

        private const val EXTRA_URL = "url"

        private const val EXTRA_WIKI_CONFIG = ""
        private const val EXTRA_PACKAGE_NAME = ""
        private const val EXTRA_REDIRECT_URL = ""
        private const val EXTRA_OAUTH_URL = ""
        private const val EXTRA_JUMP_SCENE = ""
    }
}
