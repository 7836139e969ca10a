/*
 * Opens a web page for a ranking scheme answer when its info view is clicked, then overrides the
 * transition of the holder's fragment activity. Fast repeat clicks and answers with a null or
 * empty id are ignored.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.gl.servicemedia.component.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class SchemeInfoExposedClickListener(private val answer: CreationRankingSchemeAnswer, private val holder: ScoreCommentHolder) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override// android.view.View.OnClickListener
    fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26096, arrayOf(View::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        // When Utils.isFastClick reports a fast click, the tap is dropped so the page is not
        // launched twice.
        if (Utils.isFastClick()) {
            return
        }
        val schemeId = answer.id
        if (!schemeId.isNullOrEmpty()) {
            // The URL is joined from a base chosen by the test-build flag, a decoded segment, the
            // answer id and a decoded suffix, and the two boolean flags go straight to the
            // launcher.
            WebComponentLaunchUtil.launch(holder.context, (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d("")) + Util.d("") + answer.id + Util.d(""), true, true)
            // Exceptions from reading the activity or overriding the transition are printed and
            // swallowed, so the already started launch stands.
            try {
                val feedCommentFragment = holder.fragment
                if (feedCommentFragment != null) {
                    val activity = feedCommentFragment.activity
                    activity?.overridePendingTransition(R.anim.anim_split_enter, R.anim.activity_no_anim)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
