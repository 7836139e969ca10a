/*
 * Shows the push-setting page of one function service inside ServiceMsgPushSettingFragment. launch
 * stores the service id and option list as extras and slides the page in. onCreate reads both
 * extras back and hands them to the fragment, once per fresh creation. Back presses notify the
 * fragment before the default handling runs, and the page id for page logging comes from the same
 * tagged fragment.
 */
package com.netease.gl.session.functionservice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.session.functionservice.fragment.ServiceMsgPushSettingFragment

class FunctionServiceMsgPushSettingActivity : GLActivity(), PageLogProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_msg_push_setting)

        // Skipped when restoring, because the fragment manager re-adds the saved fragment itself.
        if (savedInstanceState == null) {
            replaceFragment(
                R.id.fl_container,
                ServiceMsgPushSettingFragment.Companion.newInstance(
                    intent.extras?.getString(KEY_EXTRA_SERVICE_ID),
                    intent.extras?.getParcelableArrayList(KEY_EXTRA_OPTIONS)
                ), FRAGMENT_TAG)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_exit_left_to_right)
    }

    override fun onBackPressed() {
        // A missing fragment yields null and is skipped; the default back handling always runs
        // afterwards.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ServiceMsgPushSettingFragment
        fragment?.handleBackPressed()
        super.onBackPressed()
    }

    /**
     * Delegates the page id to the hosted fragment through PageLogUtil, so logging follows
     * whatever fragment is attached under FRAGMENT_TAG.
     */
    override fun getPageId(): String {
        return PageLogUtil.findPageId(supportFragmentManager.findFragmentByTag(FRAGMENT_TAG))
    }

    companion object {
        private const val FRAGMENT_TAG = "FunctionService-PushSetting"

        const val KEY_EXTRA_OPTIONS = "options"
        const val KEY_EXTRA_SERVICE_ID = "service_id"

        fun launch(context: Context?, serviceId: String?, keys: List<Parcelable>?) {
            // A null context makes launch a silent no-op.
            context ?: return
            val intent = Intent(context, FunctionServiceMsgPushSettingActivity::class.java)
            intent.putExtra(KEY_EXTRA_SERVICE_ID, serviceId)
            // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one; a
            // null list stays null, and the fragment then receives null options.
            intent.putParcelableArrayListExtra(KEY_EXTRA_OPTIONS, keys?.let { ArrayList(it) })
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
            }
        }
    }
}
