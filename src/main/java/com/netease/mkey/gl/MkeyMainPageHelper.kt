package com.netease.mkey.gl

import android.app.Activity
import android.content.Intent
import com.netease.gl.mkey.helper.IMkeyMainPageHelper
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.mkey.MkeyManager
import com.netease.mkey.activity.StarterForGLActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.gl.activity.MkeyActivity
import com.netease.mkey.gl.activity.MkeyV2Activity

/**
 * The key's main page: the new one (MkeyV2Activity) or the former one (MkeyActivity), as the
 * A/B test gives it, started from what the intent builder holds.
 */
object MkeyMainPageHelper : IMkeyMainPageHelper {

    fun isNewMainPageCompat(): Boolean =
        Sdks.serviceConfigSdk.abtestHelper().isNewMkeyMainPage

    fun getActivityClass(): Class<out Activity> =
        if (isNewMainPageCompat()) MkeyV2Activity::class.java else MkeyActivity::class.java

    override fun isMkeyMainPage(activity: Activity?): Boolean =
        activity is MkeyActivity || activity is MkeyV2Activity

    override fun start(builder: MkeyMainPageIntentBuilder) {
        start(builder, null)
    }

    /** Starts the main page; an ad clicked on the way there goes along as adData. */
    fun start(builder: MkeyMainPageIntentBuilder, adData: AdData?) {
        launch(builder, adData, null)
    }

    /** Starts the main page for requestCode from the builder's activity or fragment. */
    override fun startForResult(builder: MkeyMainPageIntentBuilder, requestCode: Int) {
        launch(builder, null, requestCode)
    }

    private fun launch(builder: MkeyMainPageIntentBuilder, adData: AdData?, requestCode: Int?) {
        val activity = builder.getActivityCompat()
        val fragment = builder.getFragmentCompat()
        val context = activity ?: fragment?.context ?: builder.getContextCompat() ?: return
        val intent = builder.build(Intent(context, getActivityClass()))
        if (adData != null) {
            intent.putExtra(MkeyMainPageIntentBuilder.AD_DATA, adData)
        }
        when {
            activity != null && requestCode != null -> activity.startActivityForResult(intent, requestCode)
            fragment != null && requestCode != null -> fragment.startActivityForResult(intent, requestCode)
            activity != null -> activity.startActivity(intent)
            fragment != null -> fragment.startActivity(intent)
            else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Starts the main page when the key is activated; otherwise the activation, as
     * CompMkeyImpl.openMkeyInOriginPageHandler does.
     */
    override fun startAssertActivation(builder: MkeyMainPageIntentBuilder) {
        if (MkeyManager.instance().isKeyActivation) {
            start(builder)
            return
        }
        val activity = builder.getActivityCompat()
        val context = activity ?: builder.getFragmentCompat()?.context ?: builder.getContextCompat() ?: return
        val intent = Intent(context, StarterForGLActivity::class.java)
        intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
        if (activity != null) {
            activity.startActivityForResult(intent, 4097)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
