/*
 * Loads pages of feed items for the map in mapId and publishes them as LiveData results. The sort
 * held in feedOrderU5MapEntity picks the repository call: recommend pages by the page counter,
 * while latest-post and latest-comment page by the server-supplied pageBound. fetchFromRepoImpl
 * resets those two paging fields on refresh, and each result it observes moves them forward.
 * hookAfterFetchData then puts the sort entity at the head of refreshed lists. Every method first
 * asks the Robust PatchProxy whether a patch handles the call and, if so, returns the patch's
 * result instead of running the body.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity
import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity.Companion.SORT
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedListResultWrapper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

class U5MapFeedViewModel(app: Application) : FeedDataSourceViewModel<Int>(app) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var mapId: String? = null

    private var page = 0
    /**
     * Cursor for the post and comment sorts; -1 means no cursor yet and is also sent whenever this
     * is null.
     */
    private var pageBound: Long? = -1

    /**
     * Changing the sort does not reset page or pageBound; only a refresh in fetchFromRepoImpl does
     * that.
     */
    var feedOrderU5MapEntity = FeedOrderU5MapEntity(SORT.RECOMMEND)
    set(value) {
        if (PatchProxy.proxy(arrayOf<Any>(value), this,
              changeQuickRedirect, false, 27841,
              arrayOf<Class<*>>(FeedOrderU5MapEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        field = value
    }

    override fun getMinValue(): Int? {
      val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0)
        , this, changeQuickRedirect, false, 27842, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Int?
      }
        return 0
    }

    override fun getMaxValue(): Int? {
      val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0)
        , this, changeQuickRedirect, false, 27843, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType
      )
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Int?
      }
        return 1
    }

    private fun filterFeedValid(feed :IFeed) :IFeed? {
        return  feed;
    }

  /**
   * Any value other than 0, for example the 1 from getMaxValue, counts as a refresh and restarts
   * paging; 0 continues from the current page or pageBound.
   */
  override fun fetchFromRepoImpl(value: Int?): LiveData<GLResult<List<IFeed>>> {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(
      value), this, changeQuickRedirect, false, 27844, arrayOf<Class<*>>(
      Int::class.javaObjectType), LiveData::class.java)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as LiveData<GLResult<List<IFeed>>>
    }
        //请求数据
        val refresh = (value != 0)
        if(refresh){
            page = 0;
            pageBound = -1
        }
        val data: MutableLiveData<GLResult<List<IFeed>>> = MutableLiveData<GLResult<List<IFeed>>>()
        // The when covers all three sorts, and each branch reads a different paging field, so only
        // one of them matters for a given sort.
        val feedListLiveData = when (feedOrderU5MapEntity.sort) {
            SORT.RECOMMEND->{
                feedRepo.getU5MapRecommendFeed(mapId , page);
            }
            SORT.POST ->{
                feedRepo.getU5MapLatestPostFeed(mapId , pageBound ?: -1);
            }
            SORT.COMMENT -> {
                feedRepo.getU5MapLatestCommentFeed(mapId , pageBound ?: -1);
            }
        }
        // Each emission from the repository updates paging state and is re-posted to data, the
        // LiveData this method returns.
        feedListLiveData?.observeForever { result ->
          val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, data, result)
            , null, changeQuickRedirect, true, 27846, arrayOf<Class<*>>(U5MapFeedViewModel::class.java, MutableLiveData::class.java, GLResult::class.java), Unit::class.java)
          if (patchProxyResult.isSupported) {
            return@observeForever
          }
            // The cast requires specific to be a U5MapFeedListResultWrapper; a null result or any
            // other type throws here.
            val feedRes = (result?.specific)as U5MapFeedListResultWrapper;
            // page advances on every result, whatever the sort, so after two recommend loads the
            // next request asks for page 2.
            page ++ ;
            pageBound = feedRes.pageBound;
            val list :MutableList<IFeed> =  ArrayList();
            feedRes.feedList?.forEach {
                // An item is dropped whenever filterFeedValid returns null; as written it returns
                // every item unchanged.
                val feed = filterFeedValid(it);
                feed?.let { it1 -> list.add(it1) };
            }
            data.postValue(GLResult(result?.result ,  list))
        }
        return data
    }

    override fun hookAfterFetchData(
        source: MutableList<IFeed>?,
        isRefresh: Boolean
    ): MutableList<IFeed> {
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(
      source, isRefresh), this, changeQuickRedirect, false, 27845, arrayOf<Class<*>>(
      List::class.java, java.lang.Boolean.TYPE), List::class.java)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as MutableList<IFeed>
    }
      super.hookAfterFetchData(source, isRefresh)
      // The sort header goes in only on a refresh with at least one item, so an empty first page
      // shows no header.
      if (isRefresh) {
          source?.let {
              if (!source.isEmpty()) {
                  source.add(0, feedOrderU5MapEntity)// 排序项添加到第一位
              }
          }
      }
      // A null source yields a new empty list rather than null.
      return source ?: ArrayList()
    }
}
