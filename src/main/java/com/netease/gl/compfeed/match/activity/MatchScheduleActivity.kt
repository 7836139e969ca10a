/*
 * Opens the match schedule screen. The companion's start and startForUlink pack their arguments
 * into Intent extras, and the activity reads them back through private getters backed by lazies.
 * Each getter, lazy, override and companion method first offers the call to PatchProxy and, when
 * the result is isSupported, returns the patched result instead of running its own body. onCreate
 * closes the screen with a toast when the match id or subject id is missing or empty. Because the
 * lazies run on first access rather than at construction, reads made from onCreate onward see the
 * launching intent.
 */
package com.netease.gl.compfeed.match.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.match.fragment.MatchScheduleFragment
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.ArrayList

class MatchScheduleActivity : GLFragmentActivity() {

    /**
     * Each read repeats the PatchProxy check, so a patch can still override the value after
     * matchIdLazy has cached its result.
     */
    private val matchId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64352,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else matchIdLazy.value
        }

    private val scheduleId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64354,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else scheduleIdLazy.value
        }

    private val squareId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64351,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else squareIdLazy.value
        }

    private val subjectId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64353,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else subjectIdLazy.value
        }

    /**
     * The cast to ArrayList<AppConfigEntity> cannot be checked at runtime because generics are
     * erased, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val subjectTabList: ArrayList<AppConfigEntity>?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64355,
                arrayOfNulls<Class<*>>(0),
                ArrayList::class.java
            )
            return if (result.isSupported) result.result as ArrayList<AppConfigEntity>? else subjectTabListLazy.value
        }

    /**
     * Unlike the getters, this proxy call passes null as the receiver, true as the static flag and
     * the activity as its only argument.
     */
    private val squareIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchScheduleActivity), null, changeQuickRedirect,
            true, 64358,
            arrayOf<Class<*>>(MatchScheduleActivity::class.java),
            String::class.java
        )
        // With no patch, the value is the string extra, or null when the intent has no such extra;
        // the lazy caches whichever it gets.
        if (result.isSupported) result.result as String? else intent.getStringExtra(
            Util.d("")
        )
    }

    private val matchIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchScheduleActivity), null, changeQuickRedirect,
            true, 64359,
            arrayOf<Class<*>>(MatchScheduleActivity::class.java),
            String::class.java
        )
        // A null here reaches onCreate's check and closes the screen.
        if (result.isSupported) result.result as String? else intent.getStringExtra(
            Util.d("")
        )
    }

    private val subjectIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchScheduleActivity), null, changeQuickRedirect,
            true, 64360,
            arrayOf<Class<*>>(MatchScheduleActivity::class.java),
            String::class.java
        )
        // Same lookup as above. A null or empty subject id also closes the screen in onCreate.
        if (result.isSupported) result.result as String? else intent.getStringExtra(
            Util.d("")
        )
    }

    private val scheduleIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchScheduleActivity), null, changeQuickRedirect,
            true, 64361,
            arrayOf<Class<*>>(MatchScheduleActivity::class.java),
            String::class.java
        )
        if (result.isSupported) result.result as String? else intent.getStringExtra(
            Util.d("")
        )
    }

    @Suppress("UNCHECKED_CAST")
    private val subjectTabListLazy = lazy<ArrayList<AppConfigEntity>?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchScheduleActivity), null, changeQuickRedirect,
            true, 64362,
            arrayOf<Class<*>>(MatchScheduleActivity::class.java),
            ArrayList::class.java
        )
        // getParcelableArrayListExtra returns null when the extra is absent, which is always the
        // case after startForUlink, since it writes no list.
        if (result.isSupported) result.result as ArrayList<AppConfigEntity>? else intent.getParcelableArrayListExtra(
            Util.d("")
        )
    }

    /**
     * The bundle is passed on unchanged. None of the ids read by the getters are added to it here.
     */
    override fun buildFragment(bundle: Bundle?): GLFragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 64357,
            arrayOf<Class<*>>(Bundle::class.java),
            GLFragment::class.java
        )
        return if (result.isSupported) result.result as GLFragment else MatchScheduleFragment.Companion.newInstance(bundle)
    }

    /**
     * Returns the framework's transparent colour resource id, not a packed colour int.
     */
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A patch that handles onCreate replaces the whole method, including the super call and
        // the id check.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64356,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Copies the value into a local because a property with a custom getter cannot be
        // smart-cast, and each read may differ.
        val matchId = matchId
        // Without a match and a subject there is nothing to show
        if (matchId == null || matchId.length == 0 || subjectId.isNullOrEmpty()) {
            // finish only schedules teardown and does not return, so the toast below still runs.
            finish()
            // The toast uses the application-wide context from ContextProvider rather than the
            // finishing activity.
            ToastUtil.showToast(ContextProvider.Companion.globalContext, Util.d(""))
        }
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    companion object {
        // Robust hot-patch redirects
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A null context makes this a silent no-op. Null arguments are still stored as extras and
         * read back as null.
         */
        fun start(
            context: Context?, matchId: String?, subjectId: String?, scheduleId: String?, squareId: String?, subjectName: String?,
            subjectTabList: ArrayList<AppConfigEntity>?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        context,
                        matchId,
                        subjectId,
                        scheduleId,
                        squareId,
                        subjectName,
                        subjectTabList
                    ), this, companionChangeQuickRedirect, false, 64363,
                    arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ArrayList::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            if (context == null) {
                return
            }
            val intent = Intent(context, MatchScheduleActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), matchId)
            intent.putExtra(Util.d(""), scheduleId)
            intent.putExtra(Util.d(""), subjectId)
            intent.putExtra(Util.d(""), subjectName)
            // The list is stored as parcelables, so every element must survive the parcel round
            // trip to reach subjectTabListLazy.
            intent.putParcelableArrayListExtra(Util.d(""), subjectTabList)
            context.startActivity(intent)
        }

        /**
         * Link entry point. It carries tabId but sets no squareId, subjectName or subjectTabList,
         * so those lookups return null on this path.
         */
        fun startForUlink(
            context: Context?,
            matchId: String?,
            subjectId: String?,
            scheduleId: String?,
            tabId: String?
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(
                    context,
                    matchId,
                    subjectId,
                    scheduleId,
                    tabId
                ), this, companionChangeQuickRedirect, false, 64364, arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            if (context == null) {
                return
            }
            // A null matchId or subjectId passed here is still launched, and then onCreate
            // finishes the activity.
            val intent = Intent(context, MatchScheduleActivity::class.java)
            intent.putExtra(Util.d(""), matchId)
            intent.putExtra(Util.d(""), scheduleId)
            intent.putExtra(Util.d(""), subjectId)
            intent.putExtra(Util.d(""), tabId)
            context.startActivity(intent)
        }
    }
}
