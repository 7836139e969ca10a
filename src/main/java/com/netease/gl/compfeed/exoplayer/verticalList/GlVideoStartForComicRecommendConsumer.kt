/*
 * Starts GlVideoStreamActivityV2 in the comic-recommend mode when the Consumer receives a value,
 * copying a small set of Starter fields and the discovery-tab flag into extras keyed by Util.d.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.content.Context
import android.content.Intent

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

class GlVideoStartForComicRecommendConsumer(private val starter: GlVideoStreamActivityV2.Starter, private val context: Context) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        context.let { ctx ->
            val intent = Intent(ctx, GlVideoStreamActivityV2::class.java)
            intent.putExtra(Util.d(""), starter.squareId)
            intent.putExtra(Util.d(""), starter.squareTag)
            // The mode extra is fixed to Type.COMIC_RECOMMEND.value rather than taken from the
            // starter.
            intent.putExtra(Util.d(""), GlVideoStreamActivityV2.Type.COMIC_RECOMMEND.value)
            intent.putExtra(Util.d(""), starter.ulinkValue)
            intent.putExtra(Util.d(""), starter.feedId)
            intent.putExtra(Util.d(""), starter.fromPageKey)
            intent.putExtra(Util.d(""), HomeTabHelper.isDiscoveryTab())
            intent.putExtra(Util.d(""), starter.listType)
            intent.putExtra(Util.d(""), starter.videoParamLog)
            // The intent returned by Sdks.serviceIntentSdks.before is started directly on the
            // context, and no result is requested.
            ctx.startActivity(Sdks.serviceIntentSdks.before(intent))
        }
    }
}
