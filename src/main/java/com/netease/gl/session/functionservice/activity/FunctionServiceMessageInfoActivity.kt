/*
 * Hosts FunctionServiceMessageInfoFragment for one service id. start puts the id under
 * EXTRA_SERVICE_ID and slides the page in from the right. onCreate builds a bare FrameLayout
 * container and adds the fragment only on first creation. On back press the fragment found by
 * FRAGMENT_TAG is notified first, then the default back handling runs, and finish plays the
 * matching slide-out.
 */
package com.netease.gl.session.functionservice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.netease.gl.common.ui.activity.UI
import com.netease.gl.im.R
import com.netease.gl.session.functionservice.fragment.FunctionServiceMessageInfoFragment

class FunctionServiceMessageInfoActivity : UI() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page's views (activity_service_msg_info) are the fragment's; the activity only holds it.
        setContentView(FrameLayout(this).apply { id = R.id.service_msg_info_container })
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            replaceFragment(R.id.service_msg_info_container,
                    FunctionServiceMessageInfoFragment.newInstance(intent.getStringExtra(EXTRA_SERVICE_ID)),
                    FRAGMENT_TAG)
        }
    }

    /**
     * The exit animation mirrors the slide-in set by start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_exit_left_to_right)
    }

    override fun onBackPressed() {
        // The lookup yields null if the fragment is not attached, and then only the default
        // handling runs; handleBackPressed never stops super.onBackPressed from running.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? FunctionServiceMessageInfoFragment
        fragment?.handleBackPressed()
        super.onBackPressed()
    }

    companion object {
        /**
         * A null serviceId given to start reaches newInstance as null.
         */
        const val EXTRA_SERVICE_ID = "extra_service_id"

        /**
         * Must match between replaceFragment in onCreate and the lookup in onBackPressed, or back
         * presses stop reaching the fragment.
         */
        private const val FRAGMENT_TAG = "FunctionService-Message-Info"

        fun start(context: Context, serviceId: String?) {
            val intent = Intent(context, FunctionServiceMessageInfoActivity::class.java)
            intent.putExtra(EXTRA_SERVICE_ID, serviceId)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
            }
        }
    }
}
