/*
 * Collects launch options for a main page through a fluent builder and copies them into an Intent
 * the caller supplies. An instance can be made only through one of the three with factories. Each
 * factory stores the given Activity, Context or Fragment and leaves the other two null, and the
 * getters hand that holder back unchanged. Every setter returns the same builder so calls can be
 * chained. build must come last, because it reads the accumulated fields once and writes them onto
 * the intent.
 */
package com.netease.gl.mkey.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.netease.xcrash.Util

class MkeyMainPageIntentBuilder private constructor() {
    private var activity: Activity? = null
    private var context: Context? = null
    private var fragment: Fragment? = null
    /**
     * Each option starts false, so build writes every boolean extra even when its setter was never
     * called.
     */
    private var isFromLauncher = false
    private var isFromEnter = false
    private var isFromSync = false
    private var isFromMigrate = false
    private var isFromCoexist = false
    private var fromCoexistScene = ""
    private var isNeedSelectStartUp = false
    private var isNeedGuide = false
    /**
     * Null means no flag was requested, and build then leaves the intent's own flags untouched.
     */
    private var flag: Int? = null

    companion object {
        const val URS = "urs"
        const val PRODUCT_ID = "product_id"
        const val AD_DATA = "adData"
        const val IS_FROM_LAUNCHER = "isFromLauncher"
        const val IS_FROM_ENTER = "isFromEnter"
        const val IS_FROM_SYNC = "isFromSync"
        const val IS_FROM_MIGRATE = "isFromMigrate"
        const val EXTRA_FROM_COEXIST = "from_coexist"
        const val EXTRA_FROM_COEXIST_SCENE = "from_coexist_scene"
        const val IS_NEED_SELECT_START_UP = "isNeedSelectStartUp"
        const val IS_NEED_GUIDE = "isNeedGuide"
        const val IS_NEED_HANDLE_OPEN_CIRCLE = "isNeedHandleOpenCircle"

        @JvmStatic
        fun with(activity: Activity): MkeyMainPageIntentBuilder {
            return MkeyMainPageIntentBuilder().apply {
                this.activity = activity
            }
        }

        @JvmStatic
        fun with(context: Context): MkeyMainPageIntentBuilder {
            return MkeyMainPageIntentBuilder().apply {
                this.context = context
            }
        }

        @JvmStatic
        fun with(fragment: Fragment): MkeyMainPageIntentBuilder {
            return MkeyMainPageIntentBuilder().apply {
                this.fragment = fragment
            }
        }
    }

    fun getActivityCompat(): Activity? {
        return activity
    }

    fun getContextCompat(): Context? {
        return context
    }

    fun getFragmentCompat(): Fragment? {
        return fragment
    }

    fun setFromLauncher(isFromLauncher: Boolean): MkeyMainPageIntentBuilder {
        this.isFromLauncher = isFromLauncher
        return this
    }

    fun setFromEnter(isFromEnter: Boolean): MkeyMainPageIntentBuilder {
        this.isFromEnter = isFromEnter
        return this
    }

    fun setFromSync(isFromSync: Boolean): MkeyMainPageIntentBuilder {
        this.isFromSync = isFromSync
        return this
    }

    fun setFromMigrate(isFromMigrate: Boolean): MkeyMainPageIntentBuilder {
        this.isFromMigrate = isFromMigrate
        return this
    }

    fun setFromCoexist(isFromCoexist: Boolean): MkeyMainPageIntentBuilder {
        this.isFromCoexist = isFromCoexist
        return this
    }

    /**
     * build writes this value unconditionally, so the default is sent when this setter is never
     * called.
     */
    fun setFromCoexistScene(fromCoexistScene: String): MkeyMainPageIntentBuilder {
        this.fromCoexistScene = fromCoexistScene
        return this
    }

    fun setNeedSelectStartUp(isNeedSelectStartUp: Boolean): MkeyMainPageIntentBuilder {
        this.isNeedSelectStartUp = isNeedSelectStartUp
        return this
    }

    fun setNeedGuide(isNeedGuide: Boolean): MkeyMainPageIntentBuilder {
        this.isNeedGuide = isNeedGuide
        return this
    }

    /**
     * Replaces any value built up by earlier setFlags or addFlags calls.
     */
    fun setFlags(flag: Int): MkeyMainPageIntentBuilder {
        this.flag = flag
        return this
    }

    fun addFlags(flag: Int): MkeyMainPageIntentBuilder {
        // Ors into any earlier value, or takes flag as it is when none was set: addFlags(0x10)
        // followed by addFlags(0x4) leaves 0x14.
        this.flag = this.flag?.or(flag) ?: flag
        return this
    }

    fun build(intent:Intent) : Intent {
        // Writes each stored option as an extra under a key returned by Util.d; the passed intent
        // is mutated and returned, not copied.
        intent.putExtra(Util.d(""), isFromLauncher)
        intent.putExtra(Util.d(""), isFromEnter)
        intent.putExtra(Util.d(""), isFromSync)
        intent.putExtra(Util.d(""), isFromMigrate)
        intent.putExtra(Util.d(""), isNeedSelectStartUp)
        intent.putExtra(Util.d(""), isNeedGuide)
        intent.putExtra(Util.d(""), isFromCoexist)
        intent.putExtra(Util.d(""), fromCoexistScene)
        // Intent.setFlags overwrites the flags already on the passed intent rather than merging
        // with them.
        flag?.let { intent.setFlags(it) }
        return intent
    }
}
