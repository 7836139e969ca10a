/*
 * Loads the video widgets users picked for a square, keeps only common-conversion and
 * reward-delivery widgets that share one style, and publishes the result through LiveData. A
 * second load publishes a list of type strings for the same square. mountingVideoWidgetList is
 * shared state: filterVideoWidget searches it, so filtering reflects only the most recent
 * successful load.
 */
package com.netease.gl.compfeed.feed.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.Style
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class MountingVideoWidgetModel(application: Application) : DefaultViewModel(application) {

    var mountingVideoWidgetLiveData: MutableLiveData<GLResult<List<FeedVideoWidget>>> = MutableLiveData()
    var mountingVideoWidgetTypeLiveData: MutableLiveData<List<String>> = MutableLiveData()
    var mountingVideoWidgetList = mutableListOf<FeedVideoWidget>()

    /**
     * Builds a new list from the cached widgets whose search keyword contains keyWord as a
     * substring. Widgets without info or a keyword never match, and an empty keyWord matches every
     * widget that has a keyword.
     */
    fun filterVideoWidget(keyWord: String): List<FeedVideoWidget> {
        val filterList = mutableListOf<FeedVideoWidget>()
        mountingVideoWidgetList.forEach { feedVideoWidget ->
            if (feedVideoWidget.widgetInfo?.searchKeyWord?.contains(keyWord) == true) {
                filterList.add(feedVideoWidget)
            }
        }
        return filterList
    }

    fun loadMountingOfUserSelect(squareId: String?) {
        if (TextUtils.isEmpty(squareId)) {
            return
        }
        // The request runs on the io scheduler, and postValue hands each result to observers on
        // the main thread.
        addDispose(feedRepo.getMountingOfUserSelect(squareId)
                .subscribeOn(Schedulers.io())
                .subscribe({ glResult ->
                    if (glResult.isSuccess && glResult.specific.isNotEmpty()) {
                        // The cache is replaced only on a successful, non-empty response.
                        // Otherwise the previous list stays and is posted again under the new
                        // result code.
                        mountingVideoWidgetList.clear()
                        // The first widget that declares a style decides which style is kept
                        var currentStyle: Style? = glResult.specific.firstOrNull { feedVideoWidget ->
                            feedVideoWidget.widgetInfo?.styleType != null
                        }?.widgetInfo?.styleType
                        // If no widget declares a style, NORMAL is used. Widgets with a null
                        // styleType then fail the filter, so an all-null response leaves the list
                        // empty.
                        if (currentStyle == null) {
                            currentStyle = Style.NORMAL
                        }
                        val filterList: List<FeedVideoWidget> = glResult.specific.filter {
                            (it.widgetType == FeedVideoWidget.COMMON_CONVERSION || it.widgetType == FeedVideoWidget.REWARD_DELIVERY) && it.widgetInfo?.styleType == currentStyle
                        }
                        mountingVideoWidgetList.addAll(filterList)
                    }
                    // Posts the same mutable list instance that later loads clear and refill.
                    mountingVideoWidgetLiveData.postValue(GLResult(glResult.result, mountingVideoWidgetList))
                }, {
                    Log.e(Util.d(""), it.message!!)
                })
        )
    }

    /**
     * The type list is posted as received, with no check of whether the result succeeded.
     */
    fun loadMountingTypeOfUserSelectBySquareId(squareId: String?) {
        if (TextUtils.isEmpty(squareId)) {
            return
        }
        addDispose(feedRepo.getMountingTypeOfUserSelect(squareId)
                .subscribeOn(Schedulers.io())
                .subscribe({ glResult -> mountingVideoWidgetTypeLiveData.postValue(glResult.specific) }, {
                    Log.e(Util.d(""), it.message!!)
                })
        )
    }
}
