/*
 * Opens a full-screen score-detail page for one item and an optional square, showing
 * SquareScoreDetailForCaptureFragment inside a GLFragmentActivity. Callers go through start, which
 * puts both ids into the Intent extras. The activity reads them lazily and hands them to the
 * fragment from buildFragment. onCreate closes the page at once with a toast when the item id is
 * empty, and both opening and closing turn off the transition animation. Most methods first ask
 * Robust's PatchProxy whether a patch replaces them, using the shared changeQuickRedirect and a
 * per-method number; when one does, they return the patched result instead of running their own
 * body.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreDetailForCaptureFragment
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

class SquareScoreDetailForCaptureActivity : GLFragmentActivity() {


    /**
     * Holds the redirect field that every PatchProxy check in this class passes along; code here
     * only reads it.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Launch entry point: a null context makes the call a silent no-op, while a null squareId
         * is still put into the extras.
         */
        @JvmStatic
        fun start(context: Context?, itemId: String, squareId: String?) {
            // When a patch handles this call, the original launch logic is skipped entirely.
            if (PatchProxy.proxy(
                    arrayOf(context, itemId, squareId), this, changeQuickRedirect,
                    false, 25384, arrayOf(
                        Context::class.java, String::class.java,
                        String::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            context ?: return
            val intent = Intent(context, SquareScoreDetailForCaptureActivity::class.java)
            intent.putExtra(Util.d(""), itemId)
            intent.putExtra(Util.d(""), squareId)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application or Service; without it startActivity
            // throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Reads the item id extra once, on first use, and turns a missing extra into an empty string,
     * so itemId is never null and the emptiness check in onCreate covers both cases.
     */
    private val itemIdDelegate = lazy {
        if (PatchProxy.isSupport(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                25381,
                arrayOf(SquareScoreDetailForCaptureActivity::class.java),
                String::class.java
            )
        ) {
            return@lazy PatchProxy.accessDispatch(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                25381,
                arrayOf(SquareScoreDetailForCaptureActivity::class.java),
                String::class.java
            ) as String
        }
        intent.getStringExtra(Util.d("")) ?: ""
    }

    /**
     * Same lazy read for the square id; a null squareId passed to start arrives here as an empty
     * string.
     */
    private val squareIdDelegate = lazy {
        if (PatchProxy.isSupport(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                25382,
                arrayOf(SquareScoreDetailForCaptureActivity::class.java),
                String::class.java
            )
        ) {
            return@lazy PatchProxy.accessDispatch(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                25382,
                arrayOf(SquareScoreDetailForCaptureActivity::class.java),
                String::class.java
            ) as String
        }
        intent.getStringExtra(Util.d("")) ?: ""
    }
    /**
     * Lets a patch supply the id; otherwise it returns the cached lazy value, so the Intent is
     * read only once.
     */
    private val itemId
        get() = if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25376,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25376,
                arrayOf(),
                String::class.java
            ) as String
        } else itemIdDelegate.value

    private val squareId
        get() = if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25377,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25377,
                arrayOf(),
                String::class.java
            ) as String
        } else squareIdDelegate.value


    /**
     * Calls super first so the base activity is set up before any check. For example, start(ctx,
     * "", null) gives an empty itemId, which shows the toast and finishes; any non-empty id keeps
     * the page and cancels the enter animation with 0, 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                25378,
                arrayOf<Class<*>?>(Bundle::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                25378,
                arrayOf<Class<*>?>(Bundle::class.java),
                Void.TYPE
            )
            return
        }
        super.onCreate(savedInstanceState)
        if (itemId.isEmpty()) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
            finish()
        } else {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Cancels the exit animation. overridePendingTransition must come after super.finish() to
     * apply to this close, which matches the zero-animation open in onCreate.
     */
    override fun finish() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25380,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25380,
                arrayOf(),
                Void.TYPE
            )
            return
        }
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Swipe-back is turned off for this page.
     */
    override fun supportSwipeBack() = false

    /**
     * Builds the fragment from the lazily read ids, so by this point the itemId check in onCreate
     * has already been made.
     */
    override fun buildFragment(bundle: Bundle?): GLFragment {
        return if (PatchProxy.isSupport(
                arrayOf(bundle),
                this,
                changeQuickRedirect,
                false,
                25379,
                arrayOf(Bundle::class.java),
                GLFragment::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(bundle),
                this,
                changeQuickRedirect,
                false,
                25379,
                arrayOf(Bundle::class.java),
                GLFragment::class.java
            ) as GLFragment
        } else SquareScoreDetailForCaptureFragment.instance(itemId, squareId)
    }


    /**
     * Returns a color resource id, so the status bar shows whatever the fragment draws beneath it.
     */
    override fun getStatusBarColor() = android.R.color.transparent

}
