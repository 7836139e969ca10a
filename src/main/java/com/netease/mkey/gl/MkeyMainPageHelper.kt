package com.netease.mkey.gl

import android.app.Activity
import android.content.Intent
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.mkey.component.Sdks
import com.netease.mkey.gl.activity.MkeyActivity
import com.netease.mkey.gl.activity.MkeyV2Activity

/**
 * The key's main page: the new one (MkeyV2Activity) or the former one (MkeyActivity), as the
 * A/B test gives it, started from what the intent builder holds.
 */
object MkeyMainPageHelper {

    fun isNewMainPageCompat(): Boolean =
        Sdks.serviceConfigSdk.abtestHelper().isNewMkeyMainPage

    fun getActivityClass(): Class<out Activity> =
        if (isNewMainPageCompat()) MkeyV2Activity::class.java else MkeyActivity::class.java

    fun isMkeyMainPage(activity: Activity?): Boolean =
        activity is MkeyActivity || activity is MkeyV2Activity

    fun start(builder: MkeyMainPageIntentBuilder) {
        start(builder, null)
    }

    /** Starts the main page; an ad clicked on the way there goes along as adData. */
    fun start(builder: MkeyMainPageIntentBuilder, adData: AdData?) {
        val activity = builder.getActivityCompat()
        val fragment = builder.getFragmentCompat()
        val context = activity ?: fragment?.context ?: builder.getContextCompat() ?: return
        val intent = builder.build(Intent(context, getActivityClass()))
        if (adData != null) {
            intent.putExtra(MkeyMainPageIntentBuilder.AD_DATA, adData)
        }
        when {
            activity != null -> activity.startActivity(intent)
            fragment != null -> fragment.startActivity(intent)
            else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
