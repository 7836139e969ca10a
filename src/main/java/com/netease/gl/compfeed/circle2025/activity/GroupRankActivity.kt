/*
 * Hosts the group rank screen. start puts an AppConfigEntity into the intent as a Parcelable.
 * onCreate reads it back under the same Util.d("") key and places a GroupRankFragment built from
 * it into fragment_container. The toolbar's navigation button returns through onBackPressed.
 * onCreate relies on the extra that start puts in the intent, so launching the activity some other
 * way passes a null config to the fragment.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.GroupRankFragment
import com.netease.gl.compfeed.databinding.ActivityGroupRankBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class GroupRankActivity : GLActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun start(activity: Activity, squareConfig: AppConfigEntity) {
            if (!PatchProxy.proxy(arrayOf(activity, squareConfig), this, changeQuickRedirect, false, 19512, arrayOf(Activity::class.java, AppConfigEntity::class.java), Void.TYPE).isSupported) {
                val intent = Intent(activity, GroupRankActivity::class.java)
                // The cast to Parcelable selects the Parcelable overload of putExtra. The key must
                // stay equal to the one onCreate reads.
                intent.putExtra(Util.d(""), squareConfig as Parcelable)
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When a patch takes over onCreate, the method returns before super.onCreate, so the patch
        // must perform the whole setup itself.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 19511, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityGroupRankBinding>(this, R.layout.activity_group_rank)
        // getParcelableExtra returns null when the extra is missing, and that null is passed to
        // newInstance unchanged.
        val squareConfig = intent.getParcelableExtra<AppConfigEntity>(Util.d(""))
        replaceFragment(R.id.fragment_container, GroupRankFragment.newInstance(squareConfig, null))
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                // The check passes the anonymous listener as the target but reads the activity's
                // changeQuickRedirect, so a patch can replace the back action on its own.
                if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19513, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    onBackPressed()
                }
            }
        })
    }
}
