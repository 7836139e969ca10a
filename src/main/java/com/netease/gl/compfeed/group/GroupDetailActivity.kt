/*
 * Hosts the group detail screen for a single group id. start puts the id into the intent, and the
 * activity reads it back lazily with the same extra key. onCreate then adds a GroupDetailFragment
 * for that id into the layout's container.
 */
package com.netease.gl.compfeed.group

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.netease.gl.compfeed.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class GroupDetailActivity : GLActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, groupId: String?) {
            // A null context or group id turns start into a no-op.
            if (context == null || groupId == null) {
                return
            }
            context.startActivity(Intent(context, GroupDetailActivity::class.java).apply {
                putExtra(Util.d(""), groupId)
            })
        }
    }

    /**
     * The id is read on first use, and a missing extra becomes an empty string.
     */
    private val groupId by lazy { intent.getStringExtra(Util.d("")) ?: "" }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container3)

        // This must follow setContentView so that the container view exists.
        addFragment(
            R.id.fl_fragment_container,
            GroupDetailFragment.instance(groupId),
            Util.d("")
        )
    }
}
