/*
 * Lets Lynx scripts read a comic column's saved read position and open the column video stream
 * page. Both methods take a JSON string that Gson's JsonParser reads as an object to pull out the
 * column id. The progress lookup queries the feed repository on the IO scheduler and reports the
 * column's show index through the callback. It falls back to 0 when the id is empty, the
 * repository is absent, the query errors or the JSON is malformed. The page opener posts all its
 * work to the main thread and only logs failures.
 */
package com.netease.gl.compfeed.component.bridge

import android.content.Context
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import io.reactivex.schedulers.Schedulers

class NativeComicModule(context: Context) : LynxModule(context) {

    /**
     * Resolved on every access from mContext, so mContext must be a LynxContext or the cast throws
     * ClassCastException.
     */
    private val context: Context
        get() = (mContext as LynxContext).b()

    /**
     * Puts the progress, as a string, in a one-entry map inside a success Result and serializes it
     * with the TypeToken so the generic map type is kept. Serialization or callback exceptions are
     * logged and not rethrown.
     */
    private fun invokeCallback(
            callback: Callback,
            playProgress: Int) {
        try {
            callback.invoke(X5WebUtils.result2String(
                Result.SUCCESS(mapOf(
                    Util.d("") to playProgress.toString()
                    )
                ), object : TypeToken<Result<Map<String, String>>>() {})
            )
        } catch (t: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), t)
        }
    }

    @LynxMethod
    fun getComicCachePlayProgress(
            param: String?,
            callback: Callback) {
        try {
            // A missing field gives an empty albumId, which takes the 0 fallback below.
            val albumId = JsonParser().parse(param).asJsonObject?.get(Util.d(""))?.asString ?: ""
            if (albumId.isEmpty()) {
                // 兜底0
                invokeCallback(callback, 0)
            } else {
                // If getFeedRepo returns null, the run block below reports 0 instead.
                RepoHelper.getFeedRepo()?.let {
                    // Without observeOn, both subscribe lambdas run on the IO thread, so the
                    // callback is invoked from there.
                    it.getComicReadHistoryListByColumnIds(listOf(albumId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { itemList ->
                                val targetItem: ComicReadHistoryItem? = itemList.find {
                                    // The result may hold other columns, so match on columnId. For
                                    // example, an item with columnId "A" and columnShowIndex 5
                                    // sends "5" for albumId "A". With no match the progress is 0.
                                    it.columnId == albumId
                                }
                                invokeCallback(callback, targetItem?.columnShowIndex ?: 0)
                            },
                            {
                                LogUtil.e(Util.d(""), Util.d("") + it.message, it)
                                invokeCallback(callback, 0)
                            }
                        )
                } ?: run { invokeCallback(callback, 0) } // 兜底0
            }
        } catch (t: JsonParseException) {
            // Only JsonParseException is caught here; answering 0 still gives the script a
            // callback for malformed input.
            LogUtil.e(Util.d(""), Util.d("") + param, t)
            invokeCallback(callback, 0)
        }
    }

    @LynxMethod
    fun openComicColumnVideoPage(param: String?, callback: Callback) {
        // Parsing, building and opening all run on the main thread; this method never invokes the
        // callback, and errors are only logged.
        GLAppProfile.get().executors.mainThread().execute {
            try {
                val albumId = JsonParser().parse(param).asJsonObject?.get(Util.d(""))?.asString ?: ""
                // Parses param a second time; the boolean defaults to false when the field is
                // absent.
                val isFromCircle = JsonParser().parse(param).asJsonObject?.get(Util.d(""))?.asBoolean ?: false
                val startParam = ComicVideoStartParam.builder(context)
                        .setColumnId(albumId)
                        .setPageKey(Util.d(""))
                        .setFrom(ComicVideoStartParam.FromType.LynxFilterPage)
                        .setFromCircle(isFromCircle)
                        .build()
                FeedColumnVideoHelper.openColumnStreamPage(startParam)
            } catch (t: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + param, t)
            }
        }
    }

    companion object {
        private const val TAG = "NativeComicModule"
    }

}
