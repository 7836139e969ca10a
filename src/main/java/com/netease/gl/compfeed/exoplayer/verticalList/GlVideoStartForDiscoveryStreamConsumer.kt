/*
 * Starts GlVideoStreamActivityV2 in the DISCOVERY_ACTIVITY mode when the Consumer receives a
 * value. accept copies a wide set of Starter fields, the discovery-tab flag and the current tab
 * info into extras keyed by Util.d. It then passes the intent through
 * Sdks.serviceIntentSdks.before and launches the returned intent. With an Activity behind the
 * context and at least one transition view, the launch uses a shared-element scene transition and
 * asks for a result; otherwise it is a plain startActivity.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.core.app.ActivityOptionsCompat

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

class GlVideoStartForDiscoveryStreamConsumer(private val starter: GlVideoStreamActivityV2.Starter, private val context: Context) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        context.let { context ->
            val intent = Intent(context, GlVideoStreamActivityV2::class.java)
            intent.putExtra(Util.d(""), starter.squareId)
            intent.putExtra(Util.d(""), starter.fromVideoProgress)
            intent.putExtra(Util.d(""), starter.squareTag)
            intent.putExtra(Util.d(""), starter.roleId)
            intent.putExtra(Util.d(""), starter.server)
            intent.putExtra(Util.d(""), starter.streamId)
            intent.putExtra(Util.d(""), starter.streamInfo)
            intent.putExtra(Util.d(""), GlVideoStreamActivityV2.Type.DISCOVERY_ACTIVITY.value)
            intent.putExtra(Util.d(""), starter.fromWelfare)
            intent.putExtra(Util.d(""), starter.fromDrinkSleep)
            intent.putExtra(Util.d(""), starter.fromCircle)
            intent.putExtra(Util.d(""), starter.ulinkValue)
            intent.putExtra(Util.d(""), starter.feedId)
            intent.putExtra(Util.d(""), starter.feedEntity as Parcelable?)
            intent.putExtra(Util.d(""), starter.ccLiveEntity as Parcelable?)
            intent.putExtra(Util.d(""), starter.globalLoading)
            intent.putExtra(Util.d(""), starter.showTask)
            intent.putExtra(Util.d(""), starter.showComment)
            intent.putExtra(Util.d(""), starter.autoGoStream)
            intent.putExtra(Util.d(""), starter.openPendant)
            intent.putExtra(Util.d(""), starter.showShareMenu)
            intent.putExtra(Util.d(""), starter.hideMissionCenter)
            intent.putExtra(Util.d(""), starter.widgetLimit)
            intent.putExtra(Util.d(""), starter.fromPageKey)
            intent.putExtra(Util.d(""), starter.subMissionEntry)
            intent.putExtra(Util.d(""), HomeTabHelper.isDiscoveryTab())
            intent.putExtra(Util.d(""), starter.vipWelfareRewardInfo)
            intent.putExtra(Util.d(""), starter.todoTaskId)
            intent.putExtra(Util.d(""), starter.channelId)
            intent.putExtra(Util.d(""), starter.listType)
            intent.putExtra(Util.d(""), starter.videoWidth)
            intent.putExtra(Util.d(""), starter.videoHeight)
            intent.putExtra(Util.d(""), starter.videoParamLog)
            intent.putExtra(Util.d(""), starter.taskSquareId)
            intent.putExtra(Util.d(""), starter.disableClearScreenInherit)
            intent.putExtra(Util.d(""), starter.watchTimeSource)
            intent.putExtra(Util.d(""), starter.routerAction)
            // Tags are copied into a new ArrayList because putStringArrayListExtra accepts only
            // that type; a null list adds no extra at all.
            starter.channelTags?.let {
                intent.putStringArrayListExtra(Util.d(""), ArrayList(it))
            }

            val pair = GlVideoStreamActivityV2.queryCurrentTabInfo(context)
            intent.putExtra(Util.d(""), pair.second)
            intent.putExtra(Util.d(""), pair.first)

            val newIntent = Sdks.serviceIntentSdks.before(intent)

            // Three conditions select the transition path: scanForActivity returns an Activity,
            // transitionView is non-null, and it has at least one entry. A null or empty list, or
            // no Activity found, drops to the plain start below.
            ActivityUtils.scanForActivity(context)?.let { activity ->
                if (starter.transitionView?.isNotEmpty() == true) {
                    intent.putExtra(Util.d(""), true)
                    // The request code defaults to 1000 when the starter has none. Each pair's
                    // view first gets its transitionName set to the pair's string, so the scene
                    // transition matches on the names the starter supplied. The same pairs are
                    // then passed as shared elements.
                    activity.startActivityForResult(newIntent, starter.requestCode
                            ?: 1000, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *starter.transitionView!!.map {
                        it.first.transitionName = it.second
                        it
                    }.toTypedArray()).toBundle())
                    // Returning here keeps the plain startActivity below from launching the screen
                    // a second time.
                    return
                }
            }
            context.startActivity(newIntent)
        }
    }
}
