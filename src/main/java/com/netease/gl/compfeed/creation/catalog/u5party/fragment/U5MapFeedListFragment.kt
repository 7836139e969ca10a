/*
 * Shows the feed posts tied to one U5 map, building on FeedListBaseFragment for loading, paging
 * and binding. The map id given to the constructor is copied to the list view model on creation.
 * It is also used to accept only new posts for that map. A second view model for the map detail
 * supplies the map author and a deleted flag, and it receives whether the list is empty. Refresh
 * results set the load widget's state, bind-time hooks restyle each row type, and an order event
 * carrying this instance's hash code triggers a refresh.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5PostFeedEvent
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapFeedViewModel
import com.netease.gl.compfeed.databinding.FragmentU5MapFeedListBinding
import com.netease.gl.compfeed.feed.event.FeedOrderU5MapEvent
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderU5MapHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.post.FeedPostManager
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class U5MapFeedListFragment(val mapId: String? = null) : FeedListBaseFragment<FragmentU5MapFeedListBinding, U5MapFeedViewModel>(),
    PageItemProxy {

    /**
     * Resolved on first access; it backs the author check, the deleted flag and the empty-list
     * LiveData used below.
     */
    private val detailVM: U5MapDetailViewModel by lazy { getSharedViewModel(U5MapDetailViewModel::class.java) }

    override fun getType(): Int {
        return FeedListType.U5_MAP_FEED.type
    }

    override fun getProxyPageId(): String {
        // Falls back to an empty string when no page id is found for the context.
        return PageUtils.findPageId(context) ?: ""
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_u5_map_feed_list
    }

    override fun modelClass(): Class<U5MapFeedViewModel> {
        return U5MapFeedViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null mapId is passed on unchanged, which later makes addNewFeed reject every post.
        dataSourceViewModel.mapId = mapId
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                // Unknown view types fall through to null; the order header holder receives this
                // fragment as its owner.
                when (viewType) {
                    569101 -> return FeedEmptyVH(parent)
                    19755 -> return FeedHeaderOrderU5MapHolder(
                        parent,
                        this@U5MapFeedListFragment
                    )
                }
                return null
            }
        }
    }

    private fun setTextFont(textView: TextView?) {
        textView?.let {
            // The coroutine is tied to the fragment's lifecycle, so the typeface is applied once
            // loading finishes, and the work is cancelled if that lifecycle ends first.
            lifecycleScope.launch {
                val font = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
                textView.typeface = font
            }
        }
    }

    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun addItemDecoration(rv: MediaList) {
        rv.addItemDecoration(
            SimpleFeedListDecoration.Builder(requireContext()).setDivider(R.drawable.sh_feed_list_decoration_u5_map).setIgnoreLastDivider(true).setIgnoreFirstDivider(true).build()
        )
    }

    fun setupLoadWidget(fragment: FeedListBaseFragment<*, *>?, loadingWidget: ListItemLoadWidget) {
        // Leaves the widget untouched when the fragment is missing or has no context.
        if (fragment == null || fragment.context == null) {
            return
        }
        loadingWidget.isClickable = false
        loadingWidget.isFocusable = false
        // Keys 8 and 16 each get an image, a retry action label and a state text, while key 4 gets
        // only an image and a state text.
        loadingWidget.putImageRes(8, R.drawable.pic_defeat)
        loadingWidget.putImageRes(16, R.drawable.pic_net_error)
        loadingWidget.putImageRes(4, R.drawable.pic_byebye)
        loadingWidget.putActionText(8, R.string.retry)
        loadingWidget.putActionText(16, R.string.retry)
        loadingWidget.putStateText(16, R.string.not_net_tip)
        loadingWidget.putStateText(8, R.string.load_system_busy_retry)
        loadingWidget.putStateText(4, R.string.no_data)

        // Retry puts the widget into state 2, the same state loadDataWithAuth sets, and then asks
        // the fragment to refresh.
        loadingWidget.setOnActionClickedListener {
            loadingWidget.onStateChanged(2)
            fragment.refreshData(false)
        }
    }

    override fun onHandleResult(listGLResult: GLResult<MutableList<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        if (isRefresh) {
            // hasData follows only the success flag, so a successful but empty page still counts
            // as true.
            val hasData = listGLResult?.isSuccess ?: false
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, hasData, mBinding.loadWidget)
            // Posts null when the result or its payload is null. Only refreshes post a value here,
            // and insertNeedFeed later posts false.
            detailVM.feedListEmptyLd.postValue(listGLResult?.specific?.isEmpty())
        }
    }

    override fun initView() {
        super.initView()
        setupLoadWidget(this, mBinding.loadWidget)
        feedList?.setBackgroundResource(R.drawable.sh_feed_list_decoration_u5_map)
    }

    override fun provideFeedPostManager(): FeedPostManager {
        return FeedPostManager(mHookDraftForList)
    }

    override fun hackAdapterBindViewHolder(holder: BaseViewHolder<*>?, position: Int, payloads: MutableList<Any>?) {
        super.hackAdapterBindViewHolder(holder, position, payloads)
        // Every bound row first gets the default item background; the load-more branch below
        // overrides it.
        holder?.itemView?.setBackgroundResource(R.drawable.se_feed_list_u5_map_item)

        if (holder is LoadMoreViewHolder) {
            holder.itemView.setBackgroundResource(R.drawable.sh_feed_list_decoration_u5_map)
        } else if (holder is FeedEmptyVH) {
            // The post button is hidden for a deleted map; tapping it posts a U5PostFeedEvent
            // carrying this fragment's mapId.
            holder.btnAction.isVisible = !detailVM.isU5MapDelete()
            holder.btnAction.setOnClickListener {
                ViewClickTracker.track(it)
                EventbusUtil.post(U5PostFeedEvent(mapId))
            }
            setTextFont(holder.tvTopTitle)
        } else if (holder is FeedHeaderOrderU5MapHolder) {
            setTextFont(holder.binding.orderTxt)
        } else {
            // Plain feed rows restyle the follow button if it exists, and they show the marker
            // view only when the post's author is the map's author.
            holder?.itemView?.findViewById<View>(R.id.follow_btn)?.findViewById<View>(R.id.root)?.setBackgroundResource(R.drawable.se_follow_btn_u5_map)
            val feed = holder?.mBindData as? FeedEntity
            holder?.itemView?.findViewById<View>(R.id.iv_after_after_name)?.isVisible = isMyMap(feed)
        }
    }

    private fun isMyMap(feed: FeedEntity?): Boolean {
        // Until the map detail has loaded, uid is null and no row counts as the author's.
        val uid = detailVM.mapDetailLd.value?.user?.uid
        return uid != null && uid == feed?.uid
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedOrderU5MapEvent) {
        // Events carrying another instance's hash code are ignored, so only the matching fragment
        // refreshes.
        if (event.id == this.hashCode()) {
            refreshable.refresh()
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Sets state 2 only after the base call returns.
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun addNewFeed(feed: FeedEntity?): Boolean {
        val externalId = feed?.feedContent?.feedExternalInfo?.externalId
        // The post's external id must be non-null and equal mapId exactly.
        return externalId != null && externalId == mapId
    }

    override fun insertNeedFeed(list: MutableList<IFeed>?, feed: FeedEntity?): Boolean {
        if (list == null || feed == null) {
            return false
        }
        // index stays 0 when no FeedEntity is present, so the new post then goes to the head.
        var index = 0
        val listSize = list.size
        for (i in 0 until listSize) {
            if (list[i] is FeedEntity) {
                index = i
                break
            }
        }
        // Inserts before the first FeedEntity; for example, [X, A], where only A is a FeedEntity,
        // becomes [X, new, A].
        list.add(index, feed)
        // An empty list becomes [header, new]; a list that held one non-FeedEntity item grows to
        // two and gets no header.
        if (list.size == 1) { // add order header
            list.add(0, dataSourceViewModel.feedOrderU5MapEntity)
        }
        // Every successful insert marks the list as non-empty on the map detail side.
        detailVM.feedListEmptyLd.postValue(false)
        return true
    }
}
