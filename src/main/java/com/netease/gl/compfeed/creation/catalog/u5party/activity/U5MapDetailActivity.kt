/*
 * Shows one map's detail screen by hosting a single U5MapDetailFragment in this activity's
 * container layout. The companion helpers build the intent with the map id plus either a tab or a
 * pair of comment ids, and onCreate reads these extras lazily and passes them to the fragment. A
 * blank map id is rejected both when starting and when creating. Image-pick results from the
 * comment dialog arrive in onActivityResult and are re-posted on the event bus.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapDetailFragment
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab
import com.netease.gl.compfeed.databinding.ActivityU5MapDetailContainerBinding
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent
import com.netease.xcrash.Util

class U5MapDetailActivity : GLActivity() {
    internal lateinit var binding: ActivityU5MapDetailContainerBinding
    /**
     * Each extra is read only on first access, after the intent exists; a missing extra yields
     * null.
     */
    private val mapId: String? by lazy {
        intent.getStringExtra(Util.d(""))
    }

    private val tab: U5MapDetailTab.Type? by lazy {
        // The nullable cast turns a missing extra into null, but a value of another serializable
        // type would throw ClassCastException.
        intent.getSerializableExtra(Util.d("")) as U5MapDetailTab.Type?
    }

    private val commentId: String? by lazy {
        intent.getStringExtra(Util.d(""))
    }

    private val subCommentId: String? by lazy {
        intent.getStringExtra(Util.d(""))
    }

    override fun getStatusBarColor(): Int = android.R.color.transparent

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes the comment dialog treats as media picks are parsed and posted; all
        // other results are ignored here.
        if (BaseFeedCommentDialog.isPickMediaReqCode(requestCode)) {
            val result = BaseFeedCommentDialog.parsePickImageResult(data)
            EventbusUtil.post(CommentPickImageEvent(requestCode, resultCode, result))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing before setContentView leaves binding uninitialized, and the early return keeps
        // mapId!! below from throwing.
        if (mapId.isNullOrBlank()) {
            finish()
            return
        }
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_u5_map_detail_container
        )
        replaceFragment(
            R.id.container,
            U5MapDetailFragment.newInstance(
                mapId!!,
                tab,
                commentId,
                subCommentId
            )
        )
    }

    companion object {
        const val EXTRA_TAB = ""

        private fun buildBasicIntent(context: Context, mapId: String?) =
            Intent(
                context,
                U5MapDetailActivity::class.java
            ).apply {
                putExtra(Util.d(""), mapId)
                // A non-Activity context such as an application context cannot start an activity
                // without FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

        @JvmStatic
        fun start(
            context: Context,
            mapId: String?,
            tab: U5MapDetailTab.Type? = U5MapDetailTab.Type.MAP_EVALUATION
        ) {
            // A blank or null id is dropped without starting anything, matching the check in
            // onCreate.
            if (mapId.isNullOrBlank()) {
                return
            }
            context.startActivity(
                buildBasicIntent(context, mapId).apply {
                    // Callers that omit tab get MAP_EVALUATION; passing null explicitly stores
                    // null.
                    putExtra(Util.d(""), tab)
                }
            )
        }

        @JvmStatic
        fun startForReply(
            context: Context,
            mapId: String?,
            commentId: String? = null,
            subCommentId: String? = null
        ) {
            if (mapId.isNullOrBlank()) {
                return
            }
            context.startActivity(
                buildBasicIntent(context, mapId).apply {
                    // No tab extra is written here, so the fragment receives a null tab.
                    putExtra(Util.d(""), commentId)
                    putExtra(Util.d(""), subCommentId)
                }
            )
        }
    }
}
