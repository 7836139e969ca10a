/*
 * Shows one tab of favorite search results as a feed list whose feed type and search key come from
 * its arguments. createInstance packs both into a Bundle, and onCreate reads them back and hands
 * them to the view model before any load runs. onActivityCreated turns off pull-to-refresh. Each
 * load first sets the load widget to state 2, and onHandleResult then sets it to 1 or 8 depending
 * on success. On a reset load, the tab with feed type -1 also posts a SearchResultEvent, which
 * MineFavSearchFragment subscribes to.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedObservable
import de.SearchResultEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

class MineFavSearchChildFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, MyFavSearchViewModel>() {

    companion object {

        private val EXTRA_SEARCH_KEY: String = "search_key"

        private val EXTRA_FEED_TYPE: String = "feed_type"

        fun createInstance(feedType: Int, searchKey: String?): MineFavSearchChildFragment {
            val fragment = MineFavSearchChildFragment()
            val args = Bundle()
            args.putInt(EXTRA_FEED_TYPE, feedType)
            // A null key is stored as an empty string, so onCreate always finds a string under
            // this key.
            args.putString(EXTRA_SEARCH_KEY, searchKey ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays -1 until onCreate reads the argument. A missing argument also defaults to -1, which
     * makes such a tab one that posts SearchResultEvent.
     */
    private var feedType: Int = -1

    override fun modelClass(): Class<MyFavSearchViewModel> {
        return MyFavSearchViewModel::class.java
    }

    fun isFeedVisible(feedEntity: FeedEntity): Boolean {
        return true
    }

    override fun getEmptyTips(): String = "no_favorite_feed"

    fun isPreloadEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull and refresh are both switched off, yet attachRefresh still links the layout to this
        // fragment's refreshable.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.refreshLayout.attachRefresh(this, getRefreshable())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any load, so the view model queries with this tab's type and key.
        feedType = arguments?.getInt(EXTRA_FEED_TYPE, -1) ?: -1
        val searchKey = arguments?.getString(EXTRA_SEARCH_KEY, null) ?: ""
        // setSearchKey returns the view model, so setFeedType is chained on the same object.
        dataSourceViewModel.setSearchKey(searchKey)
            .setFeedType(feedType)
    }

    override fun loadDataWithAuth(isAuto: Boolean) {
        // The status is set before super runs.
        mBinding.loadWidget.onStateChanged(2)
        super.loadDataWithAuth(isAuto)
    }

    override fun onEvent(feedObservable: FeedObservable) {
        super.onEvent(feedObservable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no context at this point.
        val context: Context = context!!
        mBinding.rlFeedCommonListRoot.setBackgroundColor(context.resources.getColor(R.color.gl_colorPrimary))
        mBinding.loadWidget.apply {
            setEmptyText(R.string.no_match_result)
            setEmptyImage(R.drawable.pic_nothing)
            // Image for state key 8, the state onHandleResult sets when the result is null or not
            // successful.
            putImageRes(8, R.drawable.pic_defeat)
            setErrorText(R.string.server_busy)
            // Starts in state 1, the same state onHandleResult sets after a successful result.
            onStateChanged(1)

            // The widget's image and title are looked up by id and may be absent or of another
            // type, so each change is guarded by a type or null check.
            val imageView: View? = findViewById<View>(R.id.iv_img)
            if (imageView is ImageView) {
                // 15 dp on every side, converted to pixels for this device's density.
                val padding: Int = DisplayUtil.dp2px(imageView.context, 15f)
                imageView.setPadding(padding, padding, padding, padding)
            }

            val titleView: View? = findViewById<View>(R.id.tv_title)
            titleView?.let {
                val params: ViewGroup.LayoutParams = titleView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    val topMargin: Int = DisplayUtil.dp2px(titleView.context, 20f)
                    params.topMargin = topMargin
                    titleView.layoutParams = params
                }
            }
        }
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, reset: Boolean) {
        // Super handles the result first, and the widget state is set afterwards.
        super.onHandleResult(result, reset)
        if (result != null && result.isSuccess()) {
            mBinding.loadWidget.onStateChanged(1)
        } else {
            mBinding.loadWidget.onStateChanged(8)
        }

        // only the "all" tab (feed type -1) reports the search result to the parent page
        if (reset && feedType == -1) {
            val data = result?.getSpecific()
            // hasResult is false for a null result, null data or an empty list, and success is
            // false for a null result. For example, a successful reset that returns an empty list
            // posts hasResult=false and success=true.
            val hasResult = !data.isNullOrEmpty()
            val success = result != null && result.isSuccess()
            val event = SearchResultEvent(hasResult, success)
            EventBusHelper.post(event)
        }
    }

    override fun getSpecialDelegate(): ViewHolderDelegate {
        // Supplies the holders for the three view types that FavSearchChildAdapter recognises.
        return FavSearchChildAdapter()
    }

    override fun getType(): Int {
        return FeedListType.FAVORITE_TYPE.type
    }

    override fun loadMoreSelf(): Boolean {
        return false
    }

    override fun hookFeedUnActive(feedEntities: List<IFeed>): List<IFeed> {
        // toList hands the hook a new list instance rather than the caller's, with the flag set to
        // true.
        return dataSourceViewModel.hookAfterFetchData(feedEntities.toList(), true)
    }
}
