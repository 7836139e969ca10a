/*
 * Shows the top feeds of one group. `start` builds an explicit intent carrying the group id and
 * launches it from the global application context. `onCreate` reads the id back, closes the screen
 * at once when it is empty, and otherwise inflates the layout and hosts a `GroupTopListFragment`
 * built for that id. The fragment is first looked up by tag, so a recreated activity reuses the
 * restored fragment instead of creating a second one.
 */
package com.netease.gl.compfeed.group.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class GroupTopListActivity : GLActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `orEmpty` turns a missing extra into an empty string, so the single emptiness check
        // below covers both cases.
        groupId = intent.getStringExtra(Util.d("")).orEmpty()
        if (TextUtils.isEmpty(groupId)) {
            LogUtil.d(Util.d(""), Util.d(""))
            finish()
            return
        }
        setContentView(R.layout.activity_group_sticky_list)
        findViewById<TextView>(R.id.tv_title).apply {
            text = Util.d("")
        }
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener { finish() }
        }

        val fragmentTag = Util.d("")
        // After a configuration change the fragment manager may already hold the fragment, and it
        // is reused; otherwise a new one is created for `groupId`.
        var fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment ?: GroupTopListFragment.instance(groupId), fragmentTag)
            .commitAllowingStateLoss()
    }

    private lateinit var groupId: String

    companion object {
        private const val STICKY_FRAGMENT_TAG = ""

        @JvmStatic
        fun start(groupId: String) {
            val context = ContextProvider.getGlobalContext()
            val intent = Intent(context, GroupTopListActivity::class.java).apply {
                putExtra(Util.d(""), groupId)
                // The context is the application context rather than an activity, so the new-task
                // flag is needed to start an activity from it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
