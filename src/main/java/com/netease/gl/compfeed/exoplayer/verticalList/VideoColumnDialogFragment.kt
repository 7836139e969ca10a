/*
 * Shows a full-screen bottom dialog that lists the videos of one column, with a follow toggle,
 * paged loading in both directions and a load-state widget. instance() packs the feed, column info
 * and sort type into the arguments, and lazy properties read them back on first use. onViewCreated
 * wires the views, fills the title and adapter, and starts ColumnViewModel loads. Three LiveData
 * observers push column details, video lists and paging flags back into the views. Follow requests
 * run as Rx streams kept in a CompositeDisposable that onDestroyView clears, and most methods
 * first ask PatchProxy whether changeQuickRedirect should run instead of the body.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoColumnBinding
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VideoColumnAdapter
import com.netease.gl.compfeed.feed.list.sub.column.ColumnViewModel
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import io.reactivex.disposables.CompositeDisposable

/**
 * Every view comes from mBinding, so onCreateView must run before any init method. The fragment is
 * also the click listener for the root, the content panel and the close button.
 */
class VideoColumnDialogFragment: DiskLogDialogFragment(), View.OnClickListener {

    /**
     * Feed the dialog was opened from, read from the arguments once. It is null when there are no
     * arguments or no value under the key. Its squareId goes to the view model, and its
     * columnShowIndex seeds the first list anchor in refreshData.
     */
    private val mFeedEntity: FeedEntity? by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34400, arrayOf(VideoColumnDialogFragment::class.java), FeedEntity::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34400, arrayOf(VideoColumnDialogFragment::class.java), FeedEntity::class.java) as FeedEntity?
        } else {
            arguments?.getParcelable(Util.d(""))
        }
    }

    /**
     * Source of the column id, name, type and comic flag, and passed as-is to ColumnLogHelper.
     * When it is null, every getter below returns null or false.
     */
    private val mFeedColumnInfo: FeedColumnInfo? by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34401, arrayOf(VideoColumnDialogFragment::class.java), FeedColumnInfo::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34401, arrayOf(VideoColumnDialogFragment::class.java), FeedColumnInfo::class.java) as FeedColumnInfo?
        } else {
            arguments?.getParcelable(Util.d(""))
        }
    }

    /**
     * Raw sort type from the arguments. Loads in refreshData and the refresh listeners pass this
     * raw value, while the adapter receives the value normalized by getSortType.
     */
    private val mSortType: String? by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34402, arrayOf(VideoColumnDialogFragment::class.java), String::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34402, arrayOf(VideoColumnDialogFragment::class.java), String::class.java) as String?
        } else {
            arguments?.getString(Util.d(""))
        }
    }

    /**
     * Built once, on first touch in initView. Building it also resolves pageId, so parentFragment
     * must already be reachable at that point.
     */
    private val mAdapter: VideoColumnAdapter by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34404, arrayOf(VideoColumnDialogFragment::class.java), VideoColumnAdapter::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34404, arrayOf(VideoColumnDialogFragment::class.java), VideoColumnAdapter::class.java) as VideoColumnAdapter
        } else {
            VideoColumnAdapter(getSortType(), pageId)
        }
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so the loads and all
     * three observers share one instance for the fragment's lifetime.
     */
    private val viewModel: ColumnViewModel by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34405, arrayOf(VideoColumnDialogFragment::class.java), ColumnViewModel::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34405, arrayOf(VideoColumnDialogFragment::class.java), ColumnViewModel::class.java) as ColumnViewModel
        } else {
            ViewModelProviders.of(this)[ColumnViewModel::class.java]
        }
    }

    /**
     * Resolved from the parent fragment and reused for the adapter and for every ColumnLogHelper
     * call.
     */
    private val pageId by lazy {
        if(PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 34403, arrayOf(VideoColumnDialogFragment::class.java), String::class.java)){
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 34403, arrayOf(VideoColumnDialogFragment::class.java), String::class.java) as String
        } else {
            PageUtils.findPageId(parentFragment)
        }
    }

    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogVideoColumnBinding

    /**
     * clear() disposes the pending follow requests but leaves the container usable, so a recreated
     * view can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Null when column info is missing. Callers hand the null on to the view model, except
     * initNodeInfo, which turns it into an empty string.
     */
    private fun getColumnId() : String? {
        if(PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 34396, arrayOf<Class<*>>(), String::class.java)){
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 34396, arrayOf<Class<*>>(), String::class.java) as String?
        }
        return mFeedColumnInfo?.columnId
    }

    private fun getColumnName() : String? {
        if(PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 34398, arrayOf<Class<*>>(), String::class.java)){
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 34398, arrayOf<Class<*>>(), String::class.java) as String?
        }
        return mFeedColumnInfo?.columnName
    }

    private fun getColumnType() : String? {
        if(PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 34397, arrayOf<Class<*>>(), String::class.java)){
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 34397, arrayOf<Class<*>>(), String::class.java) as String?
        }
        return mFeedColumnInfo?.columnType
    }

    // Falls back to the default sort type when the argument is not one of the two known ones
    private fun getSortType() : String? {
        if(PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 34393, arrayOf<Class<*>>(), String::class.java)){
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 34393, arrayOf<Class<*>>(), String::class.java) as String?
        }
        // Keeps the argument when it equals either accepted value. Anything else, null included,
        // is replaced by the fallback.
        var sortStr = mSortType
        if(TextUtils.equals(Util.d(""), sortStr) || TextUtils.equals(Util.d(""), sortStr)){

        } else{
            sortStr = Util.d("")
        }
        return sortStr
    }

    /**
     * Missing column info or nested info counts as not comic. The result only chooses between the
     * two title formats in initData.
     */
    private fun isComicType() : Boolean {
        if(PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 34399, arrayOf<Class<*>>(), Boolean::class.java)){
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 34399, arrayOf<Class<*>>(), Boolean::class.java) as Boolean
        }
        return mFeedColumnInfo?.columnInfo?.isComicType ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 34381, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            // Called in onCreate so the style is in place before the dialog window is created.
            setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {
        if(PatchProxy.isSupport(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 34382, arrayOf(
                LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)){
            return PatchProxy.accessDispatch(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 34382, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java) as View
        }
        // attachToRoot is false because the dialog fragment adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_column, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34384, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.onDestroyView()
            // Disposing here stops follow results from arriving after the binding's views are
            // gone.
            compositeDisposable.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 34383, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState)
            // initView runs first so the adapter and listeners exist before data arrives. initData
            // gives the adapter its feed and column before initViewModel starts loading, and the
            // exposure log fires once per view creation.
            initView()
            initData()
            initViewModel()
            initNodeInfo()
            ColumnLogHelper.exposureColumnPopup(pageId, mFeedColumnInfo)
        }
    }

    private fun initNodeInfo() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34387, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The root node carries the column id, or an empty string when it is null. The content
            // panel and the list get their own nodes so that clicks logged inside them can be
            // located.
            val node = LocationNode(Util.d(""))
            node.params = (hashMapOf<String, String>().apply {
                this[Util.d("")] = Util.d("")
                this[Util.d("")] = getColumnId().orEmpty()
            })
            PageLocationUtils.putInfo(mBinding.root, node)
            PageLocationUtils.putInfo(mBinding.columnContent, LocationNode(Util.d("")))
            PageLocationUtils.putInfo(mBinding.recyclerView, LocationNode(Util.d("")))
        }
    }

    private fun initView() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34388, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // onClick acts only for the iv_close and fl_root ids. A click listener on the content
            // panel consumes taps there, so they never reach the root, and unless the panel has
            // one of those ids it ignores them.
            mBinding.root.setOnClickListener(this)
            mBinding.columnContent.setOnClickListener(this)
            mBinding.ivClose.setOnClickListener(this)
            // The collect button has its own listener, which logs the click and then toggles
            // follow state.
            mBinding.ivCollect.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (!PatchProxy.proxy(arrayOf<Any>(it), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34419, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    switchFollowState()
                }
            }
            mBinding.vLoading.setupLoadWidget()
            // 2: loading
            mBinding.vLoading.onStateChanged(2)
            mBinding.refreshLayout.apply {
                // Both edges start disabled. loadingStateObserver turns them on later from the
                // view model's paging flags.
                setLoadMore(false)
                setRefreshEnabled(false)
                attachRefresh(this@VideoColumnDialogFragment, null)
                setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener {
                    override fun onLoadMore() {
                        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34420, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            // Load-more is anchored on the columnShowIndex of the last feed. If
                            // there is no last feed or it has no index, no request is made.
                            mAdapter.lastFeed?.columnInfo?.columnShowIndex?.let {
                                viewModel.loadMoreVideoList(it, mSortType)
                            }
                        }
                    }

                    override fun onPushDistance(distance: Int) {}

                    override fun onPushEnable(enable: Boolean) {}
                })
            }
            mBinding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
                override fun onRefresh() {
                    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34421, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        super.onRefresh()
                        // Pull-down loads the earlier items, anchored on the first feed's
                        // columnShowIndex, and again does nothing without one.
                        mAdapter.firstFeed?.columnInfo?.columnShowIndex?.let {
                            viewModel.loadPreviousVideoList(it, mSortType)
                        }
                    }
                }
            })
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            mBinding.recyclerView.adapter = mAdapter
        }
    }

    private fun initViewModel() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34385, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Parameters are set before any load so that every request carries the column id and
            // square id.
            viewModel.initParams(getColumnId(), mFeedEntity?.squareId)
            viewModel.loadColumnDetail()
            refreshData()
            // LiveData delivers its latest value on registration, so results from loads started
            // just above still reach these observers.
            viewModel.columnDetailLd.observe(this, columDetailObserver)
            viewModel.videoListLd.observe(this, videoListObserver)
            viewModel.videoListStateLd.observe(this, loadingStateObserver)
        }
    }

    /**
     * Reloads the column details every time, but starts a list load only while the adapter is
     * empty. A retry after partial data therefore refreshes only the header.
     */
    private fun refreshData() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34386, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            viewModel.loadColumnDetail()
            if (mAdapter.isEmpty) {
                // With no stored index the anchor starts at 0. For example, index 10 becomes 6
                // when mSortType matches the compared value and 14 otherwise. Index 2 in the first
                // branch becomes 0 because of coerceAtLeast.
                var anchor = mFeedEntity?.feedExt?.columnInfo?.columnShowIndex ?: 0
                if (TextUtils.equals(mSortType, Util.d(""))) {
                    anchor = (anchor - 4).coerceAtLeast(0)
                } else {
                    anchor = (anchor + 4)
                }
                viewModel.loadMoreVideoList(anchor, mSortType)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun switchFollowState() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34390, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Without a network the request is skipped after a toast, and no click log is written.
            if (!NetworkUtil.isNetAvailable(context)) {
                ToastUtil.showToast(context, Util.d(""))
                return
            }
            // The state is captured before the request, so the request type, the toast and the new
            // state all come from the moment of the tap.
            val selected = mBinding.ivCollect.isSelected
            compositeDisposable.add(
                when {
                    selected -> {      // 取关
                        viewModel.unfollow(getColumnId(), getColumnType())
                    }
                    else -> {       // 关注
                        viewModel.follow(getColumnId(), getColumnType())
                    }
                }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .map { it.isSuccess }
                    .subscribe({
                        // it is the response's isSuccess. Only success flips the button. A failed
                        // response leaves the state unchanged and shows a toast.
                        if (it) {
                            if (selected) {
                                ToastUtil.showToast(context, Util.d(""))
                            } else {
                                ToastUtil.showToast(context, Util.d(""))
                            }
                            updateFollowState(!selected)
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }, {
                        // A stream error also leaves the button unchanged. The error is printed
                        // and a toast is shown.
                        it?.printStackTrace()
                        ToastUtil.showToast(context, Util.d(""))
                    })
            )
            // Logged as soon as the request is subscribed, whatever its result, using the action
            // chosen from the state before the request.
            ColumnLogHelper.clkColumnPopup(pageId, if (selected) Util.d("") else Util.d(""), mFeedColumnInfo)
        }
    }

    /**
     * A member extension, so it can only be called inside this fragment. It sets texts and images
     * for the failed and empty states and handles the retry action.
     */
    fun ListItemLoadWidget.setupLoadWidget() {
        if (!PatchProxy.proxy(arrayOf<Any>(this), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34389, arrayOf<Class<*>>(ListItemLoadWidget::class.java), Void.TYPE).isSupported) {
            this.apply {
                // A non-clickable widget does not consume touches, so taps on it pass to the views
                // around it.
                isClickable = false
                isFocusable = false
                // 8: failed, 4: empty
                putActionText(8, R.string.retry)
                putStateText(8, R.string.load_system_busy_retry)
                putStateText(4, R.string.no_content)
                putImageRes(4, R.drawable.pic_nothing)
                setOnActionClickedListener {
                    if (!PatchProxy.proxy(arrayOf<Any>(it), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34426, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
                        // Retry acts only from the failed state and only when the view model holds
                        // no list. It shows loading again and calls refreshData.
                        if (it == 8) {
                            if (viewModel.videoListLd.value.isNullOrEmpty()) {
                                onStateChanged(2)
                                refreshData()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The button's selected flag is the only record of follow state here. switchFollowState reads
     * it to choose between follow and unfollow.
     */
    private fun updateFollowState(isFollow: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any>(isFollow), this, changeQuickRedirect, false, 34391, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            mBinding.ivCollect.isSelected = isFollow
        }
    }

    private fun initData() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34392, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The comic branch concatenates and the other branch formats. In both, a null name is
            // written as the text null.
            mBinding.columnTitle.text = if (isComicType()) {
                Util.d("")+ getColumnName()
            } else {
                String.format(Util.d(""),getColumnName())
            }
            // Called before any load, so the adapter knows its feed and column when the first list
            // arrives.
            mAdapter.setFeed(mFeedEntity)
            mAdapter.setColumn(getColumnId(), getColumnName())
        }
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        if (!PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 34394, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // The when has no else branch, so clicks from any other view do nothing.
            when (v.id) {
                R.id.iv_close, R.id.fl_root -> {
                    dismiss()
                    // The close log is written after dismiss has been requested.
                    ColumnLogHelper.clkColumnPopup(pageId, Util.d(""), mFeedColumnInfo)
                }
            }
        }
    }

    /**
     * The count label shows only for a positive feed count, and a null record counts as 0.
     * INVISIBLE keeps its space, so the layout does not shift. A null isFav shows as not followed.
     */
    private val columDetailObserver = Observer<ColumnDetailEntity> {
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34417, arrayOf<Class<*>>(ColumnDetailEntity::class.java), Void.TYPE).isSupported) {
            val feedCount = it?.record?.feedCount ?: 0L
            if (feedCount > 0) {
                mBinding.columnCount.visibility = View.VISIBLE
                mBinding.columnCount.text =
                    if (it?.column?.isFinishState == true) String.format(Util.d(""), feedCount) else String.format(Util.d(""), feedCount)
            } else {
                mBinding.columnCount.visibility = View.INVISIBLE
            }
            updateFollowState(it?.isFav ?: false)
        }
    }

    private fun tryAddNoMore() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34380, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // 569103: view type of the "no more" footer
            if (mAdapter.dataList.firstOrNull()?.viewType == 569103) {
                return
            }
            // The footer uses the fragment's hashCode as its id, and its text is keyed under the
            // same value passed as its second argument.
            val noMoreFooterEntity = FooterEntity(hashCode(), 6, 1)
            noMoreFooterEntity.setFooterTextMap(mapOf(6 to Util.d("")))
            mAdapter.add(569103, noMoreFooterEntity)
            val count = mAdapter.itemCount
            if (count > 0) {
                mAdapter.notifyItemInserted(count)
            } else {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * toList copies the list, so the adapter gets a snapshot that does not change if the
     * LiveData's list is later modified.
     */
    private val videoListObserver = Observer<List<FeedEntity>?> {
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34427, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            val list = it?.toList()
            if (list.isNullOrEmpty()) {
                // An empty result with a network shows the empty state. Without a network it shows
                // the failed state, which offers retry.
                if (NetworkUtil.isNetAvailable(context)) {
                    mBinding.vLoading.onStateChanged(4)
                } else {
                    mBinding.vLoading.onStateChanged(8)
                }
            } else {
                // initData receives the whole list each time, replacing the adapter's items with
                // the latest snapshot.
                mAdapter.initData(list)
                mBinding.vLoading.onStateChanged(1)
            }
        }
    }

    /**
     * first enables pull-down for earlier items, and second enables push load-more. Both spinners
     * are stopped first, whichever flag changed.
     */
    private val loadingStateObserver = Observer<Pair<Boolean, Boolean>> {
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this@VideoColumnDialogFragment, changeQuickRedirect, false, 34422, arrayOf<Class<*>>(Pair::class.java), Void.TYPE).isSupported) {
            mBinding.refreshLayout.setRefreshing(false)
            mBinding.refreshLayout.setLoadMore(false)
            mBinding.refreshLayout.setRefreshEnabled(it.first)
            if (it.second) {
                mBinding.refreshLayout.enablePull()
            } else {
                mBinding.refreshLayout.disablePull()
                // When no more items can be loaded at the end, the no-more footer is added, but
                // only if the list already has items.
                if (!mAdapter.dataList.isNullOrEmpty()) {
                    tryAddNoMore()
                }
            }
        }
    }

    /**
     * Removes this instance in its own transaction, then lets super.show add it again. Any
     * exception is printed instead of thrown, and in that case the dialog is not shown, for
     * example when committing after state has been saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(manager, tag), this, changeQuickRedirect, false, 34395, arrayOf<Class<*>>(FragmentManager::class.java, String::class.java), Void.TYPE).isSupported) {
            try {
                manager.beginTransaction().remove(this).commit()
                super.show(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val FEED = ""
        private const val FEED_COLUMN = ""
        private const val SORT_TYPE = ""

        const val TAG = ""

        /**
         * Arguments are set before the fragment is attached. Null inputs are stored as null, and
         * the lazy properties later read them back as null.
         */
        fun instance(feed: FeedEntity?,feedColumnInfo: FeedColumnInfo?,sortType: String?): VideoColumnDialogFragment {
            if(PatchProxy.isSupport(arrayOf(feed, feedColumnInfo, sortType), this, changeQuickRedirect, false, 34416, arrayOf(
                    FeedEntity::class.java, FeedColumnInfo::class.java, String::class.java), VideoColumnDialogFragment::class.java)){
                return PatchProxy.accessDispatch(arrayOf(feed, feedColumnInfo, sortType), this, changeQuickRedirect, false, 34416, arrayOf(FeedEntity::class.java, FeedColumnInfo::class.java, String::class.java), VideoColumnDialogFragment::class.java) as VideoColumnDialogFragment
            }
            return VideoColumnDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Util.d(""), feed)
                    putParcelable(Util.d(""), feedColumnInfo)
                    putString(Util.d(""), sortType)
                }
            }
        }
    }
}
