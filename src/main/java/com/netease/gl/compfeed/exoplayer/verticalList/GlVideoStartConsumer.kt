/*
 * Launches GlVideoStreamActivityV2 whenever an RxJava stream emits to this Consumer. accept copies
 * fields of the Starter given at construction into Intent extras under keys returned by Util.d. It
 * also adds global state read at call time: the visit location, the discovery-tab flag and the
 * current tab info. The filled intent goes through Sdks.serviceIntentSdks.before, and the intent
 * that call returns is the one started. Whether the launch asks for a result depends on the
 * starter's request code and on finding an Activity behind the context.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.VisitLocationLogHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

class GlVideoStartConsumer(private val starter: GlVideoStreamActivityV2.Starter, private val context: Context): Consumer<Boolean> {

    override fun accept(value: Boolean) {
        context.let { ctx ->
            val intent = Intent(ctx, GlVideoStreamActivityV2::class.java)
            intent.putExtra(Util.d(""), starter.feedEntity as Parcelable?)
            intent.putExtra(Util.d(""), starter.fromVideoProgress)
            intent.putExtra(Util.d(""), starter.feedId)
            intent.putExtra(Util.d(""), starter.ccVideoInfo as Parcelable?)
            // The visit location is read from VisitLocationLogHelper at the moment accept runs,
            // not from the starter, so it reflects whatever the helper holds when the stream
            // emits.
            intent.putExtra(Util.d(""), VisitLocationLogHelper.feedVisitLocation)
            intent.putExtra(Util.d(""), starter.dataFrom)
            intent.putExtra(Util.d(""), starter.dataStart)
            intent.putExtra(Util.d(""), starter.fromPageKey)
            intent.putExtra(Util.d(""), starter.query)
            intent.putExtra(Util.d(""), starter.feedDetailEntrance)
            intent.putExtra(Util.d(""), starter.resultNo)
            intent.putExtra(Util.d(""), starter.info)
            // Any null link in this chain falls back to an empty string, so the extra is always a
            // non-null String; for example a feed entity with no feedProtoExt stores the empty
            // string.
            val reqId = starter.feedEntity?.feedProtoExt?.reqId ?: ""
            intent.putExtra(Util.d(""), reqId)
            intent.putExtra(Util.d(""), starter.extParams)
            intent.putExtra(Util.d(""), starter.squareId)
            intent.putExtra(Util.d(""), starter.fromCircle)
            intent.putExtra(Util.d(""), starter.fromWelfare)
            intent.putExtra(Util.d(""), starter.listType)
            intent.putExtra(Util.d(""), starter.keywords)
            intent.putExtra(Util.d(""), starter.number)
            intent.putExtra(Util.d(""), starter.immersive)
            intent.putExtra(Util.d(""), starter.mute)
            intent.putExtra(Util.d(""), starter.loop)
            intent.putExtra(Util.d(""), starter.showTask)
            intent.putExtra(Util.d(""), starter.showComment)
            intent.putExtra(Util.d(""), starter.showShareMenu)
            intent.putExtra(Util.d(""), starter.takeMyPlayerByHashcode)
            intent.putExtra(Util.d(""), starter.autoGoStream)
            intent.putExtra(Util.d(""), starter.ulinkValue)
            intent.putExtra(Util.d(""), starter.orientation)
            intent.putExtra(Util.d(""), starter.streamInfo)
            intent.putExtra(Util.d(""), starter.videoParamLog)
            intent.putExtra(Util.d(""), starter.openColumnDialog)
            intent.putExtra(Util.d(""), starter.columnId)
            intent.putExtra(Util.d(""), starter.columnStartIndex)
            intent.putExtra(Util.d(""), starter.highlightVideoId)
            intent.putExtra(Util.d(""), HomeTabHelper.isDiscoveryTab())

            // queryCurrentTabInfo is evaluated against the same context at launch time, and both
            // halves of the returned pair are stored, each under its own key.
            val pair = GlVideoStreamActivityV2.queryCurrentTabInfo(ctx)
            intent.putExtra(Util.d(""), pair.second)
            intent.putExtra(Util.d(""), pair.first)

            val newIntent = Sdks.serviceIntentSdks.before(intent)

            val activity: Activity? = ActivityUtils.scanForActivity(ctx)
            // A result is requested only when the request code is not -1 and scanForActivity finds
            // an Activity for the context. For example, code 7 from an Activity-backed context
            // goes through startActivityForResult. Code -1, or a context with no Activity found,
            // falls back to a plain startActivity on the context.
            if (starter.activityRequestCode != -1 && activity != null) {
                activity.startActivityForResult(newIntent, starter.activityRequestCode)
            } else {
                ctx.startActivity(newIntent)
            }
        }
    }
}
