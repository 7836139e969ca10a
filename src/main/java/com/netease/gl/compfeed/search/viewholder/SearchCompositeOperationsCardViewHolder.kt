/*
 * Binds one search "operations" card: it loads a cover image, shows the title, tag and content
 * when they are non-empty, and shows a play badge only for the media type. The whole item is
 * hidden when there is no head URL. After each bind, a one-shot global-layout listener shortens
 * the title to fit the width left beside the tag. Clicks open a page that depends on the card
 * type, then log a click. Exposure logging is split between bind and the CardLogFeed hooks, which
 * share two flags. findViews must run before any view getter, because the binding is lateinit.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchCompositeOperationsCardBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsEntity
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsType
import com.netease.xcrash.Util

/**
 * The layout comes from layoutId, and the open view getters below can be overridden, so subclasses
 * can reuse all the binding and logging logic with a different layout.
 */
open class SearchCompositeOperationsCardViewHolder(
    viewParent: ViewGroup,                              //根View
    val fragment: GLFragment,                           //所属fragment
    val getSearchKeywordable: GetSearchKeywordable,     //获取keyword的接口
    val layoutId: Int
) : BaseViewHolder<Any>(viewParent, layoutId), CardLogFeed {

    companion object {
        private const val TAG = "SCOperationCardVH"
    }

    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private lateinit var itemSearchCompositeOperationsCardBinding: ItemSearchCompositeOperationsCardBinding

    override fun findViews() {
        // DataBindingUtil.bind returns null when itemView is not a data-binding layout, so the !!
        // throws at that point rather than on a later view access.
        itemSearchCompositeOperationsCardBinding = DataBindingUtil.bind(itemView)!!
    }

    //---------------------------------------------------Get----------------------------------------------------//

    private fun getLogOperationsType(type: SearchCompositeOperationsType): Int {
        // A when expression over the enum with no else, so a new SearchCompositeOperationsType
        // value will not compile until it gets a log code here.
        return when(type){
            SearchCompositeOperationsType.COMMON -> 1
            SearchCompositeOperationsType.FEED -> 2
            SearchCompositeOperationsType.FEED_MEDIA -> 3
            SearchCompositeOperationsType.FEED_LONGTEXT -> 4
        }
    }

    open fun getBindingRootView(): View {
        return itemSearchCompositeOperationsCardBinding.root
    }

    open fun getIvOperationsCover(): ImageView = itemSearchCompositeOperationsCardBinding.ivOperationsCover
    open fun getIvOperationsVideoPlay(): ImageView = itemSearchCompositeOperationsCardBinding.ivOperationsVideoPlay
    open fun getTvOperationsContent(): TextView = itemSearchCompositeOperationsCardBinding.tvOperationsContent
    open fun getTvOperationsTag(): TextView = itemSearchCompositeOperationsCardBinding.tvOperationsTag
    open fun getTvOperationsTitle(): TextView = itemSearchCompositeOperationsCardBinding.tvOperationsTitle

    //---------------------------------------------------------------------------------------------------------//
    private var isNeedBindExpose = true
    private var isNeedExpose = true
    /**
     * For example, a first bind with a cover logs exposure and clears both flags. The next valid
     * check then sets isNeedExpose back and returns false, so that exposure is not logged twice.
     * Later checks return true. If this check runs before any bind, it clears isNeedBindExpose,
     * and bind never logs.
     */
    override fun isVailLogUnit(): Boolean {
        isNeedBindExpose = false
        if (FeedContentUtil.isVailLogUnit(itemView)) {
            return if (!isNeedExpose) {
                isNeedExpose = true
                false
            } else {
                true
            }
        }
        return false
    }

    override fun logConsume(time: Long) {

    }

    override fun logExposure() {
        mBindData?.let {
            // mBindData is cast to the entity on every access, so bound data of any other type
            // throws ClassCastException here. The logged identifier is the link for COMMON cards
            // and the feedId for every other type.
            val isCommon = (mBindData as SearchCompositeOperationsEntity).searchCompositeOperationsType == SearchCompositeOperationsType.COMMON
            SearchLogHelper.expSearchCardOperate(
                PageUtils.findPageId(fragment),
                getLogOperationsType((mBindData as SearchCompositeOperationsEntity).searchCompositeOperationsType).toString(),
                isCommon,
                if (isCommon) (mBindData as SearchCompositeOperationsEntity).link else (mBindData as SearchCompositeOperationsEntity).feedId,
                (mBindData as SearchCompositeOperationsEntity).title,
                (mBindData as SearchCompositeOperationsEntity).tag
            )
        }
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    /**
     * Open, so subclasses can change how the cover is loaded. The same placeholder is used while
     * loading and on error, and corners are rounded by 4dp converted to pixels.
     */
    open fun loadImage(data: SearchCompositeOperationsEntity) {
        GLImageLoader.build(context).options()
            .setAsDrawable()
            .setRadius(DisplayUtil.dip2px(context, 4f), false)
            .disAllowHardwareConfig()
            .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
            .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
            .load(data.headUrl)
            .into(getIvOperationsCover())
    }

    open fun onBindViewHolder(data: SearchCompositeOperationsEntity?, payloads: MutableList<Any>?) {
        // Runs on every bind, before the visibility decision, so even a hidden item carries the
        // location node.
        PageLocationUtils.putInfo(itemView, LocationNode(Util.d("")))
        // Null data and a null headUrl are treated the same: the card is hidden, with no exposure
        // log and no click handler set.
        if (data?.headUrl == null) {
            itemView.visibility = View.GONE;
        } else {
            itemView.visibility = View.VISIBLE;
            if (isNeedBindExpose) {
                logExposure()
                isNeedBindExpose = false
                isNeedExpose = false
            }
            getIvOperationsVideoPlay().visibility =
                if (data.searchCompositeOperationsType == SearchCompositeOperationsType.FEED_MEDIA) View.VISIBLE else View.GONE
            loadImage(data)
            getTvOperationsTitle().visibility = if (data.title?.isNotEmpty() == true) View.VISIBLE else View.GONE
            getTvOperationsTitle().text = data.title
            getTvOperationsTag().visibility = if (data.tag?.isNotEmpty() == true) View.VISIBLE else View.GONE
            getTvOperationsTag().text = data.tag

            // A listener from an earlier bind of this recycled holder may still be pending;
            // removing it stops it from truncating the new title with stale state.
            if (onGlobalLayoutListener != null) {
                getTvOperationsTitle().viewTreeObserver.removeOnGlobalLayoutListener(
                    onGlobalLayoutListener
                )
            }
            getTvOperationsTitle().visibility
            // 布局完成后按剩余宽度截断标题
            onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself on the first layout pass, and nulling the field, makes the
                    // truncation run once per bind instead of on every later layout.
                    getTvOperationsTitle().viewTreeObserver.removeOnGlobalLayoutListener(
                        onGlobalLayoutListener
                    )
                    onGlobalLayoutListener = null

                    // The available width is the root width minus the root padding, the title
                    // margins and padding, the tag width and the tag margins. Example: root 1000,
                    // root padding 20+20, title start margin 10 (counted twice), title padding 0,
                    // tag 100 with margins 8+0: 1000-40-20-0-0-100-8 = 832.
                    val realWidth = getBindingRootView().width - getBindingRootView().paddingStart -
                            getBindingRootView().paddingEnd -
                            ((getTvOperationsTitle().layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) * 2 -
                            ((getTvOperationsTitle().layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0) -
                            getTvOperationsTitle().paddingStart - getTvOperationsTitle().paddingEnd -
                            getTvOperationsTag().width -
                            ((getTvOperationsTag().layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) -
                            ((getTvOperationsTag().layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)


                    // The title text currently in the view is passed in and replaced with the
                    // helper's result.
                    getTvOperationsTitle().text =
                        TextEllipsisHelper.getAppropriateWidthText(
                            getTvOperationsTitle().paint,
                            getTvOperationsTitle().text.toString(),
                            realWidth,
                            0, 0, true, actualEllipsisRange = null
                        )
                }
            }
            getTvOperationsTitle().viewTreeObserver.addOnGlobalLayoutListener(
                onGlobalLayoutListener!!
            )
            getTvOperationsContent().visibility =
                if (data.content?.isNotEmpty() == true) View.VISIBLE else View.GONE
            getTvOperationsContent().text = data.content

            // The listener captures this bind's data, so each rebind replaces it with one for the
            // new entity.
            itemView.setOnClickListener {
                when (data.searchCompositeOperationsType) {
                    SearchCompositeOperationsType.COMMON -> {
                        // A COMMON card with no link opens nothing, but the click is still logged
                        // below.
                        if (data.link != null) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.link)
                        }
                    }
                    SearchCompositeOperationsType.FEED -> {
                        // Without a feed id there is no post to open.
                        data.feedId?.let { FeedRouter.router.glRouterHandleActionFeed(context, it) }
                    }
                    SearchCompositeOperationsType.FEED_MEDIA -> {
                        //图集帖子与单视频帖，都是用视频页
                        VideoParamHelper.pushVideoParam(itemView)
                        data.feedId?.let { FeedRouter.router.glRouterHandleActionVideoFeed(context, it) }
                    }
                    SearchCompositeOperationsType.FEED_LONGTEXT -> {
                        // This branch requires feedEntity to be non-null. logFeedLogInfo always
                        // returns null, so result_no and info are passed as null.
                        FeedDetailActivityVM.start(context,data.feedEntity!!,Util.d(""), if (data.feedEntity!!.feedProtoExt != null) data.feedEntity!!.feedProtoExt.reqId else "", Sdks.serviceIMSdk.getLastServerSquareId(),FeedListBaseUtils.isCircleTabFragment(fragment),logFeedLogInfo()?.result_no,logFeedLogInfo()?.info,
                            FeedLongTextActivity::class.java)
                    }
                }
                //日志代码
                val isCommon = data.searchCompositeOperationsType == SearchCompositeOperationsType.COMMON
                // Runs after the branch for every type, whether or not any page was opened.
                SearchLogHelper.clkSearchCardOperate(
                    PageUtils.findPageId(fragment),
                    getLogOperationsType(data.searchCompositeOperationsType).toString(),
                    isCommon,
                    if (isCommon) data.link else data.feedId,
                    data.title,
                    data.tag
                )
            }
        }
    }

    //--------------------------------override----------------------------------------------//

    override fun onBindViewHolder(o: Any?, payloads: MutableList<Any>?) {
        // The cast lets null through, which hides the item; any other non-entity type throws
        // ClassCastException.
        onBindViewHolder(o as SearchCompositeOperationsEntity?, payloads)
    }
}
