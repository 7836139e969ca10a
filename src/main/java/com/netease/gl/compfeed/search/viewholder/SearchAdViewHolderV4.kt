/*
 * Shows an ad banner row in the search page's RecyclerView, first from a locally cached JSON list
 * of ads and then from a network ad request. The constructor starts the cache read on the IO
 * scheduler and then calls init, which subscribes to the network load; both paths end in
 * updateBanner on the main thread. The displayedJson and networkLoaded fields order the two: once
 * network data arrives, a late cache result is not shown, and network data equal to what is
 * displayed is neither saved nor rebound. Both subscriptions sit in one CompositeDisposable that
 * release clears.
 */
package com.netease.gl.compfeed.search.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.SearchAdBannerV4Binding
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.Releaseable
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

/**
 * 搜索页的广告 Banner
 */
class SearchAdViewHolderV4(
    private val mActivity: Activity,
    internal val mFragment: GLFragment,
    private val mBinding: SearchAdBannerV4Binding,
    private val mSquareId: String?,
    private val mDefaultViewModel: DefaultViewModel
) : RecyclerView.ViewHolder(
    mBinding.root
), Releaseable {
    /**
     * Holds the cache read and the network observer so release can cancel both.
     */
    private val disposables = CompositeDisposable()
    /**
     * 记录上一次显示在UI上的广告数据JSON字符串。
     */
    private var displayedJson: String? = null
    private var mBannerAdList: List<AdData>? = null
    /** 网络请求是否已返回数据；返回之后不再用本地缓存刷新UI。 */
    @Volatile
    private var networkLoaded = false

    /**
     * Keeps the dot indicator in step with the selected page; it is kept as a field so
     * updateBanner can remove it before adding it again.
     */
    private val mOnPageChangeListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mBinding.indicator.setPosition(position)
            }
        }

    init {
        // Both loads run asynchronously, and init ends by collapsing the row, so the row stays
        // hidden until one of the loads delivers a non-empty list.
        loadCachedAd()
        init()
    }

    /**
     * 读取本地缓存的数据并显示出来。
     */
    private fun loadCachedAd() {
        // Without a home repository the cache step is skipped and only the network load in init
        // can fill the banner.
        val homeRepo = RepoHelper.getHomeRepo()
        if (homeRepo == null) {
            return
        }
        val start = System.currentTimeMillis()
        val disposable = Observable.fromCallable(Callable<String> {
            // A missing block becomes an empty string, which the next filter drops, so the stream
            // completes without emitting and nothing is drawn.
            homeRepo.querySettingBlock(Util.d(CACHE_KEY)) ?: ""
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .filter { json: String ->
            json.length > 0
        }
        .map { json: String ->
            val list: List<AdData>? = JsonUtil.fromJson(json, AdData.LIST_TYPE_TOKEN.type)
            // Example: with now at 1000, ads whose endTime is 0, 500 and 2000 keep 0 and 2000; a
            // null parse result becomes an empty list, which the next filter drops.
            val now = System.currentTimeMillis()
            // 过滤掉已过期的广告，endTime 为 0 表示不过期
            list?.filter { it.endTime == 0L || it.endTime > now } ?: emptyList()
        }
        .filter { list: List<AdData> ->
            list.isNotEmpty()
        }
        .observeOn(MainThreadPoster.a())
        .subscribe({ list: List<AdData> ->
            val duration = System.currentTimeMillis() - start
            // Network data wins: if onNext has already run, the older cached list is only logged
            // and not shown.
            if (!networkLoaded) {
                LogUtil.d(
                    Util.d(TAG),
                    Util.d("") +
                        list.size +
                        Util.d("") +
                        duration +
                        Util.d("")
                )
                // The JSON is made from the filtered list, so if expired ads were dropped it will
                // differ from the cached block and a later identical network list is still
                // rebound.
                displayedJson = JsonUtil.toJsonString(list)
                updateBanner(list)
            } else {
                LogUtil.d(
                    Util.d(TAG),
                    Util.d("") +
                        duration +
                        Util.d("")
                )
            }
        }, { e: Throwable ->
            LogUtil.e(
                Util.d(TAG),
                Util.d(""),
                e
            )
        })
        disposables.add(disposable)
    }

    /** @see loadCachedAd */
    private fun saveCache(json: String?, adCount: Int) {
        // Null or empty JSON is not written, leaving the previous cache in place.
        if (json.isNullOrEmpty()) {
            return
        }
        // A write failure is logged and swallowed so it does not stop the banner update that
        // follows in onNext.
        try {
            val homeRepo = RepoHelper.getHomeRepo()
            homeRepo?.updateSettingBlock(Util.d(CACHE_KEY), json)
            LogUtil.d(
                Util.d(TAG), Util.d("") + adCount
            )
        } catch (e: Exception) {
            LogUtil.e(
                Util.d(TAG),
                Util.d(""), e
            )
        }
    }

    /**
     * Hides the row by giving it zero height rather than removing it from the adapter;
     * WRAP_CONTENT restores it, and a failure such as layout params of another type is printed and
     * ignored.
     */
    private fun showOrHideItem(isShow: Boolean) {
        try {
            val layoutParams = mBinding.searchAdBannerLayout.layoutParams as RecyclerView.LayoutParams
            layoutParams.height =
                if (isShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            mBinding.root.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty list collapses the row; otherwise the page holder and data are bound again
     * on every call.
     */
    private fun updateBanner(banners: List<AdData>?) {
        if (CollectionUtil.isNoEmpty(banners)) {
            mBannerAdList = banners
            showOrHideItem(true)
            mBinding.searchAdBanner.setViewHolder(SearchAdBannerViewHolderV4())
            mBinding.searchAdBanner.isFocusableInTouchMode = false
            mBinding.searchAdBanner.requestFocus()
            mBinding.searchAdBanner.setData(banners)
            // Example: three ads give an indicator count of 3 at position 0, while a single ad
            // hides the indicator.
            if (banners != null && banners.size > 1) {
                mBinding.indicator.visibility = View.VISIBLE
                mBinding.indicator.setCount(banners.size)
                mBinding.indicator.setPosition(0)
                // Removing before adding keeps the listener registered once even when the cache
                // and then the network both update the banner.
                mBinding.searchAdBanner.removeOnPageChangeListener(mOnPageChangeListener)
                mBinding.searchAdBanner.addOnPageChangeListener(mOnPageChangeListener)
            } else {
                mBinding.indicator.visibility = View.GONE
            }
        } else {
            showOrHideItem(false)
        }
    }

    fun init() {
        val adPosIds: List<String> = listOf(Util.d(""))
        val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)
        // With no cached square config the type is empty; otherwise a known type is passed through
        // only when it equals square.type, else a second fixed value is used.
        val type: String = if (square == null) {
            ""
        } else {
            val knownType = Util.d("")
            if (TextUtils.equals(knownType, square.type)) knownType else Util.d("")
        }

        val disposableObserver =
            object : io.reactivex.observers.DisposableObserver<List<AdData>>() {
                override fun onNext(adData: List<AdData>) {
                    // Set before the comparison so a cache result arriving afterwards is ignored
                    // even when this list matches what is shown.
                    networkLoaded = true
                    val json = JsonUtil.toJsonString(adData)
                    // Equality is on the serialized JSON, so the same ads in a different order
                    // count as changed.
                    if (json == displayedJson) {
                        // 数据未修改
                        LogUtil.d(
                            Util.d(TAG),
                            Util.d("")
                        )
                    } else {
                        // New data is cached before display so the next holder can show it from
                        // the cache right away.
                        saveCache(json, adData.size)
                        displayedJson = json
                        updateBanner(adData)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    // Errors are only logged when no network data has come; the row keeps whatever
                    // the cache showed, or stays collapsed.
                    if (!networkLoaded) {
                        LogUtil.d(
                            Util.d(TAG),
                            Util.d("")
                        )
                    }
                }
            }
        // Added before subscribing so release disposes it even while the request is still running.
        disposables.add(disposableObserver)
        mDefaultViewModel.adRepo.loadAdDataRx(adPosIds, type, mSquareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribeWith(disposableObserver)

        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closing only collapses this holder's row; nothing is stored, so a newly created
                // holder loads and shows the banner again.
                showOrHideItem(false)
            }
        })
        showOrHideItem(false)
    }

    override fun release() {
        // clear disposes both subscriptions but leaves the container usable for later additions.
        disposables.clear()
    }

    /**
     * Builds one page per ad; it is inner so it can reach mFragment for the page id used in
     * logging.
     */
    inner class SearchAdBannerViewHolderV4 : BannerPageAdapter.ViewHolder<AdData> {
        override fun getView(context: Context, position: Int, glAd: AdData): View {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_search_ad_banner_v4, null, false)
            val imageView = (view.findViewById(R.id.iv_image) as ImageView)
            GLImageLoader.build(imageView).displayRoundImage(glAd.image, 18, false).into(imageView)
            // An exposure is logged each time a page view is built for this ad.
            AdCardLogger.exposure_ad_place(
                PageUtils.findPageId(mFragment), glAd
            )
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click logs two events and then hands the ad to the router for navigation.
                    AdCardLogger.clk_ad_place(
                        PageUtils.findPageId(mFragment), glAd
                    )
                    OperationAdLogHelper.clkSearchAd(
                        glAd,
                        "",
                        Util.d(""),
                        PageUtils.findPageId(context)
                    )
                    FeedRouter.router.glRouterHandle(context, glAd)
                }
            })
            return view!!
        }
    }

    companion object {
        private const val CACHE_KEY = ""
        private const val TAG = ""

        @JvmStatic
        fun create(
            activity: Activity,
            fragment: GLFragment,
            viewGroup: ViewGroup?,
            squareId: String?,
            defaultViewModel: DefaultViewModel
        ): SearchAdViewHolderV4 {
            // attachToRoot is false because the RecyclerView attaches the holder's root view
            // itself.
            val binding = DataBindingUtil.inflate<SearchAdBannerV4Binding>(
                LayoutInflater.from(activity), R.layout.search_ad_banner_v4, viewGroup, false
            )
            return SearchAdViewHolderV4(activity, fragment, binding!!, squareId, defaultViewModel)
        }
    }
}
