/*
 * Hosts ScoreCommentShareFragment in an activity with a transparent status bar and no transition
 * animations. start puts two string extras into the intent. squareId and url read them lazily and
 * feed buildFragment. Both onCreate and finish pass zero to overridePendingTransition, so opening
 * and closing happen without animation.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.fragment.ScoreCommentShareFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

class ScoreCommentShareActivity : GLFragmentActivity() {
    /**
     * Read lazily so the intent is only consulted when buildFragment first needs it. A missing
     * extra becomes an empty string instead of null.
     */
    private val squareId by lazy {
        intent.getStringExtra(Util.d("")).orEmpty()
    }
    private val url by lazy {
        intent.getStringExtra(Util.d("")).orEmpty()
    }

    override fun getStatusBarColor() = R.color.gl_color_transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both the enter and exit animations removes the opening transition.
        overridePendingTransition(0,0)
    }

    override fun supportSwipeBack() = false
    override fun buildFragment(bundle: Bundle?): GLFragment {
        return ScoreCommentShareFragment.instance(squareId,url)
    }

    override fun finish() {
        super.finish()
        // This repeats the zero animations after super.finish, so closing is also instant.
        overridePendingTransition(0, 0)
    }

    companion object {
        const val EXTRA_URL = ""
        @JvmStatic
        fun start(context : Context?,squareId : String?,url : String?) {
            // A null context makes start a no-op.
            context ?: return
            val intent = Intent(context, ScoreCommentShareActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""),url)
            // A non-Activity context has no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK to start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
