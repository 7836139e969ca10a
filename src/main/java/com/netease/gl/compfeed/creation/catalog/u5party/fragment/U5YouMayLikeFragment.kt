/*
 * Shows a two-column staggered grid of map entries for one tag. It loads them page by page from a
 * shared view model and drops repeats by map id. init runs from onViewCreated: it reads the tag,
 * may seed the grid from a cache, requests page 1 and observes the view model's live data.
 * Scrolling calls checkLoadMore, which requests the next page near the end. The observer rebuilds
 * the list on page 1 and appends on later pages. currentMapList, page, loading and hasMore are
 * shared between that observer, checkLoadMore and filterSameMap.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5PartyActivity
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapHolderV2
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.EggPartyMapListViewModel
import com.netease.gl.compfeed.databinding.FragmentYouMayLikeBinding
import com.netease.gl.compfeed.databinding.ItemEggPartyMapNormalV2Binding
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList

class U5YouMayLikeFragment : GLFragment() {
    private lateinit var viewmodel: EggPartyMapListViewModel
    private lateinit var adapter: U5YouMayLikeAdapter
    private lateinit var mBinding: FragmentYouMayLikeBinding
    private var u5Tag = ""
    /**
     * Ids of maps already added to the adapter. filterSameMap skips any entry whose id is in here,
     * and the list is cleared before the cache is seeded and when page 1 arrives.
     */
    var currentMapList: MutableList<String> = ArrayList()
        set(value) {
            field = value
        }
    /**
     * One-based number of the last requested page. init resets it to 1, and checkLoadMore
     * increments it before each request.
     */
    var page = 1
    var pageCount = 20
    /**
     * Set when a further page is requested and cleared when the observer processes a result, so
     * repeated scroll callbacks send only one request at a time.
     */
    var loading = false
    /**
     * Turned off once a page returns fewer than pageCount items, which stops checkLoadMore from
     * requesting more.
     */
    var hasMore = true
    /**
     * Filled asynchronously by init and null until then. Map holders fall back to their own font
     * while it is null.
     */
    var typeface:Typeface? = null

    companion object {
        const val EXTRA_TAG = ""
        const val TAG_ALL=""
    }

    /**
     * Reuses the host activity's page info when the host is a LogActivity, otherwise builds a
     * fresh one.
     */
    override fun buildPageInfo(): PageViewInfo {
        return (activity as? LogActivity)?.singlePageInfo ?: PageViewInfo(U5PartyActivity.U5MapPartyPageParam())
    }

    /**
     * Requests the next page when the last visible position in the first column is within ten
     * items of the end. For example, with 40 items and last visible 30, 30 + 10 >= 40, so page
     * goes from 1 to 2 and a request is sent.
     */
    fun checkLoadMore(){
        if(loading || !hasMore) return
        val totalCount = adapter.itemCount
        // The layout manager writes one position per span, so this array must have at least as
        // many slots as the two spans set up in init.
        val firstVisibleItemPosition = IntArray(2)
        (mBinding.rvYouMayLike.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
            firstVisibleItemPosition
        )
        val lastVisibleItem = firstVisibleItemPosition[0]
        // 判断是否滑动到底，如果滑动到底，并且当前有数据集 则执行加载更多操作
        if (lastVisibleItem + 10>= totalCount && totalCount>2) {
            page ++
            loading = true
            viewmodel.getU5YouMayLikeList(u5Tag, page, pageCount)
        }
    }

    /**
     * Returns null or empty input unchanged. Otherwise it drops entries whose map id is already in
     * currentMapList and entries with no entity or no id, keeping input order. It never adds ids
     * to currentMapList itself, so two entries with the same new id in one input both pass.
     */
    fun filterSameMap(it:List<IU5MapEntity>?,isReset:Boolean):List<IU5MapEntity>?{
        if(it.isNullOrEmpty()) return it
        val filterList = LinkedList<IU5MapEntity>()
        val msgPrefix = Util.d("")
        val TAG = Util.d("")
        if(isReset){
            // Walks backwards and inserts at the head, which yields the same order as the forward
            // branch. For [A, B, C] with B already seen, it visits C, B, A and ends with [A, C].
            for(x in it.indices.reversed()){
                //倒序遍历并头插，保持原顺序
                val tmp = it[x]
                //有与加载过的地图一样的就不播
                if (currentMapList.contains(tmp?.u5MapEntity?.mapId)) {
                    Log.d(TAG, "$msgPrefix${tmp?.u5MapEntity?.mapName}")
                    continue
                }
                //mapId为null的去掉
                if (tmp?.u5MapEntity == null || tmp?.u5MapEntity!!.mapId == null) {
                    continue
                }
                filterList.addFirst(tmp)
            }
            // Copies the linked list into an ArrayList before returning it.
            return  ArrayList<IU5MapEntity>().apply {
                addAll(filterList)
            }
        }
        else{
            for (x in it.indices) {
                //添加到尾部，角标会递增
                val tmp = it[x]
                //有与加载过的地图一样的就不播
                if (currentMapList.contains(tmp?.u5MapEntity?.mapId)) {
                    Log.d(TAG, "$msgPrefix${tmp?.u5MapEntity?.mapName}")
                    continue
                }
                //mapId为null的去掉
                if (tmp?.u5MapEntity == null || tmp?.u5MapEntity!!.mapId == null) {
                    continue
                }
                filterList.addLast(tmp)
            }
            return  ArrayList<IU5MapEntity>().apply {
                addAll(filterList)
            }
        }
    }

    /**
     * Order matters: the adapter and layout manager must exist before cache seeding, the observer
     * and the scroll listener, because checkLoadMore casts the layout manager and reads the
     * adapter.
     */
    fun init() {
        // When the argument is missing, u5Tag keeps its previous value.
        arguments?.getString(Util.d(""))?.apply { u5Tag = this }
        currentMapList = ArrayList()
        page = 1
        adapter = U5YouMayLikeAdapter(this)
        // The font loads in a coroutine tied to the fragment's lifecycle. Rows bound before it
        // finishes keep the default title font until they are bound again.
        lifecycleScope.launch {
            val font = Sdks.serviceAssetsSdk.font()
            typeface = font.loadPathFontKWithKey(Util.d("")) as Typeface?
        }
        // The loading view stays visible until the cache or a non-empty result fills the list.
        mBinding.llLoading.visibility = View.VISIBLE
        viewmodel = getSharedViewModel(EggPartyMapListViewModel::class.java)
        mBinding.rvYouMayLike.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )
        mBinding.rvYouMayLike.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The left column (span 0) gets 3.5dp on its right and the right column 3.5dp on
                // its left, giving a 7dp gap between columns and 8dp below every item.
                val position = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                if (position == 0) {
                    outRect.left = 0
                    outRect.right = ScreenUtil.dip2px(3.5f)
                } else {
                    outRect.left = ScreenUtil.dip2px(3.5f)
                    outRect.right = 0
                }
                outRect.bottom = ScreenUtil.dip2px(8f)
            }
        })
        mBinding.rvYouMayLike.adapter = adapter
        //加载一下缓存
        if(TextUtils.equals(u5Tag,Util.d(""))) {
            val cache = U5PartyCacheHelper.getYouMayLikeListCacheWithTag(u5Tag)
            if (!cache.isNullOrEmpty()&&cache.size>0 && adapter.isEmpty()) {
                //清空已加载的地图
                currentMapList.clear()
                //直接用
                val filterList = filterSameMap(cache, true)
                if(!filterList.isNullOrEmpty()){
                    filterList.forEach {
                        //没删掉的都显示
                        val mapEntity = it?.u5MapEntity
                        // Deleted entries are neither shown nor recorded as seen.
                        if (mapEntity != null && !mapEntity.delete) {
                            adapter.dataList.add(
                                BaseViewHolderData(
                                    U5YouMayLikeAdapter.TYPE_ITEM,
                                    it
                                )
                            )
                            //添加一下已经播过的地图
                            mapEntity.mapId?.let { mapId->
                                currentMapList.add(
                                    mapId
                                )
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
                mBinding.llLoading.visibility=View.GONE
            }
        }
        // Page 1 is requested here, and its result arrives through the live data observed below.
        viewmodel.getU5YouMayLikeList(u5Tag, page, pageCount)
        viewmodel.getYouMayLikeListLd(u5Tag).observe(this@U5YouMayLikeFragment) {
            //已有数据时，空结果不做处理
            if(adapter.dataList.isNotEmpty() && it.isNullOrEmpty()) {
                return@observe
            }
            loading = false
            // Page 1 replaces everything, including rows seeded from the cache, so both the shown
            // ids and the rows are cleared first.
            if (page == 1) {
                currentMapList.clear()
                adapter.dataList.clear()
            }
            // Page 1 takes the reset branch of filterSameMap; later pages take the append branch.
            val filterList = filterSameMap(it,page==1)
            if (!filterList.isNullOrEmpty()) {
                filterList.forEach { tmp->
                    val mapEntity = tmp?.u5MapEntity
                    if(mapEntity!=null && !mapEntity.delete) {
                        adapter.dataList.add(BaseViewHolderData(U5YouMayLikeAdapter.TYPE_ITEM, tmp))
                        //添加一下已经播过的地图
                        mapEntity.mapId?.let { mapId->
                            currentMapList.add(mapId)
                        }
                    }
                }
            }
            // The raw result size is compared, before filtering. With pageCount 20 and 13 items
            // returned, the end-tips row is appended and paging stops. A null result adds no tips
            // row.
            if (it != null && it.size < pageCount) {
                adapter.dataList.add(BaseViewHolderData(U5YouMayLikeAdapter.TYPE_END_TIPS, ""))
                hasMore = false
            }
            adapter.notifyDataSetChanged()
            // With an empty list the loading view stays visible.
            if(adapter.dataList.size>0)
                mBinding.llLoading.visibility=View.GONE
        }
        // Both scrolling and coming to rest check for more pages; the loading and hasMore flags
        // stop extra requests.
        mBinding.rvYouMayLike.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            {
                super.onScrolled(recyclerView, dx, dy)
                checkLoadMore()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)
                //如果当前空闲
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_you_may_like,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Adapter over dataList, which the fragment fills directly and then refreshes with
     * notifyDataSetChanged.
     */
    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    class U5YouMayLikeAdapter(fragment: GLFragment) : AdvancedAdapter() {

        companion object {
            const val TYPE_END_TIPS: Int = 0
            const val TYPE_ITEM: Int = 1
        }

        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    // Any view type other than TYPE_ITEM gets the end-tips row.
                    return if (viewType == TYPE_ITEM) {
                        EggPartyMapHolder(
                            fragment,
                            parent,
                            R.layout.item_egg_party_map_normal_v2
                        )
                    } else {
                        var view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_u5_you_may_like_end_tips, parent, false)
                        EndTipsHolder(view)
                    }
                }
            })
        }
    }

    /**
     * Row shown after the last page. Binding marks it full-span so it stretches across both
     * columns; the bound string is not used.
     */
    class EndTipsHolder(view: View) : BaseViewHolder<String>(view) {
        override fun findViews() {

        }

        override fun onBindViewHolder(data: String, payloads: List<Any?>?) {
            val lp = itemView.layoutParams
            (lp as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    class EggPartyMapHolder(fragment: GLFragment, parent: ViewGroup, layoutId: Int) :
        EggPartyMapHolderV2(fragment, parent, layoutId) {
        /**
         * Puts the fragment's loaded typeface on the map title when the holder belongs to this
         * fragment and the font is ready, otherwise keeps the parent holder's font behaviour.
         */
        override fun setU5BlackFont() {
            val f = fragment
            //已加载到字体时地图名称使用该字体
            if (f is U5YouMayLikeFragment && f.typeface!=null)
                (mBinding as ItemEggPartyMapNormalV2Binding).tvTitle.setTypeface(f.typeface)
            else super.setU5BlackFont()
        }
    }
}
