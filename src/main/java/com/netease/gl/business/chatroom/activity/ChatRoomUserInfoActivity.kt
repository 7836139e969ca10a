/*
 * Shows a user-info dialog over an otherwise empty, transparent activity so that the dialog can be
 * opened from any Context. start() packs six optional string extras into the launching intent, and
 * showUserInfoDialog reads two of them back to build the dialog. The activity finishes itself when
 * the dialog fragment is destroyed. Transitions are turned off both on entry and on finish, so
 * only the dialog appears to open and close.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.business.chatroom.ChatRoomUserInfoDialogFragment
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class ChatRoomUserInfoActivity : GLActivity() {

    companion object {

        private const val KEY_UID: String = "uid"
        private const val KEY_SQUARE_ID: String = ""
        private const val KEY_SERVER: String = ""
        private const val KEY_ROLE_ID: String = ""
        private const val KEY_VISIT_LOCATION: String = ""
        private const val KEY_ROOM_INFO: String = ""

        /**
         * Every argument may be null. showUserInfoDialog later turns a null squareId or uid into
         * an empty string before handing it to the dialog.
         */
        @JvmStatic
        fun start(context: Context, uid: String?, squareId: String?, server: String?, roleId: String?,
                  visitLocation: String?, roomInfo: String?) {
            val intent: Intent = Intent(context, ChatRoomUserInfoActivity::class.java)
            intent.putExtra(Util.d(""), server)
            intent.putExtra(Util.d(""), roleId)
            intent.putExtra(Util.d(""), uid)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), visitLocation)
            intent.putExtra(Util.d(""), roomInfo)
            context.startActivity(intent)
        }

    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // After recreation the FragmentManager restores the dialog fragment itself, so building it
        // again here would show a second copy.
        if (savedInstanceState == null) {
            showUserInfoDialog()
        }
    }

    private fun showUserInfoDialog() {
        var server = intent.getStringExtra(Util.d(""))
        var roleId = intent.getStringExtra(Util.d(""))
        var uid = intent.getStringExtra(Util.d(""))
        var squareId = intent.getStringExtra(Util.d(""))
        var visit = intent.getStringExtra(Util.d(""))
        var roomInfo = intent.getStringExtra(Util.d(""))
        val fragment = ChatRoomUserInfoDialogFragment.instance(null, squareId ?: "", "", uid ?: "", false)
        // Picking a user to mention only closes the dialog. That in turn ends the activity through
        // the lifecycle callback registered below.
        fragment.setOnAitListener { uid ->
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, Util.d(""))
        // This activity only hosts the dialog, so it closes together with it
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is ChatRoomUserInfoDialogFragment) {
                    finish()
                }
            }
        }, false)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
