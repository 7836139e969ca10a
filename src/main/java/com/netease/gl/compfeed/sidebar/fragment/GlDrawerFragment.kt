package com.netease.gl.compfeed.sidebar.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGlDrawerFeedBinding
import com.netease.gl.compfeed.databinding.ItemGlDrawerTitleBinding
import com.netease.gl.compfeed.sidebar.adapter.AmuseConfigAdapter
import com.netease.gl.compfeed.sidebar.adapter.DailyModuleAdapter
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The side bar of the game's square before the 2025 one (GlDrawerSwitch picks it when the new side bar
 * is off): a QR scan button and one list of the feeds seen lately, the favourite ones first, then the
 * square's daily videos and its amusement entries.
 */
class GlDrawerFragment : GLFragment() {
    lateinit var listAdapter: Adapter
    private lateinit var viewModel: GlDrawerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gl_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = Adapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(FeedHistoryItemDecoration(recyclerView, this))
        view.findViewById<View>(R.id.iv_scan).setOnClickListener {
            clkQrCode()
            SidebarLogHelper.clkSideBar(this, Util.d(""))
        }
        FeedHistoryManager.instance.historyInitLd().observe(viewLifecycleOwner, HistoryInitObserver(this))
        FeedHistoryManager.instance.historyAddOrUpdateLd().observe(viewLifecycleOwner, HistoryAddOrUpdateObserver(this))
        FeedHistoryManager.instance.historyDelLd().observe(viewLifecycleOwner, HistoryDelObserver(this))
        viewModel = ViewModelProviders.of(this).get(GlDrawerViewModel::class.java)
        viewModel.sideBarDataLd().observe(viewLifecycleOwner, Observer { listAdapter.setSideBarData(it?.first, it?.second) })
        viewModel.loadSquareSideConfig(Sdks.serviceFeedSdk.squareCache().lastGameSquareId)
    }

    /** Opens the QR scanner once the camera may be used; a login first when the scan asks for one. */
    @SuppressLint("CheckResult")
    internal fun clkQrCode() {
        RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { needAuth ->
                if (needAuth == false || checkAuthState(false, QrCodeScanRunnable(this))) {
                    GLPermissionManager.get().inject(this).request(QrCodePermissionCall(this),
                        PermissionConfig.Builder().addPermission(Util.d(""))
                            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                            .build())
                }
            }
    }

    inner class Adapter : AdvancedAdapter() {
        val TYPE_TITLE_FAV = 1
        val TYPE_FEED_FAV = 2
        val TYPE_EXPAND = 3
        val TYPE_TITLE_OTHER = 4
        val TYPE_FEED_OTHER = 5
        val TYPE_DAILY_MODULE = 6
        val TYPE_AMUSE_CONFIG = 7

        /** How many favourites show before the list is expanded. */
        private val FOLD_COUNT = 3

        val TITLE_FAV: String = AppProfile.getContext().getString(R.string.compfeed_gl_drawer_title_fav)
        val TITLE_RECENT: String = AppProfile.getContext().getString(R.string.compfeed_gl_drawer_title_recent)

        /** The feeds that stand in the favourites' part of the list. */
        val itemInFavIdSet = HashSet<String>()
        val favHistoryList = ArrayList<FeedHistoryEntity>()
        val otherHistoryList = ArrayList<FeedHistoryEntity>()
        var isEditFav = false
            private set
        var isEditOther = false
            private set
        private var isExpand = false
        private var sideBarInfo: SquareSideBarInfo? = null
        private var dailyFeeds: List<FeedEntity>? = null

        init {
            setDelegate(GlDrawerAdapterDelegate(this))
        }

        fun isFeedType(type: Int): Boolean = type == TYPE_FEED_FAV || type == TYPE_FEED_OTHER

        fun setHistoryList(list: List<FeedHistoryEntity>) {
            favHistoryList.clear()
            otherHistoryList.clear()
            list.sortedByDescending { it.updateTime }.forEach {
                if (it.isFav) favHistoryList.add(it) else otherHistoryList.add(it)
            }
            rebuildItem()
        }

        fun addOrUpdateHistory(history: FeedHistoryEntity) {
            favHistoryList.removeAll { it.feedId == history.feedId }
            otherHistoryList.removeAll { it.feedId == history.feedId }
            (if (history.isFav) favHistoryList else otherHistoryList).add(0, history)
            rebuildItem()
        }

        fun delHistoryList(ids: List<String>) {
            favHistoryList.removeAll { ids.contains(it.feedId) }
            otherHistoryList.removeAll { ids.contains(it.feedId) }
            rebuildItem()
        }

        fun setSideBarData(info: SquareSideBarInfo?, feeds: List<FeedEntity>?) {
            sideBarInfo = info
            dailyFeeds = feeds
            rebuildItem()
        }

        fun setEdit(editFav: Boolean, editOther: Boolean) {
            isEditFav = editFav
            isEditOther = editOther
            notifyDataSetChanged()
        }

        fun setExpand(expand: Boolean) {
            isExpand = expand
            rebuildItem()
        }

        /** Lays the list out again from the histories and the side bar's modules. */
        fun rebuildItem() {
            dataList.clear()
            itemInFavIdSet.clear()
            if (favHistoryList.isNotEmpty()) {
                add(TYPE_TITLE_FAV, TITLE_FAV)
                val shown = if (isExpand) favHistoryList else favHistoryList.take(FOLD_COUNT)
                shown.forEach {
                    add(TYPE_FEED_FAV, it)
                    itemInFavIdSet.add(it.feedId)
                }
                if (shown.size < favHistoryList.size) {
                    add(TYPE_EXPAND, null)
                }
            }
            if (otherHistoryList.isNotEmpty()) {
                add(TYPE_TITLE_OTHER, TITLE_RECENT)
                otherHistoryList.forEach { add(TYPE_FEED_OTHER, it) }
            }
            val info = sideBarInfo
            if (info != null && info.everydayModuleActive && !dailyFeeds.isNullOrEmpty()) {
                add(TYPE_DAILY_MODULE, dailyFeeds)
            }
            if (info != null && info.amuseModuleActive && !info.amuseConfigList.isNullOrEmpty()) {
                add(TYPE_AMUSE_CONFIG, info)
            }
            notifyDataSetChanged()
        }

        inner class ExpandVH(parent: ViewGroup) : BaseViewHolder<Any>(parent, R.layout.item_gl_drawer_expand) {
            init {
                itemView.setOnClickListener(ExpandClickListener(this@Adapter))
            }
        }

        inner class TitleVH(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_gl_drawer_title) {
            private val binding by lazy(TitleBindingInit(this))

            override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
                val isFavType = data == TITLE_FAV
                val editing = if (isFavType) isEditFav else isEditOther
                binding.tvTitle.text = data
                binding.tvEdit.visibility = if (editing) View.GONE else View.VISIBLE
                binding.tvDone.visibility = if (editing) View.VISIBLE else View.GONE
                binding.tvClear.visibility = if (editing) View.VISIBLE else View.GONE
                binding.tvEdit.setOnClickListener(TitleEditOnListener(isFavType, this@Adapter))
                binding.tvDone.setOnClickListener(TitleEditOffListener(isFavType, this@Adapter))
                binding.tvClear.setOnClickListener(TitleClearClickListener(binding.tvClear, isFavType, this@Adapter, this@GlDrawerFragment))
            }
        }

        inner class FeedHistoryVH(parent: ViewGroup) : BaseViewHolder<FeedHistoryEntity>(parent, R.layout.item_gl_drawer_feed) {
            /** When the fav or delete button was last pressed, so a second press at once is dropped. */
            var lastClick = 0L
            private val binding: ItemGlDrawerFeedBinding by lazy(FeedHistoryBindingInit(this))

            override fun onBindViewHolder(data: FeedHistoryEntity?, payloads: MutableList<Any>?) {
                data ?: return
                val isEditing = if (itemInFavIdSet.contains(data.feedId)) isEditFav else isEditOther
                GLImageLoader.build(context).displayRoundImage(data.cover, 6, false).into(binding.ivCover)
                binding.tvTitle.text = data.title
                binding.tvName.text = data.username
                binding.ivFav.isSelected = data.isFav
                binding.ivFav.visibility = if (isEditing) View.GONE else View.VISIBLE
                binding.ivDelete.visibility = if (isEditing) View.VISIBLE else View.GONE
                binding.ivFav.setOnClickListener(FeedHistoryFavClickListener(this, data, this@GlDrawerFragment, binding.ivFav))
                binding.ivDelete.setOnClickListener(FeedHistoryDeleteClickListener(this, data, this@Adapter, this@GlDrawerFragment))
                itemView.setOnClickListener(FeedHistoryOpenClickListener(isEditing, data, this, this@GlDrawerFragment))
                SidebarLogHelper.card_exposure(this@GlDrawerFragment, data.feedId, data.feedType.toString())
            }
        }

        inner class DailyModuleVH(parent: ViewGroup) : BaseViewHolder<List<FeedEntity>>(parent, R.layout.item_gl_drawer_module) {
            private val recyclerView by lazy(DailyModuleRecyclerViewInit(this))
            private val tvAction by lazy(DailyModuleTvActionInit(this))

            override fun onBindViewHolder(data: List<FeedEntity>?, payloads: MutableList<Any>?) {
                itemView.findViewById<TextView>(R.id.tv_title).setText(R.string.compfeed_gl_drawer_daily)
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = DailyModuleAdapter(this@GlDrawerFragment, context, data)
                tvAction.setOnClickListener(DailyModuleClickListener(this))
            }
        }

        inner class AmuseConfigVH(parent: ViewGroup) : BaseViewHolder<SquareSideBarInfo>(parent, R.layout.item_gl_drawer_module) {
            private val recyclerView by lazy(AmuseConfigRecyclerViewInit(this))
            private val tvTitle by lazy(AmuseConfigTvTitleInit(this))
            private val tvAction by lazy(AmuseConfigTvActionInit(this))

            override fun onBindViewHolder(data: SquareSideBarInfo?, payloads: MutableList<Any>?) {
                tvTitle.text = data?.amuseModuleTitle
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = AmuseConfigAdapter(this@GlDrawerFragment, context,
                    data?.amuseConfigList?.sortAmuseConfigByVisitHistory())
                tvAction.setOnClickListener(AmuseConfigClickListener(this))
            }
        }
    }
}
